// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One connection to the other side. Offers and answers are SDP text built from the added tracks
 * and transceivers (one m-section each, with mid, direction and track id). A remote description
 * is parsed back into its sections and matched to the local transceivers; each section the other
 * side sends on becomes a remote track reported through onTrack. Once the local and remote
 * descriptions are both set and negotiation is stable, ICE and the connection report CONNECTED.
 * Setting the local description gathers one loopback host candidate (one per section unless
 * MAXBUNDLE). SDP and candidate callbacks run on the calling thread; the connection states are
 * posted to the main looper, as they follow from the network rather than from the call.
 */
public class PeerConnection {

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }
    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }
    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }
    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }
    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }
    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }
    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public interface Observer {
        void onSignalingChange(SignalingState newState);
        void onIceConnectionChange(IceConnectionState newState);
        void onConnectionChange(PeerConnectionState newState);
        void onIceConnectionReceivingChange(boolean receiving);
        void onIceGatheringChange(IceGatheringState newState);
        void onIceCandidate(IceCandidate candidate);
        void onIceCandidatesRemoved(IceCandidate[] candidates);
        void onAddStream(MediaStream stream);
        void onRemoveStream(MediaStream stream);
        void onDataChannel(DataChannel dataChannel);
        void onRenegotiationNeeded();
        void onTrack(RtpTransceiver transceiver);
        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) throw new IllegalArgumentException("ICE server needs a URL");
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) { this.username = username; return this; }

            public Builder setPassword(String password) { this.password = password; return this; }

            public IceServer createIceServer() { return new IceServer(urls, username, password); }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** One m-section read from SDP text. */
    private static class Section {
        MediaStreamTrack.MediaType type;
        String mid;
        RtpTransceiver.RtpTransceiverDirection direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV;
        String trackId;
    }

    private static int sessionCounter;
    private static int portCounter = 50000;

    private final RTCConfiguration config;
    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private final long sessionId = 1000 + (++sessionCounter);
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private List<Section> remoteSections = new ArrayList<>();
    private SignalingState signalingState = SignalingState.STABLE;
    private boolean closed;
    private boolean connecting;
    private final Handler network = new Handler(Looper.getMainLooper());

    PeerConnection(RTCConfiguration config, Observer observer) {
        this.config = config;
        this.observer = observer;
    }

    // ── tracks ──

    public RtpSender addTrack(MediaStreamTrack track) {
        checkOpen();
        for (RtpTransceiver t : transceivers) {
            if (t.sender.track() == track) throw new IllegalStateException("Track already added: " + track.id());
        }
        RtpSender sender = new RtpSender(track);
        transceivers.add(new RtpTransceiver(track.type(), sender, RtpTransceiver.RtpTransceiverDirection.SEND_RECV));
        observer.onRenegotiationNeeded();
        return sender;
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack.MediaType mediaType, RtpTransceiver.RtpTransceiverInit init) {
        checkOpen();
        RtpTransceiver t = new RtpTransceiver(mediaType, new RtpSender(null), init.direction);
        transceivers.add(t);
        observer.onRenegotiationNeeded();
        return t;
    }

    // ── offer / answer ──

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed) { sdpObserver.onCreateFailure("PeerConnection is closed"); return; }
        if (signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_LOCAL_OFFER) {
            sdpObserver.onCreateFailure("Cannot offer in state " + signalingState);
            return;
        }
        int next = 0;
        for (RtpTransceiver t : transceivers) {
            if (t.mid != null) next = Math.max(next, Integer.parseInt(t.mid) + 1);
        }
        List<Section> sections = new ArrayList<>();
        for (RtpTransceiver t : transceivers) {
            if (t.mid == null) t.mid = String.valueOf(next++);
            sections.add(localSection(t, t.direction));
        }
        // onCreateSuccess runs synchronously on the calling thread, before createOffer returns.
        // Real WebRTC creates the offer asynchronously and delivers the callback on its signaling
        // thread, so callers that touch UI from it must switch threads there but not here.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, write(sections)));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (closed) { sdpObserver.onCreateFailure("PeerConnection is closed"); return; }
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
            sdpObserver.onCreateFailure("Cannot answer without a remote offer (state " + signalingState + ")");
            return;
        }
        List<Section> sections = new ArrayList<>();
        for (Section remote : remoteSections) {
            RtpTransceiver t = byMid(remote.mid);
            boolean send = t.direction.sends() && t.sender.track() != null && remote.direction.receives();
            boolean receive = t.direction.receives() && remote.direction.sends();
            sections.add(localSection(t, RtpTransceiver.RtpTransceiverDirection.of(send, receive)));
        }
        // As with the offer, the answer reaches onCreateSuccess on the calling thread, not on a
        // WebRTC signaling thread.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, write(sections)));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription desc) {
        if (closed) { sdpObserver.onSetFailure("PeerConnection is closed"); return; }
        if (parse(desc) == null) { sdpObserver.onSetFailure("Invalid SDP"); return; }
        SignalingState next;
        if (desc.type == SessionDescription.Type.OFFER) {
            if (signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_LOCAL_OFFER) {
                sdpObserver.onSetFailure("Cannot set local offer in state " + signalingState);
                return;
            }
            next = SignalingState.HAVE_LOCAL_OFFER;
        } else {
            if (signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                sdpObserver.onSetFailure("Cannot set local answer in state " + signalingState);
                return;
            }
            next = SignalingState.STABLE;
        }
        boolean firstLocal = localDescription == null;
        localDescription = desc;
        setSignaling(next);
        sdpObserver.onSetSuccess();
        if (firstLocal) gatherCandidates();
        maybeConnect();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription desc) {
        if (closed) { sdpObserver.onSetFailure("PeerConnection is closed"); return; }
        List<Section> sections = parse(desc);
        if (sections == null) { sdpObserver.onSetFailure("Invalid SDP"); return; }
        SignalingState next;
        if (desc.type == SessionDescription.Type.OFFER) {
            if (signalingState != SignalingState.STABLE) {
                sdpObserver.onSetFailure("Cannot set remote offer in state " + signalingState);
                return;
            }
            for (Section s : sections) {
                RtpTransceiver t = byMid(s.mid);
                if (t == null) t = unassigned(s.type);
                if (t == null) {
                    t = new RtpTransceiver(s.type, new RtpSender(null), RtpTransceiver.RtpTransceiverDirection.RECV_ONLY);
                    transceivers.add(t);
                }
                t.mid = s.mid;
            }
            next = SignalingState.HAVE_REMOTE_OFFER;
        } else {
            if (signalingState != SignalingState.HAVE_LOCAL_OFFER) {
                sdpObserver.onSetFailure("Cannot set remote answer in state " + signalingState);
                return;
            }
            for (Section s : sections) {
                if (byMid(s.mid) == null) {
                    sdpObserver.onSetFailure("Answer has a section that was not offered: mid " + s.mid);
                    return;
                }
            }
            next = SignalingState.STABLE;
        }
        remoteDescription = desc;
        remoteSections = sections;
        setSignaling(next);
        // Every section the other side sends on gives this side a remote track.
        for (Section s : sections) {
            RtpTransceiver t = byMid(s.mid);
            if (t.getReceiver() == null && s.direction.sends() && t.direction.receives()) {
                String id = s.trackId != null ? s.trackId : s.type.sdpName + "-remote-" + s.mid;
                MediaStreamTrack track = s.type == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                        ? new VideoTrack(id) : new AudioTrack(id);
                t.setReceiver(new RtpReceiver(track));
                observer.onTrack(t);
            }
        }
        sdpObserver.onSetSuccess();
        maybeConnect();
    }

    /** Accepted only once a remote description is set and for a section it has. */
    public boolean addIceCandidate(IceCandidate candidate) {
        if (closed || remoteDescription == null || candidate == null) return false;
        if (candidate.sdpMLineIndex < 0 || candidate.sdpMLineIndex >= remoteSections.size()) return false;
        remoteCandidates.add(candidate);
        return true;
    }

    public void close() {
        if (closed) return;
        closed = true;
        network.removeCallbacksAndMessages(null);
        setSignaling(SignalingState.CLOSED);
        setIce(IceConnectionState.CLOSED);
        setConnection(PeerConnectionState.CLOSED);
    }

    public void dispose() {
        close();
        transceivers.clear();
        remoteCandidates.clear();
    }

    // ── internals ──

    private void checkOpen() {
        if (closed) throw new IllegalStateException("PeerConnection is closed");
    }

    private RtpTransceiver byMid(String mid) {
        for (RtpTransceiver t : transceivers) if (mid != null && mid.equals(t.mid)) return t;
        return null;
    }

    private RtpTransceiver unassigned(MediaStreamTrack.MediaType type) {
        for (RtpTransceiver t : transceivers) if (t.mid == null && t.mediaType == type) return t;
        return null;
    }

    private Section localSection(RtpTransceiver t, RtpTransceiver.RtpTransceiverDirection direction) {
        Section s = new Section();
        s.type = t.mediaType;
        s.mid = t.mid;
        s.direction = direction;
        s.trackId = direction.sends() && t.sender.track() != null ? t.sender.track().id() : null;
        return s;
    }

    private String write(List<Section> sections) {
        StringBuilder sb = new StringBuilder();
        // The text has only the session lines, one m-line per section with the fixed payload types
        // 96 (video) and 111 (audio), mid, direction, rtcp-mux and msid. It has no ice-ufrag,
        // ice-pwd, fingerprint or rtpmap lines, which real WebRTC offers and answers always carry.
        sb.append("v=0\r\n").append("o=- ").append(sessionId).append(" 2 IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n").append("t=0 0\r\n");
        if (config.bundlePolicy == BundlePolicy.MAXBUNDLE && !sections.isEmpty()) {
            sb.append("a=group:BUNDLE");
            for (Section s : sections) sb.append(' ').append(s.mid);
            sb.append("\r\n");
        }
        for (Section s : sections) {
            sb.append("m=").append(s.type.sdpName).append(" 9 UDP/TLS/RTP/SAVPF ")
                    .append(s.type == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO ? "96" : "111").append("\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:").append(s.mid).append("\r\n")
                    .append("a=").append(s.direction.sdpName).append("\r\n");
            if (config.rtcpMuxPolicy == RtcpMuxPolicy.REQUIRE) sb.append("a=rtcp-mux\r\n");
            if (s.trackId != null) sb.append("a=msid:- ").append(s.trackId).append("\r\n");
        }
        return sb.toString();
    }

    /** Null when the text is not SDP. */
    private static List<Section> parse(SessionDescription desc) {
        // The only check is that the text starts with "v=0", so SDP without ICE credentials or a
        // DTLS fingerprint is accepted. The real setRemoteDescription and setLocalDescription
        // reject such descriptions.
        if (desc == null || desc.type == null || desc.description == null
                || !desc.description.startsWith("v=0")) return null;
        List<Section> sections = new ArrayList<>();
        Section current = null;
        for (String line : desc.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                current = new Section();
                String kind = line.substring(2).split(" ")[0];
                // Any kind other than "video" is read as audio, including "application". Real
                // WebRTC treats an application section as a data channel, not as an audio
                // transceiver.
                current.type = MediaStreamTrack.MediaType.fromSdpName(kind);
                current.mid = String.valueOf(sections.size());
                sections.add(current);
            } else if (current != null && line.startsWith("a=mid:")) {
                current.mid = line.substring(6).trim();
            } else if (current != null && line.startsWith("a=msid:")) {
                String[] parts = line.substring(7).trim().split(" ");
                current.trackId = parts[parts.length - 1];
            } else if (current != null && line.startsWith("a=")) {
                RtpTransceiver.RtpTransceiverDirection d =
                        RtpTransceiver.RtpTransceiverDirection.fromSdpName(line.substring(2).trim());
                if (d != null) current.direction = d;
            }
        }
        return sections;
    }

    private void gatherCandidates() {
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        List<RtpTransceiver> withMid = new ArrayList<>();
        for (RtpTransceiver t : transceivers) if (t.mid != null) withMid.add(t);
        int count = config.bundlePolicy == BundlePolicy.MAXBUNDLE ? Math.min(1, withMid.size()) : withMid.size();
        for (int i = 0; i < count; i++) {
            observer.onIceCandidate(new IceCandidate(withMid.get(i).mid, i,
                    "candidate:" + (i + 1) + " 1 udp 2122260223 127.0.0.1 " + (portCounter++) + " typ host"));
        }
        if (config.continualGatheringPolicy != ContinualGatheringPolicy.GATHER_CONTINUALLY) {
            observer.onIceGatheringChange(IceGatheringState.COMPLETE);
        }
    }

    /**
     * CONNECTED is reported as soon as both descriptions are set and signaling is STABLE, with no
     * connectivity check. Candidates stored by addIceCandidate are never used. Real WebRTC reaches
     * CONNECTED only after ICE checks succeed over the exchanged candidates, and can report FAILED
     * instead.
     */
    private void maybeConnect() {
        if (connecting || closed || localDescription == null || remoteDescription == null
                || signalingState != SignalingState.STABLE) return;
        connecting = true;
        network.post(() -> {
            if (closed) return;
            setIce(IceConnectionState.CHECKING);
            setConnection(PeerConnectionState.CONNECTING);
            setIce(IceConnectionState.CONNECTED);
            setConnection(PeerConnectionState.CONNECTED);
        });
    }

    private void setSignaling(SignalingState s) {
        signalingState = s;
        observer.onSignalingChange(s);
    }

    private void setIce(IceConnectionState s) {
        observer.onIceConnectionChange(s);
    }

    private void setConnection(PeerConnectionState s) {
        observer.onConnectionChange(s);
    }
}
