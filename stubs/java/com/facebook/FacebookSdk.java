// Stand-in for the Facebook Android SDK (sign-in/analytics service, not rebuilt): records that it
// was initialised and does nothing else.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static boolean initialized;
    private static boolean debugEnabled;

    public static synchronized void sdkInitialize(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }
}
