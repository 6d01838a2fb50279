package com.draderex.app.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.ChatThreadsResponse;
import com.draderex.app.ui.chat.SupportChatInboxActivity;
import com.draderex.app.webrtc.CallPermissions;
import com.draderex.app.webrtc.FcmTokenRegistrar;
import com.draderex.app.webrtc.SupportPresenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SupperCustomerSupportDashboardActivity extends AppCompatActivity {

    private TextView tvChatBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_supper_customer_support_dashboard);

        tvChatBadge = findViewById(R.id.tvChatBadge);
        View btnChats = findViewById(R.id.btnChats);
        if (btnChats != null) {
            btnChats.setOnClickListener(v ->
                    startActivity(new Intent(this, SupportChatInboxActivity.class)));
        }

        // Start support call presence.
        SupportPresenceManager.start(this);

        // Register the FCM token for incoming calls.
        FcmTokenRegistrar.register(this);

        // Request the permissions needed for calls.
        CallPermissions.requestOnDashboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SupportPresenceManager.start(this);
        refreshChatBadge();
    }

    /** Sums unread counts across all chat threads → badge on the Chats button. */
    private void refreshChatBadge() {
        if (tvChatBadge == null) return;
        ApiService api = ApiClient.getApiService(this);
        api.getChatThreads().enqueue(new Callback<ChatThreadsResponse>() {
            @Override public void onResponse(Call<ChatThreadsResponse> c,
                                             Response<ChatThreadsResponse> r) {
                int u = 0;
                if (r.isSuccessful() && r.body() != null && r.body().data != null) {
                    for (ChatThreadsResponse.Thread t : r.body().data) {
                        u += Math.max(0, t.unread);
                    }
                }
                int total = u;
                runOnUiThread(() -> {
                    if (total > 0) {
                        tvChatBadge.setText(total > 99 ? "99+" : String.valueOf(total));
                        tvChatBadge.setVisibility(android.view.View.VISIBLE);
                    } else {
                        tvChatBadge.setVisibility(android.view.View.GONE);
                    }
                });
            }
            @Override public void onFailure(Call<ChatThreadsResponse> c, Throwable t) { }
        });
    }
}
