/*
 * Holds the app's custom permission names as string constants, each prefixed with the package
 * name, for the push components that declare or check them.
 */
package com.alvolix.distributor;

public final class Manifest {
    public static final class permission {
        public static final String PROCESS_PUSH_MSG = "com.alvolix.distributor.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.alvolix.distributor.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.alvolix.distributor.permission.PUSH_WRITE_PROVIDER";

        public static final String MIPUSH_RECEIVE = "com.alvolix.distributor.permission.MIPUSH_RECEIVE";
    }
}
