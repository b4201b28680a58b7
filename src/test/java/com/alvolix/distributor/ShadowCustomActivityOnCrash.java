package com.alvolix.distributor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The crash library ends the process (System.exit) after it has started the crash screen and after
 * restart or close; on the JVM that would end the run, so here the process only counts as ended.
 */
@Implements(className = "cat.ereza.customactivityoncrash.CustomActivityOnCrash", isInAndroidSdk = false)
public class ShadowCustomActivityOnCrash {

    public static boolean sKilled;

    @Implementation
    protected static void killCurrentProcess() {
        System.out.println("app process ended");
        sKilled = true;
    }
}
