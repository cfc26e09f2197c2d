/*
 * Wraps one app-private SharedPreferences file for string values; every instance opened with this
 * file name reads and writes the same store.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.util;

import android.content.Context;
import android.content.SharedPreferences;

/** String preferences of the teleconsultation screens (one app-private preference file). */
public class PreferencesHelper {

    private static final String PREF_FILE = "teleconsultation_prefs";
    private final SharedPreferences preferences;

    public PreferencesHelper(Context context) {
        preferences = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    public String getStringPreference(String key) {
        // Gives null, not an empty string, when the key was never saved or has been cleared.
        return preferences.getString(key, null);
    }

    public void saveStringPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void clearKeyPreferences(String key) {
        preferences.edit().remove(key).apply();
    }
}
