// Plain stand-in for the OpenTok Android SDK (video service; the served AAR lacks its native part). Not rebuilt:
// a session "connects" on the main looper, a published stream is "created" locally, nothing is sent.
package com.opentok.android;

import android.content.Context;
import android.view.View;

/** Shows a remote stream of the session. */
public class Subscriber {
    private final BaseVideoRenderer renderer;
    private final Stream stream;

    Subscriber(Context context, Stream stream) {
        this.renderer = new BaseVideoRenderer(context);
        this.stream = stream;
    }

    public BaseVideoRenderer getRenderer() {
        return renderer;
    }

    public View getView() {
        return renderer.getView();
    }

    public Stream getStream() {
        return stream;
    }

    public void destroy() {
    }

    public static class Builder {
        private final Context context;
        private final Stream stream;

        public Builder(Context context, Stream stream) {
            this.context = context;
            this.stream = stream;
        }

        public Subscriber build() {
            return new Subscriber(context, stream);
        }
    }
}
