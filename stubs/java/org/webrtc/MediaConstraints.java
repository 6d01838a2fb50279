// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** Optional constraints for sources and offers; the stand-in has none to apply. */
public class MediaConstraints {
}
