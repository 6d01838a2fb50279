/*
 * Bottom sheet that loads one report overview from the API and shows counts of distributors, sub
 * distributors, retailers and keys. onViewCreated binds the views, wires the close and refresh
 * buttons, builds the ApiService and then starts the first fetchReport, and the refresh button
 * reruns that same fetch. Each fetch disables the refresh button until its callback runs. A body
 * with its success flag set goes to updateUI, which fills the counters and stamps the time. Any
 * other outcome shows a toast and leaves the previous numbers on screen.
 */
package com.draderex.app.ui.bottom_sheet;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.ReportOverviewResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuperDistributorReportsBottomSheet extends BaseBottomSheet {

    private FrameLayout btnBack;
    private MaterialButton btnRefresh;
    private TextView tvTotalDistributors, tvActiveDistributors, tvInactiveDistributors;
    private TextView tvTotalSubDistributors, tvActiveSubDist, tvInactiveSubDist;
    private TextView tvTotalRetailers, tvActiveRetailers, tvInactiveRetailers;
    private TextView tvTotalKeysPurchased, tvKeysUsed, tvKeysBalance;
    private TextView tvKeysDistributed;
    private TextView tvLastUpdated;

    /**
     * Built once in initApi and reused by every fetchReport call, including those started from the
     * refresh button.
     */
    private ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.super_distributor_reports, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: the click listeners need the buttons found by initViews, and fetchReport
        // needs apiService from initApi and also changes btnRefresh's state and label.
        initViews(view);
        setupClickListeners();
        initApi();
        fetchReport();
    }

    private void initViews(View view) {
        btnBack = view.findViewById(R.id.btnClose);
        btnRefresh = view.findViewById(R.id.btnRefresh);
        tvLastUpdated = view.findViewById(R.id.tvLastUpdated);

        // Distributors
        tvTotalDistributors = view.findViewById(R.id.tvTotalDistributors);
        tvActiveDistributors = view.findViewById(R.id.tvActiveDistributors);
        tvInactiveDistributors = view.findViewById(R.id.tvInactiveDistributors);

        // Sub Distributors
        tvTotalSubDistributors = view.findViewById(R.id.tvTotalSubDistributors);
        tvActiveSubDist = view.findViewById(R.id.tvActiveSubDist);
        tvInactiveSubDist = view.findViewById(R.id.tvInactiveSubDist);

        // Retailers
        tvTotalRetailers = view.findViewById(R.id.tvTotalRetailers);
        tvActiveRetailers = view.findViewById(R.id.tvActiveRetailers);
        tvInactiveRetailers = view.findViewById(R.id.tvInactiveRetailers);

        // Keys Summary
        tvTotalKeysPurchased = view.findViewById(R.id.tvTotalKeysPurchased);
        tvKeysUsed = view.findViewById(R.id.tvKeysUsed);
        tvKeysBalance = view.findViewById(R.id.tvKeysBalance);

        // Keys Distributed
        tvKeysDistributed = view.findViewById(R.id.tvKeysDistributed);
    }

    private void setupClickListeners() {
        btnBack.setOnClickListener(v -> dismiss());
        btnRefresh.setOnClickListener(v -> fetchReport());
    }

    private void initApi() {
        // Needs a Context, so it runs from onViewCreated while the fragment is attached.
        apiService = ApiClient.getClient(getContext()).create(ApiService.class);
    }

    private void fetchReport() {
        // Disabling the button stops a second request from the button while one is in flight; both
        // callbacks re-enable it and restore its label.
        btnRefresh.setEnabled(false);
        btnRefresh.setText("Refreshing...");

        Call<ReportOverviewResponse> call = apiService.getReportOverview();

        call.enqueue(new Callback<ReportOverviewResponse>() {
            @Override
            public void onResponse(Call<ReportOverviewResponse> call, Response<ReportOverviewResponse> response) {
                // The reply can arrive after the sheet is gone; with no context the button update
                // and toast are skipped entirely.
                if (getContext() == null) return;
                btnRefresh.setEnabled(true);
                btnRefresh.setText("Refresh Data");

                // Three checks must all pass: an HTTP success code, a parsed body and the body's
                // own success flag, so a 2xx reply whose flag is false still shows the failure
                // toast.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    updateUI(response.body().getData());
                } else {
                    Toast.makeText(getContext(), "Failed to load reports", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReportOverviewResponse> call, Throwable t) {
                if (getContext() == null) return;
                btnRefresh.setEnabled(true);
                btnRefresh.setText("Refresh Data");
                Toast.makeText(getContext(), "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUI(ReportOverviewResponse.ReportData data) {
        // A null payload leaves every counter as it was; each group below is also skipped when
        // null, so a partial response updates only the groups it carries.
        if (data == null) return;

        // Distributors
        if (data.getDistributors() != null) {
            setTextSafely(tvTotalDistributors, String.valueOf(data.getDistributors().getTotal()));
            setTextSafely(tvActiveDistributors, String.valueOf(data.getDistributors().getActive()));
            setTextSafely(tvInactiveDistributors, String.valueOf(data.getDistributors().getInactive()));
        }

        // Sub Distributors
        if (data.getSubDistributors() != null) {
            setTextSafely(tvTotalSubDistributors, String.valueOf(data.getSubDistributors().getTotal()));
            setTextSafely(tvActiveSubDist, String.valueOf(data.getSubDistributors().getActive()));
            setTextSafely(tvInactiveSubDist, String.valueOf(data.getSubDistributors().getInactive()));
        }

        // Retailers
        if (data.getRetailers() != null) {
            setTextSafely(tvTotalRetailers, String.valueOf(data.getRetailers().getTotal()));
            setTextSafely(tvActiveRetailers, String.valueOf(data.getRetailers().getActive()));
            setTextSafely(tvInactiveRetailers, String.valueOf(data.getRetailers().getInactive()));
        }

        // Keys Summary
        setTextSafely(tvTotalKeysPurchased, formatNumber(data.getTotalKeysInjected()));
        setTextSafely(tvKeysUsed, formatNumber(data.getUsedKeysUnified()));
        setTextSafely(tvKeysBalance, formatNumber(data.getBalanceKeysUnified()));
        setTextSafely(tvKeysDistributed, formatNumber(data.getKeysSent()));

        tvLastUpdated.setText("Last updated: " + getCurrentDateTime());
    }

    /**
     * Logs instead of throwing when a view id was not found in the layout, so one absent view does
     * not stop the remaining counters from updating.
     */
    private void setTextSafely(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        } else {
            Log.e("SuperDistributorReports", "TextView is null for value: " + value);
        }
    }

    /**
     * Locale.US fixes the grouping character to a comma regardless of device locale, e.g. 1234567
     * becomes "1,234,567".
     */
    private String formatNumber(int number) {
        return String.format(java.util.Locale.US, "%,d", number);
    }

    private String getCurrentDateTime() {
        // Unlike formatNumber this uses the device locale, so month names and the AM/PM marker
        // follow the user's language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        return sdf.format(new Date());
    }
}
