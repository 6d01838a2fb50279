package com.draderex.app.ui.support;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Ticket;
import com.draderex.app.data.models.request.UpdateTicketRequest;
import com.draderex.app.data.models.response.TicketResponse;
import com.draderex.app.ui.adapter.TicketAdapter;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One support ticket (activity_ticket_detail): retailer, call type and creation time, with an
 * editable topic and summary. Resolve or Mark pending saves them with the new status and returns
 * to the list; Close leaves without saving.
 */
public class TicketDetailActivity extends AppCompatActivity {

    public static final String EXTRA_TICKET_ID = "ticket_id";

    private MaterialToolbar toolbar;
    private ProgressBar progressBar;
    private TextInputLayout tilTopic, tilSummary;
    private TextInputEditText etTopic, etSummary;
    private TextView tvCallType, tvCreatedAt, tvRetailerName, tvRetailerPhone;
    private MaterialButton btnResolve, btnPending, btnClose;

    private ApiService api;
    private String ticketId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);

        toolbar = findViewById(R.id.toolbar);
        progressBar = findViewById(R.id.progressBar);
        tilTopic = findViewById(R.id.tilTopic);
        tilSummary = findViewById(R.id.tilSummary);
        etTopic = findViewById(R.id.etTopic);
        etSummary = findViewById(R.id.etSummary);
        tvCallType = findViewById(R.id.tvCallType);
        tvCreatedAt = findViewById(R.id.tvCreatedAt);
        tvRetailerName = findViewById(R.id.tvRetailerName);
        tvRetailerPhone = findViewById(R.id.tvRetailerPhone);
        btnResolve = findViewById(R.id.btnResolve);
        btnPending = findViewById(R.id.btnPending);
        btnClose = findViewById(R.id.btnClose);

        toolbar.setTitle("Ticket");
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());
        btnClose.setOnClickListener(v -> finish());
        btnResolve.setOnClickListener(v -> update("RESOLVED"));
        btnPending.setOnClickListener(v -> update("PENDING"));

        api = ApiClient.getApiService(this);
        ticketId = getIntent().getStringExtra(EXTRA_TICKET_ID);
        if (TextUtils.isEmpty(ticketId)) {
            toast("Ticket not found");
            finish();
            return;
        }
        loadTicket();
    }

    private void loadTicket() {
        setBusy(true);
        api.getTicket(ticketId).enqueue(new Callback<TicketResponse>() {
            @Override
            public void onResponse(@NonNull Call<TicketResponse> call, @NonNull Response<TicketResponse> response) {
                setBusy(false);
                if (response.isSuccessful() && response.body() != null
                        && response.body().isSuccess() && response.body().getData() != null) {
                    show(response.body().getData());
                } else {
                    toast("Could not load the ticket");
                }
            }

            @Override
            public void onFailure(@NonNull Call<TicketResponse> call, @NonNull Throwable t) {
                setBusy(false);
                toast("Network error. Please try again.");
            }
        });
    }

    private void show(Ticket t) {
        String status = t.getStatus() != null ? t.getStatus().toUpperCase(Locale.ROOT) : "PENDING";
        toolbar.setSubtitle(status);
        etTopic.setText(t.getTopic());
        etSummary.setText(t.getSummary());
        tvCallType.setText("Call type: " + (t.getCallType() != null ? t.getCallType() : "-"));
        tvCreatedAt.setText("Created: " + TicketAdapter.formatDate(t.getCreatedAt()));
        tvRetailerName.setText(t.getRetailerName() != null ? t.getRetailerName() : "Retailer");
        tvRetailerPhone.setText(t.getRetailerPhone() != null ? t.getRetailerPhone() : "");
        // Only the change to the other status is offered.
        btnResolve.setEnabled(!"RESOLVED".equals(status));
        btnPending.setEnabled(!"PENDING".equals(status));
    }

    // ── Update ──
    private void update(String status) {
        String topic = etTopic.getText() != null ? etTopic.getText().toString().trim() : "";
        String summary = etSummary.getText() != null ? etSummary.getText().toString().trim() : "";
        tilTopic.setError(null);
        tilSummary.setError(null);
        // A resolved ticket must say what it was about and what was done.
        if ("RESOLVED".equals(status)) {
            if (topic.isEmpty()) { tilTopic.setError("Enter the topic"); return; }
            if (summary.isEmpty()) { tilSummary.setError("Enter a summary"); return; }
        }
        setBusy(true);
        api.updateTicket(ticketId, new UpdateTicketRequest(status, topic, summary))
                .enqueue(new Callback<TicketResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TicketResponse> call, @NonNull Response<TicketResponse> response) {
                        setBusy(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            toast("RESOLVED".equals(status) ? "Ticket resolved" : "Ticket marked pending");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            toast("Could not update the ticket");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TicketResponse> call, @NonNull Throwable t) {
                        setBusy(false);
                        toast("Network error. Please try again.");
                    }
                });
    }

    private void setBusy(boolean busy) {
        progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        btnResolve.setClickable(!busy);
        btnPending.setClickable(!busy);
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
