/*
 * Wraps one WebRTC PeerConnection and local capture for a support call in two roles. The caller
 * captures microphone and camera and sends both. The agent sends only microphone audio and adds a
 * receive-only video transceiver. The expected order is initFactory, attachRenderers, then
 * startLocalMedia or startLocalAudioOnly, then the matching createPeerConnection method, then
 * createOffer on the caller or onRemoteOffer on the agent. Local SDP and ICE candidates leave
 * through Listener; remote ones arrive through onRemoteOffer, onRemoteAnswer and
 * addRemoteIceCandidate. Screen share swaps the camera track on the existing video sender, and
 * dispose releases everything in one pass.
 */
package com.draderex.app.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DataChannel;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.RtpTransceiver;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * One PeerConnection + local camera for a support call.
 *
 * Caller (retailer) offers with voice+camera. Agent (support) answers with voice
 * and receives video only.
 */
public class WebRtcClient {

    private final static String TAG = "WebRtcClient";

    /**
     * These methods are invoked from WebRTC observer callbacks, so they can run on a WebRTC thread
     * rather than the UI thread.
     */
    public interface Listener {
        void onLocalDescription(SessionDescription sdp);
        void onIceCandidate(IceCandidate candidate);
        /**
         * Fires at most once per instance, on the first connected state from either ICE or the
         * peer connection.
         */
        void onConnected();
        void onError(String msg);
        /**
         * Receives the state name prefixed with "ice:" or "pc:", depending on which observer
         * reported it.
         */
        void onStateChange(String state);
    }

    private final Context appContext;
    private final EglBase eglBase;
    private final Listener listener;

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    private CameraVideoCapturer videoCapturer;
    private VideoSource videoSource;
    private AudioSource audioSource;
    private VideoTrack videoTrack;
    private AudioTrack audioTrack;
    private SurfaceTextureHelper surfaceHelper;

    private SurfaceViewRenderer localRenderer;
    private SurfaceViewRenderer remoteRenderer;
    private boolean frontCamera = true;
    /**
     * Both onIceConnectionChange and onConnectionChange can report a connection, so this flag
     * keeps onConnected from firing twice.
     */
    private boolean connectedNotified;
    /**
     * Candidates may arrive over signaling before the SDP they belong to. They are held in
     * pendingCandidates until a remote description succeeds.
     */
    private boolean remoteDescriptionSet;
    private final List<IceCandidate> pendingCandidates = new ArrayList<>();

    // screen share
    private ScreenCapturerAndroid screenCapturer;
    private VideoSource screenSource;
    private SurfaceTextureHelper screenHelper;
    private VideoTrack screenTrack;
    /**
     * Set only by createPeerConnection when a camera track exists. On the agent side, or with no
     * camera, it stays null and screen share does nothing.
     */
    private RtpSender videoSender;
    private boolean sharingScreen = false;

    public WebRtcClient(Context context, EglBase eglBase, Listener listener) {
        this.appContext = context.getApplicationContext();
        this.eglBase = eglBase;
        this.listener = listener;
    }

    /**
     * PeerConnectionFactory.initialize must run before the builder. The two true flags enable the
     * Intel VP8 encoder and H.264 High Profile. Both codec factories share the EGL context used by
     * the renderers.
     */
    public void initFactory() {
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(appContext)
                        .createInitializationOptions());
        DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(
                eglBase.getEglBaseContext(), true, true);
        DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(eglBase.getEglBaseContext());
        factory = PeerConnectionFactory.builder()
                .setVideoEncoderFactory(encoderFactory)
                .setVideoDecoderFactory(decoderFactory)
                .createPeerConnectionFactory();
    }

    /**
     * Each renderer is initialised in its own try, so a failure on one still lets the other start.
     * Only the local preview is mirrored, matching the front camera picked by default.
     */
    public void attachRenderers(SurfaceViewRenderer local, SurfaceViewRenderer remote) {
        localRenderer = local;
        remoteRenderer = remote;
        try {
            local.init(eglBase.getEglBaseContext(), null);
            local.setMirror(true);
            local.setEnableHardwareScaler(true);
        } catch (Exception e) {
            Log.w(TAG, "local renderer init: " + e.getMessage());
        }
        try {
            remote.init(eglBase.getEglBaseContext(), null);
            remote.setEnableHardwareScaler(true);
        } catch (Exception e) {
            Log.w(TAG, "remote renderer init: " + e.getMessage());
        }
    }

    /** Capture mic + camera, front-facing if available (caller). */
    public void startLocalMedia() {
        MediaConstraints audioConstraints = new MediaConstraints();
        // Empty constraints leave audio processing at WebRTC's defaults.
        audioSource = factory.createAudioSource(audioConstraints);
        audioTrack = factory.createAudioTrack("audio0", audioSource);

        videoCapturer = createCameraCapturer();
        // With no camera the audio track still exists and videoTrack stays null.
        // createPeerConnection then sends audio only.
        if (videoCapturer == null) {
            listener.onError("No camera available");
            return;
        }
        surfaceHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
        videoSource = factory.createVideoSource(videoCapturer.isScreencast());
        videoCapturer.initialize(surfaceHelper, appContext, videoSource.getCapturerObserver());
        // Asks for 1280x720 at 30 fps; the capturer picks the closest format the camera supports.
        videoCapturer.startCapture(1280, 720, 30);

        videoTrack = factory.createVideoTrack("video0", videoSource);
        // The preview is attached only if attachRenderers ran before this method.
        if (localRenderer != null) videoTrack.addSink(localRenderer);
    }

    /** Capture mic only — camera stays off (agent side). */
    public void startLocalAudioOnly() {
        MediaConstraints audioConstraints = new MediaConstraints();
        audioSource = factory.createAudioSource(audioConstraints);
        audioTrack = factory.createAudioTrack("audio0", audioSource);
    }

    private PeerConnection.RTCConfiguration rtcConfig(List<PeerConnection.IceServer> iceServers) {
        PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(iceServers);
        // Unified Plan is what addTrack, addTransceiver and onTrack rely on. Continual gathering
        // keeps finding candidates after network changes. MAXBUNDLE with RTCP mux required puts
        // all media on one transport.
        config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        config.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        config.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        config.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        return config;
    }

    /** Caller: send local tracks (voice + camera). */
    public void createPeerConnection(List<PeerConnection.IceServer> iceServers) {
        PeerConnection.RTCConfiguration config = rtcConfig(iceServers);
        peerConnection = factory.createPeerConnection(config, new PcObserver());
        // createPeerConnection can return null. Every later method checks for null and returns
        // early.
        if (peerConnection == null) return;
        if (audioTrack != null) peerConnection.addTrack(audioTrack);
        if (videoTrack != null) {
            // The sender is kept so that screen share can replace its track later without
            // renegotiating.
            videoSender = peerConnection.addTrack(videoTrack);
        }
    }

    public boolean isSharingScreen() { return sharingScreen; }

    /**
     * Swap the outgoing camera video for the device screen; the local preview
     * switches to the screen feed too.
     */
    public void startScreenShare(Intent permissionData) {
        // Only a caller with a live camera sender can share; on the agent side this returns at
        // once.
        if (peerConnection == null || videoSender == null || factory == null) return;
        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager)
                    appContext.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) wm.getDefaultDisplay().getRealMetrics(dm);
            // If the display metrics read zero, a 720x1280 portrait size is used instead.
            int w = dm.widthPixels > 0 ? dm.widthPixels : 720;
            int h = dm.heightPixels > 0 ? dm.heightPixels : 1280;
            // Halve the size until both sides fit within 1280.
            while (w > 1280 || h > 1280) { w /= 2; h /= 2; }

            screenCapturer = new ScreenCapturerAndroid(permissionData,
                    new MediaProjection.Callback() {
                @Override
                public void onStop() {
                    // The projection was stopped outside this client.
                    stopScreenShare();
                }
            });
            // Screen frames get their own texture helper and source, separate from the camera
            // ones, so both can exist at once and be released independently.
            screenHelper = SurfaceTextureHelper.create("ScreenCapture", eglBase.getEglBaseContext());
            screenSource = factory.createVideoSource(true);
            screenCapturer.initialize(screenHelper, appContext, screenSource.getCapturerObserver());
            // 24 fps is used for the screen, lower than the camera's 30.
            screenCapturer.startCapture(w, h, 24);
            screenTrack = factory.createVideoTrack("screen0", screenSource);

            // Hot-swap the outgoing video track on the existing sender.
            videoSender.setTrack(screenTrack, false);
            // Preview the captured screen locally instead of the camera.
            if (localRenderer != null && videoTrack != null) videoTrack.removeSink(localRenderer);
            // The camera is never stopped during sharing, so stopScreenShare can restore it at
            // once.
            if (localRenderer != null) screenTrack.addSink(localRenderer);
            // Set only after every step has succeeded. On an exception it stays false and the
            // listener receives onError.
            sharingScreen = true;
        } catch (Exception e) {
            Log.w(TAG, "startScreenShare: " + e.getMessage());
            listener.onError("Could not start screen share");
        }
    }

    /**
     * Puts the camera track back on the sender, moves the preview back to the camera, and releases
     * the screen capturer, source and helper. It is also reached from the projection's onStop
     * callback. Each step checks its own field, so calling it with no share active only touches
     * the camera sink and the flag.
     */
    public void stopScreenShare() {
        try {
            if (videoSender != null && videoTrack != null) {
                // Passing false as takeOwnership means the sender will not dispose the screen
                // track it replaces.
                videoSender.setTrack(videoTrack, false);
            }
            if (localRenderer != null && screenTrack != null) screenTrack.removeSink(localRenderer);
            if (localRenderer != null && videoTrack != null) videoTrack.addSink(localRenderer);
            if (screenCapturer != null) {
                screenCapturer.stopCapture();
                screenCapturer.dispose();
                screenCapturer = null;
            }
            // The source is disposed only after its capturer has stopped feeding it.
            if (screenSource != null) { screenSource.dispose(); screenSource = null; }
            if (screenHelper != null) { screenHelper.dispose(); screenHelper = null; }
            if (screenTrack != null) { screenTrack.dispose(); screenTrack = null; }
        } catch (Exception e) {
            Log.w(TAG, "stopScreenShare: " + e.getMessage());
        }
        // The flag is cleared even when a cleanup step threw.
        sharingScreen = false;
    }

    /** Agent: send audio only (if started) and receive remote video. */
    public void createPeerConnectionAsAgent(List<PeerConnection.IceServer> iceServers) {
        PeerConnection.RTCConfiguration config = rtcConfig(iceServers);
        peerConnection = factory.createPeerConnection(config, new PcObserver());
        if (peerConnection == null) return;
        if (audioTrack != null) peerConnection.addTrack(audioTrack);
        // The receive-only video transceiver lets the agent accept the caller's camera or screen
        // without sending video back.
        peerConnection.addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                new RtpTransceiver.RtpTransceiverInit(
                        RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
    }

    public void createOffer() {
        if (peerConnection == null) return;
        MediaConstraints sdpConstraints = new MediaConstraints();
        // The offer is handed to the listener in the same callback that starts
        // setLocalDescription; it does not wait for that set to succeed.
        peerConnection.createOffer(new SimpleSdpObserver("createOffer") {
            @Override
            public void onCreateSuccess(SessionDescription desc) {
                peerConnection.setLocalDescription(new SimpleSdpObserver("setLocal(offer)"), desc);
                listener.onLocalDescription(desc);
            }
        }, sdpConstraints);
    }

    /**
     * Agent side: only after the remote offer is applied are queued candidates flushed and the
     * answer created, so a failed set produces no answer.
     */
    public void onRemoteOffer(SessionDescription offer) {
        if (peerConnection == null) return;
        peerConnection.setRemoteDescription(new SimpleSdpObserver("setRemote(offer)") {
            @Override
            public void onSetSuccess() {
                markRemoteDescriptionSet();
                createAnswer();
            }
        }, offer);
    }

    /**
     * Caller side: applying the answer completes negotiation and releases any queued candidates.
     */
    public void onRemoteAnswer(SessionDescription answer) {
        if (peerConnection == null) return;
        peerConnection.setRemoteDescription(new SimpleSdpObserver("setRemote(answer)") {
            @Override
            public void onSetSuccess() {
                markRemoteDescriptionSet();
            }
        }, answer);
    }

    /**
     * A candidate is queued while the remote description is missing or the connection is null.
     * Queued candidates are added only when markRemoteDescriptionSet runs.
     */
    public void addRemoteIceCandidate(IceCandidate candidate) {
        if (candidate == null) return;
        if (peerConnection != null && remoteDescriptionSet) {
            peerConnection.addIceCandidate(candidate);
            return;
        }
        // Queue candidates until the remote description is set.
        pendingCandidates.add(candidate);
    }

    /**
     * Each queued candidate is added in its own try, so one rejected candidate does not block the
     * rest. The queue is cleared afterwards.
     */
    private void markRemoteDescriptionSet() {
        remoteDescriptionSet = true;
        if (peerConnection == null || pendingCandidates.isEmpty()) return;
        for (IceCandidate c : pendingCandidates) {
            try {
                peerConnection.addIceCandidate(c);
            } catch (Exception ignored) {}
        }
        pendingCandidates.clear();
    }

    /**
     * Reached only from onRemoteOffer's success callback, after the offer is set.
     */
    private void createAnswer() {
        MediaConstraints sdpConstraints = new MediaConstraints();
        peerConnection.createAnswer(new SimpleSdpObserver("createAnswer") {
            @Override
            public void onCreateSuccess(SessionDescription desc) {
                peerConnection.setLocalDescription(new SimpleSdpObserver("setLocal(answer)"), desc);
                listener.onLocalDescription(desc);
            }
        }, sdpConstraints);
    }

    /**
     * Disabling the track sends silence while the track stays on the connection, so muting needs
     * no renegotiation.
     */
    public void setMicEnabled(boolean enabled) {
        if (audioTrack != null) audioTrack.setEnabled(enabled);
    }

    /**
     * Does nothing when no camera capturer exists, as on the agent side. The preview mirror
     * follows the newly active camera's facing.
     */
    public void switchCamera() {
        if (videoCapturer == null) return;
        videoCapturer.switchCamera(new CameraVideoCapturer.CameraSwitchHandler() {
            @Override
            public void onCameraSwitchDone(boolean isFrontFacing) {
                frontCamera = isFrontFacing;
                if (localRenderer != null) localRenderer.setMirror(isFrontFacing);
            }

            @Override
            public void onCameraSwitchError(String s) {
                Log.w(TAG, "camera switch error: " + s);
            }
        });
    }

    /**
     * Each release has its own try, so one failure does not skip the rest. Capturers stop before
     * their helpers and sources are freed. The peer connection closes before the renderers are
     * released, and the factory is disposed last, after everything created from it. Once disposed,
     * the factory is null, so initFactory must run again before any method that uses it.
     */
    public void dispose() {
        try {
            // Screen capture first — its SurfaceTextureHelper/source are separate
            // from camera.
            if (screenCapturer != null) {
                screenCapturer.stopCapture();
                screenCapturer.dispose();
                screenCapturer = null;
            }
        } catch (Exception ignored) {}
        try { if (screenHelper != null) { screenHelper.dispose(); screenHelper = null; } } catch (Exception ignored) {}
        try { if (screenSource != null) { screenSource.dispose(); screenSource = null; } } catch (Exception ignored) {}
        try {
            if (videoCapturer != null) {
                videoCapturer.stopCapture();
                videoCapturer.dispose();
                videoCapturer = null;
            }
        } catch (Exception ignored) {}
        try { if (surfaceHelper != null) { surfaceHelper.dispose(); surfaceHelper = null; } } catch (Exception ignored) {}
        try { if (videoSource != null) { videoSource.dispose(); videoSource = null; } } catch (Exception ignored) {}
        try { if (audioSource != null) { audioSource.dispose(); audioSource = null; } } catch (Exception ignored) {}
        try {
            if (peerConnection != null) {
                peerConnection.close();
                peerConnection.dispose();
                peerConnection = null;
            }
        } catch (Exception ignored) {}
        try { if (localRenderer != null) localRenderer.release(); } catch (Exception ignored) {}
        try { if (remoteRenderer != null) remoteRenderer.release(); } catch (Exception ignored) {}
        try {
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
        } catch (Exception ignored) {}
    }

    private CameraVideoCapturer createCameraCapturer() {
        CameraEnumerator enumerator;
        // Camera2 is used when the device supports it. Otherwise Camera1 is used, with its flag
        // set to capture to a texture.
        if (Camera2Enumerator.isSupported(appContext)) {
            enumerator = new Camera2Enumerator(appContext);
        } else {
            enumerator = new Camera1Enumerator(true);
        }
        // Front-facing cameras are tried first, then any camera in enumeration order. Null is
        // returned only when no device yields a capturer.
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name)) {
                CameraVideoCapturer cap = enumerator.createCapturer(name, null);
                if (cap != null) return cap;
            }
        }
        for (String name : enumerator.getDeviceNames()) {
            CameraVideoCapturer cap = enumerator.createCapturer(name, null);
            if (cap != null) return cap;
        }
        return null;
    }

    private void maybeNotifyConnected() {
        if (connectedNotified) return;
        connectedNotified = true;
        listener.onConnected();
    }

    /**
     * Logs create and set failures with the step name given as tag. Subclasses override only the
     * success callback they need.
     */
    private static class SimpleSdpObserver implements SdpObserver {
        private final String tag;

        SimpleSdpObserver(String tag) {
            this.tag = tag;
        }

        @Override
        public void onCreateSuccess(SessionDescription desc) {}

        @Override
        public void onSetSuccess() {}

        @Override
        public void onCreateFailure(String error) {
            Log.w(TAG, tag + " createFail: " + error);
        }

        @Override
        public void onSetFailure(String error) {
            Log.w(TAG, tag + " setFail: " + error);
        }
    }

    /**
     * A non-static inner class, so it can reach listener, the renderers and maybeNotifyConnected.
     */
    private class PcObserver implements PeerConnection.Observer {

        @Override
        public void onSignalingChange(PeerConnection.SignalingState state) {}

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState state) {
            Log.d(TAG, "iceConnectionState=" + state);
            listener.onStateChange("ice:" + state);
            // Whichever comes first among ICE CONNECTED, ICE COMPLETED or peer-connection
            // CONNECTED triggers onConnected.
            if (state == PeerConnection.IceConnectionState.CONNECTED
                    || state == PeerConnection.IceConnectionState.COMPLETED) {
                maybeNotifyConnected();
            }
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            Log.d(TAG, "connectionState=" + newState);
            listener.onStateChange("pc:" + newState);
            if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                maybeNotifyConnected();
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {}

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState state) {}

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // Each locally gathered candidate goes straight to the listener for signaling; nothing
            // is batched.
            if (candidate != null) listener.onIceCandidate(candidate);
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {}

        @Override
        public void onAddStream(MediaStream mediaStream) {}

        @Override
        public void onRemoveStream(MediaStream mediaStream) {}

        @Override
        public void onDataChannel(DataChannel dataChannel) {}

        @Override
        public void onRenegotiationNeeded() {}

        @Override
        public void onTrack(RtpTransceiver transceiver) {
            // Both onTrack and onAddTrack send incoming video to remoteRenderer. Remote audio
            // needs no sink because WebRTC plays it out itself.
            if (transceiver == null || transceiver.getReceiver() == null) return;
            MediaStreamTrack track = transceiver.getReceiver().track();
            if (track instanceof VideoTrack && remoteRenderer != null) {
                ((VideoTrack) track).addSink(remoteRenderer);
            }
        }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
            if (receiver == null) return;
            MediaStreamTrack track = receiver.track();
            if (track instanceof VideoTrack && remoteRenderer != null) {
                ((VideoTrack) track).addSink(remoteRenderer);
            }
        }
    }
}
