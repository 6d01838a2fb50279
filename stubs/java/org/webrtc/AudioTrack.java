// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** An audio track; setEnabled(false) mutes it. */
public class AudioTrack extends MediaStreamTrack {
    AudioTrack(String id) {
        super(id, MediaType.MEDIA_TYPE_AUDIO);
    }
}
