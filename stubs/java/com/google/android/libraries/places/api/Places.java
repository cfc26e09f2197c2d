// Stand-in for the Google Places SDK (a Google web service; the served 6.x lacks these calls):
// remembers the key it was initialised with. The autocomplete screen is AutocompleteActivity.
package com.google.android.libraries.places.api;

import android.content.Context;

import java.util.Locale;

public final class Places {

    private static String apiKey;

    public static synchronized void initialize(Context context, String key) {
        apiKey = key;
    }

    public static synchronized void initialize(Context context, String key, Locale locale) {
        apiKey = key;
    }

    public static synchronized boolean isInitialized() {
        return apiKey != null;
    }
}
