// Stand-in for Facebook Account Kit (phone sign-in service, discontinued, not rebuilt): only the
// initialisation the app calls. The app signs in through its own OTP screens.
package com.facebook.accountkit;

import android.content.Context;

public final class AccountKit {

    private static boolean initialized;

    public static void initialize(Context applicationContext) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
