// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** A stream of tracks; it only appears in the observer callbacks. */
public class MediaStream {
}
