/*
 * Shows one retailer conversation, either the signed-in user's own or, in support mode, a chosen
 * retailer's. onCreate resolves the retailer id and mode once, then starts two independent paths:
 * a REST history load that replaces the adapter's contents, and a socket that joins the
 * conversation on connect and appends matching live messages. The supportMode flag decides which
 * sender side counts as "mine" in both paths. Sending goes only through the socket, and onDestroy
 * releases it.
 */
package com.draderex.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.ChatHistoryResponse;
import com.draderex.app.ui.adapter.ChatAdapter;
import com.draderex.app.utils.SharedPrefsManager;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retailer chat. Without extras it shows the signed-in user's own conversation;
 * with a retailer_id extra it runs in support mode for that retailer.
 *
 * History: REST chat history for the retailer id
 * Live:    socket "chat:open"    {"retailerId": ...} on connect
 *          "chat:message"        {...}              -> incoming
 * Send:    socket "chat:send"    {"retailerId": ..., "text": "..."}
 */
public class ChatActivity extends AppCompatActivity {

    private static final String TAG = "ChatActivity";
    /**
     * URI.create throws on a malformed value; connectSocket catches that and returns, leaving the
     * screen with REST history only.
     */
    private static final String SOCKET_URL = "https://app.example";

    private static final String EXTRA_RETAILER_ID = "retailer_id";
    private static final String EXTRA_TITLE = "title";

    private RecyclerView rv;
    private ChatAdapter adapter;
    private EditText etMessage;
    private ImageButton btnSend, btnBack;
    private TextView tvEmpty, tvTitle, tvSub;
    /**
     * Stays null when sign-in is missing or socket creation fails; sendMessage and emit check for
     * that.
     */
    private Socket socket;

    // Resolved at onCreate from intent: support mode (retailer_id extra) vs normal user mode.
    private String retailerId;
    private String headerTitle;
    /**
     * Inverts the "mine" rule: in support mode retailer messages are the other side, in user mode
     * they are the user's own.
     */
    private boolean supportMode;

    /** Opens the signed-in user's own chat. */
    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, ChatActivity.class));
    }

    /** Launch chat as a support conversation with a specific retailer. */
    public static void launchSupport(Context ctx, String retailerId, String retailerName) {
        Intent i = new Intent(ctx, ChatActivity.class);
        i.putExtra(EXTRA_RETAILER_ID, retailerId);
        i.putExtra(EXTRA_TITLE, retailerName);
        ctx.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Pad for system bars and the keyboard so the input bar stays visible.
        View chatRoot = findViewById(R.id.chatRoot);
        // Bottom padding takes the larger of nav bar and keyboard, e.g. bars.bottom 48 and
        // ime.bottom 800 give 800, so the input bar rides above the keyboard. Returning CONSUMED
        // stops children from applying the same insets a second time.
        ViewCompat.setOnApplyWindowInsetsListener(chatRoot, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets ime  = insets.getInsets(WindowInsetsCompat.Type.ime());
            v.setPadding(bars.left, bars.top, bars.right, Math.max(bars.bottom, ime.bottom));
            return WindowInsetsCompat.CONSUMED;
        });

        // Resolve target retailer once.
        // - If retailer_id extra is set, we're in support mode for that retailer.
        // - Otherwise the chat belongs to the signed-in user.
        String extraRetailerId = getIntent().getStringExtra(EXTRA_RETAILER_ID);
        headerTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty extra counts as absent, so launchSupport with "" falls back to user mode.
        if (extraRetailerId != null && !extraRetailerId.isEmpty()) {
            supportMode = true;
            retailerId = extraRetailerId;
        } else {
            supportMode = false;
            // May be null or empty if nothing is stored; the check after view setup stops the
            // screen before any network use in that case.
            retailerId = SharedPrefsManager.getInstance(this).getUserId();
        }

        rv = findViewById(R.id.rvMessages);
        etMessage = findViewById(R.id.etMessage);
        btnSend = findViewById(R.id.btnSend);
        btnBack = findViewById(R.id.btnBack);
        tvEmpty = findViewById(R.id.tvEmptyChat);
        tvTitle = findViewById(R.id.tvChatTitle);
        tvSub = findViewById(R.id.tvChatSub);

        if (supportMode) {
            // Title falls back to "Retailer" when the extra is null or empty; user mode keeps the
            // layout's own texts.
            if (tvTitle != null) tvTitle.setText(headerTitle != null && !headerTitle.isEmpty() ? headerTitle : "Retailer");
            if (tvSub != null) tvSub.setText("Retailer chat");
            if (tvEmpty != null) tvEmpty.setText("No messages yet");
        }

        adapter = new ChatAdapter();
        LinearLayoutManager lm = new LinearLayoutManager(this);
        // Stacking from the end keeps a short conversation pinned to the bottom, next to the input
        // bar.
        lm.setStackFromEnd(true);
        rv.setLayoutManager(lm);
        rv.setAdapter(adapter);

        btnBack.setOnClickListener(v -> finish());
        btnSend.setOnClickListener(v -> sendMessage());

        // Returning here skips loadHistory and connectSocket, so socket stays null and the send
        // button does nothing.
        if (TextUtils.isEmpty(retailerId)) {
            tvEmpty.setText("Please sign in again");
            tvEmpty.setVisibility(View.VISIBLE);
            return;
        }

        loadHistory();
        connectSocket();
    }

    private void loadHistory() {
        ApiService api = ApiClient.getApiService(this);
        Call<ChatHistoryResponse> call = api.getChatHistory(retailerId);
        call.enqueue(new Callback<ChatHistoryResponse>() {
            @Override public void onResponse(Call<ChatHistoryResponse> c,
                                             Response<ChatHistoryResponse> resp) {
                // Built fresh each time; a failed or empty response yields an empty list, which
                // clears whatever the adapter held.
                List<ChatAdapter.Msg> list = new ArrayList<>();
                if (resp.isSuccessful() && resp.body() != null && resp.body().data != null) {
                    for (ChatHistoryResponse.ChatMessage m : resp.body().data) {
                        // In support mode the retailer is the other side.
                        // In retailer mode: "my" is the retailer role.
                        boolean isRetailer = "RETAILER".equalsIgnoreCase(m.senderRole);
                        // Example: senderRole "retailer" gives isRetailer true; in support mode
                        // mine is false (the other side), in user mode mine is true.
                        boolean mine = supportMode ? !isRetailer : isRetailer;
                        list.add(new ChatAdapter.Msg(m.id, m.text, mine,
                                ChatAdapter.formatTime(m.createdAt)));
                    }
                }
                // Replaces the whole list, so socket messages added before this response arrives
                // are dropped if the history does not contain them.
                adapter.setAll(list);
                updateEmpty();
                scrollToBottom();
            }
            // Leaves the current items in place and only refreshes the empty/list visibility.
            @Override public void onFailure(Call<ChatHistoryResponse> c, Throwable t) {
                Log.w(TAG, "history failed: " + t.getMessage());
                updateEmpty();
            }
        });
    }

    private void connectSocket() {
        String token = SharedPrefsManager.getInstance(this).getAccessToken();
        try {
            IO.Options opts = new IO.Options();
            // Websocket only, with no polling fallback; forceNew gives this screen its own
            // connection. Without a token the handshake sends an empty auth map.
            opts.transports = new String[]{"websocket"};
            opts.reconnection = true;
            opts.forceNew = true;
            Map<String, String> auth = new HashMap<>();
            if (token != null) auth.put("token", token);
            opts.auth = auth;
            socket = IO.socket(URI.create(SOCKET_URL), opts);
        } catch (Exception e) {
            Log.e(TAG, "socket create failed", e);
            return;
        }

        // Runs on every connect, including automatic reconnects, so the conversation is joined
        // again after a drop.
        socket.on(Socket.EVENT_CONNECT, args ->
                emit("chat:open", jo("retailerId", retailerId)));

        socket.on("chat:message", args -> {
            try {
                if (args == null || args.length == 0) return;
                JSONObject msg = (JSONObject) args[0];
                // Ignores events for other retailers; a missing retailerId becomes "" and never
                // matches, since an empty retailerId never reaches this point.
                if (!retailerId.equals(msg.optString("retailerId"))) return;
                String id = msg.optString("id", null);
                String text = msg.optString("text", "");
                JSONObject from = msg.optJSONObject("from");
                // A message counts as the retailer's if its role says so or its sender id equals
                // retailerId; with no "from" object it is not, so in support mode it shows as
                // mine.
                boolean isRetailerMsg = from != null
                        && ("RETAILER".equalsIgnoreCase(from.optString("role"))
                            || retailerId.equals(from.optString("id")));
                boolean mine = supportMode ? !isRetailerMsg : isRetailerMsg;
                String time = ChatAdapter.formatTime(msg.optString("createdAt", ""));
                // Socket listeners do not run on the main thread, so adapter and view changes are
                // posted to it.
                runOnUiThread(() -> {
                    adapter.add(new ChatAdapter.Msg(id, text, mine, time));
                    updateEmpty();
                    scrollToBottom();
                });
            } catch (Exception e) {
                Log.w(TAG, "chat:message parse: " + e.getMessage());
            }
        });

        socket.connect();
    }

    private void sendMessage() {
        String text = etMessage.getText() != null
                ? etMessage.getText().toString().trim() : "";
        // Whitespace-only input is ignored. The text is not added to the list here; live messages
        // appear only through the chat:message handler.
        if (text.isEmpty() || socket == null) return;
        try {
            JSONObject payload = new JSONObject();
            payload.put("retailerId", retailerId);
            payload.put("text", text);
            socket.emit("chat:send", payload);
            // The input is cleared only if emitting did not throw, so a failed send keeps the
            // typed text.
            etMessage.setText("");
        } catch (Exception e) {
            Log.w(TAG, "send: " + e.getMessage());
        }
    }

    private void scrollToBottom() {
        // Avoids scrolling to position -1 on an empty list.
        if (adapter.getItemCount() > 0) {
            rv.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void updateEmpty() {
        boolean empty = adapter.getItemCount() == 0;
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rv.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void emit(String event, JSONObject payload) {
        // Failures are swallowed, so a failed emit leaves no trace in the log.
        try { if (socket != null) socket.emit(event, payload); } catch (Exception ignored) {}
    }

    private JSONObject jo(String k, String v) {
        JSONObject o = new JSONObject();
        // If put throws, the returned object lacks the key rather than being null.
        try { o.put(k, v); } catch (Exception ignored) {}
        return o;
    }

    @Override protected void onDestroy() {
        try {
            if (socket != null) {
                // Every listener is removed before disconnecting, so events that arrive during
                // teardown are not handled.
                socket.off();
                socket.disconnect();
                socket.close();
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }
}
