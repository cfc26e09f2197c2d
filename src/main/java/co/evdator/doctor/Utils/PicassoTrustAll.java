/*
 * Builds a single default Picasso on the first call and returns that same instance on every later
 * call; the method is synchronized, so concurrent first calls build only one.
 */
package co.evdator.doctor.Utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

/** One shared Picasso for the conference images. */
public class PicassoTrustAll {

    private static Picasso mInstance = null;

    public static synchronized Picasso getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return mInstance;
    }
}
