// Plain stand-in for the OpenTok Android SDK (video service; the served AAR lacks its native part). Not rebuilt:
// a session "connects" on the main looper, a published stream is "created" locally, nothing is sent.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A video session. connect(token) needs an api key, session id and token (else onError);
 * listeners are called on the main looper, as the SDK does.
 */
public class Session {

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError error);
    }

    private final String apiKey;
    private final String sessionId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SessionListener listener;
    private boolean connected;
    private PublisherKit published;
    private int streams;

    Session(String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        this.listener = listener;
    }

    public void connect(String token) {
        // Checks only that the credentials are not blank, with no network, unlike the SDK, which
        // checks them with the OpenTok servers.
        main.post(() -> {
            if (listener == null) {
                return;
            }
            if (isEmpty(apiKey) || isEmpty(sessionId) || isEmpty(token)) {
                listener.onError(this, new OpentokError("Invalid session credentials"));
                return;
            }
            connected = true;
            listener.onConnected(this);
        });
    }

    public void publish(PublisherKit publisher) {
        if (!connected || publisher == null) {
            return;
        }
        published = publisher;
        // The stream id is made locally from the session id and a counter, unlike the SDK, which
        // gets it from the server.
        publisher.stream = new Stream(sessionId + "-" + (++streams));
        main.post(() -> {
            if (publisher.getListener() != null) {
                publisher.getListener().onStreamCreated(publisher, publisher.stream);
            }
        });
    }

    /**
     * Does nothing, so a subscriber never gets media, unlike the SDK, which starts receiving the
     * stream.
     */
    public void subscribe(Subscriber subscriber) {
    }

    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        PublisherKit publisher = published;
        published = null;
        if (publisher != null && publisher.getListener() != null) {
            publisher.getListener().onStreamDestroyed(publisher, publisher.stream);
        }
        if (listener != null) {
            listener.onDisconnected(this);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static class Builder {
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(apiKey, sessionId);
        }
    }
}
