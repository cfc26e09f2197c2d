package co.evdator.doctor.Views;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads each asset font once and hands out the same Typeface afterwards. A font file that is
 * missing from the assets gives the default typeface.
 */
public final class TypefaceCache {

    private static final Map<String, Typeface> CACHE = new HashMap<>();

    private TypefaceCache() {
    }

    public static synchronized Typeface get(AssetManager assets, String path) {
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(assets, path);
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
            CACHE.put(path, typeface);
        }
        return typeface;
    }
}
