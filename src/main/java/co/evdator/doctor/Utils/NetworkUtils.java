/*
 * Reads the active network from ConnectivityManager to tell whether the device is connected and,
 * on mobile data, whether the link is one of the slow types. Both checks return false for a null
 * context, a missing service or no active network.
 */
package co.evdator.doctor.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Connection checks used before each server call. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Connected on Wi-Fi, or on a mobile network of 3G speed or more. */
    public static boolean isConnectedFast(Context context) {
        if (context == null) return false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return false;
        // Any connected network that is not mobile counts as fast, not only Wi-Fi.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) return true;
        // Only the five listed 2G-era subtypes count as slow; every other subtype returns true,
        // including unknown ones.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }
}
