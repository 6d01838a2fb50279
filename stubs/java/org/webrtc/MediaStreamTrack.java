// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** One audio or video track, identified by its id. */
public class MediaStreamTrack {

    public enum MediaType {
        MEDIA_TYPE_AUDIO("audio"), MEDIA_TYPE_VIDEO("video");

        final String sdpName;

        MediaType(String sdpName) { this.sdpName = sdpName; }

        static MediaType fromSdpName(String name) {
            return "video".equals(name) ? MEDIA_TYPE_VIDEO : MEDIA_TYPE_AUDIO;
        }
    }

    private final String id;
    private final MediaType type;
    private boolean enabled = true;
    private boolean disposed;

    MediaStreamTrack(String id, MediaType type) {
        this.id = id;
        this.type = type;
    }

    String id() { return id; }

    MediaType type() { return type; }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() { disposed = true; }
}
