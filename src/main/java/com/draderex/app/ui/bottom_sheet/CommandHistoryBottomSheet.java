/*
 * Lists up to 50 commands the server has sent for one customer id, as returned by a Retrofit call,
 * with counts of total, confirmed and pending entries. newInstance stores the id and an optional
 * display name. onViewCreated binds the views, attaches an adapter to the shared entries list,
 * wires close and refresh, sets the subtitle and starts the first load. Each load, first or
 * refreshed, replaces the list in place, notifies the adapter, recomputes the counts and then
 * shows either the list or an empty-state message. The nested adapter turns each entry into a row
 * with a readable command label, an issuer line, two timestamps, a status chip and an optional
 * result.
 */
package com.draderex.app.ui.bottom_sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.CommandHistoryResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the commands the server has sent to this device.
 */
public class CommandHistoryBottomSheet extends BaseBottomSheet {

    /**
     * Argument keys. newInstance writes them and getArgsValue reads them.
     */
    private static final String ARG_CUSTOMER_ID = "customer_id";
    private static final String ARG_CUSTOMER_NAME = "customer_name";

    /** Maximum number of history entries requested. */
    private static final int LIMIT = 50;

    /** Readable labels for known command names. */
    private static final Map<String, String> COMMAND_LABELS = new HashMap<>();

    static {
        COMMAND_LABELS.put("LOCK_DEVICE", "Lock device");
        COMMAND_LABELS.put("UNLOCK_DEVICE", "Unlock device");
        COMMAND_LABELS.put("ACTIVE_RESTRICTION", "Apply restriction");
        COMMAND_LABELS.put("DEACTIVE_RESTRICTION", "Remove restriction");
        COMMAND_LABELS.put("CAMERA_LOCK", "Lock camera");
        COMMAND_LABELS.put("CAMERA_UNLOCK", "Unlock camera");
        COMMAND_LABELS.put("WALLPAPER_LOCK", "Lock wallpaper");
        COMMAND_LABELS.put("WALLPAPER_UNLOCK", "Unlock wallpaper");
        COMMAND_LABELS.put("CALL_SMS_BLOCK", "Block calls and SMS");
        COMMAND_LABELS.put("CALL_SMS_UNBLOCK", "Allow calls and SMS");
        COMMAND_LABELS.put("SET_PIN", "Set screen PIN");
        COMMAND_LABELS.put("REMOVE_PIN", "Remove screen PIN");
        COMMAND_LABELS.put("APP_LOCK", "Lock app");
        COMMAND_LABELS.put("APP_UNLOCK", "Unlock app");
        COMMAND_LABELS.put("GET_LOCATION", "Request location");
        COMMAND_LABELS.put("GET_NUMBER", "Request SIM number");
        COMMAND_LABELS.put("SPEECH_TEXT", "Speak message");
        COMMAND_LABELS.put("REBOOT", "Reboot");
    }

    private FrameLayout btnClose;
    private MaterialButton btnRefresh;
    private TextView tvSubtitle;
    private TextView tvTotalCount;
    private TextView tvConfirmedCount;
    private TextView tvPendingCount;
    private ProgressBar progressBar;
    private LinearLayout layoutEmpty;
    private TextView tvEmptyTitle;
    private TextView tvEmptyMessage;
    private RecyclerView recyclerCommandHistory;

    /**
     * The adapter holds this same list instance, so loads change it in place and then call
     * notifyDataSetChanged; it must never be reassigned.
     */
    private final List<CommandHistoryResponse.Entry> entries = new ArrayList<>();
    private HistoryAdapter adapter;

    public static CommandHistoryBottomSheet newInstance(String customerId, String customerName) {
        CommandHistoryBottomSheet sheet = new CommandHistoryBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_CUSTOMER_ID, customerId);
        args.putString(ARG_CUSTOMER_NAME, customerName);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_command_history, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views and the adapter must exist before loadHistory, because its callbacks write to
        // both.
        initViews(view);
        setupRecycler();
        setupClickListeners();
        updateSubtitle();
        loadHistory();
    }

    private void initViews(View view) {
        btnClose = view.findViewById(R.id.btnClose);
        btnRefresh = view.findViewById(R.id.btnRefresh);
        tvSubtitle = view.findViewById(R.id.tvSubtitle);
        tvTotalCount = view.findViewById(R.id.tvTotalCount);
        tvConfirmedCount = view.findViewById(R.id.tvConfirmedCount);
        tvPendingCount = view.findViewById(R.id.tvPendingCount);
        progressBar = view.findViewById(R.id.progressBar);
        layoutEmpty = view.findViewById(R.id.layoutEmpty);
        tvEmptyTitle = view.findViewById(R.id.tvEmptyTitle);
        tvEmptyMessage = view.findViewById(R.id.tvEmptyMessage);
        recyclerCommandHistory = view.findViewById(R.id.recyclerCommandHistory);
    }

    private void setupRecycler() {
        adapter = new HistoryAdapter(entries);
        recyclerCommandHistory.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerCommandHistory.setAdapter(adapter);
    }

    private void setupClickListeners() {
        btnClose.setOnClickListener(v -> dismiss());
        // Refresh re-runs the whole load. setLoadingState disables the button until the response
        // or failure arrives, which prevents overlapping requests.
        btnRefresh.setOnClickListener(v -> loadHistory());
    }

    private void updateSubtitle() {
        String name = getArgsValue(ARG_CUSTOMER_NAME);
        if (TextUtils.isEmpty(name)) {
            tvSubtitle.setText("What this server has sent to the device");
        } else {
            tvSubtitle.setText("Commands sent to " + name);
        }
    }

    private void loadHistory() {
        String customerId = getArgsValue(ARG_CUSTOMER_ID);
        // Without a customer id no request is made and the loading state is never entered, so
        // Refresh stays usable.
        if (TextUtils.isEmpty(customerId)) {
            showEmptyState("Cannot load history", "This device has no customer id yet.");
            return;
        }

        setLoadingState(true);

        // The call is asynchronous. On Android, Retrofit delivers the callback on the main thread,
        // so it can update views directly.
        ApiClient.getApiService(requireContext())
                .getCommandHistory(customerId, LIMIT).enqueue(new Callback<CommandHistoryResponse>() {
            @Override
            public void onResponse(Call<CommandHistoryResponse> call,
                                   Response<CommandHistoryResponse> response) {
                // The response can arrive after the sheet is dismissed. Returning here avoids
                // touching views and calling requireContext on a detached fragment.
                if (!isAdded()) return;

                setLoadingState(false);

                CommandHistoryResponse body = response.body();
                // A non-2xx status, a missing body and a body without data are handled alike: the
                // list is emptied, the counts drop to zero and the HTTP code is shown, for example
                // "The server returned 500.".
                if (!response.isSuccessful() || body == null || body.getData() == null) {
                    entries.clear();
                    adapter.notifyDataSetChanged();
                    updateSummary();
                    showEmptyState("Unable to load history",
                            "The server returned " + response.code() + ".");
                    return;
                }

                entries.clear();
                entries.addAll(body.getData());
                adapter.notifyDataSetChanged();
                updateSummary();

                // A successful response with zero entries shows its own message instead of an
                // empty list.
                if (entries.isEmpty()) {
                    showEmptyState("Nothing sent yet",
                            "Commands appear here once you lock, unlock or restrict this device.");
                } else {
                    showListState();
                }
            }

            @Override
            public void onFailure(Call<CommandHistoryResponse> call, Throwable t) {
                if (!isAdded()) return;

                setLoadingState(false);
                entries.clear();
                adapter.notifyDataSetChanged();
                updateSummary();

                // Some exceptions carry no message, so a generic text is used for both the empty
                // state and the toast.
                String message = t.getMessage() == null ? "Network error" : t.getMessage();
                showEmptyState("Unable to load history", message);
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The total counts every entry, while confirmed counts only "completed" and pending only
     * "sent". For example, statuses completed, sent and failed give 3, 1 and 1. The failed entry
     * counts only toward the total.
     */
    private void updateSummary() {
        int total = entries.size();
        int confirmed = 0;
        int pending = 0;

        for (CommandHistoryResponse.Entry entry : entries) {
            String status = entry.getStatus() == null ? "" : entry.getStatus();
            if ("completed".equals(status)) {
                confirmed++;
            } else if ("sent".equals(status)) {
                pending++;
            }
        }

        tvTotalCount.setText(String.valueOf(total));
        tvConfirmedCount.setText(String.valueOf(confirmed));
        tvPendingCount.setText(String.valueOf(pending));
    }

    /**
     * While loading, both the list and the empty view are hidden. Turning loading off leaves both
     * hidden until the caller picks showEmptyState or showListState.
     */
    private void setLoadingState(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnRefresh.setEnabled(!loading);
        btnRefresh.setText(loading ? "Refreshing..." : "Refresh");

        if (loading) {
            recyclerCommandHistory.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    private void showEmptyState(String title, String message) {
        recyclerCommandHistory.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        tvEmptyTitle.setText(title);
        tvEmptyMessage.setText(message);
    }

    private void showListState() {
        layoutEmpty.setVisibility(View.GONE);
        recyclerCommandHistory.setVisibility(View.VISIBLE);
    }

    private String getArgsValue(String key) {
        // Returns null when there are no arguments or the key was never stored; callers check this
        // with TextUtils.isEmpty.
        return getArguments() != null ? getArguments().getString(key) : null;
    }

    /**
     * Resolves a command name to a label in three steps. An empty name becomes "Command", a known
     * name uses the map, and any other name has its underscores turned into spaces, is lowercased
     * and gets a capital first letter, so "SYNC_NOW" becomes "Sync now". Locale.US keeps the case
     * change the same on every device locale.
     */
    private static String labelFor(String command) {
        if (TextUtils.isEmpty(command)) {
            return "Command";
        }
        String known = COMMAND_LABELS.get(command);
        if (known != null) {
            return known;
        }
        String spaced = command.replace('_', ' ').toLowerCase(Locale.US);
        return spaced.substring(0, 1).toUpperCase(Locale.US) + spaced.substring(1);
    }

    /**
     * A static nested class, so it holds no reference to the sheet. Its items field is the sheet's
     * own entries list.
     */
    private static class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

        private final List<CommandHistoryResponse.Entry> items;

        HistoryAdapter(List<CommandHistoryResponse.Entry> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_command_history, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvCommand;
            private final TextView tvStatus;
            private final TextView tvIssuedBy;
            private final TextView tvSentAt;
            private final TextView tvAcknowledgedAt;
            private final TextView tvResult;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                tvCommand = itemView.findViewById(R.id.tvCommand);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvIssuedBy = itemView.findViewById(R.id.tvIssuedBy);
                tvSentAt = itemView.findViewById(R.id.tvSentAt);
                tvAcknowledgedAt = itemView.findViewById(R.id.tvAcknowledgedAt);
                tvResult = itemView.findViewById(R.id.tvResult);
            }

            void bind(CommandHistoryResponse.Entry entry) {
                tvCommand.setText(labelFor(entry.getCommand()));

                // Without an issuer the command is shown as sent by the system.
                String issuedBy = entry.getIssuedBy();
                String issuedByRole = entry.getIssuedByRole();
                // With a name but no role, only the name is shown; with both, a middle dot
                // separates them.
                if (TextUtils.isEmpty(issuedBy)) {
                    tvIssuedBy.setText("Sent by the system");
                } else if (TextUtils.isEmpty(issuedByRole)) {
                    tvIssuedBy.setText(issuedBy);
                } else {
                    tvIssuedBy.setText(issuedBy + " \u00b7 " + issuedByRole);
                }

                tvSentAt.setText(formatIso(entry.getSentAt()));
                tvAcknowledgedAt.setText(formatIso(entry.getAcknowledgedAt()));
                applyStatus(entry.getStatus());

                // Both branches set visibility because rows are recycled, and a row reused from an
                // entry with a result would otherwise keep showing it.
                if (TextUtils.isEmpty(entry.getResult())) {
                    tvResult.setVisibility(View.GONE);
                } else {
                    tvResult.setVisibility(View.VISIBLE);
                    tvResult.setText(entry.getResult());
                }
            }

            /**
             * Status strings map to a chip label, background and text colour. "sent" and any
             * unrecognised or null status all show as "No reply", so this chip covers more entries
             * than the pending count in updateSummary.
             */
            private void applyStatus(String status) {
                String label;
                int background;
                int textColor;

                if ("completed".equals(status)) {
                    label = "Confirmed";
                    background = R.drawable.bg_chip_on;
                    textColor = R.color.state_ok_ink;
                } else if ("failed".equals(status)) {
                    label = "Failed";
                    background = R.drawable.bg_chip_off;
                    textColor = R.color.state_danger_ink;
                } else if ("unreachable".equals(status)) {
                    label = "Unreachable";
                    background = R.drawable.bg_chip_neutral;
                    textColor = R.color.ink_secondary;
                } else {
                    // Any other status: the device has not confirmed the command.
                    label = "No reply";
                    background = R.drawable.bg_chip_warning;
                    textColor = R.color.state_warn_ink;
                }

                tvStatus.setText(label);
                tvStatus.setBackgroundResource(background);
                // ContextCompat resolves the colour resource on every supported API level.
                tvStatus.setTextColor(androidx.core.content.ContextCompat.getColor(
                        tvStatus.getContext(), textColor));
            }

            /**
             * Parses the same UTC millisecond pattern as the server timestamps, using Locale.US so
             * parsing does not depend on the device language. Output drops the year and the
             * leading zero of the day and uses the device's default time zone. Any parse error
             * returns "--".
             */
            private String formatIso(String iso) {
                if (TextUtils.isEmpty(iso)) {
                    return "--";
                }
                try {
                    SimpleDateFormat parser = new SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                    parser.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = parser.parse(iso);
                    if (date == null) {
                        return "--";
                    }
                    return new SimpleDateFormat("d MMM, h:mm a", Locale.getDefault()).format(date);
                } catch (Exception e) {
                    return "--";
                }
            }
        }
    }
}
