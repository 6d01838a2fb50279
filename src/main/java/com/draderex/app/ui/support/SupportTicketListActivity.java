package com.draderex.app.ui.support;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Ticket;
import com.draderex.app.data.models.response.TicketListResponse;
import com.draderex.app.ui.adapter.TicketAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Support agent's ticket list (newest first), filtered by the status chips All / Pending /
 * Resolved. A row opens {@link TicketDetailActivity}; the list reloads on return.
 */
public class SupportTicketListActivity extends AppCompatActivity {

    private static final int PAGE_SIZE = 20;

    private ChipGroup chipGroupStatus;
    private ProgressBar progressBar;
    private RecyclerView recyclerView;
    private TextView tvEmpty;

    private ApiService api;
    private TicketAdapter adapter;

    private final List<Ticket> tickets = new ArrayList<>();
    private int page = 0;
    private int pages = 1;
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_ticket_list);

        api = ApiClient.getApiService(this);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        chipGroupStatus = findViewById(R.id.chipGroupStatus);
        progressBar = findViewById(R.id.progressBar);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tvEmpty);

        toolbar.setTitle("Support tickets");
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> finish());

        adapter = new TicketAdapter(ticket -> {
            Intent i = new Intent(this, TicketDetailActivity.class);
            i.putExtra(TicketDetailActivity.EXTRA_TICKET_ID, ticket.getId());
            startActivity(i);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // ── Next page when the list is scrolled to its end ──
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !rv.canScrollVertically(1) && !loading && page < pages) loadPage(page + 1);
            }
        });

        chipGroupStatus.setOnCheckedStateChangeListener((group, ids) -> {
            showFiltered();
            loadMoreIfShort();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a ticket updated on the detail screen shows its new status.
        loadPage(1);
    }

    private void loadPage(int p) {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.GONE);
        api.getTickets(null, p, PAGE_SIZE).enqueue(new Callback<TicketListResponse>() {
            @Override
            public void onResponse(@NonNull Call<TicketListResponse> call,
                                   @NonNull Response<TicketListResponse> response) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                TicketListResponse body = response.body();
                if (!response.isSuccessful() || body == null || !body.isSuccess()) {
                    toast(body != null && body.getMessage() != null ? body.getMessage() : "Could not load tickets");
                    showFiltered();
                    return;
                }
                if (p == 1) tickets.clear();
                if (body.getData() != null) tickets.addAll(body.getData());
                page = p;
                pages = body.getPagination() != null ? body.getPagination().getPages() : p;
                showFiltered();
                loadMoreIfShort();
            }

            @Override
            public void onFailure(@NonNull Call<TicketListResponse> call, @NonNull Throwable t) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                toast("Network error. Please try again.");
                showFiltered();
            }
        });
    }

    /** The loaded tickets that match the checked chip (All shows every status). */
    private void showFiltered() {
        int checked = chipGroupStatus.getCheckedChipId();
        String wanted = checked == R.id.chipPending ? "PENDING"
                : checked == R.id.chipResolved ? "RESOLVED" : null;
        List<Ticket> shown = new ArrayList<>();
        for (Ticket t : tickets) {
            if (wanted == null || wanted.equalsIgnoreCase(t.getStatus())) shown.add(t);
        }
        adapter.setList(shown);
        boolean empty = shown.isEmpty() && !loading;
        tvEmpty.setText(wanted == null ? "No tickets yet" : "No " + wanted.toLowerCase() + " tickets");
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Loads the next page while the filtered list is too short to scroll and more pages exist. */
    private void loadMoreIfShort() {
        if (!loading && page < pages && adapter.getItemCount() < PAGE_SIZE) loadPage(page + 1);
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
