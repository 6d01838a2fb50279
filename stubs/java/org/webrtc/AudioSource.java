// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** The microphone source an audio track is made from. */
public class AudioSource {
    private boolean disposed;

    public void dispose() { disposed = true; }
}
