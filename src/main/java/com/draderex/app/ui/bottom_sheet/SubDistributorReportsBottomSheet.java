/*
 * Shows a sub-distributor report overview in a bottom sheet. onViewCreated binds the text views,
 * wires the close and refresh buttons, builds the API service and starts the first fetch. While a
 * request is running, the refresh button is disabled and labelled as refreshing. A successful
 * response fills in the retailer counts and the key totals and stamps the local update time. The
 * current call is kept in a field and cancelled in onDestroyView, and the failure callback ignores
 * cancelled calls.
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

public class SubDistributorReportsBottomSheet extends BaseBottomSheet {

    private FrameLayout btnBack;
    private MaterialButton btnRefresh;
    private TextView tvLastUpdated, tvTotalRetailers, tvActiveRetailers, tvInactiveRetailers;
    private TextView tvTotalKeys, tvKeysDistributed, tvKeysBalance, tvKeysUsed;

    private ApiService apiService;
    /**
     * This holds the most recent request; each refresh replaces it, so only the latest call is
     * cancelled on destroy.
     */
    private Call<ReportOverviewResponse> reportCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sub_distributor_reports, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews(view);
        setupClickListeners();
        initApi();
        fetchReport();
    }

    @Override
    public void onDestroyView() {
        // Cancelling keeps the callbacks from touching views after they are torn down. Retrofit
        // reports a cancelled call through onFailure, where isCanceled filters it out.
        if (reportCall != null) {
            reportCall.cancel();
        }
        super.onDestroyView();
    }

    private void initViews(View view) {
        btnBack = view.findViewById(R.id.btnClose);
        btnRefresh = view.findViewById(R.id.btnRefresh);

        tvLastUpdated = view.findViewById(R.id.tvLastUpdated);

        tvTotalRetailers = view.findViewById(R.id.tvTotalRetailers);
        tvActiveRetailers = view.findViewById(R.id.tvActiveRetailers);
        tvInactiveRetailers = view.findViewById(R.id.tvInactiveRetailers);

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
        // The button stays disabled until one of the callbacks re-enables it, which stops
        // overlapping refresh requests.
        btnRefresh.setEnabled(false);
        btnRefresh.setText("Refreshing...");

        reportCall = apiService.getReportOverview();
        reportCall.enqueue(new Callback<ReportOverviewResponse>() {
            @Override
            public void onResponse(Call<ReportOverviewResponse> call, Response<ReportOverviewResponse> response) {
                // A null context means the fragment is detached, so no views or toasts are
                // touched.
                if (getContext() == null) {
                    return;
                }
                btnRefresh.setEnabled(true);
                btnRefresh.setText("Refresh Data");

                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    updateUI(response.body().getData());
                } else {
                    Toast.makeText(getContext(), "Failed to load reports", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ReportOverviewResponse> call, Throwable t) {
                // A cancelled call leaves the button untouched, because cancellation only happens
                // while the view is being destroyed.
                if (getContext() == null || call.isCanceled()) {
                    return;
                }
                btnRefresh.setEnabled(true);
                btnRefresh.setText("Refresh Data");
                Toast.makeText(getContext(), "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateUI(ReportOverviewResponse.ReportData data) {
        if (data == null) {
            return;
        }

        // Missing retailer data shows "0". Retailer counts are printed without grouping, while the
        // key totals below go through formatNumber.
        setTextSafely(tvTotalRetailers, data.getRetailers() != null ? String.valueOf(data.getRetailers().getTotal()) : "0");
        setTextSafely(tvActiveRetailers, data.getRetailers() != null ? String.valueOf(data.getRetailers().getActive()) : "0");
        setTextSafely(tvInactiveRetailers, data.getRetailers() != null ? String.valueOf(data.getRetailers().getInactive()) : "0");

        setTextSafely(tvTotalKeys, formatNumber(data.getTotalKeysInjected()));
        setTextSafely(tvKeysDistributed, formatNumber(data.getKeysSent()));
        setTextSafely(tvKeysBalance, formatNumber(data.getBalanceKeysUnified()));
        setTextSafely(tvKeysUsed, formatNumber(data.getTotalKeysUsed()));

        tvLastUpdated.setText("Last updated: " + getCurrentDateTime());
    }

    /**
     * A missing view is logged instead of throwing, so one absent id does not stop the other
     * fields from updating.
     */
    private void setTextSafely(TextView textView, String value) {
        if (textView != null) {
            textView.setText(value);
        } else {
            Log.e("SubDistributorReports", "TextView is null for value: " + value);
        }
    }

    private String formatNumber(int number) {
        // Locale.US always uses comma grouping, whatever the device locale, so 1234567 becomes
        // "1,234,567".
        return String.format(Locale.US, "%,d", number);
    }

    private String getCurrentDateTime() {
        // The pattern gives day, short month name, four-digit year and 12-hour time with an AM/PM
        // marker, using month names in the device locale.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());
        return sdf.format(new Date());
    }
}
