/*
 * Shows one of three screens in a full-height bottom sheet: a two-step QR pair, a single QR, or a
 * fixed TV activation address with no QR. A static factory stores the chosen mode in the fragment
 * arguments, and onCreate reads it back. onViewCreated then binds the views, styles the layout for
 * the mode, builds the API client, requests the key data and plays an entrance animation, in that
 * order. The asynchronous response fills the retailer code and QR bitmaps, which the share and
 * copy handlers later read from fields. The share button gets its listener only after a successful
 * response, or at once in TV mode.
 */
package com.draderex.app.ui.bottom_sheet;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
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

/**
 * KeyDisplayBottomSheet — Unified sheet for displaying Super Key, Home Key, or TV URL.
 *
 * Uses bottom_sheet_key_display.xml layout with mode-switching logic:
 * - MODE_SUPER_KEY: Orange shield, ViewFlipper with 2-step QR, step navigation
 * - MODE_HOME_KEY:  Green home, single QR, share button
 * - MODE_TV_URL:    Purple TV, URL display, copy/share buttons (no QR)
 *
 * Usage:
 *   KeyDisplayBottomSheet.showSuperKey(fragmentManager);
 *   KeyDisplayBottomSheet.showHomeKey(fragmentManager);
 *   KeyDisplayBottomSheet.showTvUrl(fragmentManager);
 */
public class KeyDisplayBottomSheet extends BottomSheetDialogFragment {

    /**
     * All three show methods pass this same tag to show(), so every sheet from this class is
     * registered under one fragment tag.
     */
    private static final String TAG = "KeyDisplayBottomSheet";
    /**
     * Bundle key written by newInstance and read in onCreate; both sides must use this constant.
     */
    private static final String ARG_MODE = "display_mode";
    /**
     * Fixed address shown, copied and shared in TV mode; no request is made for it.
     */
    private static final String TV_DIRECT_URL = "tv.activation.example";

    // Mode constants
    public static final int MODE_SUPER_KEY = 0;
    /**
     * configureForMode falls through to the home-key layout for any value other than
     * MODE_SUPER_KEY and MODE_TV_URL.
     */
    public static final int MODE_HOME_KEY = 1;
    public static final int MODE_TV_URL = 2;

    /**
     * Set once in onCreate and read by every mode branch afterwards; it stays 0 (MODE_SUPER_KEY)
     * when there is no arguments bundle, because that is the int field's default.
     */
    private int currentMode;
    /**
     * Starts empty so copyRetailerCode ignores taps before data arrives; it is then replaced by
     * the response value, which may be null, hence the null check there.
     */
    private String retailerCode = "";
    /**
     * Filled only in TV mode; copyUrl and shareUrlText do nothing useful while it is empty.
     */
    private String tvUrlData = "";

    // UI Elements from bottom_sheet_key_display.xml
    private View headerIconBg;
    private ImageView headerIcon;
    private TextView tvHeaderTitle;
    private TextView tvHeaderSubtitle;
    private MaterialCardView cardRetailerCode;
    private TextView tvRetailerCode;
    private MaterialButton btnCopyCode;
    private FrameLayout btnClose;

    // QR Elements
    private FrameLayout layoutLoading;
    private ViewFlipper viewFlipperQR;
    private ImageView imgQR1;
    private ImageView imgQR2;
    private TextView tvQRInfo;

    // Step navigation
    private Chip chipStep;
    private LinearLayout layoutStepNav;
    private MaterialButton btnPrevStep;
    private MaterialButton btnNextStep;

    // Share
    private MaterialButton btnShare;

    // URL display
    private LinearLayout layoutUrlDisplay;
    private TextView tvUrl;
    private MaterialButton btnCopyUrl;

    // Setup without QR
    private MaterialButton btnSetupWithoutQr;

    // API
    private ApiService apiService;
    /**
     * Kept after rendering so the share handler can write them to a file. qrBitmap2 is produced
     * only in super-key mode, and either bitmap stays null when its key text is missing or
     * encoding fails.
     */
    private Bitmap qrBitmap1;
    private Bitmap qrBitmap2;

    // ═══════════════════════════════════════════
    //  FACTORY METHODS
    // ═══════════════════════════════════════════

    /**
     * Create instance with specified mode
     */
    public static KeyDisplayBottomSheet newInstance(int mode) {
        // The mode goes into the arguments rather than a constructor so that it survives when the
        // framework recreates the fragment through its no-argument constructor.
        KeyDisplayBottomSheet sheet = new KeyDisplayBottomSheet();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        sheet.setArguments(args);
        return sheet;
    }

    /**
     * Show Super Key sheet
     */
    public static void showSuperKey(FragmentManager fm) {
        KeyDisplayBottomSheet sheet = newInstance(MODE_SUPER_KEY);
        sheet.show(fm, TAG);
    }

    /**
     * Show Home Key sheet
     */
    public static void showHomeKey(FragmentManager fm) {
        KeyDisplayBottomSheet sheet = newInstance(MODE_HOME_KEY);
        sheet.show(fm, TAG);
    }

    /**
     * Show TV URL sheet
     */
    public static void showTvUrl(FragmentManager fm) {
        KeyDisplayBottomSheet sheet = newInstance(MODE_TV_URL);
        sheet.show(fm, TAG);
    }

    // ═══════════════════════════════════════════
    //  LIFECYCLE
    // ═══════════════════════════════════════════

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // MODE_SUPER_KEY is also the fallback when the bundle exists but lacks the key.
            currentMode = getArguments().getInt(ARG_MODE, MODE_SUPER_KEY);
        }
    }

    @Override
    public int getTheme() {
        // The dialog is built with this style, and onCreateDialog also clears the background of
        // the sheet's own container.
        return R.style.TransparentBottomSheetDialog;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs when the dialog is shown, when the Material container with id design_bottom_sheet
        // can be looked up. If it is absent, the sheet keeps its default size and state.
        dialog.setOnShowListener(d -> {
            BottomSheetDialog bsd = (BottomSheetDialog) d;
            FrameLayout sheet = bsd.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                sheet.setBackgroundColor(android.graphics.Color.TRANSPARENT);
                // Full height, started expanded, with the collapsed state skipped, so the sheet
                // opens at full size and a downward drag closes it instead of stopping at a peek
                // height.
                sheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                behavior.setSkipCollapsed(true);
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(R.layout.bottom_sheet_key_display, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: configureForMode and fetchDeviceKeys use the view fields bound here,
        // and fetchDeviceKeys needs apiService from initApi.
        initViews(view);
        configureForMode();
        initApi();
        fetchDeviceKeys();
        animateEntrance(view);
    }

    // ═══════════════════════════════════════════
    //  INIT VIEWS
    // ═══════════════════════════════════════════

    private void initViews(View v) {
        // Header
        headerIconBg = v.findViewById(R.id.headerIconBg);
        headerIcon = v.findViewById(R.id.headerIcon);
        tvHeaderTitle = v.findViewById(R.id.tvHeaderTitle);
        tvHeaderSubtitle = v.findViewById(R.id.tvHeaderSubtitle);

        cardRetailerCode = v.findViewById(R.id.cardRetailerCode);
        tvRetailerCode = v.findViewById(R.id.tvRetailerCode);
        btnCopyCode = v.findViewById(R.id.btnCopyCode);
        btnClose = v.findViewById(R.id.btnClose);

        // QR
        layoutLoading = v.findViewById(R.id.layoutLoading);
        viewFlipperQR = v.findViewById(R.id.viewFlipperQR);
        imgQR1 = v.findViewById(R.id.imgQR1);
        imgQR2 = v.findViewById(R.id.imgQR2);
        tvQRInfo = v.findViewById(R.id.tvQRInfo);

        // Step nav
        chipStep = v.findViewById(R.id.chipStep);
        layoutStepNav = v.findViewById(R.id.layoutStepNav);
        btnPrevStep = v.findViewById(R.id.btnPrevStep);
        btnNextStep = v.findViewById(R.id.btnNextStep);

        // Share
        btnShare = v.findViewById(R.id.btnShare);

        // URL
        layoutUrlDisplay = v.findViewById(R.id.layoutUrlDisplay);
        tvUrl = v.findViewById(R.id.tvUrl);
        btnCopyUrl = v.findViewById(R.id.btnCopyUrl);

        // Without QR
        btnSetupWithoutQr = v.findViewById(R.id.btnSetupWithoutQr);

        // Close
        btnClose.setOnClickListener(v1 -> dismiss());

        // Copy buttons
        btnCopyCode.setOnClickListener(v1 -> copyRetailerCode());
        btnCopyUrl.setOnClickListener(v1 -> copyUrl());

        // Without QR Setup
        if (btnSetupWithoutQr != null) {
            // The button may be absent from the inflated layout, so it is guarded here and in
            // configureSuperKeyMode. The context check avoids a launch after the fragment has
            // detached.
            btnSetupWithoutQr.setOnClickListener(v1 -> {
                if (getContext() != null) {
                    SetupWithoutQrActivity.launch(getContext());
                }
            });
        }
    }

    // ═══════════════════════════════════════════
    //  CONFIGURE FOR MODE
    // ═══════════════════════════════════════════

    private void configureForMode() {
        // Only the two explicit modes are matched; every other value gets the home-key
        // configuration.
        if (currentMode == MODE_SUPER_KEY) {
            configureSuperKeyMode();
        } else if (currentMode == MODE_TV_URL) {
            configureTvUrlMode();
        } else {
            configureHomeKeyMode();
        }
    }

    private void configureSuperKeyMode() {
        headerIconBg.setBackgroundResource(R.drawable.bg_icon_circle_orange);
        headerIcon.setImageResource(R.drawable.ic_security);
        tvHeaderTitle.setText("New Key");
        tvHeaderSubtitle.setText("new devices");

        // Show step navigation (ViewFlipper)
        chipStep.setVisibility(View.VISIBLE);
        chipStep.setText("Step 1 of 2");
        layoutStepNav.setVisibility(View.VISIBLE);
        // The flipper starts on its first child, so only Next is offered until goToStep(2) swaps
        // the buttons.
        btnPrevStep.setVisibility(View.GONE);

        // Info text
        tvQRInfo.setText("Scan with new device to activate");
        btnShare.setText("Share QR Code");

        // Show "Set up without QR" button for super key
        if (btnSetupWithoutQr != null) {
            btnSetupWithoutQr.setVisibility(View.VISIBLE);
        }

        // Step navigation click listeners
        btnNextStep.setOnClickListener(v -> goToStep(2));
        // The listeners are set only in this mode. In the other modes the navigation row is hidden
        // and its buttons get no handlers.
        btnPrevStep.setOnClickListener(v -> goToStep(1));
    }

    private void configureHomeKeyMode() {
        // Leaves the retailer card, the flipper and the setup-without-QR button at their layout
        // visibility; only the step controls are hidden, because a single QR is shown.
        headerIconBg.setBackgroundResource(R.drawable.bg_icon_circle_green);
        headerIcon.setImageResource(R.drawable.ic_home);
        tvHeaderTitle.setText("Running Key");
        tvHeaderSubtitle.setText("second hand devices");

        // Hide step navigation (single QR)
        chipStep.setVisibility(View.GONE);
        layoutStepNav.setVisibility(View.GONE);

        // Info text
        tvQRInfo.setText("Scan with device to unlock controls");
        btnShare.setText("Share QR Code");
    }

    private void configureTvUrlMode() {
        headerIconBg.setBackgroundResource(R.drawable.bg_icon_circle_purple);
        headerIcon.setImageResource(R.drawable.ic_tv);
        tvHeaderTitle.setText("Android TV");
        tvHeaderSubtitle.setText("Smart TV activation");

        // Hide QR, step nav, retailer code (not needed for TV URL)
        cardRetailerCode.setVisibility(View.GONE);
        viewFlipperQR.setVisibility(View.GONE);
        chipStep.setVisibility(View.GONE);
        layoutStepNav.setVisibility(View.GONE);
        tvQRInfo.setVisibility(View.GONE);

        // Show URL display
        layoutUrlDisplay.setVisibility(View.VISIBLE);
        // Set here, before fetchDeviceKeys runs, so the copy and share handlers have text as soon
        // as the sheet opens.
        tvUrlData = TV_DIRECT_URL;
        tvUrl.setText(tvUrlData);

        // URL Mode specific
        btnShare.setText("Share URL");
    }

    /**
     * Navigate to Step 1 or Step 2 in the ViewFlipper
     */
    private void goToStep(int step) {
        // Moves the flipper one child relative to where it is, not to a fixed index, and relies on
        // the button visibility so that only one direction can be taken from each step. For
        // example, from child 0 Next calls showNext and reaches child 1, and the chip then reads
        // Step 2 of 2. Any step value other than 2 goes back.
        if (step == 2) {
            viewFlipperQR.showNext();
            chipStep.setText("Step 2 of 2");
            tvQRInfo.setText("Complete setup by scanning step 2");
            btnNextStep.setVisibility(View.GONE);
            btnPrevStep.setVisibility(View.VISIBLE);
        } else {
            viewFlipperQR.showPrevious();
            chipStep.setText("Step 1 of 2");
            tvQRInfo.setText("Scan with new device to activate");
            btnNextStep.setVisibility(View.VISIBLE);
            btnPrevStep.setVisibility(View.GONE);
        }
    }

    // ═══════════════════════════════════════════
    //  API & DATA LOADING
    // ═══════════════════════════════════════════

    private void initApi() {
        // Called from onViewCreated, while the fragment is attached, so requireContext does not
        // throw here.
        apiService = ApiClient.getClient(requireContext()).create(ApiService.class);
    }

    private void fetchDeviceKeys() {
        // URL mode doesn't need API fetch — URL is static
        if (currentMode == MODE_TV_URL) {
            // Nothing has to load in TV mode, so the overlay is hidden and sharing is wired at
            // once.
            showLoading(false);
            setupShare();
            return;
        }

        showLoading(true);

        // The request type is derived from the mode: SUPERKEY or HOMEKEY.
        String requestType = getRequestTypeForMode();
        Call<DeviceKeysResponse> call = apiService.getDeviceKeys(requestType);

        call.enqueue(new Callback<DeviceKeysResponse>() {
            @Override
            public void onResponse(Call<DeviceKeysResponse> call, Response<DeviceKeysResponse> response) {
                // The callback can arrive after the sheet is dismissed or its view is destroyed.
                // Without this check the toast and the view updates would run against a detached
                // fragment.
                if (getContext() == null || getView() == null)
                    return;
                showLoading(false);
                // Success needs an HTTP 2xx status, a parsed body and the body's own success flag.
                // If any of these fails, a generic toast is shown and the share button keeps no
                // listener.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    DeviceKeysResponse.Data data = response.body().getData();
                    // The loading overlay is already hidden here, but no QR is drawn and sharing
                    // stays unwired.
                    if (data == null) {
                        Toast.makeText(getContext(), "No key data available", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Assigned before populateQRCodes, which writes this field into the retailer
                    // text view.
                    retailerCode = data.getRetailerCode();
                    populateQRCodes(data);
                    setupShare();
                } else {
                    Toast.makeText(getContext(), "Failed to load device keys", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<DeviceKeysResponse> call, Throwable t) {
                if (getContext() == null || getView() == null)
                    return;
                showLoading(false);
                Toast.makeText(getContext(), "Network error: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Returns null for TV mode, but fetchDeviceKeys returns before calling this in that mode, so
     * the null never reaches the request.
     */
    private String getRequestTypeForMode() {
        if (currentMode == MODE_SUPER_KEY) {
            return "SUPERKEY";
        } else if (currentMode == MODE_HOME_KEY) {
            return "HOMEKEY";
        }
        return null;
    }

    private void populateQRCodes(DeviceKeysResponse.Data data) {
        tvRetailerCode.setText(retailerCode);

        if (currentMode == MODE_SUPER_KEY) {
            // QR 1
            qrBitmap1 = generateQRCode(data.getSuperkey(), 500, 500);
            if (qrBitmap1 != null)
                imgQR1.setImageBitmap(qrBitmap1);

            // QR 2
            qrBitmap2 = generateQRCode(data.getSuperkeyStep2(), 500, 500);
            if (qrBitmap2 != null)
                imgQR2.setImageBitmap(qrBitmap2);
        } else if (currentMode == MODE_TV_URL) {
            // URL mode — set static URL
            tvUrlData = TV_DIRECT_URL;
            tvUrl.setText(tvUrlData);
        } else {
            // Single QR for Home Key
            qrBitmap1 = generateQRCode(data.getHomekey(), 500, 500);
            if (qrBitmap1 != null)
                imgQR1.setImageBitmap(qrBitmap1);
        }
    }

    // ═══════════════════════════════════════════
    //  SHARE
    // ═══════════════════════════════════════════

    private void setupShare() {
        // The handler chooses what to share at tap time, so the share follows whatever the user is
        // viewing. For example, after Next the displayed child is 1, so qrBitmap2 is written as
        // Super_Key_Step2.png.
        btnShare.setOnClickListener(v -> {
            if (currentMode == MODE_TV_URL) {
                shareUrlText();
            } else {
                Bitmap currentBitmap;
                String filename;
                String title;

                if (currentMode == MODE_SUPER_KEY) {
                    boolean isStep1 = (viewFlipperQR.getDisplayedChild() == 0);
                    currentBitmap = isStep1 ? qrBitmap1 : qrBitmap2;
                    filename = isStep1 ? "Super_Key_Step1.png" : "Super_Key_Step2.png";
                    title = isStep1 ? "Android Key (Step 1)" : "Android Key (Step 2)";
                } else {
                    currentBitmap = qrBitmap1;
                    filename = "Home_Key_QR.png";
                    title = "Running Key QR Code";
                }

                shareQRCode(currentBitmap, filename, title);
            }
        });
    }

    private void shareUrlText() {
        // Empty in every mode except TV, so this toast is what a tap produces if the URL was never
        // set.
        if (tvUrlData.isEmpty()) {
            Toast.makeText(getContext(), "URL not available", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Android TV Activation URL");
        // Sent as plain text with a subject, so the receiving app chooses how to show it.
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Open this URL on your Android TV to activate:\n" + tvUrlData);
        startActivity(Intent.createChooser(shareIntent, "Share TV URL"));
    }

    private void shareQRCode(Bitmap bitmap, String filename, String title) {
        if (bitmap == null) {
            Toast.makeText(getContext(), "QR Code not available", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // Writes the PNG under the cache folder images and shares it through a FileProvider
            // content URI with the authority package name plus .provider. getUriForFile throws
            // IllegalArgumentException unless a provider with that authority is registered and
            // exposes this folder.
            File cachePath = new File(requireContext().getCacheDir(), "images");
            cachePath.mkdirs();
            // Fixed file names mean that each share overwrites the earlier file for the same step
            // instead of adding new files.
            File file = new File(cachePath, filename);
            FileOutputStream stream = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();

            Uri contentUri = FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".provider", file);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Scan this QR code for device access");
            // Without this grant the receiving app could not open the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share " + title));

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Failed to share QR code", Toast.LENGTH_SHORT).show();
        }
    }

    // ═══════════════════════════════════════════
    //  COPY
    // ═══════════════════════════════════════════

    private void copyRetailerCode() {
        // Returns silently before the response arrives or when the response carried no code.
        if (retailerCode == null || retailerCode.isEmpty())
            return;
        ClipboardManager clipboard = (ClipboardManager) requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Retailer Code", retailerCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "Retailer code copied ✓", Toast.LENGTH_SHORT).show();
    }

    private void copyUrl() {
        // Only TV mode fills tvUrlData, so in other modes a tap on this button does nothing.
        if (tvUrlData.isEmpty())
            return;
        ClipboardManager clipboard = (ClipboardManager) requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("TV URL", tvUrlData);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), "URL copied ✓", Toast.LENGTH_SHORT).show();
    }

    // ═══════════════════════════════════════════
    //  UTILITIES
    // ═══════════════════════════════════════════

    private void showLoading(boolean show) {
        // Guarded because the overlay view may be missing from the layout, in which case loading
        // state is simply not shown.
        if (layoutLoading != null) {
            layoutLoading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Encodes the text into a BitMatrix of the requested size, then copies it pixel by pixel into
     * a new bitmap. A 500×500 code takes 250,000 setPixel calls. Empty text or a WriterException
     * gives null, and callers treat null as no image.
     */
    private Bitmap generateQRCode(String text, int width, int height) {
        if (text == null || text.isEmpty())
            return null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height);

            // RGB_565 has no alpha channel and uses 2 bytes per pixel, so a 500×500 bitmap holds
            // 500,000 bytes. Only opaque black and white are needed.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // A set matrix bit is a dark module and is drawn opaque black; every other
                    // pixel is drawn opaque white.
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void animateEntrance(View root) {
        // Starts fully transparent and 60 pixels below its place, then fades and slides in over
        // 400 ms. Overshoot tension 0.6 carries it slightly past its final position before it
        // settles.
        root.setAlpha(0f);
        root.setTranslationY(60f);
        root.animate()
                .alpha(1f).translationY(0f)
                .setDuration(400)
                .setInterpolator(new OvershootInterpolator(0.6f))
                .start();
    }
}
