/*
 * Shows distributor report figures in a bottom sheet: sub-distributor and retailer counts plus key
 * totals, fetched from the report overview endpoint. onViewCreated binds views, wires the close
 * and refresh buttons, builds the API service and then starts the first fetch. That order matters
 * because fetchReport needs both btnRefresh and apiService to be set. Each fetch disables the
 * refresh button until the asynchronous callback enables it again. A good response goes to
 * updateUI, which fills the text views and stamps the last-updated time, while any failure shows a
 * toast and leaves the earlier values on screen.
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

import androidx.annotation.NonNull;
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

public class DistributorReportsBottomSheet extends BaseBottomSheet {

    private FrameLayout btnBack;
    private MaterialButton btnRefresh;
    private TextView tvLastUpdated;

    private TextView tvTotalSubDistributors;
    private TextView tvActiveSubDist;
    private TextView tvInactiveSubDist;

    private TextView tvTotalRetailers;
    private TextView tvActiveRetailers;
    private TextView tvInactiveRetailers;

    private TextView tvTotalKeys;
    private TextView tvKeysDistributed;
    private TextView tvKeysBalance;
    private TextView tvKeysUsed;

    /**
     * Null until initApi runs, so fetchReport must not be called before initApi.
     */
    private ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.distributor_reports, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        setupClickListeners();
        initApi();
        fetchReport();
    }

    private void initViews(View view) {
        // The back control is looked up under the btnClose id, not a btnBack id.
        btnBack = view.findViewById(R.id.btnClose);
        btnRefresh = view.findViewById(R.id.btnRefresh);
        tvLastUpdated = view.findViewById(R.id.tvLastUpdated);

        // Sub-Distributors
        tvTotalSubDistributors = view.findViewById(R.id.tvTotalSubDistributors);
        tvActiveSubDist = view.findViewById(R.id.tvActiveSubDist);
        tvInactiveSubDist = view.findViewById(R.id.tvInactiveSubDist);

        // Retailers
        tvTotalRetailers = view.findViewById(R.id.tvTotalRetailers);
        tvActiveRetailers = view.findViewById(R.id.tvActiveRetailers);
        tvInactiveRetailers = view.findViewById(R.id.tvInactiveRetailers);

        // Keys
        tvTotalKeys = view.findViewById(R.id.tvTotalKeys);
        tvKeysDistributed = view.findViewById(R.id.tvKeysDistributed);
        tvKeysBalance = view.findViewById(R.id.tvKeysBalance);
        tvKeysUsed = view.findViewById(R.id.tvKeysUsed);
    }

    private void setupClickListeners() {
        btnBack.setOnClickListener(v -> dismiss());
        btnRefresh.setOnClickListener(v -> fetchReport());
    }

    private void initApi() {
        apiService = ApiClient.getClient(getContext()).create(ApiService.class);
    }

    private void fetchReport() {
        // Disabling the button while a request is in flight stops repeated taps from queuing
        // overlapping calls; both callback paths enable it again.
        btnRefresh.setEnabled(false);
        btnRefresh.setText("Refreshing...");

        apiService.getReportOverview().enqueue(new Callback<ReportOverviewResponse>() {
            @Override
            public void onResponse(Call<ReportOverviewResponse> call,
                                   Response<ReportOverviewResponse> response) {
                // A callback can arrive after the sheet is detached, when getContext() is null;
                // returning early keeps it from touching views or showing a toast.
                if (getContext() == null) return;
                btnRefresh.setEnabled(true);
                btnRefresh.setText("Refresh Data");

                // All three checks must pass: an HTTP 2xx status, a non-null body, and the body's
                // own success flag, so a 2xx reply with success false still shows the failure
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
                Toast.makeText(getContext(), "Network error: " + t.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUI(ReportOverviewResponse.ReportData data) {
        // A null data block leaves every field unchanged and also skips the last-updated stamp.
        if (data == null) return;

        // Sub-Distributors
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

        // Keys (Totals & Distributed)
        setTextSafely(tvTotalKeys, formatNumber(data.getTotalKeysInjected()));
        setTextSafely(tvKeysDistributed, formatNumber(data.getKeysSent()));

        // Balance & Used
        setTextSafely(tvKeysBalance, formatNumber(data.getBalanceKeysUnified()));
        setTextSafely(tvKeysUsed, formatNumber(data.getTotalKeysUsed()));

        tvLastUpdated.setText("Last updated: " + getCurrentDateTime());
    }

    /**
     * Logs instead of throwing when a view id is missing from the layout, so one missing view does
     * not stop the remaining fields from updating.
     */
    private void setTextSafely(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        } else {
            Log.e("DistributorReports", "TextView is null for value: " + text);
        }
    }

    private String formatNumber(int number) {
        // Locale.US fixes the separator to a comma whatever the device locale, so 1234567 becomes
        // "1,234,567" and -5000 becomes "-5,000".
        return String.format(Locale.US, "%,d", number);
    }

    private String getCurrentDateTime() {
        // hh gives a 12-hour clock with the marker from a; month names and the AM/PM marker follow
        // the device's default locale, unlike formatNumber.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        return sdf.format(new Date());
    }
}
