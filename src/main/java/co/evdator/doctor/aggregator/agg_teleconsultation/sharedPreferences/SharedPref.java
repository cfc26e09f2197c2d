/*
 * Holds a SharedPreferences and its editor in public static fields, and both stay null until other
 * code assigns them.
 */
package co.evdator.doctor.aggregator.agg_teleconsultation.sharedPreferences;

import android.content.SharedPreferences;

public class SharedPref {

    // ******************************************Global App Preferences**************************************************
    public static SharedPreferences mSharedPreferences;
    public static SharedPreferences.Editor mEditor;

}
