/*
 * Collects a hand-drawn signature, saves it as a PNG in the app cache, uploads that image through
 * ImageUploadHelper to get a URL, then posts the user name and URL to the signature API. On
 * success it stores the returned signature data in SharedPrefsManager, shows a success state, and
 * after a short delay notifies the listener and dismisses itself. The isUploading flag blocks the
 * buttons and the pad callbacks from the moment an upload starts; resetButton clears it on each
 * failure path, and the success path never clears it. Mandatory mode makes the sheet
 * non-cancelable, hides the back button and marks signature setup as done. The temporary PNG, the
 * in-flight call and any delayed dismissal are released in onDestroyView.
 */
package com.draderex.app.ui.bottom_sheet;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.SignatureUploadRequest;
import com.draderex.app.data.models.response.SignatureUploadResponse;
import com.draderex.app.utils.ImageUploadHelper;
import com.draderex.app.utils.SharedPrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * UpdateSignatureBottomSheet with API upload support.
 *
 * Usage — optional:
 *   UpdateSignatureBottomSheet sheet = UpdateSignatureBottomSheet.newInstance(false);
 *   sheet.show(getSupportFragmentManager(), "UpdateSignatureSheet");
 *
 * Usage — mandatory (not cancelable, no back button):
 *   UpdateSignatureBottomSheet sheet = UpdateSignatureBottomSheet.newInstance(true);
 *   sheet.show(getSupportFragmentManager(), "UpdateSignatureSheet");
 */
public class UpdateSignatureBottomSheet extends BaseBottomSheet {

    private static final String TAG = "UpdateSignatureSheet";
    private static final String ARG_IS_MANDATORY = "isMandatory";
    private static final String ARG_USER_NAME = "userName";
    /**
     * Time the "Success ✓" state stays visible before dismissal, which is 1.2 seconds.
     */
    private static final long DISMISS_DELAY_MS = 1200L;

    private SignaturePad signaturePad;
    private Button btnClearSignature;
    private MaterialButton btnUpdateSignature;

    // Top bar back button
    private FrameLayout btnBack;

    /**
     * Set in uploadSignature and cleared only by resetButton, so after a successful upload it
     * stays true until the sheet closes.
     */
    private boolean isUploading = false;
    private boolean isMandatory = false;
    private String userName;

    private SharedPrefsManager  prefsManager;
    private ApiService          apiService;
    /**
     * Kept so onDestroyView can cancel the request; onFailure then sees a cancelled call and
     * returns without touching the UI.
     */
    private Call<SignatureUploadResponse> activeCall;
    /**
     * Temporary PNG from the current attempt; any exit path may delete it through
     * cleanupPendingFile, and later calls do nothing once it is null.
     */
    private File                pendingSignatureFile;

    /**
     * Main-thread handler that runs both the posted upload results and the delayed dismissal, so
     * removeCallbacksAndMessages(null) in onDestroyView drops both.
     */
    private final Handler  handler  = new Handler(Looper.getMainLooper());
    private OnSignatureCompletedListener listener;

    public interface OnSignatureCompletedListener {
        void onSignatureCompleted();
    }

    public static UpdateSignatureBottomSheet newInstance(boolean isMandatory) {
        return newInstance(isMandatory, null);
    }

    /**
     * The name is stored only when non-null, so a missing name reads back as null in onCreate and
     * resolveUserName falls back to preferences.
     */
    public static UpdateSignatureBottomSheet newInstance(boolean isMandatory, String userName) {
        UpdateSignatureBottomSheet fragment = new UpdateSignatureBottomSheet();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_MANDATORY, isMandatory);
        if (userName != null) args.putString(ARG_USER_NAME, userName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnSignatureCompletedListener(OnSignatureCompletedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isMandatory = getArguments().getBoolean(ARG_IS_MANDATORY, false);
            userName    = getArguments().getString(ARG_USER_NAME);
        }
        // Non-cancelable blocks back-press and outside-touch dismissal; the in-sheet back button
        // is hidden separately in onViewCreated.
        setCancelable(!isMandatory);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.updatesignature, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefsManager = SharedPrefsManager.getInstance(requireContext());
        apiService   = ApiClient.getApiService(requireContext());

        // initViews must run first because the two setup methods dereference the view fields it
        // assigns.
        initViews(view);
        setupSignaturePad();
        setupClickListeners();

        if (isMandatory) {
            btnBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing pending posts stops a late upload result or the delayed dismissal from running
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (activeCall != null) {
            activeCall.cancel();
            activeCall = null;
        }
        cleanupPendingFile();
    }

    // -------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------

    private void initViews(View view) {
        btnBack            = view.findViewById(R.id.btnBack);
        signaturePad       = view.findViewById(R.id.signature_pad);
        btnClearSignature  = view.findViewById(R.id.btnClearSignature);
        btnUpdateSignature = view.findViewById(R.id.btnContinueKey);
    }

    private void setupSignaturePad() {
        // Enables the button when strokes exist and disables it when cleared, except during an
        // upload so drawing cannot re-enable it mid-request.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override public void onStartSigning() { }

            @Override
            public void onSigned() {
                if (!isUploading) {
                    btnUpdateSignature.setEnabled(true);
                    btnUpdateSignature.setAlpha(1f);
                }
            }

            @Override
            public void onClear() {
                if (!isUploading) {
                    btnUpdateSignature.setEnabled(false);
                    btnUpdateSignature.setAlpha(0.5f);
                }
            }
        });

        // Starts disabled and dimmed because nothing has been drawn yet.
        btnUpdateSignature.setEnabled(false);
        btnUpdateSignature.setAlpha(0.5f);
    }

    private void setupClickListeners() {
        btnBack.setOnClickListener(v -> {
            // Ignored during an upload and in mandatory mode, where the button is also hidden.
            if (!isUploading && !isMandatory) dismiss();
        });

        btnClearSignature.setOnClickListener(v -> {
            if (!isUploading) signaturePad.clear();
        });

        btnUpdateSignature.setOnClickListener(v -> {
            if (isUploading) return;

            if (signaturePad.isEmpty()) {
                showToast("Please draw your signature first");
                return;
            }

            // Reached only for a non-empty pad; a null bitmap is still checked before any file is
            // written.
            Bitmap bitmap = signaturePad.getSignatureBitmap();
            if (bitmap == null) {
                showToast("Failed to get signature");
                return;
            }

            uploadSignature(bitmap);
        });
    }

    // -------------------------------------------------------------------------
    // Upload → API → save → dismiss
    // -------------------------------------------------------------------------

    private void uploadSignature(@NonNull Bitmap signatureBitmap) {
        // Flag and disabled button are set before the file is written, so a second tap cannot
        // start a parallel upload.
        isUploading = true;
        btnUpdateSignature.setText("Uploading...");
        btnUpdateSignature.setEnabled(false);

        File signatureFile = saveBitmapToFile(signatureBitmap);
        if (signatureFile == null) {
            showToast("Failed to save signature");
            resetButton();
            return;
        }
        // Remembered so every later exit path, including onDestroyView, can delete it.
        pendingSignatureFile = signatureFile;

        ImageUploadHelper.uploadImage(requireContext(), signatureFile,
                new ImageUploadHelper.UploadCallback() {

                    @Override
                    public void onSuccess(String imageUrl) {
                        // Both callbacks go through runOnUi, which drops the result if the
                        // fragment is no longer added and otherwise posts it to the main thread
                        // before views are touched.
                        runOnUi(() -> uploadSignatureToAPI(imageUrl));
                    }

                    @Override
                    public void onError(String message) {
                        runOnUi(() -> {
                            showToast("Image upload failed: " + message);
                            cleanupPendingFile();
                            resetButton();
                        });
                    }
                });
    }

    private File saveBitmapToFile(@NonNull Bitmap bitmap) {
        try {
            File cacheDir = requireContext().getCacheDir();
            // The millisecond timestamp gives each attempt its own file name in the cache
            // directory.
            File file = new File(cacheDir, "signature_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "Failed to save signature bitmap", e);
            return null;
        }
    }

    private void uploadSignatureToAPI(String imageUrl) {
        String name = resolveUserName();
        SignatureUploadRequest request = new SignatureUploadRequest(name, imageUrl);

        // Stored before enqueueing so onDestroyView can cancel it while it is in flight.
        activeCall = apiService.uploadSignature(request);
        activeCall.enqueue(new Callback<SignatureUploadResponse>() {

            @Override
            public void onResponse(@NonNull Call<SignatureUploadResponse> call,
                                   @NonNull Response<SignatureUploadResponse> response) {
                // If the sheet is gone, the file is left for onDestroyView, which already ran
                // cleanupPendingFile.
                if (!isAdded()) return;
                // The image is already uploaded, so the local file is deleted whatever the server
                // answered.
                cleanupPendingFile();

                // A non-2xx status or an empty body is a failure; a 500 response, for example,
                // shows "Upload failed (code: 500)".
                if (!response.isSuccessful() || response.body() == null) {
                    showToast("Upload failed (code: " + response.code() + ")");
                    resetButton();
                    return;
                }

                SignatureUploadResponse body = response.body();
                // A 2xx reply can still report failure; the server message is shown, or "Upload
                // failed" when it has none.
                if (body.isSuccess()) {
                    handleUploadSuccess(body);
                } else {
                    showToast(body.getMessage() != null ? body.getMessage() : "Upload failed");
                    resetButton();
                }
            }

            @Override
            public void onFailure(@NonNull Call<SignatureUploadResponse> call,
                                  @NonNull Throwable t) {
                // Cancellation only comes from onDestroyView, which has already cleaned up, so no
                // toast or reset is needed.
                if (!isAdded() || call.isCanceled()) return;
                Log.e(TAG, "Network error during signature upload", t);
                cleanupPendingFile();
                showToast("Network error: " + t.getMessage());
                resetButton();
            }
        });
    }

    /**
     * Order: the argument name, then the name saved in preferences, then the literal "User"; empty
     * strings count as missing at both levels.
     */
    private String resolveUserName() {
        if (userName != null && !userName.isEmpty()) return userName;
        String fromPrefs = prefsManager.getUserName();
        if (fromPrefs != null && !fromPrefs.isEmpty()) return fromPrefs;
        return "User";
    }

    // -------------------------------------------------------------------------
    // Success — persist, show feedback, dismiss after a short delay
    // -------------------------------------------------------------------------

    private void handleUploadSuccess(@NonNull SignatureUploadResponse response) {
        SignatureUploadResponse.SignatureData data = response.getData();
        // With no data block nothing is persisted, but the upload is still treated as a success.
        if (data != null) {
            prefsManager.saveSignatureImage(data.getSignatureImage());
            prefsManager.saveSignatureText(data.getSignatureText());
        }
        // Mark setup done before the listener is notified and the sheet dismissed
        if (isMandatory) {
            prefsManager.markSignatureSetupDone();
        }

        showToast(response.getMessage() != null ? response.getMessage() : "Signature updated");
        // resetButton is not called here, so the button stays disabled and the sheet cannot be
        // resubmitted before it closes.
        btnUpdateSignature.setText("Success ✓");
        btnUpdateSignature.setBackgroundTintList(
                ContextCompat.getColorStateList(requireContext(), R.color.success_green));

        // After a short delay, notify the listener and dismiss
        handler.postDelayed(() -> {
            // Guards a delay that outlives the fragment's attachment; dismissAllowingStateLoss
            // avoids an exception if state was saved during the delay.
            if (!isAdded()) return;
            if (listener != null) listener.onSignatureCompleted();
            dismissAllowingStateLoss();
        }, DISMISS_DELAY_MS);
    }

    // -------------------------------------------------------------------------
    // Helpers
    // -------------------------------------------------------------------------

    private void resetButton() {
        // Cleared before the isAdded check so the flag is consistent even when the views can no
        // longer be updated.
        isUploading = false;
        if (!isAdded()) return;
        btnUpdateSignature.setText("Update");
        // The button is re-enabled only if the pad still holds strokes, matching the onSigned and
        // onClear rules; the tint is also reset in case it changed.
        boolean hasSig = !signaturePad.isEmpty();
        btnUpdateSignature.setEnabled(hasSig);
        btnUpdateSignature.setAlpha(hasSig ? 1f : 0.5f);
        btnUpdateSignature.setBackgroundTintList(
                ContextCompat.getColorStateList(requireContext(), R.color.colorPrimaryDark));
    }

    private void runOnUi(@NonNull Runnable r) {
        // Drops the work if the fragment is not added at call time; otherwise posts it to the main
        // thread.
        if (!isAdded()) return;
        handler.post(r);
    }

    private void showToast(@Nullable String msg) {
        Context ctx = getContext();
        // Shows nothing when detached or when the message is null or empty.
        if (ctx != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void cleanupPendingFile() {
        if (pendingSignatureFile != null) {
            try {
                // The exists check avoids a warning for a file already gone; the field is nulled
                // regardless, so repeated calls from several paths are no-ops.
                if (pendingSignatureFile.exists() && !pendingSignatureFile.delete()) {
                    Log.w(TAG, "Could not delete cache file: " + pendingSignatureFile);
                }
            } catch (Exception ignored) { }
            pendingSignatureFile = null;
        }
    }
}
