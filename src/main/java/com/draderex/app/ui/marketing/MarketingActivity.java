/*
 * Lists the shop's campaigns and opens sheets to create a campaign or view one. loadCampaigns
 * fetches the list when the Activity is created and again whenever CreateCampaignSheet reports a
 * send through the Listener callback, replacing the shared campaigns list that the adapter reads.
 * While a request runs, showLoading hides both the list and the empty view; afterwards, render
 * shows exactly one of them depending on whether the list is empty.
 */
package com.draderex.app.ui.marketing;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.CampaignListResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * MarketingActivity — draft and send push campaigns to the shop's customers.
 */
public class MarketingActivity extends AppCompatActivity
        implements CreateCampaignSheet.Listener {

    private RecyclerView    rvCampaigns;
    private ProgressBar     progress;
    private View            layoutEmpty;

    private CampaignAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and never reassigned; render
     * must follow each change.
     */
    private final List<CampaignListResponse.Campaign> campaigns = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marketing);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        rvCampaigns = findViewById(R.id.rvCampaigns);
        progress    = findViewById(R.id.progressCampaigns);
        layoutEmpty = findViewById(R.id.layoutEmpty);

        // Taps on a row are routed to onCampaignTapped.
        adapter = new CampaignAdapter(campaigns, this::onCampaignTapped);
        rvCampaigns.setLayoutManager(new LinearLayoutManager(this));
        rvCampaigns.setAdapter(adapter);

        MaterialButton btnNew = findViewById(R.id.btnNewCampaign);
        btnNew.setOnClickListener(v ->
                CreateCampaignSheet.newInstance().show(getSupportFragmentManager(), "create_campaign"));

        // Runs once per onCreate, so a recreated Activity fetches the list again.
        loadCampaigns();
    }

    // ─── Data ─────────────────────────────────────────────────────────────

    private void loadCampaigns() {
        showLoading(true);

        ApiService api = ApiClient.getApiService(this);
        api.listCampaigns().enqueue(new Callback<CampaignListResponse>() {
            @Override public void onResponse(@NonNull Call<CampaignListResponse> call,
                                             @NonNull Response<CampaignListResponse> response) {
                // Skips UI updates when the response lands after the Activity is finishing or
                // already destroyed.
                if (isFinishing() || isDestroyed()) return;
                showLoading(false);

                CampaignListResponse body = response.body();
                // Requires an HTTP success, a body, the body's own success flag and a data object;
                // a null campaigns list inside valid data leaves the list empty.
                if (response.isSuccessful() && body != null && body.isSuccess() && body.getData() != null) {
                    campaigns.clear();
                    if (body.getData().getCampaigns() != null) {
                        campaigns.addAll(body.getData().getCampaigns());
                    }
                    render();
                } else {
                    // On a failed load the old list is kept and rendered, so rows from an earlier
                    // load stay visible.
                    toast("Could not load campaigns");
                    render();
                }
            }

            @Override public void onFailure(@NonNull Call<CampaignListResponse> call,
                                            @NonNull Throwable t) {
                if (isFinishing() || isDestroyed()) return;
                showLoading(false);
                toast("No connection");
                render();
            }
        });
    }

    private void render() {
        // A full refresh is used because the list is replaced wholesale rather than edited item by
        // item.
        adapter.notifyDataSetChanged();
        boolean empty = campaigns.isEmpty();
        layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        rvCampaigns.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void showLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Only the loading state hides both views; turning loading off leaves their visibility for
        // render to decide.
        if (loading) {
            layoutEmpty.setVisibility(View.GONE);
            rvCampaigns.setVisibility(View.GONE);
        }
    }

    // ─── Interaction ──────────────────────────────────────────────────────

    private void onCampaignTapped(CampaignListResponse.Campaign campaign) {
        // Only the campaign id is handed to the detail sheet.
        CampaignDetailSheet.newInstance(campaign.getId())
                .show(getSupportFragmentManager(), "campaign_detail");
    }

    @Override
    public void onCampaignSent(int targeted) {
        // Example: 0 gives the nothing-sent message, 1 gives "Sent to 1 device" and 5 gives "Sent
        // to 5 devices".
        toast(targeted == 0
                ? "No customers matched — nothing was sent"
                : "Sent to " + targeted + (targeted == 1 ? " device" : " devices"));
        // Fetches the list from the server again after each reported send.
        loadCampaigns();
    }

    private void toast(String m) { Toast.makeText(this, m, Toast.LENGTH_SHORT).show(); }
}
