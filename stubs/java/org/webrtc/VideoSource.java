// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** A camera or screen source; its capturer reports start/stop through getCapturerObserver. */
public class VideoSource {
    private final boolean screencast;
    private boolean capturing;
    private boolean disposed;

    VideoSource(boolean screencast) {
        this.screencast = screencast;
    }

    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver() {
            @Override public void onCapturerStarted(boolean success) { capturing = success; }
            @Override public void onCapturerStopped() { capturing = false; }
        };
    }

    public void dispose() { disposed = true; capturing = false; }
}
