/*
 * Bottom sheet that fetches the EMI unlock codes for one customer and lists them under a
 * total/used/available summary. newInstance stores the ids and name as fragment arguments;
 * onViewCreated binds views, attaches the adapter, wires the buttons, sets the subtitle and loads
 * the codes. loadUnlockCodes refills the single unlockCodes list that the adapter reads directly,
 * sorts it, notifies the adapter, updates the summary and switches between the list and an
 * empty-state panel. Each row's copy button or a long press on its code calls back into the sheet
 * to put the code on the clipboard.
 */
package com.draderex.app.ui.bottom_sheet;

import android.content.ClipData;
import android.content.ClipboardManager;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.UnlockCodesResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnlockCodesBottomSheet extends BaseBottomSheet {

    /**
     * Argument keys written by newInstance and read back by updateSubtitle and getArgsValue.
     */
    private static final String ARG_RETAILER_ID = "retailer_id";
    private static final String ARG_CUSTOMER_ID = "customer_id";
    private static final String ARG_CUSTOMER_NAME = "customer_name";

    private FrameLayout btnClose;
    private MaterialButton btnRefresh;
    private TextView tvSubtitle;
    private TextView tvTotalCount;
    private TextView tvUsedCount;
    private TextView tvAvailableCount;
    private ProgressBar progressBar;
    private LinearLayout layoutEmpty;
    private TextView tvEmptyTitle;
    private TextView tvEmptyMessage;
    private RecyclerView recyclerUnlockCodes;

    private UnlockCodesAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so it is only cleared, refilled and sorted
     * in place; replacing it would leave the adapter on the old list. notifyDataSetChanged must
     * follow each change.
     */
    private final List<UnlockCodeItem> unlockCodes = new ArrayList<>();

    /**
     * Creates the sheet through the arguments bundle so the values come back after the fragment is
     * re-created by the system.
     */
    public static UnlockCodesBottomSheet newInstance(String retailerId, String customerId, String customerName) {
        UnlockCodesBottomSheet sheet = new UnlockCodesBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_RETAILER_ID, retailerId);
        args.putString(ARG_CUSTOMER_ID, customerId);
        args.putString(ARG_CUSTOMER_NAME, customerName);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_unlock_codes, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupRecycler must run before loadUnlockCodes, because the response callbacks call
        // adapter.notifyDataSetChanged.
        initViews(view);
        setupRecycler();
        setupClickListeners();
        updateSubtitle();
        loadUnlockCodes();
    }

    private void initViews(View view) {
        btnClose = view.findViewById(R.id.btnClose);
        btnRefresh = view.findViewById(R.id.btnRefresh);
        tvSubtitle = view.findViewById(R.id.tvSubtitle);
        tvTotalCount = view.findViewById(R.id.tvTotalCount);
        tvUsedCount = view.findViewById(R.id.tvUsedCount);
        tvAvailableCount = view.findViewById(R.id.tvAvailableCount);
        progressBar = view.findViewById(R.id.progressBar);
        layoutEmpty = view.findViewById(R.id.layoutEmpty);
        tvEmptyTitle = view.findViewById(R.id.tvEmptyTitle);
        tvEmptyMessage = view.findViewById(R.id.tvEmptyMessage);
        recyclerUnlockCodes = view.findViewById(R.id.recyclerUnlockCodes);
    }

    private void setupRecycler() {
        adapter = new UnlockCodesAdapter(unlockCodes, this::copyCodeToClipboard);
        recyclerUnlockCodes.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerUnlockCodes.setAdapter(adapter);
    }

    private void setupClickListeners() {
        btnClose.setOnClickListener(v -> dismiss());
        btnRefresh.setOnClickListener(v -> loadUnlockCodes());
    }

    private void updateSubtitle() {
        // A missing arguments bundle and a null or empty name both fall back to the generic
        // subtitle.
        String customerName = getArguments() != null ? getArguments().getString(ARG_CUSTOMER_NAME) : null;
        if (TextUtils.isEmpty(customerName)) {
            tvSubtitle.setText("EMI unlock codes from device storage");
        } else {
            tvSubtitle.setText("EMI unlock codes for " + customerName);
        }
    }

    private void loadUnlockCodes() {
        String customerId = getArgsValue(ARG_CUSTOMER_ID);
        // Without a customer id there is nothing to request, so the empty panel explains why and
        // the loading state is never entered.
        if (TextUtils.isEmpty(customerId)) {
            showEmptyState("Cannot load codes", "This device has no customer id yet.");
            return;
        }

        // Hides both the list and the empty panel; each callback must end in showEmptyState or
        // showListState, or neither stays visible.
        setLoadingState(true);

        ApiClient.getApiService(requireContext())
                .getUnlockCodes(customerId)
                .enqueue(new Callback<UnlockCodesResponse>() {
                    @Override
                    public void onResponse(Call<UnlockCodesResponse> call, Response<UnlockCodesResponse> response) {
                        // isAdded guards against a reply after dismissal, when requireContext
                        // would throw and the views are detached.
                        if (!isAdded()) return;

                        setLoadingState(false);

                        UnlockCodesResponse body = response.body();
                        // On an error code or a missing body or data, the old codes and counts are
                        // cleared too, so nothing stale sits under the message; the status code is
                        // shown, e.g. "The server returned 500.".
                        if (!response.isSuccessful() || body == null || body.getData() == null) {
                            unlockCodes.clear();
                            adapter.notifyDataSetChanged();
                            updateSummary(unlockCodes);
                            showEmptyState("Unable to load unlock codes", "The server returned " + response.code() + ".");
                            return;
                        }

                        unlockCodes.clear();

                        for (UnlockCodesResponse.Code code : body.getData().getCodes()) {
                            unlockCodes.add(toItem(code));
                        }

                        // Sorted before notifying so the adapter draws the final order in a single
                        // pass.
                        sortUnlockCodes(unlockCodes);
                        adapter.notifyDataSetChanged();
                        updateSummary(unlockCodes);

                        if (unlockCodes.isEmpty()) {
                            showEmptyState("No unlock codes found", "This device has not generated any unlock codes yet.");
                        } else {
                            showListState();
                        }
                    }

                    @Override
                    public void onFailure(Call<UnlockCodesResponse> call, Throwable t) {
                        if (!isAdded()) return;

                        setLoadingState(false);
                        unlockCodes.clear();
                        adapter.notifyDataSetChanged();
                        updateSummary(unlockCodes);

                        // Falls back to a fixed text when the throwable carries no message, so the
                        // panel and toast still say something.
                        String message = t.getMessage() != null ? t.getMessage() : "Network error";
                        showEmptyState("Unable to load unlock codes", message);
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The server label becomes rawKey, from which UnlockCodeItem derives displayLabel and
     * sortOrder. A null code is shown as "--", and timestamps that fail to parse become null and
     * later render as "Not available".
     */
    private UnlockCodeItem toItem(UnlockCodesResponse.Code code) {
        return new UnlockCodeItem(
                code.getLabel(),
                code.getCode() != null ? code.getCode() : "--",
                parseIsoMillis(code.getCreatedAt()),
                code.isUsed(),
                parseIsoMillis(code.getUsedAt())
        );
    }

    /**
     * Parses strings shaped like the pattern, with three millisecond digits and a trailing Z, as
     * UTC; empty input or any parse failure returns null instead of throwing.
     */
    private Long parseIsoMillis(String iso) {
        if (TextUtils.isEmpty(iso)) return null;

        try {
            // A new parser per call because SimpleDateFormat holds mutable state between parses.
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            parser.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = parser.parse(iso);
            return date != null ? date.getTime() : null;
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Primary key is the number built from the label's digits, so "emi_2" (2) sorts before
     * "emi_10" (10), unlike a plain string sort; labels without digits get Integer.MAX_VALUE and
     * land last. Ties fall back to the lower-cased label.
     */
    private void sortUnlockCodes(List<UnlockCodeItem> items) {
        Collections.sort(items, Comparator
                .comparingInt((UnlockCodeItem item) -> item.sortOrder)
                .thenComparing(item -> item.rawKey.toLowerCase(Locale.US)));
    }

    /**
     * Example: five items with two used gives total 5, used 2, available 3; the clamp keeps the
     * shown available count non-negative.
     */
    private void updateSummary(List<UnlockCodeItem> items) {
        int total = items.size();
        int used = 0;
        for (UnlockCodeItem item : items) {
            if (item.used) {
                used++;
            }
        }
        int available = total - used;

        tvTotalCount.setText(String.valueOf(total));
        tvUsedCount.setText(String.valueOf(used));
        tvAvailableCount.setText(String.valueOf(Math.max(available, 0)));
    }

    /**
     * Toggles the spinner and the refresh button together so the button cannot start a second load
     * while one runs.
     */
    private void setLoadingState(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        btnRefresh.setEnabled(!isLoading);
        btnRefresh.setText(isLoading ? "Refreshing..." : "Refresh");

        if (isLoading) {
            recyclerUnlockCodes.setVisibility(View.GONE);
            layoutEmpty.setVisibility(View.GONE);
        }
    }

    private void showEmptyState(String title, String message) {
        recyclerUnlockCodes.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);
        tvEmptyTitle.setText(title);
        tvEmptyMessage.setText(message);
    }

    private void showListState() {
        layoutEmpty.setVisibility(View.GONE);
        recyclerUnlockCodes.setVisibility(View.VISIBLE);
    }

    /**
     * The label becomes the clip's description, e.g. "Emi 1 Code"; when no ClipboardManager is
     * returned the method exits without the toast.
     */
    private void copyCodeToClipboard(String label, String code) {
        ClipboardManager clipboardManager =
                (ClipboardManager) requireContext().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) return;

        ClipData clipData = ClipData.newPlainText(label, code);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(requireContext(), "Unlock code copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * Null when the sheet has no arguments bundle or the key was never put.
     */
    private String getArgsValue(String key) {
        return getArguments() != null ? getArguments().getString(key) : null;
    }

    /**
     * Immutable row model; displayLabel and sortOrder are computed once from rawKey here rather
     * than on every bind or comparison.
     */
    private static class UnlockCodeItem {

        private final String rawKey;
        private final String displayLabel;
        private final String code;
        private final Long createdAt;
        private final boolean used;
        private final Long usedAt;
        private final int sortOrder;

        private UnlockCodeItem(String rawKey, String code, Long createdAt, boolean used, Long usedAt) {
            this.rawKey = rawKey;
            this.displayLabel = buildLabel(rawKey);
            this.code = code;
            this.createdAt = createdAt;
            this.used = used;
            this.usedAt = usedAt;
            this.sortOrder = extractSortOrder(rawKey);
        }
    }

    /**
     * Turns underscores into spaces, splits on whitespace runs and capitalises each word, e.g.
     * "emi_1" becomes "Emi 1" and "FIRST_emi" becomes "First Emi". A key that is empty after
     * trimming becomes "EMI".
     */
    private static String buildLabel(String rawKey) {
        String normalized = rawKey.replace('_', ' ').trim();
        if (normalized.isEmpty()) return "EMI";

        String[] parts = normalized.split("\\s+");
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            if (part.isEmpty()) continue;
            if (builder.length() > 0) builder.append(' ');
            if (part.length() == 1) {
                builder.append(part.toUpperCase(Locale.US));
            } else {
                builder.append(part.substring(0, 1).toUpperCase(Locale.US))
                        .append(part.substring(1).toLowerCase(Locale.US));
            }
        }
        return builder.toString();
    }

    /**
     * Joins every digit in the key, so "emi_1_2" yields 12, not 1 or 2. No digits, or more digits
     * than fit an int, give Integer.MAX_VALUE so the item sorts after numbered ones.
     */
    private static int extractSortOrder(String rawKey) {
        String digits = rawKey.replaceAll("\\D+", "");
        if (digits.isEmpty()) return Integer.MAX_VALUE;
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException ignored) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Null and non-positive times, which include failed parses, show "Not available"; otherwise
     * the time is formatted in the device locale and time zone.
     */
    private static String formatTimestamp(Long timestamp) {
        if (timestamp == null || timestamp <= 0) return "Not available";

        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        return format.format(new Date(timestamp));
    }

    /**
     * Holds the sheet's unlockCodes list by reference and never copies it, so after a notify it
     * shows whatever the sheet put there.
     */
    private static class UnlockCodesAdapter extends RecyclerView.Adapter<UnlockCodesAdapter.UnlockCodeViewHolder> {

        interface CopyCallback {
            void onCopy(String label, String code);
        }

        private final List<UnlockCodeItem> items;
        private final CopyCallback copyCallback;

        private UnlockCodesAdapter(List<UnlockCodeItem> items, CopyCallback copyCallback) {
            this.items = items;
            this.copyCallback = copyCallback;
        }

        @NonNull
        @Override
        public UnlockCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_unlock_code, parent, false);
            return new UnlockCodeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull UnlockCodeViewHolder holder, int position) {
            UnlockCodeItem item = items.get(position);
            holder.tvLabel.setText(item.displayLabel);
            holder.tvCode.setText(item.code);
            holder.tvCreatedAt.setText(formatTimestamp(item.createdAt));
            // usedAt is shown only for used codes; unused ones get a fixed text whatever usedAt
            // holds.
            holder.tvUsedAt.setText(item.used ? formatTimestamp(item.usedAt) : "Not used yet");

            // Text, colour and background are set on both branches because a recycled holder
            // otherwise keeps the previous row's status look.
            if (item.used) {
                holder.tvStatus.setText("Used");
                holder.tvStatus.setTextColor(0xFFF5C173);
                holder.tvStatus.setBackgroundResource(R.drawable.bg_unlock_code_used);
            } else {
                holder.tvStatus.setText("Available");
                holder.tvStatus.setTextColor(0xFF5FE0A8);
                holder.tvStatus.setBackgroundResource(R.drawable.bg_unlock_code_available);
            }

            // Listeners are reset on every bind so a recycled holder copies its current item, not
            // the one it showed before; the button and a long press on the code do the same copy.
            holder.btnCopy.setOnClickListener(v -> copyCallback.onCopy(item.displayLabel + " Code", item.code));
            holder.tvCode.setOnLongClickListener(v -> {
                copyCallback.onCopy(item.displayLabel + " Code", item.code);
                // Returning true consumes the long press so no further click handling follows it.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static class UnlockCodeViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvLabel;
            private final TextView tvCode;
            private final TextView tvStatus;
            private final TextView tvCreatedAt;
            private final TextView tvUsedAt;
            private final MaterialButton btnCopy;

            UnlockCodeViewHolder(@NonNull View itemView) {
                super(itemView);
                tvLabel = itemView.findViewById(R.id.tvLabel);
                tvCode = itemView.findViewById(R.id.tvCode);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvCreatedAt = itemView.findViewById(R.id.tvCreatedAt);
                tvUsedAt = itemView.findViewById(R.id.tvUsedAt);
                btnCopy = itemView.findViewById(R.id.btnCopy);
            }
        }
    }
}
