/*
 * Collects the current and new password, checks them locally in a fixed order and, only when all
 * checks pass, sends both to the server in one request. While it runs, the button is disabled and
 * relabelled. A success toasts the server message and closes the sheet. A rejection toasts the
 * server's reason or the parsed error body and leaves the form open for another try. The callbacks
 * check isAdded first, because the sheet may be closed while the request is pending.
 */
package com.draderex.app.ui.bottom_sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.request.ChangePasswordRequest;
import com.draderex.app.data.models.response.ChangePasswordResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Bottom sheet for changing the signed-in user's password: the current one, the new one and its
 * confirmation. The server checks the current password.
 */
public class ChangePasswordBottomSheet extends BaseBottomSheet {

    /**
     * Minimum new-password length in characters; it is also printed in the error text, so changing
     * it updates the message.
     */
    private static final int MIN_LENGTH = 6;

    private FrameLayout btnBack;
    private TextInputEditText etOldPassword, etNewPassword, etConfirmPassword;
    private MaterialButton btnChangePassword;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_change_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        btnBack = view.findViewById(R.id.btnBack);
        etOldPassword = view.findViewById(R.id.etOldPassword);
        etNewPassword = view.findViewById(R.id.etNewPassword);
        etConfirmPassword = view.findViewById(R.id.etConfirmPassword);
        btnChangePassword = view.findViewById(R.id.btnChangePassword);

        btnBack.setOnClickListener(v -> dismiss());
        btnChangePassword.setOnClickListener(v -> {
            // Each tap runs validation again, and only a fully valid form reaches the network.
            if (validateInputs()) callChangePasswordApi();
        });
    }

    // ── Form checks ──────────────────────────────────────────────
    /** Stops at the first failing field, so only one error shows at a time. */
    private boolean validateInputs() {
        String oldPass = text(etOldPassword);
        String newPass = text(etNewPassword);
        if (oldPass.isEmpty()) {
            etOldPassword.setError("Current password required");
            return false;
        }
        // Values are not trimmed, so spaces count: "abcde " is six characters and passes this
        // check.
        if (newPass.length() < MIN_LENGTH) {
            etNewPassword.setError("Password must be at least " + MIN_LENGTH + " characters");
            return false;
        }
        // This runs after the length check, so a short new password reports its length first, even
        // if it matches the old one.
        if (newPass.equals(oldPass)) {
            etNewPassword.setError("New password must differ from the current one");
            return false;
        }
        // The confirmation is read fresh here; for example, a new "secret1" with confirmation
        // "secret2" stops on this field.
        if (!newPass.equals(text(etConfirmPassword))) {
            etConfirmPassword.setError("Passwords do not match");
            return false;
        }
        return true;
    }

    // ── API ──────────────────────────────────────────────────────
    private void callChangePasswordApi() {
        setLoading(true);
        // The fields are read again at send time, untrimmed, the same way validateInputs read
        // them.
        ChangePasswordRequest request = new ChangePasswordRequest(text(etOldPassword), text(etNewPassword));
        ApiClient.getApiService(requireContext()).changePass(request).enqueue(new Callback<ChangePasswordResponse>() {
            @Override
            public void onResponse(Call<ChangePasswordResponse> call, Response<ChangePasswordResponse> response) {
                // isAdded is false once the sheet is gone; returning early avoids touching the
                // views, or dismissing, a detached fragment.
                if (!isAdded()) return;
                setLoading(false);
                ChangePasswordResponse body = response.body();
                if (response.isSuccessful() && body != null && body.isSuccess()) {
                    // Server text is preferred when present; a null message falls back to the
                    // fixed text.
                    toast(body.getMessage() != null ? body.getMessage() : "Password changed");
                    dismiss();
                } else {
                    // The server's reason (for example a wrong current password) is shown when it
                    // sends one.
                    toast(body != null && body.getMessage() != null && !body.getMessage().isEmpty()
                            ? body.getMessage() : errorMessage(response, "Could not change password"));
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordResponse> call, Throwable t) {
                if (!isAdded()) return;
                setLoading(false);
                toast("Network error: " + t.getMessage());
            }
        });
    }

    /**
     * Only the error body is read here. Because optString defaults to "", a reply without a
     * message key returns the fallback, and so does one that fails to parse.
     */
    private String errorMessage(Response<?> response, String fallback) {
        try {
            if (response.errorBody() != null) {
                String msg = new JSONObject(response.errorBody().string()).optString("message", "");
                if (!msg.isEmpty()) return msg;
            }
        } catch (Exception ignored) {
        }
        return fallback;
    }

    // ── Helpers ──────────────────────────────────────────────────
    private void setLoading(boolean loading) {
        // Disabling the button is what blocks a second request; the label change is visual
        // feedback only.
        btnChangePassword.setEnabled(!loading);
        btnChangePassword.setText(loading ? "Updating..." : "Change Password");
    }

    private String text(TextInputEditText et) {
        return et.getText() == null ? "" : et.getText().toString();
    }

    private void toast(String msg) {
        // getContext is null after detach, so a late toast is dropped instead of throwing.
        if (getContext() != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
