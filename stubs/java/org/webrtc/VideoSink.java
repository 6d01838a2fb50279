// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** Where a video track's frames go (a renderer). Frames never flow in the stand-in. */
public interface VideoSink {
}
