/*
 * Fetches one report overview from the API and writes its counts into fixed text rows, stamping
 * the time of the last successful load. fetchReport runs once when the view is created and again
 * on each Refresh tap, disabling the button until either callback restores it. A failure leaves
 * the previous numbers on screen and shows a toast.
 */
package com.draderex.app.ui.bottom_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.ReportOverviewResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The retailer's customer report: customers by device and kit state and the keys used and left,
 * from the report overview. It loads when opened and again on Refresh.
 */
public class CustomerReportsBottomSheet extends BaseBottomSheet {

    private MaterialButton btnRefresh;
    private TextView tvLastUpdated;
    private TextView tvTotalCustomers, tvActiveCustomers, tvLockedCustomers, tvUnlockedCustomers,
            tvPendingCustomers, tvRemovedCustomers;
    private TextView tvKeysBalance, tvKeysUsed;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_customer_reports, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnRefresh = view.findViewById(R.id.btnRefresh);
        tvLastUpdated = view.findViewById(R.id.tvLastUpdated);
        tvTotalCustomers = view.findViewById(R.id.tvTotalCustomers);
        tvActiveCustomers = view.findViewById(R.id.tvActiveCustomers);
        tvLockedCustomers = view.findViewById(R.id.tvLockedCustomers);
        tvUnlockedCustomers = view.findViewById(R.id.tvUnlockedCustomers);
        tvPendingCustomers = view.findViewById(R.id.tvPendingCustomers);
        tvRemovedCustomers = view.findViewById(R.id.tvRemovedCustomers);
        tvKeysBalance = view.findViewById(R.id.tvKeysBalance);
        tvKeysUsed = view.findViewById(R.id.tvKeysUsed);

        view.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        btnRefresh.setOnClickListener(v -> fetchReport());

        // The first load starts immediately, so the rows show whatever the layout holds until the
        // reply arrives.
        fetchReport();
    }

    // ── Report overview ──

    private void fetchReport() {
        // Disabled while a request is in flight so taps don't queue parallel calls.
        btnRefresh.setEnabled(false);
        btnRefresh.setText("Refreshing...");

        ApiClient.getApiService(requireContext()).getReportOverview().enqueue(new Callback<ReportOverviewResponse>() {
            @Override
            public void onResponse(Call<ReportOverviewResponse> call, Response<ReportOverviewResponse> response) {
                // The sheet may be closed before the reply; returning early keeps the button and
                // the toast from touching a detached fragment.
                if (!isAdded()) return;
                btnRefresh.setEnabled(true);
                btnRefresh.setText("Refresh");
                // Success needs an HTTP 2xx, a body, its success flag and non-null data; anything
                // else only toasts.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()
                        && response.body().getData() != null) {
                    updateUI(response.body().getData());
                } else {
                    Toast.makeText(getContext(), "Failed to load reports", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReportOverviewResponse> call, Throwable t) {
                if (!isAdded()) return;
                btnRefresh.setEnabled(true);
                btnRefresh.setText("Refresh");
                Toast.makeText(getContext(), "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rows map to fields by code rather than by label: the pending row shows getEmiPending, the
     * removed row shows getTotalKeysRemoved, and the two key rows use the unified balance and used
     * counts.
     */
    private void updateUI(ReportOverviewResponse.ReportData d) {
        tvTotalCustomers.setText(formatNumber(d.getTotalCustomers()));
        tvActiveCustomers.setText(formatNumber(d.getTotalActiveCustomers()));
        tvLockedCustomers.setText(formatNumber(d.getLockedDevices()));
        tvUnlockedCustomers.setText(formatNumber(d.getUnlockedDevices()));
        tvPendingCustomers.setText(formatNumber(d.getEmiPending()));
        tvRemovedCustomers.setText(formatNumber(d.getTotalKeysRemoved()));
        tvKeysBalance.setText(formatNumber(d.getBalanceKeysUnified()));
        tvKeysUsed.setText(formatNumber(d.getUsedKeysUnified()));
        // The stamp is the phone's clock at the moment of display, formatted in the device locale
        // with a 12-hour clock and AM/PM marker.
        tvLastUpdated.setText("Last updated: "
                + new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date()));
    }

    /**
     * Locale.US fixes the grouping mark as a comma whatever the device language: 1234567 becomes
     * "1,234,567", 0 stays "0", and -1500 becomes "-1,500".
     */
    private String formatNumber(int number) {
        return String.format(Locale.US, "%,d", number);
    }
}
