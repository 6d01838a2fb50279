/*
 * Lets the user edit their stored profile (name, business name, GST number, address and photo) and
 * sends only the changed fields to the edit-profile endpoint. Fields are prefilled from
 * SharedPrefsManager. Changing the photo first requests camera permission. A grant opens a
 * camera-or-gallery dialog, a denial goes straight to the gallery. The picked image is uploaded
 * through ImageUploadHelper, and the returned URL is kept in uploadedImageUrl until submit. On
 * submit, inputs are validated and compared with the saved preferences to build a partial
 * EditProfileRequest. A successful reply overwrites the saved user data, notifies the host if it
 * implements OnProfileUpdateListener, and dismisses the sheet.
 */
package com.draderex.app.ui.bottom_sheet;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.DataClass.Address;
import com.draderex.app.data.models.request.EditProfileRequest;
import com.draderex.app.data.models.response.EditProfileResponse;
import com.draderex.app.utils.ImageUploadHelper;
import com.draderex.app.utils.SharedPrefsManager;

import java.io.File;
import java.io.FileOutputStream;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileBottomSheet extends BaseBottomSheet {

    /**
     * Implemented by the host activity; onAttach stores it only when the attaching context
     * implements this interface, otherwise updates happen with no notification.
     */
    public interface OnProfileUpdateListener {
        void onProfileUpdated();
    }

    private FrameLayout btnBack;
    private ImageView imgProfileEdit;
    private CardView btnChangePhoto;
    private TextInputEditText etName, etShopName, etGST, etAddress;
    private MaterialButton btnUpdateProfile;
    private SharedPrefsManager prefsManager;
    /**
     * Empty means no photo was uploaded while this sheet is open; the upload callbacks set it and
     * callUpdateProfileApi reads it.
     */
    private String uploadedImageUrl = "";
    private OnProfileUpdateListener listener;

    // ── Permission Launcher ──────────────────────────────────────
    private final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    granted -> {
                        // Denying the camera permission still leaves picking from the gallery,
                        // which needs no camera permission.
                        if (granted) {
                            showImageSourceDialog();
                        } else {
                            Toast.makeText(getContext(), "Camera permission required", Toast.LENGTH_SHORT).show();
                            // The this. qualifier is needed because pickImageLauncher is declared
                            // below; a bare name here would be an illegal forward reference inside
                            // a field initializer.
                            this.pickImageLauncher.launch("image/*");
                        }
                    });

    // ── Gallery Launcher ─────────────────────────────────────────
    private final ActivityResultLauncher<String> pickImageLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.GetContent(),
                    uri -> {
                        // GetContent yields a null Uri when the user backs out of the picker, in
                        // which case nothing is uploaded.
                        if (uri != null) uploadImage(uri);
                    });

    // ── Camera Launcher ──────────────────────────────────────────
    private final ActivityResultLauncher<Void> takePictureLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.TakePicturePreview(),
                    bitmap -> {
                        if (bitmap != null) uploadBitmap(bitmap);
                    });

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only the attaching context is checked, so a parent fragment implementing the interface
        // would not be picked up.
        if (context instanceof OnProfileUpdateListener) {
            listener = (OnProfileUpdateListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_edit_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before loadUserData and before any comparison in callUpdateProfileApi, both
        // of which read from it.
        prefsManager = SharedPrefsManager.getInstance(requireContext());

        // Init Views
        btnBack = view.findViewById(R.id.btnBack);
        imgProfileEdit = view.findViewById(R.id.imgProfileEdit);
        btnChangePhoto = view.findViewById(R.id.btnChangePhoto);
        etName = view.findViewById(R.id.etName);
        etShopName = view.findViewById(R.id.etShopName);
        etGST = view.findViewById(R.id.etGST);
        etAddress = view.findViewById(R.id.etAddress);
        btnUpdateProfile = view.findViewById(R.id.btnUpdateProfile);

        loadUserData();

        // Back Button
        btnBack.setOnClickListener(v -> dismiss());

        // Change Photo — check permission then show dialog
        btnChangePhoto.setOnClickListener(v ->
                requestPermissionLauncher.launch(Manifest.permission.CAMERA));

        // Update Profile
        btnUpdateProfile.setOnClickListener(v -> {
            hideKeyboard();
            if (validateInputs()) callUpdateProfileApi();
        });
    }

    private void loadUserData() {
        etName.setText(prefsManager.getUserName());
        etShopName.setText(prefsManager.getBusinessName());
        etAddress.setText(prefsManager.getUserAddress());
        etGST.setText(prefsManager.getGstNumber());

        // Load existing profile photo if any
        String savedPhotoUrl = prefsManager.getUserPhoto();
        // With no saved URL the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(savedPhotoUrl)) {
            Glide.with(this)
                    .load(savedPhotoUrl)
                    .circleCrop()
                    .placeholder(R.drawable.ic_person)
                    .into(imgProfileEdit);
        }
    }

    private void uploadImage(Uri uri) {
        setPhotoLoading(true);
        ImageUploadHelper.uploadImage(requireContext(), uri,
                new ImageUploadHelper.UploadCallback() {
                    @Override
                    public void onSuccess(String imageUrl) {
                        // The upload may finish after the sheet is gone; isAdded guards against
                        // requireContext throwing and against touching dead views.
                        if (!isAdded()) return;
                        setPhotoLoading(false);
                        uploadedImageUrl = imageUrl;
                        Glide.with(requireContext())
                                .load(imageUrl)
                                .circleCrop()
                                .into(imgProfileEdit);
                        Toast.makeText(getContext(), "Photo uploaded!",
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String message) {
                        if (!isAdded()) return;
                        setPhotoLoading(false);
                        Toast.makeText(getContext(), "Upload failed: " + message,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void uploadBitmap(Bitmap bitmap) {
        setPhotoLoading(true);
        // Camera gives Bitmap, convert to temp file first
        File tempFile = bitmapToFile(bitmap);
        if (tempFile != null) {
            ImageUploadHelper.uploadImage(requireContext(), tempFile,
                    new ImageUploadHelper.UploadCallback() {
                        @Override
                        public void onSuccess(String imageUrl) {
                            if (!isAdded()) return;
                            setPhotoLoading(false);
                            uploadedImageUrl = imageUrl;
                            Glide.with(requireContext())
                                    .load(imageUrl)
                                    .circleCrop()
                                    .into(imgProfileEdit);
                            Toast.makeText(getContext(), "Photo uploaded!",
                                    Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(String message) {
                            if (!isAdded()) return;
                            setPhotoLoading(false);
                            Toast.makeText(getContext(), "Upload failed: " + message,
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            setPhotoLoading(false);
            Toast.makeText(getContext(), "Failed to process image",
                    Toast.LENGTH_SHORT).show();
        }
    }

    // Convert Bitmap to File
    private File bitmapToFile(Bitmap bitmap) {
        try {
            // The current time in milliseconds keeps successive captures from overwriting one
            // another in the cache directory.
            File file = new File(requireContext().getCacheDir(),
                    "profile_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 80 on the 0–100 JPEG scale trades some detail for a smaller upload.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Dims the change-photo card to half opacity and disables it while an upload runs, so a second
     * upload cannot start until the callback clears it.
     */
    private void setPhotoLoading(boolean loading) {
        btnChangePhoto.setEnabled(!loading);
        btnChangePhoto.setAlpha(loading ? 0.5f : 1.0f);
        if (loading) {
            Toast.makeText(getContext(), "Uploading photo...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one error shows at a time.
     * Emptiness is tested on the raw text, so whitespace-only input passes here but is trimmed to
     * an empty string later. GST is optional: empty passes, otherwise the trimmed value must be
     * exactly 15 characters, so a 14-character value fails.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(etName.getText())) {
            etName.setError("Name required");
            return false;
        }
        if (TextUtils.isEmpty(etShopName.getText())) {
            etShopName.setError("Business name required");
            return false;
        }
        if (TextUtils.isEmpty(etAddress.getText())) {
            etAddress.setError("Address required");
            return false;
        }
        String gst = etGST.getText().toString().trim();
        if (!TextUtils.isEmpty(gst) && gst.length() != 15) {
            etGST.setError("GST must be 15 characters");
            return false;
        }
        return true;
    }

    private void callUpdateProfileApi() {
        // The button is locked before the comparisons, so every return path below must call
        // resetButton or it stays stuck on "Saving...".
        btnUpdateProfile.setEnabled(false);
        btnUpdateProfile.setClickable(false);
        btnUpdateProfile.setText("Saving...");

        EditProfileRequest request = new EditProfileRequest();
        // Tracks whether any field was set; fields left unset on the request make it a partial
        // update.
        boolean hasChange = false;

        String newName = etName.getText().toString().trim();
        // If the saved value is null, equals returns false, so the field counts as changed.
        if (!newName.equals(prefsManager.getUserName())) {
            request.setName(newName);
            hasChange = true;
        }

        String newShop = etShopName.getText().toString().trim();
        if (!newShop.equals(prefsManager.getBusinessName())) {
            request.setBusinessName(newShop);
            hasChange = true;
        }

        // GST is uppercased before the comparison, so a saved uppercase value typed in lowercase
        // is not treated as a change.
        String newGst = etGST.getText().toString().trim().toUpperCase();
        if (!newGst.equals(prefsManager.getGstNumber())) {
            request.setBusinessGst(newGst);
            hasChange = true;
        }

        // Send the uploaded photo only if it differs from the saved one
        if (!TextUtils.isEmpty(uploadedImageUrl)
                && !uploadedImageUrl.equals(prefsManager.getUserPhoto())) {
            request.setProfilePhoto(uploadedImageUrl);
            hasChange = true;
        }

        String newAddress = etAddress.getText().toString().trim();
        if (!newAddress.equals(prefsManager.getUserAddress())) {
            // The whole typed address goes into the street field of a new Address; no other
            // address parts are set.
            Address address = new Address();
            address.setStreet(newAddress);
            request.setAddress(address);
            hasChange = true;
        }

        // When nothing differs, no request is sent and the button is restored right away.
        if (!hasChange) {
            Toast.makeText(getContext(), "No changes to update", Toast.LENGTH_SHORT).show();
            resetButton();
            return;
        }

        ApiService apiService = ApiClient.getClient(getContext()).create(ApiService.class);
        apiService.editProfile(request).enqueue(new Callback<EditProfileResponse>() {
            @Override
            public void onResponse(Call<EditProfileResponse> call,
                                   Response<EditProfileResponse> response) {
                if (!isAdded()) return;
                resetButton();
                // Any 2xx response with a body counts as success here, and the returned user then
                // replaces all saved profile data, not only the edited fields.
                if (response.isSuccessful() && response.body() != null) {

                    EditProfileResponse.User user = response.body().getData().getUser();

                    prefsManager.saveCompleteUserData(
                            user.getUserId(),
                            user.getRole(),
                            user.getName(),
                            user.getEmail(),
                            user.getPhone(),
                            user.getProfilePhoto(),
                            user.getBusinessName(),
                            user.getBusinessGst(),
                            user.getWalletBalance(),
                            user.getLevel(),
                            user.getStatus(),
                            user.getAddress() != null
                                    ? user.getAddress().getFullAddress() : "",
                            user.getParentId(),
                            user.getState()
                    );

                    Toast.makeText(getContext(), "Profile updated successfully",
                            Toast.LENGTH_SHORT).show();

                    // The listener is notified before dismiss so the host can refresh from the
                    // newly saved preferences.
                    if (listener != null) {
                        listener.onProfileUpdated();
                    }

                    dismiss();
                } else {
                    Toast.makeText(getContext(), "Update failed",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<EditProfileResponse> call, Throwable t) {
                if (!isAdded()) return;
                resetButton();
                Toast.makeText(getContext(), "Failed: " + t.getLocalizedMessage(),
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    private void resetButton() {
        btnUpdateProfile.setEnabled(true);
        btnUpdateProfile.setClickable(true);
        btnUpdateProfile.setText("Update Profile");
    }

    // ── Image Source Dialog ───────────────────────────────────────
    private void showImageSourceDialog() {
        String[] options = {"Take Photo", "Choose from Gallery"};
        new AlertDialog.Builder(getContext())
                .setTitle("Select Profile Photo")
                .setItems(options, (d, i) -> {
                    // Index 0 is "Take Photo"; any other index opens the gallery picker.
                    if (i == 0) {
                        // TakePicturePreview takes no input, so null is passed.
                        takePictureLauncher.launch(null);
                    } else {
                        pickImageLauncher.launch("image/*");
                    }
                }).show();
    }

    private void hideKeyboard() {
        // getView() is null once the view is destroyed, and then there is no window token to hide
        // the keyboard from.
        View v = getView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager)
                    requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
