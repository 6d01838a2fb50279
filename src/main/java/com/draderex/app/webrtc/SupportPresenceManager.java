/*
 * Keeps one static Socket.IO connection, authenticated with the stored access token, that launches
 * SupportCallActivity in agent mode for each call:incoming event carrying a ticketId. start, stop
 * and isOnline are synchronized on the class, so the shared socket field is never swapped while
 * another thread reads it. start does nothing while connected and does nothing when logged out.
 * Otherwise it replaces a stale socket. stop tears the connection down completely.
 */
package com.draderex.app.webrtc;

import android.content.Context;
import android.util.Log;

import com.draderex.app.ui.call.SupportCallActivity;
import com.draderex.app.utils.SharedPrefsManager;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the agent "online" on Socket.IO.
 * Listens for {@code call:incoming} and opens {@link SupportCallActivity} for the ticket.
 */
public final class SupportPresenceManager {

    private static final String TAG = "SupportPresence";
    private static final String SOCKET_URL = "https://support-server.example";

    private static Socket socket;

    private SupportPresenceManager() {}

    public static synchronized void start(Context context) {
        if (socket != null && socket.connected()) return;
        // A socket that exists but is not connected is discarded. Its listeners are removed first,
        // so the old instance cannot still launch calls alongside the new one.
        if (socket != null) {
            try {
                socket.off();
                socket.close();
            } catch (Exception ignored) {}
            socket = null;
        }
        final Context app = context.getApplicationContext();
        String token = SharedPrefsManager.getInstance(app).getAccessToken();
        if (token == null || token.isEmpty()) return;

        try {
            IO.Options opts = new IO.Options();
            // Only the websocket transport is used, with no HTTP long-polling. forceNew builds a
            // fresh manager instead of reusing a cached one for the same URL.
            opts.transports = new String[]{"websocket"};
            opts.reconnection = true;
            opts.forceNew = true;
            Map<String, String> auth = new HashMap<>();
            auth.put("token", token);
            // The access token travels in the Socket.IO handshake auth payload.
            opts.auth = auth;
            socket = IO.socket(URI.create(SOCKET_URL), opts);
        } catch (Exception e) {
            Log.e(TAG, "socket create failed", e);
            return;
        }

        socket.on(Socket.EVENT_CONNECT, args -> Log.d(TAG, "support online"));
        socket.on("call:incoming", args -> {
            try {
                if (args == null || args.length == 0) return;
                // The cast throws if the first argument is not a JSONObject; the catch below then
                // logs it and the event is ignored.
                JSONObject data = (JSONObject) args[0];
                String ticketId = data.optString("ticketId", "");
                // This is the fallback when from or from.name is missing or empty. For example, a
                // payload holding only ticketId "T1" launches the call with caller name "a
                // retailer".
                String callerName = "a retailer";
                JSONObject from = data.optJSONObject("from");
                if (from != null) {
                    String name = from.optString("name", "");
                    if (!name.isEmpty()) callerName = name;
                }
                // Events without a ticketId are dropped silently.
                if (!ticketId.isEmpty()) {
                    SupportCallActivity.launchAgent(app, ticketId, callerName);
                }
            } catch (Exception e) {
                Log.w(TAG, "incoming parse: " + e.getMessage());
            }
        });
        socket.connect();
    }

    public static synchronized void stop() {
        if (socket != null) {
            try {
                socket.off();
                // Listeners are removed before disconnecting, so no handler runs during teardown.
                socket.disconnect();
                socket.close();
            } catch (Exception ignored) {}
            socket = null;
        }
    }

    public static synchronized boolean isOnline() {
        return socket != null && socket.connected();
    }
}
