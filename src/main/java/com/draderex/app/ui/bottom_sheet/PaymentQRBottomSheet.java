/*
 * Keeps one payment QR image URL per user, in a private preferences file separate from the session
 * store and keyed by the user id. On view creation the saved URL, if there is one, is loaded with
 * Glide and enables sharing. Picking a gallery image uploads it through ImageUploadHelper, and
 * only a successful upload overwrites the saved URL. Sharing writes the currently displayed bitmap
 * to a cache PNG and hands it to other apps through a FileProvider URI with read permission.
 */
package com.draderex.app.ui.bottom_sheet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.utils.ImageUploadHelper;
import com.draderex.app.utils.SharedPrefsManager;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Bottom sheet with the retailer's payment QR: shows the saved one, uploads a new one picked from
 * the gallery (ImageUploadHelper) and shares it as an image. The uploaded QR's URL is kept on the
 * phone per user, apart from the session (a logout does not lose it).
 */
public class PaymentQRBottomSheet extends BaseBottomSheet {

    /**
     * Name of the preferences file; each entry key is "qr_" plus the user id, so several users on
     * one phone keep separate QRs.
     */
    private static final String PREFS = "PaymentQrPrefs";

    private ImageView imgQrCode;
    private TextView tvQrStatus;
    private MaterialButton btnUploadQr, btnShareQr;

    // ── Gallery Launcher ─────────────────────────────────────────
    private final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
                // Null when the picker is cancelled.
                if (uri != null) uploadQr(uri);
            });

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_payment_qr, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        imgQrCode = view.findViewById(R.id.imgQrCode);
        tvQrStatus = view.findViewById(R.id.tvQrStatus);
        btnUploadQr = view.findViewById(R.id.btnUploadQr);
        btnShareQr = view.findViewById(R.id.btnShareQr);

        view.findViewById(R.id.btnBack).setOnClickListener(v -> dismiss());
        // The launcher is registered as a field, which the Activity Result API requires before the
        // fragment starts; the MIME filter limits the picker to images.
        btnUploadQr.setOnClickListener(v -> pickImageLauncher.launch("image/*"));
        btnShareQr.setOnClickListener(v -> shareQr());

        // The stored URL is read each time the view is created, so reopening the sheet shows the
        // last successful upload.
        showQr(savedQrUrl());
    }

    // ── Show ─────────────────────────────────────────────────────
    private void showQr(@Nullable String url) {
        // An empty or null URL means there is no QR: sharing is disabled and the image view keeps
        // whatever the layout shows.
        boolean hasQr = !TextUtils.isEmpty(url);
        btnShareQr.setEnabled(hasQr);
        tvQrStatus.setText(hasQr ? "Customers can scan this QR to pay you"
                : "No payment QR yet. Upload your UPI/bank QR.");
        if (hasQr) {
            // Glide is tied to this fragment's lifecycle, so the load stops if the sheet goes
            // away; the placeholder shows until the image arrives.
            Glide.with(this).load(url).placeholder(R.drawable.ic_image_placeholder).into(imgQrCode);
        }
    }

    // ── Upload ───────────────────────────────────────────────────
    private void uploadQr(Uri uri) {
        // Only the upload button is disabled; the status line reads Uploading until a callback
        // replaces it.
        btnUploadQr.setEnabled(false);
        tvQrStatus.setText("Uploading...");
        ImageUploadHelper.uploadImage(requireContext(), uri, new ImageUploadHelper.UploadCallback() {
            @Override
            public void onSuccess(String imageUrl) {
                if (!isAdded()) return;
                btnUploadQr.setEnabled(true);
                // The URL is saved before showQr, so later opens and shareQr both see the new
                // value; apply writes to disk in the background.
                prefs().edit().putString(userKey(), imageUrl).apply();
                showQr(imageUrl);
                toast("Payment QR updated");
            }

            @Override
            public void onError(String message) {
                if (!isAdded()) return;
                btnUploadQr.setEnabled(true);
                // On failure, the view falls back to the previously saved QR, or to the empty
                // state if there is none.
                showQr(savedQrUrl());
                toast("Upload failed: " + message);
            }
        });
    }

    // ── Share ────────────────────────────────────────────────────
    /** Shares the QR as shown (a PNG in the cache, through the app's FileProvider). */
    private void shareQr() {
        Drawable d = imgQrCode.getDrawable();
        // Both conditions are needed: the saved URL shows that a QR exists, and the drawable must
        // be a BitmapDrawable to be compressed. Anything else, such as a placeholder of another
        // type, gets the same toast.
        if (TextUtils.isEmpty(savedQrUrl()) || !(d instanceof BitmapDrawable)) {
            toast("Upload your payment QR first");
            return;
        }
        try {
            // The same cache file name is reused, so each share overwrites the previous PNG
            // instead of adding copies.
            File file = new File(requireContext().getCacheDir(), "payment_qr.png");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                ((BitmapDrawable) d).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            // The authority is the package name plus ".provider". It must match the app's declared
            // FileProvider, or getUriForFile throws and the catch turns that into a toast.
            Uri uri = FileProvider.getUriForFile(requireContext(),
                    requireContext().getPackageName() + ".provider", file);
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("image/png");
            send.putExtra(Intent.EXTRA_STREAM, uri);
            // A missing business name gives just "Scan to pay " with a trailing space.
            send.putExtra(Intent.EXTRA_TEXT, "Scan to pay " + nonNull(SharedPrefsManager
                    .getInstance(requireContext()).getBusinessName()));
            // The grant lets the receiving app read the content URI it is given.
            send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, "Share payment QR"));
        } catch (Exception e) {
            toast("Could not share the QR");
        }
    }

    // ── Helpers ──────────────────────────────────────────────────
    private SharedPreferences prefs() {
        return requireContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private String userKey() {
        // Built on each call from the current session, so whoever is signed in reads and writes
        // only their own entry.
        return "qr_" + nonNull(SharedPrefsManager.getInstance(requireContext()).getUserId());
    }

    private String savedQrUrl() {
        return prefs().getString(userKey(), null);
    }

    private String nonNull(String s) {
        return s == null ? "" : s;
    }

    private void toast(String msg) {
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
