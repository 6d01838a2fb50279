/*
 * Shows one campaign in a bottom sheet, fetched by id from the API, and lets the agent stop,
 * restart or push it again. newInstance stores the id in the arguments, and onViewCreated reads
 * it, wires the buttons and calls load, whose result render writes into the views and the live
 * flag. The stop and resend actions each send one request through a callback built by simple, and
 * the working flag allows only one of them to run at a time. Every callback checks isAdded before
 * touching views, because a response can arrive after the sheet is dismissed.
 */
package com.draderex.app.ui.marketing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.BaseResponseTwo;
import com.draderex.app.data.models.response.CampaignDetailResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens when an agent taps a campaign row. Shows the campaign and its counts,
 * and lets the agent stop or restart it or push it out again.
 */
public class CampaignDetailSheet extends BottomSheetDialogFragment {

    /**
     * This key is shared by newInstance and onViewCreated; passing the id in the arguments lets it
     * survive the fragment being recreated.
     */
    private static final String ARG_ID = "campaign_id";

    private ImageView imgDetail;
    private ProgressBar progress;
    private TextView tvTitle;
    private TextView tvSent;
    private TextView tvSeen;
    private TextView tvOpened;
    private MaterialButton btnStop;
    private MaterialButton btnResend;

    private String campaignId;
    /**
     * Holds the active state as last loaded or toggled. It sets the stop button's label, decides
     * whether resend is enabled, and supplies the value toggleRunning inverts.
     */
    private boolean live = false;
    /**
     * True while a stop/start or resend request is in flight. Both actions return early while it
     * is set, and the callback from simple clears it.
     */
    private boolean working = false;

    public static CampaignDetailSheet newInstance(String campaignId) {
        CampaignDetailSheet sheet = new CampaignDetailSheet();
        Bundle args = new Bundle();
        args.putString(ARG_ID, campaignId);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public int getTheme() {
        return R.style.TransparentBottomSheetDialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_campaign_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an id there is nothing to load, so the sheet closes before any view lookup or
        // network call.
        campaignId = getArguments() == null ? null : getArguments().getString(ARG_ID);
        if (campaignId == null) {
            dismiss();
            return;
        }

        imgDetail = view.findViewById(R.id.imgDetail);
        progress = view.findViewById(R.id.progressDetail);
        tvTitle = view.findViewById(R.id.tvDetailTitle);
        tvSent = view.findViewById(R.id.tvDetailSent);
        tvSeen = view.findViewById(R.id.tvDetailSeen);
        tvOpened = view.findViewById(R.id.tvDetailOpened);
        btnStop = view.findViewById(R.id.btnStopCampaign);
        btnResend = view.findViewById(R.id.btnResendCampaign);

        view.findViewById(R.id.btnCloseDetail).setOnClickListener(v -> dismiss());
        btnStop.setOnClickListener(v -> toggleRunning());
        btnResend.setOnClickListener(v -> resend());

        load();
    }

    private void load() {
        ApiService api = ApiClient.getApiService(requireContext());
        api.getCampaign(campaignId).enqueue(new Callback<CampaignDetailResponse>() {
            @Override
            public void onResponse(@NonNull Call<CampaignDetailResponse> call,
                                   @NonNull Response<CampaignDetailResponse> response) {
                // The sheet may be gone by the time the reply arrives, and returning here avoids
                // touching its views or calling requireContext on a detached fragment.
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);

                CampaignDetailResponse body = response.body();
                // An HTTP success is not enough on its own: the body must exist, report success
                // and carry data before anything is rendered.
                if (!response.isSuccessful() || body == null || !body.isSuccess() || body.getData() == null) {
                    toast("Could not load this campaign");
                    return;
                }
                render(body.getData());
            }

            @Override
            public void onFailure(@NonNull Call<CampaignDetailResponse> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                progress.setVisibility(View.GONE);
                toast("No connection");
            }
        });
    }

    private void render(CampaignDetailResponse.Data data) {
        tvTitle.setText(data.getTitle() != null ? data.getTitle() : "Campaign");

        tvSent.setText(String.valueOf(data.getTargeted()));
        tvSeen.setText(String.valueOf(data.getSeen()));
        tvOpened.setText(String.valueOf(data.getOpened()));

        // This is set from the server before the buttons are updated, so later toggles start from
        // the loaded state.
        live = data.isLive();
        btnStop.setText(live ? "Stop campaign" : "Start again");
        btnResend.setEnabled(live);

        Bitmap bitmap = decode(data.getImageUrl());
        // A missing or undecodable image leaves whatever image is already shown.
        if (bitmap != null) imgDetail.setImageBitmap(bitmap);
    }

    /** Accepts "data:image/...;base64,XXXX" and returns a bitmap, or null. */
    private Bitmap decode(String dataUri) {
        if (dataUri == null) return null;
        try {
            int markerIndex = dataUri.indexOf("base64,");
            if (markerIndex < 0) return null;
            // Adding 7 skips the marker itself. For a value starting data:image/png;base64, the
            // marker is at index 15, so the payload is read from index 22. Malformed Base64 throws
            // and is caught below, and bytes that are not an image make decodeByteArray return
            // null.
            byte[] bytes = Base64.decode(dataUri.substring(markerIndex + 7), Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    private void toggleRunning() {
        if (working) return;
        working = true;
        btnStop.setEnabled(false);

        Map<String, Object> body = new HashMap<>();
        // The request asks for the opposite of the current state; live itself flips only once the
        // server accepts the change.
        body.put("isActive", !live);

        ApiClient.getApiService(requireContext())
                .updateCampaign(campaignId, body)
                .enqueue(simple(() -> {
                    // The callback from simple has already re-enabled resend using the old value,
                    // so both buttons are set again here from the new state.
                    live = !live;
                    btnStop.setText(live ? "Stop campaign" : "Start again");
                    btnResend.setEnabled(live);
                    toast(live ? "Campaign running" : "Campaign stopped");
                }));
    }

    private void resend() {
        if (working) return;
        working = true;
        btnResend.setEnabled(false);

        ApiClient.getApiService(requireContext())
                .resendCampaign(campaignId)
                .enqueue(simple(() -> {
                    toast("Pushed again");
                    // Reloading fetches fresh counts once the push succeeds.
                    load();
                }));
    }

    /**
     * Wraps a success action for either request. Both outcomes clear working, re-enable the stop
     * button and set resend from live, and only then does onOk run. Only the HTTP status is
     * checked before onOk runs.
     */
    private Callback<BaseResponseTwo> simple(Runnable onOk) {
        return new Callback<BaseResponseTwo>() {
            @Override
            public void onResponse(@NonNull Call<BaseResponseTwo> call,
                                   @NonNull Response<BaseResponseTwo> response) {
                if (!isAdded()) return;
                working = false;
                btnStop.setEnabled(true);
                btnResend.setEnabled(live);

                if (!response.isSuccessful()) {
                    toast("That did not go through");
                    return;
                }
                onOk.run();
            }

            @Override
            public void onFailure(@NonNull Call<BaseResponseTwo> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                working = false;
                btnStop.setEnabled(true);
                btnResend.setEnabled(live);
                toast("No connection");
            }
        };
    }

    private void toast(String message) {
        // The check lives here so that callers need not repeat it, and requireContext is never
        // called on a detached sheet.
        if (isAdded()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
        }
    }
}
