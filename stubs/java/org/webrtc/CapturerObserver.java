// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** What a capturer reports to the video source it feeds. */
public interface CapturerObserver {
    void onCapturerStarted(boolean success);
    void onCapturerStopped();
}
