/*
 * Android screen that loads the full key-transfer history for the selected wallet one page at a
 * time, then lists it with type chips, an optional from/to day filter and an Excel export.
 * onCreate runs initViews, initData, setupListeners and loadData in order. loadData fetches the
 * wallet balance and starts a page chain: each page response is appended to loadedTransfers and
 * fetches the next page until hasMorePages says to stop. finishTransferLoad then copies the buffer
 * into allTransfers and applyAllFilters rebuilds the list. The shared requestVersion counter lets
 * a newer load make callbacks from an older chain stop without touching the buffer.
 */
package com.draderex.app.ui.transfer_key_for_up_lines;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.gson.Gson;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.KeyTransferHistoryResponse;
import com.draderex.app.ui.adapter.TransferHistoryAdapter;
import com.draderex.app.utils.ExcelExportHelper;
import com.draderex.app.utils.SharedPrefsManager;
import com.draderex.app.utils.WalletHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferKeysHistory extends AppCompatActivity {
    private static final String TAG = "TransferHistory_LOG";
    /**
     * Rows asked for per request; hasMorePages also uses it as the last-resort test that a full
     * page means more may follow.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Caps one load at 100 pages, so at most 10,000 rows reach loadedTransfers.
     */
    private static final int MAX_PAGES = 100;

    private FrameLayout btnBack, btnRefresh, btnExport;
    private TextView tvWalletBalance, tvTotalTransactions;
    private ChipGroup chipGroup;
    /**
     * Sent as the wallet argument of every history request; the wallet chip group switches it
     * between "ANDROID" and "IOS".
     */
    private String currentWallet = "ANDROID";
    private Chip chipAll, chipCredit, chipTransfer, chipNextDue;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private LinearLayout emptyLayout, btnFromDate, btnToDate, btnClearDates;
    private TextView tvFromDate, tvToDate;

    private TransferHistoryAdapter adapter;
    private SharedPrefsManager prefsManager;
    private ApiService apiService;

    /**
     * Result of the last finished load, replaced whole rather than edited; date filtering, the
     * on-screen list and export all read from it.
     */
    private List<KeyTransferHistoryResponse.Transfer> allTransfers = new ArrayList<>();
    /**
     * Buffer filled page by page during a load and cleared when a new load starts, so a
     * half-loaded chain reaches allTransfers only through finishTransferLoad.
     */
    private final List<KeyTransferHistoryResponse.Transfer> loadedTransfers = new ArrayList<>();
    /**
     * onCreate already calls loadData, so the first onResume must not load a second time.
     */
    private boolean isFirstResume = true;
    /**
     * Only the most recent page request is kept, so a new load or onDestroy can cancel just that
     * one.
     */
    private Call<KeyTransferHistoryResponse> activeHistoryCall;
    /**
     * Raised once per load, and each page chain carries the value it started with. Example: load 1
     * gets id 1, a refresh during page 2 makes the version 2, and id-1 callbacks then return at
     * their guard.
     */
    private int requestVersion = 0;
    /**
     * Taken from page 1 of each load; shown as the total and used by hasMorePages when the
     * response has no page count.
     */
    private int totalTransactionCount = 0;

    /**
     * Both bounds are held as yyyy-MM-dd strings, and null means the range is open on that side.
     */
    private String selectedFromDate = null;
    private String selectedToDate = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_transfer_keys);

        // The order matters: initData needs the views found here, and setupListeners needs the
        // adapter created in initData.
        initViews();
        initData();
        setupListeners();
        loadData();
    }

    private void initViews() {
        btnBack = findViewById(R.id.btnBack);
        btnRefresh = findViewById(R.id.btnRefresh);
        btnExport = findViewById(R.id.btnExport);
        tvWalletBalance = findViewById(R.id.tvWalletBalance);
        tvTotalTransactions = findViewById(R.id.tvTotalTransactions);
        chipGroup = findViewById(R.id.chipGroup);
        chipAll = findViewById(R.id.chipAll);
        chipCredit = findViewById(R.id.chipCredit);
        chipTransfer = findViewById(R.id.chipTransfer);
        chipNextDue = findViewById(R.id.chipNextDue);
        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.emptyLayout);

        btnFromDate = findViewById(R.id.btnFromDate);
        btnToDate = findViewById(R.id.btnToDate);
        tvFromDate = findViewById(R.id.tvFromDate);
        tvToDate = findViewById(R.id.tvToDate);
        btnClearDates = findViewById(R.id.btnClearDates);
    }

    private void initData() {
        prefsManager = SharedPrefsManager.getInstance(this);
        apiService = ApiClient.getClient(this).create(ApiService.class);
        adapter = new TransferHistoryAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        String role = prefsManager.getUserRole();

        // Retailer: hide TRANSFER (Sent) chip

        if ("RETAILER".equals(role)) {
            chipTransfer.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        btnBack.setOnClickListener(v -> finish());
        btnRefresh.setOnClickListener(v -> loadData());
        // The wallet group is optional in the layout. Any checked set without chipWalletIos,
        // including an empty one, maps to ANDROID, and a reload happens only when the wallet
        // actually changes.
        ChipGroup walletGroup = findViewById(R.id.chipWalletGroup);
        if (walletGroup != null) {
            walletGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
                String w = checkedIds.contains(R.id.chipWalletIos) ? "IOS" : "ANDROID";
                if (!w.equals(currentWallet)) {
                    currentWallet = w;
                    loadData();
                }
            });
        }
        btnExport.setOnClickListener(v -> showExportDateRangePicker());

        btnFromDate.setOnClickListener(v -> showSingleDatePicker("FROM"));
        btnToDate.setOnClickListener(v -> showSingleDatePicker("TO"));

        // With both bounds null, filterByDateRange returns a full copy, so the list shows every
        // loaded row again under the current chip.
        btnClearDates.setOnClickListener(v -> {
            selectedFromDate = null;
            selectedToDate = null;
            tvFromDate.setText("From");
            tvToDate.setText("To");
            btnClearDates.setVisibility(View.GONE);
            applyAllFilters();
        });

        chipGroup.setOnCheckedStateChangeListener((group, checkedIds) -> {
            // An empty selection re-checks All. That call fires this listener again with chipAll
            // checked, and the second pass resets the type filter.
            if (checkedIds.isEmpty()) {
                chipAll.setChecked(true);
                return;
            }
            // If several chips are checked, the first match wins: All, then Credit, then Transfer,
            // then Next Due.
            if (checkedIds.contains(R.id.chipAll)) {
                adapter.filterByType(null);
            } else if (checkedIds.contains(R.id.chipCredit)) {
                adapter.filterByType("RECEIVED");
            } else if (checkedIds.contains(R.id.chipTransfer)) {
                adapter.filterByType("SENT");
            } else if (checkedIds.contains(R.id.chipNextDue)) {
                adapter.filterByNextDue();
            }
            updateEmptyState();
        });
    }

    // ---------------- Date Pickers (dd MMM yyyy display, yyyy-MM-dd API) ----------------

    private void showSingleDatePicker(String which) {
        // The picker returns UTC midnight in milliseconds. Formatting in UTC keeps the picked day,
        // whereas a zone west of UTC would show the day before.
        MaterialDatePicker<Long> picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText("Select " + which + " date").build();
        picker.addOnPositiveButtonClickListener(selection -> {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String displayDate = sdf.format(new java.util.Date(selection));

            SimpleDateFormat apiSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            apiSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String apiDate = apiSdf.format(new java.util.Date(selection));

            // Any value other than "FROM" sets the To bound. Picking one bound leaves the other
            // unchanged, and the filter accepts a single bound.
            if ("FROM".equals(which)) {
                selectedFromDate = apiDate;
                tvFromDate.setText(displayDate);
            } else {
                selectedToDate = apiDate;
                tvToDate.setText(displayDate);
            }
            btnClearDates.setVisibility(View.VISIBLE);
            applyAllFilters();
        });
        picker.show(getSupportFragmentManager(), "DATE_PICKER_" + which);
    }

    private void showExportDateRangePicker() {
        MaterialDatePicker<Pair<Long, Long>> rangePicker = MaterialDatePicker.Builder
                .dateRangePicker().setTitleText("Select export date range").build();

        // Export filters allTransfers itself, not the chip-filtered list on screen, by an
        // inclusive day range. An empty match shows a toast and skips the export.
        rangePicker.addOnPositiveButtonClickListener(selection -> {
            SimpleDateFormat displayFmt = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
            displayFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
            String fromDisp = displayFmt.format(new java.util.Date(selection.first));
            String toDisp = displayFmt.format(new java.util.Date(selection.second));

            SimpleDateFormat apiSdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            apiSdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String fromApi = apiSdf.format(new java.util.Date(selection.first));
            String toApi = apiSdf.format(new java.util.Date(selection.second));

            List<KeyTransferHistoryResponse.Transfer> exportData =
                    filterByDateRange(allTransfers, fromApi, toApi);

            if (exportData.isEmpty()) {
                Toast.makeText(this, "No records in selected range", Toast.LENGTH_SHORT).show();
                return;
            }
            ExcelExportHelper.exportToExcel(this, exportData, fromDisp, toDisp);
        });
        // Dismissing with the negative button exports every loaded transfer, with null range
        // labels.
        rangePicker.addOnNegativeButtonClickListener(v ->
                ExcelExportHelper.exportToExcel(this, allTransfers, null, null));
        rangePicker.show(getSupportFragmentManager(), "EXPORT_RANGE_PICKER");
    }

    // ---------------- Filtering ----------------

    private void applyAllFilters() {
        // The adapter list is rebuilt from allTransfers within the date bounds, and then the
        // checked type chip is applied again; All needs no extra call.
        List<KeyTransferHistoryResponse.Transfer> dateFiltered =
                filterByDateRange(allTransfers, selectedFromDate, selectedToDate);
        adapter.setTransferList(dateFiltered);

        List<Integer> checkedIds = chipGroup.getCheckedChipIds();
        if (checkedIds.contains(R.id.chipCredit)) {
            adapter.filterByType("RECEIVED");
        } else if (checkedIds.contains(R.id.chipTransfer)) {
            adapter.filterByType("SENT");
        } else if (checkedIds.contains(R.id.chipNextDue)) {
            adapter.filterByNextDue();
        }
        updateEmptyState();
    }

    /**
     * Keeps transfers whose UTC calendar day lies within from and to, both inclusive, with a null
     * or empty bound left open. When both bounds are open it returns a copy without parsing
     * anything.
     */
    private List<KeyTransferHistoryResponse.Transfer> filterByDateRange(
            List<KeyTransferHistoryResponse.Transfer> source,
            String from,
            String to) {

        if ((from == null || from.isEmpty()) &&
                (to == null || to.isEmpty())) {
            return new ArrayList<>(source);
        }

        List<KeyTransferHistoryResponse.Transfer> result = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        // createdAt must match this pattern exactly, with milliseconds and a literal Z. Any other
        // shape throws for that row, and the row is skipped.
        SimpleDateFormat isoFmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        isoFmt.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            Date fromDate = (from != null && !from.isEmpty()) ? sdf.parse(from) : null;
            Date toDate = (to != null && !to.isEmpty()) ? sdf.parse(to) : null;

            for (KeyTransferHistoryResponse.Transfer t : source) {

                // Once any bound is set, rows without a creation time are dropped.
                if (t.getCreatedAt() == null) continue;

                try {
                    // Parse UTC time
                    Date created = isoFmt.parse(t.getCreatedAt());
                    if (created == null) continue;

                    // Convert created date to same yyyy-MM-dd UTC
                    String createdDay = sdf.format(created);
                    Date createdDate = sdf.parse(createdDay);
                    if (createdDate == null) continue;

                    // Using !before and !after makes both ends inclusive.
                    boolean afterFrom = (fromDate == null) || !createdDate.before(fromDate);
                    boolean beforeTo = (toDate == null) || !createdDate.after(toDate);

                    if (afterFrom && beforeTo) {
                        result.add(t);
                    }

                } catch (ParseException ignored) {
                }
            }

        } catch (ParseException e) {
            // If a bound string itself fails to parse, no filtering happens and the full source is
            // returned.
            e.printStackTrace();
            return new ArrayList<>(source);
        }

        return result;
    }

    // ---------------- Loading ----------------

    private void loadData() {
        // Balance and history load independently, and a failure of one does not stop the other.
        loadWalletBalance();
        loadTransferHistory();
    }

    private void loadWalletBalance() {
        WalletHelper.getBalance(this, new WalletHelper.WalletBalanceCallback() {
            @Override
            public void onSuccess(int balance) {
                tvWalletBalance.setText("" + balance);
            }

            @Override
            public void onError(String message) {
                Log.e(TAG, "❌ Wallet balance error: " + message);
            }
        });
    }

    private void loadTransferHistory() {
        // The version is raised before anything else, so any in-flight callback from the previous
        // chain fails the id check.
        final int requestId = ++requestVersion;
        if (activeHistoryCall != null && !activeHistoryCall.isCanceled()) {
            activeHistoryCall.cancel();
        }

        showLoading(true);
        // Only the buffer is reset here. allTransfers and the adapter keep the previous data until
        // finishTransferLoad runs.
        loadedTransfers.clear();
        totalTransactionCount = 0;
        // Pages are numbered from 1, and page 1 also supplies the total count.
        fetchTransferPage(1, requestId);
    }

    private void fetchTransferPage(final int page, final int requestId) {
        // This guard runs before each page request, so a superseded chain or a closing activity
        // sends no further calls.
        if (isFinishing() || isDestroyed() || requestId != requestVersion) {
            return;
        }

        Log.d(TAG, "🚀 API CALL → getKeyTransferHistory(page=" + page + ", limit=" + PAGE_SIZE + ")");

        activeHistoryCall = apiService.getKeyTransferHistory(page, PAGE_SIZE, currentWallet);
        activeHistoryCall.enqueue(new Callback<KeyTransferHistoryResponse>() {
            @Override
            public void onResponse(Call<KeyTransferHistoryResponse> call,
                                   Response<KeyTransferHistoryResponse> response) {
                // A response for a cancelled or superseded chain, or one arriving after the screen
                // closes, is dropped without changing state.
                if (call.isCanceled() || requestId != requestVersion || isFinishing() || isDestroyed()) {
                    return;
                }
                if (!response.isSuccessful()) {
                    try { Log.e(TAG, "❌ ERROR BODY: " + (response.errorBody() != null ? response.errorBody().string() : "null")); }
                    catch (IOException e) { Log.e(TAG, "❌ errorBody read fail: " + e.getMessage());}
                    // An HTTP error after page 1 keeps the rows already buffered. On page 1 the
                    // buffer is empty, so the empty state is shown.
                    finishTransferLoad(page > 1);
                    return;
                }

                KeyTransferHistoryResponse res = response.body();
                // A body with success false or no data is handled the same way as an HTTP error.
                if (res == null || !res.isSuccess() || res.getData() == null) {
                    finishTransferLoad(page > 1);
                    return;
                }

                if (page == 1) {
                    Log.d(TAG, "✅ RAW RESPONSE (page 1): " + new Gson().toJson(res));
                }

                List<KeyTransferHistoryResponse.Transfer> transfers = res.getData().getTransfers();
                if (transfers != null) {
                    loadedTransfers.addAll(transfers);
                }
                if (page == 1) {
                    totalTransactionCount = res.getData().getTotalCount();
                }

                int rowsReturned = transfers != null ? transfers.size() : 0;
                Log.d(TAG, "📄 page " + page + " → " + rowsReturned + " rows (running total " + loadedTransfers.size() + ")");

                // The next page is requested from inside this callback, so pages load one after
                // another and never in parallel.
                if (hasMorePages(res, page, rowsReturned)) {
                    fetchTransferPage(page + 1, requestId);

                } else {
                    finishTransferLoad(true);
                }
            }

            @Override
            public void onFailure(Call<KeyTransferHistoryResponse> call, Throwable t) {
                if (call.isCanceled() || requestId != requestVersion || isFinishing() || isDestroyed()) {
                    return;
                }
                Log.e(TAG, "💥 onFailure (page " + page + "): " + t.getMessage(), t);
                // A network failure partway through the chain keeps the partial rows and warns. A
                // failure on page 1 shows the error and the empty state.
                if (page > 1 && !loadedTransfers.isEmpty()) {
                    Toast.makeText(TransferKeysHistory.this, "Could not load all records", Toast.LENGTH_SHORT).show();
                    finishTransferLoad(true);
                } else {
                    Toast.makeText(TransferKeysHistory.this, "Network Error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
                    finishTransferLoad(false);
                }
            }
        });
    }
    /**
     * Checks run in priority order: the page cap or an empty page stops the chain, then the server
     * page count, then the server total, then whether the page came back full. Example: no
     * pagination and a total of 250 give 100 rows (100 < 250, continue), then 200 (continue), then
     * 250 (stop).
     */
    private boolean hasMorePages(KeyTransferHistoryResponse res, int page, int rowsReturned) {
        if (page >= MAX_PAGES || rowsReturned == 0) return false;
        KeyTransferHistoryResponse.Pagination p = res.getPagination();

        if (p != null && p.getPages() > 0) return page < p.getPages();
        if (totalTransactionCount > 0) return loadedTransfers.size() < totalTransactionCount;
        return rowsReturned >= PAGE_SIZE;
    }

    /**
     * keepLoaded with an empty buffer still takes the empty branch. The total shown is the server
     * total when it is positive, and otherwise the number of rows loaded.
     */
    private void finishTransferLoad(boolean keepLoaded) {
        showLoading(false);
        if (keepLoaded && !loadedTransfers.isEmpty()) {
            allTransfers = new ArrayList<>(loadedTransfers);
            Log.d(TAG, "✅ Loaded " + allTransfers.size() + " transfers (server total " + totalTransactionCount + ")");
            tvTotalTransactions.setText(String.valueOf(totalTransactionCount > 0 ? totalTransactionCount : allTransfers.size()));
            applyAllFilters();
        } else {
            // allTransfers becomes a new empty list, so filters and export see no rows after a
            // failed load.
            allTransfers = new ArrayList<>();
            adapter.setTransferList(allTransfers);
            tvTotalTransactions.setText("0");
            showEmptyState(true);
        }
    }

    // ---------------- UI ----------------

    private void showLoading(boolean show) {
        // While loading, both the list and the empty view are hidden. On finish the list is made
        // visible, and the caller then decides on the empty view.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) emptyLayout.setVisibility(View.GONE);
    }

    private void showEmptyState(boolean show) {
        emptyLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    private void updateEmptyState() {
        // The empty state depends on the adapter's count after filtering, not on allTransfers.
        showEmptyState(adapter.getItemCount() == 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume directly follows onCreate's load and is skipped; each later return to
        // the screen reloads everything.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        loadData();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling the pending page request stops the chain. Its callback would also return
        // through the isDestroyed check.
        if (activeHistoryCall != null && !activeHistoryCall.isCanceled()) {
            activeHistoryCall.cancel();
        }
    }
}
