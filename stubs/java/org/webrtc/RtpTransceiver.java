// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** One media section of the connection: a sender, a receiver and a direction. */
public class RtpTransceiver {

    public enum RtpTransceiverDirection {
        SEND_RECV("sendrecv"), SEND_ONLY("sendonly"), RECV_ONLY("recvonly"), INACTIVE("inactive");

        final String sdpName;

        RtpTransceiverDirection(String sdpName) { this.sdpName = sdpName; }

        boolean sends() { return this == SEND_RECV || this == SEND_ONLY; }

        boolean receives() { return this == SEND_RECV || this == RECV_ONLY; }

        static RtpTransceiverDirection fromSdpName(String name) {
            for (RtpTransceiverDirection d : values()) if (d.sdpName.equals(name)) return d;
            return null;
        }

        static RtpTransceiverDirection of(boolean send, boolean receive) {
            if (send) return receive ? SEND_RECV : SEND_ONLY;
            return receive ? RECV_ONLY : INACTIVE;
        }
    }

    public static class RtpTransceiverInit {
        final RtpTransceiverDirection direction;

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this.direction = direction;
        }
    }

    final MediaStreamTrack.MediaType mediaType;
    final RtpSender sender;
    RtpTransceiverDirection direction;
    String mid;
    private RtpReceiver receiver;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpSender sender, RtpTransceiverDirection direction) {
        this.mediaType = mediaType;
        this.sender = sender;
        this.direction = direction;
    }

    public RtpReceiver getReceiver() { return receiver; }

    void setReceiver(RtpReceiver receiver) { this.receiver = receiver; }
}
