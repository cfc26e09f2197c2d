// Plain stand-in for the OpenTok Android SDK (video service; the served AAR lacks its native part). Not rebuilt:
// a session "connects" on the main looper, a published stream is "created" locally, nothing is sent.
package com.opentok.android;

import android.content.Context;
import android.view.View;

/** Draws a stream into a plain view (black). */
public class BaseVideoRenderer {
    public static final String STYLE_VIDEO_SCALE = "STYLE_VIDEO_SCALE";
    public static final String STYLE_VIDEO_FILL = "STYLE_VIDEO_FILL";
    public static final String STYLE_VIDEO_FIT = "STYLE_VIDEO_FIT";

    private final View view;
    private String scale = STYLE_VIDEO_FIT;

    BaseVideoRenderer(Context context) {
        view = new View(context);
        view.setBackgroundColor(0xFF000000);
    }

    public void setStyle(String key, String value) {
        if (STYLE_VIDEO_SCALE.equals(key)) {
            scale = value;
        }
    }

    public String getStyle() {
        return scale;
    }

    public View getView() {
        return view;
    }
}
