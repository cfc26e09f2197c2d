// Plain stand-in for the OpenTok Android SDK (video service; the served AAR lacks its native part). Not rebuilt:
// a session "connects" on the main looper, a published stream is "created" locally, nothing is sent.
package com.opentok.android;

/** A media stream of a session (a local id only). */
public class Stream {
    private final String streamId;

    public Stream(String streamId) {
        this.streamId = streamId;
    }

    public String getStreamId() {
        return streamId;
    }
}
