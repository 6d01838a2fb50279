/*
 * A bottom sheet that collects an image, an optional link, a title and an audience choice, then
 * posts a campaign through the API. Picking an image opens the system picker, and the returned Uri
 * is uploaded at once; only the URL from a successful upload is kept for sending. The uploading
 * and sending flags are shared by pickImage and send, so neither starts while the other is
 * running, and setBusy mirrors that state on the progress bar and send button. After a successful
 * send the hosting Activity, if it implements Listener, receives the targeted count and the sheet
 * dismisses itself.
 */
package com.draderex.app.ui.marketing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.CreateCampaignRequest;
import com.draderex.app.data.models.response.BaseResponseTwo;
import com.draderex.app.utils.ImageUploadHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * CreateCampaignSheet — draft a push campaign.
 *
 * Three things:
 *   1. An image. Required. It is uploaded through ImageUploadHelper and the
 *      returned URL is sent with the campaign.
 *   2. An optional link.
 *   3. A title.
 *
 * Audience is a choice between active customers and everyone.
 */
public class CreateCampaignSheet extends BottomSheetDialogFragment {

    /** Implemented by the hosting Activity so it can refresh the campaign list. */
    public interface Listener {
        /**
         * Receives the targeted count from the response body; it is called only after a successful
         * response, just before the sheet dismisses.
         */
        void onCampaignSent(int targeted);
    }

    private ImageView        imgPreview;
    private View             layoutPlaceholder;
    private TextInputLayout  tilTitle;
    private TextInputEditText etTitle;
    private TextInputLayout  tilLink;
    private TextInputEditText etLink;
    private RadioGroup       rgAudience;
    private MaterialButton   btnSend;
    private ProgressBar      progress;

    /**
     * Registered in onCreate because AndroidX result launchers must be registered before the
     * fragment starts; pickImage launches it.
     */
    private ActivityResultLauncher<Intent> picker;

    /** Set once the picked image has been uploaded and a URL came back. */
    @Nullable private String uploadedImageUrl;
    /**
     * Guard flags read by pickImage and send; each is set before its request starts and cleared in
     * its callbacks once the isAdded check passes.
     */
    private boolean uploading = false;
    private boolean sending   = false;

    public static CreateCampaignSheet newInstance() { return new CreateCampaignSheet(); }

    @Override
    public int getTheme() { return R.style.TransparentBottomSheetDialog; }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick, or a result without a content Uri, is ignored and leaves
                    // any earlier uploaded URL in place.
                    if (result.getResultCode() != Activity.RESULT_OK) return;
                    Intent data = result.getData();
                    if (data == null || data.getData() == null) return;
                    handlePickedImage(data.getData());
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_create_campaign, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgPreview        = view.findViewById(R.id.imgCampaignPreview);
        layoutPlaceholder = view.findViewById(R.id.layoutImagePlaceholder);
        tilTitle          = view.findViewById(R.id.tilCampaignTitle);
        etTitle           = view.findViewById(R.id.etCampaignTitle);
        tilLink           = view.findViewById(R.id.tilCampaignLink);
        etLink            = view.findViewById(R.id.etCampaignLink);
        rgAudience        = view.findViewById(R.id.rgAudience);
        btnSend           = view.findViewById(R.id.btnSendCampaign);
        progress          = view.findViewById(R.id.progressCampaignSend);

        view.findViewById(R.id.btnCloseCampaignSheet).setOnClickListener(v -> dismiss());

        view.findViewById(R.id.cardCampaignImage).setOnClickListener(v -> pickImage());

        btnSend.setOnClickListener(v -> send());
    }

    // ─── Image ────────────────────────────────────────────────────────────

    private void pickImage() {
        // Blocks a new pick while an upload or send is in flight, so a second upload cannot
        // overwrite uploadedImageUrl mid-request.
        if (uploading || sending) return;
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Limits the picker to image MIME types of any subtype.
        intent.setType("image/*");
        picker.launch(intent);
    }

    private void handlePickedImage(Uri uri) {
        // Set before the upload starts so that send refuses to run until a callback clears it.
        uploading = true;
        setBusy(true, "Uploading…");

        ImageUploadHelper.uploadImage(requireContext(), uri, new ImageUploadHelper.UploadCallback() {
            @Override public void onSuccess(String imageUrl) {
                // The callback can arrive after the sheet is detached; returning early avoids
                // touching views or calling requireContext, which would throw.
                if (!isAdded()) return;
                uploading = false;
                setBusy(false, null);
                // The URL is stored before the preview is drawn, so a failed local decode still
                // leaves the campaign ready to send.
                uploadedImageUrl = imageUrl;
                showPreview(uri);
            }

            @Override public void onError(String message) {
                if (!isAdded()) return;
                uploading = false;
                setBusy(false, null);
                // On failure uploadedImageUrl is left as it was, so an image that uploaded earlier
                // is still the one that gets sent.
                toast(message != null ? message : "Could not upload that image");
            }
        });
    }

    private void showPreview(Uri uri) {
        try {
            // Decodes the full-size image on the calling thread; any failure falls through to the
            // catch below.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                    requireContext().getContentResolver(), uri);
            imgPreview.setImageBitmap(bitmap);
            layoutPlaceholder.setVisibility(View.GONE);
        } catch (Exception ignored) {
            // The upload succeeded, so the URL is good; a missing local
            // preview is cosmetic. Leaving the placeholder showing is fine.
        }
    }

    // ─── Send ─────────────────────────────────────────────────────────────

    private void send() {
        // The checks run in order (upload running, send running, no image, empty title), and the
        // first one that fails stops the send.
        if (uploading) { toast("Still uploading the image"); return; }
        if (sending) return;

        if (uploadedImageUrl == null) {
            toast("Choose an image first");
            return;
        }

        // Example: "  Summer sale " becomes "Summer sale", while a title made only of spaces trims
        // to empty and sets the field error.
        String title = etTitle.getText() == null ? "" : etTitle.getText().toString().trim();
        if (title.isEmpty()) {
            tilTitle.setError("Give this campaign a name");
            return;
        }
        // Clears an error left over from an earlier empty-title attempt.
        tilTitle.setError(null);

        String link = etLink.getText() == null ? "" : etLink.getText().toString().trim();
        if (!link.isEmpty() && !link.startsWith("http://") && !link.startsWith("https://")) {
            // Be forgiving of a bare domain.
            link = "https://" + link;
        }

        // Any checked button other than rbAll, including the -1 returned when none is checked,
        // maps to ACTIVE.
        String audience = rgAudience.getCheckedRadioButtonId() == R.id.rbAll
                ? "ALL" : "ACTIVE";

        // The flag and busy state are set before enqueue, so a second tap during the request does
        // nothing.
        sending = true;
        setBusy(true, "Sending…");

        ApiService api = ApiClient.getApiService(requireContext());
        // An empty link is sent as null rather than as an empty string.
        CreateCampaignRequest body = new CreateCampaignRequest(
                title, uploadedImageUrl, link.isEmpty() ? null : link, audience);

        api.createCampaign(body).enqueue(new Callback<BaseResponseTwo>() {
            @Override public void onResponse(@NonNull Call<BaseResponseTwo> call,
                                             @NonNull Response<BaseResponseTwo> response) {
                // The same detached-sheet guard as in the upload callbacks.
                if (!isAdded()) return;
                sending = false;
                setBusy(false, null);

                // Success means a 2xx status with a parsed body; anything else leaves the sheet
                // open so the user can try again.
                if (response.isSuccessful() && response.body() != null) {
                    // A host that does not implement Listener still sees the sheet dismiss, just
                    // without being told the count.
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onCampaignSent(response.body().getTargeted());
                    }
                    dismiss();
                } else {
                    toast("Could not send the campaign");
                }
            }

            @Override public void onFailure(@NonNull Call<BaseResponseTwo> call,
                                            @NonNull Throwable t) {
                if (!isAdded()) return;
                sending = false;
                setBusy(false, null);
                // Retrofit calls onFailure for transport errors such as no network or a timeout;
                // HTTP error statuses arrive in onResponse instead.
                toast("No connection");
            }
        });
    }

    // ─── Helpers ──────────────────────────────────────────────────────────

    private void setBusy(boolean busy, @Nullable String label) {
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        btnSend.setEnabled(!busy);
        // Clearing busy always restores the default "Send to customers" label.
        btnSend.setText(busy && label != null ? label : "Send to customers");
    }

    private void toast(String m) {
        // Guarded because it can run from callbacks after the sheet detaches, where requireContext
        // would throw.
        if (isAdded()) Toast.makeText(requireContext(), m, Toast.LENGTH_SHORT).show();
    }
}
