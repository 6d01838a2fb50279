/*
 * Shows the device enrolment QR codes in a bottom sheet, using keys fetched from the server.
 * onViewCreated reads the optional key type argument, binds the views, hides the sections the
 * filter excludes, makes the sheet open full height, builds the API service and starts the key
 * request. The response callback stores the retailer code and three key strings in fields, using
 * empty strings when a value is absent or the call fails. It then calls updateUI, which draws each
 * non-empty key as a 500x500 QR bitmap and wires the two-step super key flipper and the share
 * buttons. Sharing writes the chosen bitmap as a PNG under the cache directory and hands it to
 * other apps through a FileProvider content URI.
 */
package com.draderex.app.ui.bottom_sheet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.response.DeviceKeysResponse;
import com.draderex.app.setup.SetupWithoutQrActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QRCodeBottomSheet extends BaseBottomSheet {

    private FrameLayout btnClose;
    private MaterialButton btnShareHome, btnShareSuper, btnPrevStep, btnNextStep;
    private MaterialButton btnSetupWithoutQr;
    private TextView tvHomeInfo, tvSuperInfo, tvRetailerCode;
    private ImageView btnCopyCode;
    private Chip chipStep;
    private ViewFlipper viewFlipperSuper;
    private ImageView imgHomeQR, imgSuperStep1, imgSuperStep2;

    private ApiService apiService;

    /**
     * Key fields start as empty strings and are reset to empty strings, never null, so updateUI
     * and generateQRCode only have to handle the empty case.
     */
    private String homeKeyData = "";
    private String superKeyData = "";
    private String superKeyStep2Data = "";
    private String retailerCode = "";

    /**
     * These hold the bitmaps from the latest updateUI pass, and the share listeners read them when
     * clicked; a field is null when its key string was empty or could not be encoded.
     */
    private Bitmap homeQRBitmap, superStep1Bitmap, superStep2Bitmap;

    private static final String ARG_KEY_TYPE = "key_type";
    /**
     * Null means no filter, so every section stays visible.
     */
    private String keyType = null;

    private View lblSuper;
    private View lblHome;
    private View cardSuper;
    private View cardHome;

    /**
     * A keyType of "New" shows only the super key section, "Running" shows only the home key
     * section, and any other value, including null, shows both.
     */
    public static void showFor(@NonNull FragmentManager fm, @Nullable String keyType) {
        QRCodeBottomSheet sheet = new QRCodeBottomSheet();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_TYPE, keyType);
        sheet.setArguments(args);
        sheet.show(fm, "QRCodeBottomSheet");
    }

    /**
     * No arguments are set here, so getArguments returns null and keyType stays null, which shows
     * every section.
     */
    public static void show(@NonNull FragmentManager fm) {
        new QRCodeBottomSheet().show(fm, "QRCodeBottomSheet");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_qr_code, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        keyType = args == null ? null : args.getString(ARG_KEY_TYPE);

        initViews(view);
        // This must run after initViews, because it changes the visibility of the views that
        // initViews bound.
        applyKeyTypeFilter();
        setupBottomSheet();
        initApi();
        fetchDeviceKeys();
    }

    private void initViews(View v) {
        // Initialize ImageViews
        imgHomeQR = v.findViewById(R.id.imgHomeQR);
        imgSuperStep1 = v.findViewById(R.id.imgSuperStep1);
        imgSuperStep2 = v.findViewById(R.id.imgSuperStep2);

        btnClose = v.findViewById(R.id.btnClose);
        btnShareHome = v.findViewById(R.id.btnShareHome);
        btnShareSuper = v.findViewById(R.id.btnShareSuper);
        btnPrevStep = v.findViewById(R.id.btnPrevStep);
        btnNextStep = v.findViewById(R.id.btnNextStep);

        tvRetailerCode = v.findViewById(R.id.tvRetailerCode);
        tvHomeInfo = v.findViewById(R.id.tvHomeInfo);
        tvSuperInfo = v.findViewById(R.id.tvSuperInfo);
        chipStep = v.findViewById(R.id.chipStep);
        viewFlipperSuper = v.findViewById(R.id.viewFlipperSuper);
        btnCopyCode = v.findViewById(R.id.btnCopyCode);

        lblSuper = v.findViewById(R.id.lblSuper);
        lblHome = v.findViewById(R.id.lblHome);
        cardSuper = v.findViewById(R.id.cardSuper);
        cardHome = v.findViewById(R.id.cardHome);
        btnSetupWithoutQr = v.findViewById(R.id.btnSetupWithoutQr);

        btnClose.setOnClickListener(v1 -> dismiss());

        btnCopyCode.setOnClickListener(v1 -> copyRetailerCode());

        // findViewById returns null when the layout has no view with that id, so the listener is
        // attached only when the button exists.
        if (btnSetupWithoutQr != null) {
            btnSetupWithoutQr.setOnClickListener(v1 -> {
                if (getContext() != null) {
                    SetupWithoutQrActivity.launch(getContext());
                }
            });
        }
    }

    private void setupBottomSheet() {
        // The bottom sheet container is looked up when the dialog is shown. Its height is forced
        // to MATCH_PARENT and its behavior is set to expanded, so the sheet opens at full height
        // instead of at the peek height.
        requireDialog().setOnShowListener(d -> {
            BottomSheetDialog dialog = (BottomSheetDialog) d;
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
    }

    private void initApi() {
        apiService = ApiClient.getClient(requireContext()).create(ApiService.class);
    }

    private void fetchDeviceKeys() {
        showLoading(true);

        apiService.getDeviceKeys().enqueue(new Callback<DeviceKeysResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeviceKeysResponse> call, @NonNull Response<DeviceKeysResponse> response) {
                // The sheet may have been dismissed while the request was running; requireActivity
                // would throw if the fragment is no longer added.
                if (!isAdded())
                    return;

                // A response counts as usable only when the HTTP status is successful, the body is
                // present and the body's own success flag is true. Each null field in the payload
                // becomes an empty string.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    DeviceKeysResponse.Data data = response.body().getData();
                    retailerCode = data.getRetailerCode() != null ? data.getRetailerCode() : "";
                    homeKeyData = data.getHomekey() != null ? data.getHomekey() : "";
                    superKeyData = data.getSuperkey() != null ? data.getSuperkey() : "";
                    superKeyStep2Data = data.getSuperkeyStep2() != null ? data.getSuperkeyStep2() : "";
                } else {
                    // On a rejected response the fields are cleared, so updateUI hides the
                    // retailer code and generates no bitmaps.
                    clearKeyData();
                    showKeysUnavailable();
                }

                // updateUI runs on both paths, so the step and share listeners are wired even when
                // no keys were loaded.
                requireActivity().runOnUiThread(() -> {
                    showLoading(false);
                    updateUI();
                });
            }

            @Override
            public void onFailure(@NonNull Call<DeviceKeysResponse> call, @NonNull Throwable t) {
                if (!isAdded())
                    return;

                clearKeyData();
                showKeysUnavailable();

                requireActivity().runOnUiThread(() -> {
                    showLoading(false);
                    updateUI();
                });
            }
        });
    }

    private void clearKeyData() {
        retailerCode = "";
        homeKeyData = "";
        superKeyData = "";
        superKeyStep2Data = "";
    }

    private void showKeysUnavailable() {
        if (!isAdded())
            return;
        requireActivity().runOnUiThread(() -> Toast.makeText(requireContext(),
                "Could not load the enrolment keys. Check your connection and try again.",
                Toast.LENGTH_LONG).show());
    }

    private void showLoading(boolean show) {
    }

    private void updateUI() {
        // Update retailer code display
        if (retailerCode != null && !retailerCode.isEmpty()) {
            tvRetailerCode.setVisibility(View.VISIBLE);
            btnCopyCode.setVisibility(View.VISIBLE);
            tvRetailerCode.setText(retailerCode);
        } else {
            tvRetailerCode.setVisibility(View.GONE);
            btnCopyCode.setVisibility(View.GONE);
        }

        // Generate and display QR codes
        homeQRBitmap = generateQRCode(homeKeyData, 500, 500);
        if (homeQRBitmap != null) {
            imgHomeQR.setImageBitmap(homeQRBitmap);
        }

        superStep1Bitmap = generateQRCode(superKeyData, 500, 500);
        if (superStep1Bitmap != null) {
            imgSuperStep1.setImageBitmap(superStep1Bitmap);
        }

        superStep2Bitmap = generateQRCode(superKeyStep2Data, 500, 500);
        if (superStep2Bitmap != null) {
            imgSuperStep2.setImageBitmap(superStep2Bitmap);
        }

        // Update URL information
        tvHomeInfo.setText("For Second Hand Devices\nURL: " + homeKeyData);
        tvSuperInfo.setText("For New Devices – Step 1/2");

        // Setup ViewFlipper
        setupSuperKeyFlip();

        // Setup share buttons
        btnShareHome.setOnClickListener(v -> shareQRCode(homeQRBitmap, "Home_Key_QR.png", "Home Key QR Code"));

        // The flipper's displayed child picks the bitmap, file name and title: child 0 gives step
        // 1, and any other child gives step 2.
        btnShareSuper.setOnClickListener(v -> {
            Bitmap currentBitmap = (viewFlipperSuper.getDisplayedChild() == 0)
                    ? superStep1Bitmap
                    : superStep2Bitmap;
            String filename = (viewFlipperSuper.getDisplayedChild() == 0)
                    ? "Super_Key_Step1.png"
                    : "Super_Key_Step2.png";
            String title = (viewFlipperSuper.getDisplayedChild() == 0) ? "Super Key (Step 1)" : "Super Key (Step 2)";
            shareQRCode(currentBitmap, filename, title);
        });
    }

    private void setupSuperKeyFlip() {
        // Each updateUI pass resets the flipper to step 1 and hides the previous button, so the
        // chip and info text match the shown child.
        viewFlipperSuper.setDisplayedChild(0);
        chipStep.setText("Step 1/2");
        btnPrevStep.setVisibility(View.GONE);

        // Next works as a toggle. From step 1 it moves forward and shows the step 2 URL; from step
        // 2 it goes back to step 1. The chip, the info text and the previous button's visibility
        // change together in both branches.
        btnNextStep.setOnClickListener(v -> {
            if (viewFlipperSuper.getDisplayedChild() == 0) {
                viewFlipperSuper.showNext();
                chipStep.setText("Step 2/2");
                tvSuperInfo.setText("For New Devices – Step 2/2\nURL: " + superKeyStep2Data);
                btnPrevStep.setVisibility(View.VISIBLE);
            } else {
                viewFlipperSuper.showPrevious();
                chipStep.setText("Step 1/2");
                tvSuperInfo.setText("For New Devices – Step 1/2");
                btnPrevStep.setVisibility(View.GONE);
            }
        });

        // This mirrors the next button. From step 2 it goes back to step 1; from any other child
        // it moves forward, keeping the same text and visibility updates.
        btnPrevStep.setOnClickListener(v -> {
            if (viewFlipperSuper.getDisplayedChild() == 1) {
                viewFlipperSuper.showPrevious();
                chipStep.setText("Step 1/2");
                tvSuperInfo.setText("For New Devices – Step 1/2");
                btnPrevStep.setVisibility(View.GONE);
            } else {
                viewFlipperSuper.showNext();
                chipStep.setText("Step 2/2");
                tvSuperInfo.setText("For New Devices – Step 2/2\nURL: " + superKeyStep2Data);
                btnPrevStep.setVisibility(View.VISIBLE);
            }
        });
    }

    private void copyRetailerCode() {
        // A toast is shown and the clipboard is left untouched when no code has been loaded.
        if (retailerCode == null || retailerCode.isEmpty()) {
            Toast.makeText(getContext(), "No retailer code available", Toast.LENGTH_SHORT).show();
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Retailer Code", retailerCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "Retailer code copied", Toast.LENGTH_SHORT).show();
    }

    private void applyKeyTypeFilter() {
        if (keyType == null)
            return;

        // The match ignores case, so "new" and "NEW" both select the super key section.
        final boolean isNew = "New".equalsIgnoreCase(keyType);
        final boolean isRunning = "Running".equalsIgnoreCase(keyType);

        // An unrecognised value returns early and leaves every section visible, as a null keyType
        // does.
        if (!isNew && !isRunning)
            return;

        setShown(lblSuper, isNew);
        setShown(cardSuper, isNew);

        setShown(lblHome, isRunning);
        setShown(cardHome, isRunning);

        // Show "Setup Without QR" only for New (same as Super Key visibility)
        setShown(btnSetupWithoutQr, isNew);
    }

    private static void setShown(View view, boolean shown) {
        if (view != null)
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * The data is encoded into a BitMatrix of the requested size, and each module is copied pixel
     * by pixel into an RGB_565 bitmap as black or white. A 500x500 request makes 250,000 setPixel
     * calls. The method returns null for null or empty data, or when encoding throws.
     */
    private Bitmap generateQRCode(String data, int width, int height) {
        if (data == null || data.isEmpty()) {
            return null;
        }

        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void shareQRCode(Bitmap bitmap, String filename, String title) {
        if (bitmap == null) {
            Toast.makeText(getContext(), "QR Code not available", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Images go in an images folder under the app cache; mkdirs does nothing if the folder
            // already exists. Each share with the same file name overwrites the earlier file.
            File cachePath = new File(requireContext().getCacheDir(), "images");
            cachePath.mkdirs();

            File file = new File(cachePath, filename);
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

            // The authority is the package name plus ".provider", and it must match the
            // FileProvider authority declared for the app, or getUriForFile throws.
            Uri contentUri = FileProvider.getUriForFile(
                    requireContext(),
                    requireContext().getPackageName() + ".provider",
                    file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Scan this QR code for device access");
            // Read permission on the content URI lets the receiving app open the PNG without any
            // file access of its own.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            startActivity(Intent.createChooser(shareIntent, "Share " + title));

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Failed to share QR code", Toast.LENGTH_SHORT).show();
        }
    }
}
