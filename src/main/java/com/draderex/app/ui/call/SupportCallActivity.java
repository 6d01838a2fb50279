/*
 * Runs one support call screen for either a retailer caller or a support agent. The intent extras
 * pick the role and whether the call is voice-only, and both choices steer the UI, the permissions
 * and the media setup. The call is set up in this order: permissions, then local media through
 * WebRtcClient, then an ICE server fetch, then the peer connection, and only after that the
 * socket.io signaling connection. The socket handlers pass remote SDP and ICE into the client, and
 * rtcListener sends the local SDP and ICE back out over the socket. The flags started, ended and
 * inCall let setup and teardown each run only once, and every exit goes through cleanupAndFinish.
 */
package com.draderex.app.ui.call;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Rational;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.draderex.app.R;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.webrtc.WebRtcClient;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;

/**
 * WebRTC audio/video call between a retailer (CALLER) and a support agent (AGENT).
 * Only the WebRTC signaling (SDP offer/answer + ICE) is exchanged over socket.io;
 * the media itself is carried by the WebRTC peer connection.
 *
 * Event contract:
 *   → emit  support:join {ticketId}
 *   → emit  call:request {ticketId}
 *   → emit  call:accept  {ticketId}          (agent)
 *   → emit  call:reject  {ticketId}          (agent)
 *   → emit  call:end     {ticketId}
 *   → emit  call:connected {ticketId}
 *   → emit  webrtc:offer {ticketId, offer:{type,sdp}}
 *   → emit  webrtc:answer{ticketId, answer:{type,sdp}}
 *   → emit  webrtc:ice   {ticketId, candidate:{candidate,sdpMid,sdpMLineIndex}}
 *   ← recv  call:ringing / call:queued / call:accepted / call:no-support / call:ended
 *   ← recv  webrtc:offer / webrtc:answer / webrtc:ice
 *   ← recv  call:screenShare {active:bool} → shown as a status line on the caller side
 */
public class SupportCallActivity extends AppCompatActivity {

    private static final String TAG = "SupportCallActivity";
    // Signaling socket endpoint.
    private static final String SOCKET_URL = "https://calls.example";

    /**
     * Intent extra keys: onCreate reads them and launch/launchAgent write them; EXTRA_TITLE is
     * only read for the voice-call header.
     */
    public static final String EXTRA_TICKET_ID = "ticket_id";
    public static final String EXTRA_TITLE = "call_title";
    public static final String EXTRA_ROLE = "call_role";
    public static final String EXTRA_CALLER_NAME = "caller_name"; // agent-side only
    public static final String EXTRA_VOICE = "call_voice"; // voice-only call (no video)

    /**
     * Role values; a missing role falls back to CALLER, and any string other than AGENT leaves
     * isAgent false.
     */
    public static final String ROLE_CALLER = "CALLER";
    public static final String ROLE_AGENT = "AGENT";

    /**
     * Request code matched in onRequestPermissionsResult so that results for other requests are
     * ignored.
     */
    private static final int PERM_REQ = 8801;

    /**
     * Required: onCreate finishes when it is null or empty, and every emitted payload carries it.
     */
    private String ticketId;
    private String role = ROLE_CALLER;
    private String callerName;
    private boolean isAgent = false;
    private boolean voice = false;     // voice-only call
    private AudioManager audioManager;
    /**
     * Starts true, so the first applyAudioRouting in start() opens the call on the loudspeaker.
     */
    private boolean speakerOn = true;  // voice-call earpiece/speaker toggle

    /**
     * Stays null until connectSocket; emit checks for null, so emits made before then are dropped.
     */
    private Socket socket;
    private WebRtcClient webRtc;
    private EglBase eglBase;

    private SurfaceViewRenderer remoteRenderer, localRenderer;
    private View localCard, controlsBar;
    private TextView tvStatus;
    private ImageButton btnMute, btnEnd, btnSwitchCam, btnSpeaker, btnScreenShare;
    private boolean muted = false;
    private boolean screenSharing = false;
    /**
     * Request code matched in onActivityResult for the screen-capture consent result.
     */
    private static final int REQ_SCREEN_CAPTURE = 8802;

    // mm:ss call timer shown once media is connected
    private TextView tvCallTimer;
    /**
     * Bound to the main looper so the timer ticks can write to tvCallTimer directly; callStartMs
     * comes from elapsedRealtime, so wall-clock changes do not shift the shown time.
     */
    private final android.os.Handler timerHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private long callStartMs = 0L;
    /**
     * Non-null only while the timer is running; startCallTimer uses it as a guard against running
     * twice.
     */
    private Runnable timerTick;

    // incoming (agent) overlay
    private View incomingOverlay;
    private TextView tvVoiceName; // voice-call header name
    private ImageButton btnAccept, btnReject;
    private TextView tvIncomingText, tvIncomingSub;
    private View pulseRing;            // concentric pulse on the incoming avatar
    private View voicePanel;           // big-avatar panel for voice-only calls
    /**
     * Kept so the stop methods can cancel these infinite animations.
     */
    private ObjectAnimator acceptPulse, ringPulse;
    private Ringtone ringtone;

    /**
     * started makes start() run once, whichever path calls it; ended is set by cleanupAndFinish
     * and checked by hangUp, buildAndConnect, the delayed screen-share step and canEnterPip;
     * inCall stops onStateChange from overwriting the status once media is connected.
     */
    private boolean started = false;
    private boolean ended = false;
    private boolean inCall = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Show over the lock screen, turn the screen on, dismiss the keyguard and
        // keep the screen on for the call.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_support_call);

        // The ticket is read here but checked only after the back callback is registered.
        ticketId = getIntent().getStringExtra(EXTRA_TICKET_ID);
        role = getIntent().getStringExtra(EXTRA_ROLE);
        // A missing role means the caller side.
        if (role == null) role = ROLE_CALLER;
        isAgent = ROLE_AGENT.equals(role);
        voice = getIntent().getBooleanExtra(EXTRA_VOICE, false);
        callerName = getIntent().getStringExtra(EXTRA_CALLER_NAME);

        localRenderer = findViewById(R.id.localRenderer);
        remoteRenderer = findViewById(R.id.remoteRenderer);
        localCard = findViewById(R.id.localCard);
        controlsBar = findViewById(R.id.controlsBar);
        tvStatus = findViewById(R.id.tvCallStatus);
        incomingOverlay = findViewById(R.id.incomingOverlay);
        pulseRing = findViewById(R.id.ivPulseRing);
        voicePanel = findViewById(R.id.voicePanel);
        tvVoiceName = findViewById(R.id.tvVoiceName);
        tvIncomingText = findViewById(R.id.tvIncomingText);
        tvIncomingSub = findViewById(R.id.tvIncomingSub);
        btnMute = findViewById(R.id.btnMute);
        btnEnd = findViewById(R.id.btnEnd);
        btnSwitchCam = findViewById(R.id.btnSwitchCam);
        btnAccept = findViewById(R.id.btnAccept);
        btnReject = findViewById(R.id.btnReject);
        btnSpeaker = findViewById(R.id.btnSpeaker);
        btnScreenShare = findViewById(R.id.btnScreenShare);
        tvCallTimer = findViewById(R.id.tvCallTimer);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        btnEnd.setOnClickListener(v -> hangUp());
        btnMute.setOnClickListener(v -> toggleMute());
        // webRtc is null until start(), so a tap before that does nothing.
        btnSwitchCam.setOnClickListener(v -> { if (webRtc != null) webRtc.switchCamera(); });
        btnAccept.setOnClickListener(v -> acceptIncoming());
        btnReject.setOnClickListener(v -> rejectIncoming());
        btnSpeaker.setOnClickListener(v -> toggleSpeaker());
        btnScreenShare.setOnClickListener(v -> toggleScreenShare());
        // The screen-share button is kept hidden on this screen.
        if (btnScreenShare != null) btnScreenShare.setVisibility(android.view.View.GONE);

        // Back while a call is ringing on the agent's console = Reject. Otherwise
        // back minimizes to PiP when possible, and hangs up when it isn't.
        getOnBackPressedDispatcher().addCallback(this, new androidx.activity.OnBackPressedCallback(true) {
            // Checked in order: a ringing agent overlay is rejected (call:reject, then teardown),
            // otherwise the screen goes to PiP when canEnterPip allows it, otherwise the call is
            // hung up with call:end.
            @Override public void handleOnBackPressed() {
                if (isAgent && incomingOverlay != null && incomingOverlay.getVisibility() == android.view.View.VISIBLE) {
                    rejectIncoming();
                } else if (canEnterPip()) {
                    enterPipMode();
                } else {
                    hangUp();
                }
            }
        });

        // Finishing here skips all setup; onDestroy still runs cleanupAndFinish, which handles the
        // null socket, client and EGL context.
        if (ticketId == null || ticketId.isEmpty()) {
            toast("Call could not start (no ticket)");
            finish();
            return;
        }

        // Agent console: full-screen incoming overlay (caller + Decline / pulsing Accept).
        if (isAgent) {
            // The agent side hides the local preview and the camera switch, so only the remote
            // view and the overlay remain.
            if (localCard != null) localCard.setVisibility(android.view.View.GONE);
            if (btnSwitchCam != null) btnSwitchCam.setVisibility(android.view.View.GONE);
            if (btnScreenShare != null) btnScreenShare.setVisibility(android.view.View.GONE);
            if (tvIncomingText != null) tvIncomingText.setText("Incoming support call");
            // With a null or empty callerName, the subtitle reads "from a retailer".
            if (tvIncomingSub != null) tvIncomingSub.setText(
                    callerName != null && !callerName.isEmpty() ? "from " + callerName : "from a retailer");
        }

        // voice-only call: show the big-avatar panel and hide the video panels.
        if (voice) {
            // Applies to either role, but launchAgent never puts EXTRA_VOICE, so a screen opened
            // through it reads voice as false.
            if (voicePanel != null) voicePanel.setVisibility(android.view.View.VISIBLE);
            if (localCard != null) localCard.setVisibility(android.view.View.GONE);
            if (btnSwitchCam != null) btnSwitchCam.setVisibility(android.view.View.GONE);
            if (btnScreenShare != null) btnScreenShare.setVisibility(android.view.View.GONE);
            // Header name: the caller's name for the agent, the support title for caller.
            if (tvVoiceName != null) {
                String title = getIntent().getStringExtra(EXTRA_TITLE);
                // The agent sees the caller's name, or "Retailer" if it is missing; the caller
                // sees the intent title, or "Support" if it is missing or empty.
                String name = isAgent
                        ? (callerName != null && !callerName.isEmpty() ? callerName : "Retailer")
                        : (title != null && !title.isEmpty() ? title : "Support");
                tvVoiceName.setText(name);
            }
        }

        // Media starts either now or from onRequestPermissionsResult once the grant arrives; both
        // paths go through start().
        if (hasPermissions()) start();
        else ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERM_REQ);
    }

    /**
     * Returns only the microphone grant for an agent or a voice call; a retailer video call needs
     * both the microphone and the camera, e.g. mic granted with the camera denied gives false.
     */
    private boolean hasPermissions() {
        boolean mic = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
        // the agent never sends video, and a voice call never uses the camera — only
        // the retailer's video call needs the camera permission.
        if (isAgent || voice) return mic;
        boolean cam = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        return mic && cam;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permissions are checked again through hasPermissions rather than grantResults, so a
        // denied camera still lets an agent or voice call go on even though both permissions were
        // requested.
        if (requestCode == PERM_REQ) {
            if (hasPermissions()) start();
            else {
                toast(isAgent ? "Microphone is needed for the call" : "Camera and microphone are needed for the call");
                finish();
            }
        }
    }

    /**
     * started is set before any work, so a second call returns even if this attempt fails and
     * finishes.
     */
    private void start() {
        if (started) return;
        started = true;

        // The EGL context is created before the client that uses it and is released in
        // cleanupAndFinish after the client is disposed.
        eglBase = EglBase.create();
        webRtc = new WebRtcClient(this, eglBase, rtcListener);
        // Any exception from factory init, renderer attach or local media start ends the screen
        // before any ICE or socket work begins.
        try {
            webRtc.initFactory();
            // Renderer order differs by call type:
            //  - retailer video call: (remoteRenderer, localRenderer).
            //  - agent or voice call: (localRenderer, remoteRenderer).
            if (isAgent || voice) {
                webRtc.attachRenderers(localRenderer, remoteRenderer);
            } else {
                webRtc.attachRenderers(remoteRenderer, localRenderer);
            }
            // Agent path: audio only, plus the ringing UI, because the agent has not yet accepted.
            if (isAgent) {
                webRtc.startLocalAudioOnly();
                // Agent: show the incoming overlay and ring.
                setStatus("Incoming…");
                if (incomingOverlay != null) {
                    incomingOverlay.setVisibility(android.view.View.VISIBLE);
                    // Animate the on-screen call in (CallKit-style modal appear).
                    incomingOverlay.setAlpha(0f);
                    // Fades the overlay from transparent to fully visible over 250 ms.
                    incomingOverlay.animate().alpha(1f).setDuration(250).start();
                }
                startAcceptPulse();
                startRingPulse();
                startRingtone();
            } else if (voice) {
                // Retailer voice call: audio only.
                webRtc.startLocalAudioOnly();
                setStatus("Calling…");
            } else {
                // Retailer video call: camera + mic.
                webRtc.startLocalMedia();
                setStatus("Preparing…");
            }
        } catch (Exception e) {
            Log.e(TAG, "media init failed", e);
            toast("Could not start camera/mic");
            finish();
            return;
        }

        // Runs after local media is started, in communication mode; with speakerOn still true the
        // audio goes to the loudspeaker.
        applyAudioRouting();   // routes to speaker or earpiece per speakerOn
        // Retailer side: allow Picture-in-Picture so the call keeps running when the
        // user leaves the screen.
        if (!isAgent) enableAutoPip();

        // Asynchronous: the peer connection and the socket are built only in the callback, so
        // nothing below this line may depend on them.
        fetchIceServersThenConnect();
    }

    /** Get TURN/STUN from the backend, then build the peer connection and connect the
     *  signaling socket. Falls back to a public STUN if the fetch fails or is empty. */
    private void fetchIceServersThenConnect() {
        // The agent keeps "Incoming…" while ringing.
        if (!isAgent) setStatus("Connecting…");
        com.draderex.app.data.api.ApiService api =
                com.draderex.app.data.api.ApiClient.getApiService(this);
        // Retrofit delivers these callbacks on the Android main thread, so buildAndConnect runs on
        // the UI thread.
        api.getIceServers().enqueue(new retrofit2.Callback<com.draderex.app.data.models.response.IceServersResponse>() {
            @Override
            public void onResponse(retrofit2.Call<com.draderex.app.data.models.response.IceServersResponse> c,
                                   retrofit2.Response<com.draderex.app.data.models.response.IceServersResponse> r) {
                // Unsuccessful or empty responses also come here; parseIceServers then returns an
                // empty list, which buildAndConnect replaces with the fallback.
                buildAndConnect(parseIceServers(r));
            }
            @Override
            public void onFailure(retrofit2.Call<com.draderex.app.data.models.response.IceServersResponse> c, Throwable t) {
                buildAndConnect(fallbackStun());
            }
        });
    }

    /**
     * The agent's peer connection is created with the agent variant, because the agent side later
     * creates the offer.
     */
    private void buildAndConnect(java.util.List<org.webrtc.PeerConnection.IceServer> iceServers) {
        // The call may have ended while the ICE server request was pending.
        if (ended) return;
        // The fallback applies both when the fetch failed and when it returned no usable servers.
        if (iceServers.isEmpty()) iceServers = fallbackStun();
        if (isAgent) webRtc.createPeerConnectionAsAgent(iceServers);
        else webRtc.createPeerConnection(iceServers);
        // The socket connects only after the peer connection exists, so an incoming offer or ICE
        // event has a connection to apply to.
        connectSocket();
    }

    /**
     * Entries with null or empty URLs are skipped, and username and credential are set only when
     * present; e.g. two entries where one has empty urls give a list of one. An exception partway
     * through keeps the servers already added.
     */
    private java.util.List<org.webrtc.PeerConnection.IceServer> parseIceServers(
            retrofit2.Response<com.draderex.app.data.models.response.IceServersResponse> resp) {
        java.util.List<org.webrtc.PeerConnection.IceServer> out = new java.util.ArrayList<>();
        try {
            if (resp.isSuccessful() && resp.body() != null && resp.body().data != null
                    && resp.body().data.iceServers != null) {
                for (com.draderex.app.data.models.response.IceServersResponse.IceServer s
                        : resp.body().data.iceServers) {
                    if (s.urls == null || s.urls.isEmpty()) continue;
                    org.webrtc.PeerConnection.IceServer.Builder b =
                            org.webrtc.PeerConnection.IceServer.builder(s.urls);
                    if (s.username != null) b.setUsername(s.username);
                    if (s.credential != null) b.setPassword(s.credential);
                    out.add(b.createIceServer());
                }
            }
        } catch (Exception e) { Log.w(TAG, "ice parse: " + e.getMessage()); }
        return out;
    }

    /**
     * Returns a new list with a single public STUN server and no credentials.
     */
    private java.util.List<org.webrtc.PeerConnection.IceServer> fallbackStun() {
        java.util.List<org.webrtc.PeerConnection.IceServer> out = new java.util.ArrayList<>();
        out.add(org.webrtc.PeerConnection.IceServer.builder("stun:stun.l.google.com:19302").createIceServer());
        return out;
    }

    /** Connects the SIGNALING socket (exchanges SDP/ICE only — no audio/video). */
    private void connectSocket() {
        // A null token leaves the auth map empty rather than putting a null value into it.
        String token = SharedPrefsManager.getInstance(this).getAccessToken();
        try {
            IO.Options opts = new IO.Options();
            // WebSocket is the only transport; forceNew gives this screen its own connection.
            // Because reconnection is on, EVENT_CONNECT runs again after each reconnect and
            // repeats support:join (and call:request on the caller side).
            opts.transports = new String[]{"websocket"};
            opts.reconnection = true;
            opts.forceNew = true;
            Map<String, String> auth = new HashMap<>();
            if (token != null) auth.put("token", token);
            opts.auth = auth;
            // URI.create throws on a malformed URL; that and socket creation failures both close
            // the screen.
            socket = IO.socket(URI.create(SOCKET_URL), opts);
        } catch (Exception e) {
            Log.e(TAG, "socket create failed", e);
            toast("Could not connect to support");
            finish();
            return;
        }

        // socket.io handlers run off the UI thread, so every view update is wrapped in
        // runOnUiThread while emit is called directly.
        socket.on(Socket.EVENT_CONNECT, args -> {
            // The ticket is joined before the caller's call:request is sent.
            emit("support:join", jo("ticketId", ticketId));
            if (isAgent) {
                runOnUiThread(() -> setStatus("Incoming…")); // ringing set up before connect
            } else {
                emit("call:request", jo("ticketId", ticketId));
                runOnUiThread(() -> setStatus("Ringing support…"));
            }
        });

        socket.on("call:ringing", args -> runOnUiThread(() -> {
            if (!isAgent) setStatus("Ringing support…");
        }));

        socket.on("call:queued", args -> runOnUiThread(() -> {
            if (!isAgent) setStatus("Waiting for an agent…");
        }));

        // Both roles receive this: the overlay is hidden for both, and only the agent creates the
        // offer; the caller waits for webrtc:offer.
        socket.on("call:accepted", args -> runOnUiThread(() -> {
            if (incomingOverlay != null) incomingOverlay.setVisibility(android.view.View.GONE);
            setStatus("Connecting…");
            if (isAgent && webRtc != null) webRtc.createOffer();
        }));

        // Only the status and a toast change; the screen stays open.
        socket.on("call:no-support", args -> runOnUiThread(() -> {
            setStatus("No support agent available");
            toast("No support agent is available right now");
        }));

        // A remote end tears down without sending call:end, unlike hangUp.
        socket.on("call:ended", args -> runOnUiThread(() -> {
            setStatus("Call ended");
            cleanupAndFinish();
        }));

        // A missing or malformed payload reads as inactive, which shows "In call".
        socket.on("call:screenShare", args -> runOnUiThread(() -> {
            boolean active = optBool(args, "active");
            if (!isAgent) setStatus(active ? "Support is sharing their screen" : "In call");
        }));

        // ── WebRTC signaling ──
        socket.on("webrtc:offer", args -> {
            // Parsing happens on the socket thread; applying the description is posted to the UI
            // thread. Only the caller answers offers.
            if (isAgent) return; // agent creates the offer, doesn't receive one
            SessionDescription sdp = parseSdp(args, "offer");
            if (sdp != null) runOnUiThread(() -> webRtc.onRemoteOffer(sdp));
        });

        socket.on("webrtc:answer", args -> {
            // Only the agent, who sent the offer, applies an answer.
            if (!isAgent) return;
            SessionDescription sdp = parseSdp(args, "answer");
            if (sdp != null) runOnUiThread(() -> webRtc.onRemoteAnswer(sdp));
        });

        // Both roles add remote candidates; payloads that cannot be parsed are dropped.
        socket.on("webrtc:ice", args -> {
            IceCandidate c = parseIce(args);
            if (c != null) runOnUiThread(() -> webRtc.addRemoteIceCandidate(c));
        });

        // Only the status changes; socket.io handles the retries because reconnection is on.
        socket.on(Socket.EVENT_CONNECT_ERROR, args -> runOnUiThread(() -> setStatus("Connection problem…")));

        // All handlers are registered before connect, so no early event is missed.
        socket.connect();
    }

    // ── Agent accept / reject ──
    private void acceptIncoming() {
        // Callers cannot accept; the service, ringtone and animations stop first. The offer is not
        // sent here, it follows when the server answers with call:accepted.
        if (!isAgent) return;
        com.draderex.app.service.IncomingCallService.stop(getApplicationContext());
        stopRingtone();
        stopAcceptPulse();
        if (incomingOverlay != null) incomingOverlay.setVisibility(android.view.View.GONE);
        setStatus("Connecting…");
        emit("call:accept", jo("ticketId", ticketId));
        // Agent is now on the call — arm PiP so minimizing keeps the call alive.
        enableAutoPip();
    }

    /**
     * The incoming-call service, the ringtone and the animations stop for both roles; a non-agent
     * goes through hangUp and emits call:end instead of call:reject.
     */
    private void rejectIncoming() {
        com.draderex.app.service.IncomingCallService.stop(getApplicationContext());
        stopRingtone();
        stopAcceptPulse();
        if (!isAgent) { hangUp(); return; }
        emit("call:reject", jo("ticketId", ticketId));
        cleanupAndFinish();
    }

    /** Loop the system incoming-call ringtone on the agent console while ringing. */
    private void startRingtone() {
        // Stop the incoming-call service before ringing here.
        com.draderex.app.service.IncomingCallService.stop(getApplicationContext());
        // If no default ringtone URI exists, the default notification sound is used; any failure
        // only logs, and the visual ringing goes on.
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (uri == null) uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(getApplicationContext(), uri);
            if (ringtone != null) {
                // setLooping exists only from API 28; on older versions the ringtone plays once.
                if (android.os.Build.VERSION.SDK_INT >= 28) ringtone.setLooping(true);
                ringtone.play(); // < API 28 has no looping; ring once (agent also sees the visual)
            }
        } catch (Exception e) {
            Log.w(TAG, "ringtone: " + e.getMessage());
        }
    }

    private void stopRingtone() {
        // Setting ringtone to null makes repeated calls harmless.
        try { if (ringtone != null && ringtone.isPlaying()) ringtone.stop(); } catch (Exception ignored) {}
        ringtone = null;
    }

    /** Gently pulse the Accept button to draw the agent's attention. */
    private void startAcceptPulse() {
        // Scales Accept from 1 to 1.15 over 650 ms; REVERSE brings it back, so each
        // grow-and-shrink cycle takes 1300 ms and repeats until cancelled.
        try {
            if (btnAccept == null) return;
            android.animation.PropertyValuesHolder sx =
                    android.animation.PropertyValuesHolder.ofFloat("scaleX", 1f, 1.15f);
            android.animation.PropertyValuesHolder sy =
                    android.animation.PropertyValuesHolder.ofFloat("scaleY", 1f, 1.15f);
            acceptPulse = ObjectAnimator.ofPropertyValuesHolder(btnAccept, sx, sy);
            acceptPulse.setDuration(650);
            acceptPulse.setRepeatCount(ObjectAnimator.INFINITE);
            acceptPulse.setRepeatMode(ObjectAnimator.REVERSE);
            acceptPulse.start();
        } catch (Exception ignored) {}
    }

    /**
     * cancel can leave the button mid-scale, so the scale is reset to 1; the ring pulse stops too,
     * so callers only need this method.
     */
    private void stopAcceptPulse() {
        try {
            if (acceptPulse != null) { acceptPulse.cancel(); acceptPulse = null; }
        } catch (Exception ignored) {}
        if (btnAccept != null) { btnAccept.setScaleX(1f); btnAccept.setScaleY(1f); }
        stopRingPulse();
    }

    /** Expanding fading ring behind the incoming avatar (CallKit-style pulse). */
    private void startRingPulse() {
        // The ring grows from 0.7 to 1.3 while fading from 0.55 alpha to 0; RESTART jumps back to
        // the start values every 1500 ms.
        try {
            if (pulseRing == null) return;
            android.animation.PropertyValuesHolder sx =
                    android.animation.PropertyValuesHolder.ofFloat("scaleX", 0.7f, 1.3f);
            android.animation.PropertyValuesHolder sy =
                    android.animation.PropertyValuesHolder.ofFloat("scaleY", 0.7f, 1.3f);
            android.animation.PropertyValuesHolder al =
                    android.animation.PropertyValuesHolder.ofFloat("alpha", 0.55f, 0f);
            ringPulse = ObjectAnimator.ofPropertyValuesHolder(pulseRing, sx, sy, al);
            ringPulse.setDuration(1500);
            ringPulse.setRepeatCount(ObjectAnimator.INFINITE);
            ringPulse.setRepeatMode(ObjectAnimator.RESTART);
            ringPulse.start();
        } catch (Exception ignored) {}
    }

    private void stopRingPulse() {
        try { if (ringPulse != null) { ringPulse.cancel(); ringPulse = null; } } catch (Exception ignored) {}
        // The ring is hidden at alpha 0 after cancelling, since cancel can leave it partly
        // visible.
        if (pulseRing != null) pulseRing.setAlpha(0f);
    }

    /**
     * The mic is enabled when not muted; the icon and background follow the new state.
     */
    private void toggleMute() {
        muted = !muted;
        if (webRtc != null) webRtc.setMicEnabled(!muted);
        btnMute.setImageResource(muted ? R.drawable.ic_mic_off : R.drawable.ic_mic);
        btnMute.setBackgroundResource(muted ? R.drawable.bg_call_control_active : R.drawable.bg_call_control_btn);
    }

    /** Earpiece (speakerOn=false) ⇄ loudspeaker (speakerOn=true).
     *  The call opens on the loudspeaker; tapping the button switches to the earpiece. */
    private void toggleSpeaker() {
        // The first tap moves audio from the loudspeaker to the earpiece; the icon and background
        // follow the new state.
        speakerOn = !speakerOn;
        applyAudioRouting();
        btnSpeaker.setImageResource(speakerOn ? R.drawable.ic_volume_up : R.drawable.ic_volume_off);
        btnSpeaker.setBackgroundResource(speakerOn ? R.drawable.bg_call_control_active
                : R.drawable.bg_call_control_btn);
    }

    /** Puts audio in communication mode and routes it to the loudspeaker or the
     *  earpiece according to speakerOn. */
    private void applyAudioRouting() {
        // Communication mode is set before speakerphone routing; failures only log.
        if (audioManager == null) return;
        try {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setSpeakerphoneOn(speakerOn);
        } catch (Exception e) {
            android.util.Log.w(TAG, "audio routing: " + e.getMessage());
        }
    }

    /**
     * Undoes applyAudioRouting during teardown, turning the speaker off before going back to
     * normal mode.
     */
    private void resetAudioRouting() {
        if (audioManager == null) return;
        try {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        } catch (Exception ignored) {}
    }

    // ── Screen sharing (caller only) ──
    // Flow: tap → system screen-capture picker → MediaProjection token → stream the
    // device screen to the agent as a WebRTC video track. The media-projection
    // foreground service (ScreenShareService) is started after consent.

    private void toggleScreenShare() {
        // Caller only. When not sharing, this opens the system consent screen and the result comes
        // back in onActivityResult; when sharing, it stops at once.
        if (isAgent || webRtc == null) return; // caller-only
        if (!screenSharing) {
            try {
                android.media.projection.MediaProjectionManager mpm =
                        (android.media.projection.MediaProjectionManager)
                                getSystemService(MEDIA_PROJECTION_SERVICE);
                if (mpm != null) startActivityForResult(mpm.createScreenCaptureIntent(), REQ_SCREEN_CAPTURE);
            } catch (Exception e) {
                toast("Screen share is not available on this device");
            }
        } else {
            stopScreenShareInternal();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (requestCode != REQ_SCREEN_CAPTURE) return;
        // A declined consent, missing data or no client ends with a toast, and no service is
        // started.
        if (resultCode != RESULT_OK || data == null || webRtc == null) {
            toast("Screen share cancelled");
            return;
        }
        // Start the foreground service first, then hand the consent token to the
        // stream after a short delay so the service is running before capture starts.
        com.draderex.app.service.ScreenShareService.start(this);
        // Waits 450 ms after starting the service before handing the consent data to the client.
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            // The call may have ended during the delay.
            if (ended || webRtc == null) return;
            webRtc.startScreenShare(data);
            // The state is read back from the client rather than assumed, so a capture that failed
            // to start leaves the flag false.
            screenSharing = webRtc.isSharingScreen();
            updateScreenShareUi();
            if (screenSharing) toast("Sharing your screen");
        }, 450);
    }

    /**
     * Clears the flag whether or not the client was present, so the UI always returns to
     * not-sharing.
     */
    private void stopScreenShareInternal() {
        if (webRtc != null) webRtc.stopScreenShare();
        com.draderex.app.service.ScreenShareService.stop(this);
        screenSharing = false;
        updateScreenShareUi();
    }

    private void updateScreenShareUi() {
        if (btnScreenShare == null) return;
        btnScreenShare.setBackgroundResource(screenSharing ? R.drawable.bg_call_control_active
                : R.drawable.bg_call_control_btn);
    }

    // ── In-call timer (starts once media connects) ──
    private void startCallTimer() {
        // callStartMs is fixed on the first start only; a second onConnected keeps the original
        // count.
        if (timerTick != null) return; // already running
        callStartMs = android.os.SystemClock.elapsedRealtime();
        if (tvCallTimer != null) tvCallTimer.setVisibility(android.view.View.VISIBLE);
        timerTick = new Runnable() {
            @Override public void run() {
                // The time comes from elapsed whole seconds: 125 s shows "02:05", and minutes are
                // not capped, so 3700 s shows "61:40".
                long s = (android.os.SystemClock.elapsedRealtime() - callStartMs) / 1000L;
                if (tvCallTimer != null)
                    tvCallTimer.setText(String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60));
                // Reschedules itself every second until stopCallTimer removes it.
                timerHandler.postDelayed(this, 1000);
            }
        };
        timerHandler.post(timerTick);
    }

    /**
     * Clearing timerTick lets a later startCallTimer run again.
     */
    private void stopCallTimer() {
        if (timerTick != null) timerHandler.removeCallbacks(timerTick);
        timerTick = null;
    }

    /**
     * call:end is emitted before teardown, because cleanupAndFinish closes the socket.
     */
    private void hangUp() {
        if (ended) return;
        emit("call:end", jo("ticketId", ticketId));
        cleanupAndFinish();
    }

    // ── Picture-in-Picture (minimize a live call instead of killing it) ──
    // Auto-PiP is armed once media starts (caller) or the call is accepted (agent);
    // the controls, status and local preview are hidden in PiP mode.

    private boolean canEnterPip() {
        // Blocked after teardown and before media setup, and while the incoming overlay is
        // visible; otherwise it depends on the device supporting PiP.
        if (ended || !started) return false;
        // Never minimise a ringing (unanswered) agent screen.
        if (incomingOverlay != null && incomingOverlay.getVisibility() == android.view.View.VISIBLE) return false;
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Uses a 9:16 portrait ratio; auto-enter can only be set from API 31 and is otherwise left
     * out.
     */
    private PictureInPictureParams buildPipParams(boolean autoEnter) {
        PictureInPictureParams.Builder b = new PictureInPictureParams.Builder()
                .setAspectRatio(new Rational(9, 16)); // portrait
        if (Build.VERSION.SDK_INT >= 31) b.setAutoEnterEnabled(autoEnter);
        return b.build();
    }

    private void enterPipMode() {
        if (!canEnterPip()) return;
        // Failures to enter PiP are logged and the call goes on full-screen.
        try { enterPictureInPictureMode(buildPipParams(true)); }
        catch (Exception e) { Log.w(TAG, "enterPip: " + e.getMessage()); }
    }

    /** Arm auto-PiP on Android 12+ so leaving the app automatically shrinks the call. */
    private void enableAutoPip() {
        // Below API 31 only the explicit paths (back press, leave hint) enter PiP.
        if (Build.VERSION.SDK_INT < 31) return;
        if (!canEnterPip()) return;
        try { setPictureInPictureParams(buildPipParams(true)); }
        catch (Exception e) { Log.w(TAG, "autoPip: " + e.getMessage()); }
    }

    /**
     * Leaving through home or recents tries to shrink the call into PiP, subject to canEnterPip.
     */
    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        enterPipMode();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPip, android.content.res.Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPip, newConfig);
        // Controls and status are hidden in PiP and restored afterwards; the local card only for
        // the caller, because the agent hid it at start.
        int vis = isInPip ? android.view.View.GONE : android.view.View.VISIBLE;
        if (controlsBar != null) controlsBar.setVisibility(vis);
        if (tvStatus != null) tvStatus.setVisibility(vis);
        if (localCard != null && !isAgent) localCard.setVisibility(vis);
    }

    private void cleanupAndFinish() {
        // Idempotent through ended. Listeners are detached before disconnecting so no handler runs
        // during teardown, and the client is disposed before the EGL context it was created with
        // is released.
        if (ended) return;
        ended = true;
        stopRingtone();
        stopAcceptPulse();
        stopCallTimer();
        resetAudioRouting();
        try { com.draderex.app.service.ScreenShareService.stop(this); } catch (Exception ignored) {}
        try {
            if (socket != null) {
                socket.off();
                socket.disconnect();
                socket.close();
            }
        } catch (Exception ignored) {}
        // Each release step catches its own exception so one failure does not skip the rest.
        try { if (webRtc != null) webRtc.dispose(); } catch (Exception ignored) {}
        try {
            if (eglBase != null) { eglBase.release(); eglBase = null; }
        } catch (Exception ignored) {}
        finish();
    }

    @Override
    protected void onDestroy() {
        // Covers a destroy that did not come through hangUp, reject or call:ended; after an
        // earlier teardown this is a no-op.
        cleanupAndFinish();
        super.onDestroy();
    }

    // ── listeners ──
    private final WebRtcClient.Listener rtcListener = new WebRtcClient.Listener() {
        // The description is sent under the key that matches its type, which is the key parseSdp
        // reads on the other side; any type other than "offer" goes out as webrtc:answer.
        @Override public void onLocalDescription(SessionDescription sdp) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("ticketId", ticketId);
                JSONObject desc = new JSONObject();
                String canonical = sdp.type.canonicalForm();
                desc.put("type", canonical);
                desc.put("sdp", sdp.description);
                if ("offer".equals(canonical)) {
                    payload.put("offer", desc);
                    emit("webrtc:offer", payload);
                } else {
                    payload.put("answer", desc);
                    emit("webrtc:answer", payload);
                }
            } catch (Exception e) { Log.w(TAG, "send sdp: " + e.getMessage()); }
        }

        // Field names match the keys parseIce reads on the receiving side.
        @Override public void onIceCandidate(IceCandidate candidate) {
            try {
                JSONObject payload = new JSONObject();
                payload.put("ticketId", ticketId);
                JSONObject c = new JSONObject();
                c.put("candidate", candidate.sdp);
                c.put("sdpMid", candidate.sdpMid);
                c.put("sdpMLineIndex", candidate.sdpMLineIndex);
                payload.put("candidate", c);
                emit("webrtc:ice", payload);
            } catch (Exception e) { Log.w(TAG, "send ice: " + e.getMessage()); }
        }

        // Emitted from the callback thread; the UI changes and inCall are set on the main thread,
        // so later state strings no longer replace "In call".
        @Override public void onConnected() {
            emit("call:connected", jo("ticketId", ticketId));
            runOnUiThread(() -> {
                inCall = true;
                setStatus("In call");
                startCallTimer();
            });
        }

        // Before connection, the client's raw state strings are shown as the status.
        @Override public void onStateChange(String state) {
            runOnUiThread(() -> { if (!inCall) setStatus(state); });
        }

        @Override public void onError(String message) {
            runOnUiThread(() -> toast(message));
        }
    };

    // ── helpers ──
    private void emit(String event, JSONObject payload) {
        // Dropped without notice when the socket is null or emit throws.
        try { if (socket != null) socket.emit(event, payload); } catch (Exception ignored) {}
    }

    private JSONObject jo(String k, String v) {
        JSONObject o = new JSONObject();
        // The put exception is swallowed, so this always returns an object.
        try { o.put(k, v); } catch (Exception ignored) {}
        return o;
    }

    /**
     * Expects a JSONObject as the first argument; a missing type falls back to the key, and a
     * missing sdp becomes empty. E.g. {"offer":{"sdp":"…"}} gives an offer. Wrong types or an
     * unknown type string return null.
     */
    private SessionDescription parseSdp(Object[] args, String key) {
        try {
            if (args == null || args.length == 0) return null;
            JSONObject root = (JSONObject) args[0];
            JSONObject desc = root.optJSONObject(key);
            if (desc == null) return null;
            String type = desc.optString("type", key);
            String sdp = desc.optString("sdp", "");
            return new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), sdp);
        } catch (Exception e) { Log.w(TAG, "parseSdp: " + e.getMessage()); return null; }
    }

    private IceCandidate parseIce(Object[] args) {
        try {
            if (args == null || args.length == 0) return null;
            JSONObject root = (JSONObject) args[0];
            JSONObject c = root.optJSONObject("candidate");
            if (c == null) return null;
            // Missing fields default to sdpMid "0", index 0 and an empty candidate.
            return new IceCandidate(c.optString("sdpMid", "0"), c.optInt("sdpMLineIndex", 0),
                    c.optString("candidate", ""));
        } catch (Exception e) { Log.w(TAG, "parseIce: " + e.getMessage()); return null; }
    }

    private boolean optBool(Object[] args, String key) {
        try {
            if (args == null || args.length == 0) return false;
            JSONObject root = (JSONObject) args[0];
            // A missing key, a missing argument or a non-JSON argument all read as false.
            return root.optBoolean(key, false);
        } catch (Exception e) { return false; }
    }

    /**
     * Every caller runs on the UI thread, directly or through runOnUiThread.
     */
    private void setStatus(String s) { if (tvStatus != null) tvStatus.setText(s); }
    private void toast(String s) { Toast.makeText(this, s, Toast.LENGTH_SHORT).show(); }

    /** Launch the retailer-side call screen. */
    public static void launch(Context ctx, String ticketId, String title) { launch(ctx, ticketId, title, false); }

    /** Retailer-side call. voice=true → audio-only ("Voice Call"); false → video call. */
    public static void launch(Context ctx, String ticketId, String title, boolean voice) {
        // Always the caller role; the three-argument overload delegates here with voice false.
        Intent i = new Intent(ctx, SupportCallActivity.class);
        i.putExtra(EXTRA_TICKET_ID, ticketId);
        i.putExtra(EXTRA_TITLE, title);
        i.putExtra(EXTRA_ROLE, ROLE_CALLER);
        i.putExtra(EXTRA_VOICE, voice);
        ctx.startActivity(i);
    }

    /** Launch the agent-side call screen (incoming screen). */
    public static void launchAgent(Context ctx, String ticketId, String callerName) {
        // No title or voice extra is set, so the agent screen opens as a non-voice incoming call.
        Intent i = new Intent(ctx, SupportCallActivity.class);
        i.putExtra(EXTRA_TICKET_ID, ticketId);
        i.putExtra(EXTRA_ROLE, ROLE_AGENT);
        i.putExtra(EXTRA_CALLER_NAME, callerName);
        // Start in a new task, clearing anything above an existing call screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.startActivity(i);
    }
}
