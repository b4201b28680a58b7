// Stand-in for DoraemonKit (com.didichuxing.doraemonkit.DoraemonKit), a debugging panel left out of this build.
package com.didichuxing.doraemonkit;

import android.app.Application;

/**
 * Installs nothing.
 */
public class DoraemonKit {

    private DoraemonKit() {
    }

    public static void install(Application application) {
    }
}
