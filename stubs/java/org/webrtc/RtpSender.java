// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** Sends one local track; setTrack swaps it without renegotiation. */
public class RtpSender {
    private MediaStreamTrack track;

    RtpSender(MediaStreamTrack track) {
        this.track = track;
    }

    public MediaStreamTrack track() { return track; }

    /** Replaces the sent track; fails when the new track is of another kind. */
    public boolean setTrack(MediaStreamTrack newTrack, boolean takeOwnership) {
        if (newTrack != null && track != null && newTrack.type() != track.type()) return false;
        track = newTrack;
        return true;
    }
}
