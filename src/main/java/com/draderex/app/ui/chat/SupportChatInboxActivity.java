/*
 * Lists retailer chat threads from two sources: onResume reloads the full list over REST each time
 * the screen returns, and a socket opened once in onCreate upserts threads from "chat:thread"
 * events between loads. Tapping a thread clears its unread mark locally and opens ChatActivity in
 * support mode for that retailer. Both paths write to the same adapter and then call updateEmpty.
 */
package com.draderex.app.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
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
import com.draderex.app.data.models.response.ChatThreadsResponse;
import com.draderex.app.ui.adapter.ChatThreadAdapter;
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
 * Support inbox — lists retailer chat threads.
 */
public class SupportChatInboxActivity extends AppCompatActivity {

    private static final String TAG = "SupportChatInbox";
    /**
     * A malformed value makes connectSocket return early, leaving the inbox on REST loads only.
     */
    private static final String SOCKET_URL = "https://app.example";

    private ChatThreadAdapter adapter;
    private RecyclerView rv;
    private TextView tvEmpty;
    private ProgressBar pb;
    private ImageButton btnBack;
    /**
     * Null until connectSocket succeeds; onDestroy checks this before releasing it.
     */
    private Socket socket;

    public static void launch(Context ctx) {
        ctx.startActivity(new Intent(ctx, SupportChatInboxActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_chat_inbox);

        View root = findViewById(R.id.inboxRoot);
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets b = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Only system bars are padded, since this screen has no input field to keep above the
            // keyboard.
            v.setPadding(b.left, b.top, b.right, b.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        rv = findViewById(R.id.rvThreads);
        pb = findViewById(R.id.pbThreads);
        tvEmpty = findViewById(R.id.tvEmptyThreads);
        btnBack = findViewById(R.id.btnBack);

        // The lambda reads the adapter field at click time, when it is already assigned. Unread is
        // cleared before launching, though the reload in onResume replaces it with the server's
        // value on return.
        adapter = new ChatThreadAdapter(t -> {
            adapter.clearUnread(t.retailerId);
            ChatActivity.launchSupport(this, t.retailerId, t.name);
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        btnBack.setOnClickListener(v -> finish());

        // Connecting here rather than in onResume keeps one socket per activity instance, while
        // thread data refreshes on every resume.
        connectSocket();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadThreads();
    }

    private void loadThreads() {
        // The spinner shows only when nothing is listed yet, so refreshes after returning from a
        // chat keep existing rows visible.
        if (adapter.size() == 0) {
            pb.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
        ApiService api = ApiClient.getApiService(this);
        api.getChatThreads().enqueue(new Callback<ChatThreadsResponse>() {
            @Override public void onResponse(Call<ChatThreadsResponse> c,
                                             Response<ChatThreadsResponse> resp) {
                pb.setVisibility(View.GONE);
                List<ChatThreadAdapter.Thread> list = new ArrayList<>();
                if (resp.isSuccessful() && resp.body() != null && resp.body().data != null) {
                    for (ChatThreadsResponse.Thread t : resp.body().data) {
                        list.add(new ChatThreadAdapter.Thread(
                                t.retailerId, t.name, t.lastMessage, t.lastAt, t.unread));
                    }
                }
                // Replaces the whole list, so thread updates from the socket that landed before
                // this response are overwritten by the server's data.
                adapter.setAll(list);
                updateEmpty();
            }
            @Override public void onFailure(Call<ChatThreadsResponse> c, Throwable t) {
                pb.setVisibility(View.GONE);
                Log.w(TAG, "threads failed: " + t.getMessage());
                updateEmpty();
            }
        });
    }

    private void connectSocket() {
        String token = SharedPrefsManager.getInstance(this).getAccessToken();
        try {
            IO.Options opts = new IO.Options();
            opts.transports = new String[]{"websocket"};
            opts.reconnection = true;
            // forceNew keeps this connection separate from the one ChatActivity opens for the same
            // server.
            opts.forceNew = true;
            Map<String, String> auth = new HashMap<>();
            if (token != null) auth.put("token", token);
            opts.auth = auth;
            socket = IO.socket(URI.create(SOCKET_URL), opts);
        } catch (Exception e) {
            Log.e(TAG, "socket create failed", e);
            return;
        }

        // Thread update → insert or bump the thread and mark it unread.
        socket.on("chat:thread", args -> {
            try {
                if (args == null || args.length == 0) return;
                JSONObject msg = (JSONObject) args[0];
                // A missing retailerId yields null, and such events are dropped because upsert is
                // keyed by it.
                String retailerId = msg.optString("retailerId", null);
                if (retailerId == null) return;
                String text = msg.optString("lastMessage", "");
                String at = msg.optString("lastAt", "");
                JSONObject from = msg.optJSONObject("from");
                String name = from != null ? from.optString("name", null) : null;
                runOnUiThread(() -> {
                    // The final true marks the thread unread, since an event means a new last
                    // message arrived.
                    adapter.upsert(retailerId, name, text, at, true);
                    updateEmpty();
                });
            } catch (Exception e) {
                Log.w(TAG, "chat:thread parse: " + e.getMessage());
            }
        });

        socket.connect();
    }

    private void updateEmpty() {
        boolean empty = adapter.size() == 0;
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rv.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override protected void onDestroy() {
        try {
            if (socket != null) {
                // Listeners are removed first, so a late "chat:thread" event does not post work
                // for a destroyed activity.
                socket.off();
                socket.disconnect();
                socket.close();
            }
        } catch (Exception ignored) {}
        super.onDestroy();
    }
}
