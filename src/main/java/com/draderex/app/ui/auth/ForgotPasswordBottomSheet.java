/*
 * Runs a three-step flow over one ViewFlipper: onSendOtp validates the email and calls sendOtp,
 * whose success shows the OTP page. onVerifyOtp sends email and OTP and, on success, stores the
 * OTP and shows the password page. onResetPassword sends email, stored OTP and new password and
 * closes the sheet on success. The page order is the only guard that email is set before verify
 * and verifiedOtp before reset. Each request disables its button until a reply or failure, and
 * every callback first checks isAdded() so a reply after dismissal touches no views.
 */
package com.draderex.app.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.api.ApiService;
import com.draderex.app.data.models.request.ResetPasswordWithOtpRequest;
import com.draderex.app.data.models.response.BaseResponseTwo;
import com.draderex.app.ui.bottom_sheet.BaseBottomSheet;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Forgot password, opened from the login screen: the email gets an OTP, the OTP is verified, then
 * a new password is set with that OTP. The three steps are the pages of the layout's ViewFlipper.
 */
public class ForgotPasswordBottomSheet extends BaseBottomSheet {

    /**
     * Page indices must match the order of the ViewFlipper's children in the layout.
     */
    private static final int PAGE_EMAIL = 0;
    private static final int PAGE_OTP = 1;
    private static final int PAGE_NEW_PASSWORD = 2;
    private static final int OTP_LENGTH = 6;

    private ViewFlipper viewFlipper;
    private TextInputEditText etEmail, etOtp, etNewPass, etConfirmPass;
    private MaterialButton btnSendOtp, btnVerifyOtp, btnResetPass;
    private TextView tvOtpSentTo, tvResendOtp;

    private ApiService apiService;

    // The email the OTP went to and the OTP it verified; the reset sends both.
    private String email;
    /**
     * Null until the server accepts an OTP; only then does the password page open.
     */
    private String verifiedOtp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bottom_sheet_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service is fetched on each view creation, so it belongs to the current view's
        // lifetime.
        apiService = ApiClient.getApiService(requireContext());

        viewFlipper = view.findViewById(R.id.viewFlipper);
        etEmail = view.findViewById(R.id.etEmail);
        etOtp = view.findViewById(R.id.etOtp);
        etNewPass = view.findViewById(R.id.etNewPass);
        etConfirmPass = view.findViewById(R.id.etConfirmPass);
        btnSendOtp = view.findViewById(R.id.btnSendOtp);
        btnVerifyOtp = view.findViewById(R.id.btnVerifyOtp);
        btnResetPass = view.findViewById(R.id.btnResetPass);
        tvOtpSentTo = view.findViewById(R.id.tvOtpSentTo);
        tvResendOtp = view.findViewById(R.id.tvResendOtp);
        ImageView btnClose = view.findViewById(R.id.btnClose);
        ImageView btnBackToEmail = view.findViewById(R.id.btnBackToEmail);
        ImageView btnBackToOtp = view.findViewById(R.id.btnBackToOtp);

        tvResendOtp.setText("Resend OTP");

        btnClose.setOnClickListener(v -> dismiss());
        // The back arrows only switch pages; email and verifiedOtp keep their values until a new
        // send or verify replaces them.
        btnBackToEmail.setOnClickListener(v -> viewFlipper.setDisplayedChild(PAGE_EMAIL));
        btnBackToOtp.setOnClickListener(v -> viewFlipper.setDisplayedChild(PAGE_OTP));

        btnSendOtp.setOnClickListener(v -> onSendOtp());
        // Resend uses the stored email, not the field's current text, so an edited field changes
        // nothing until Send OTP is pressed again.
        tvResendOtp.setOnClickListener(v -> sendOtp(email));
        btnVerifyOtp.setOnClickListener(v -> onVerifyOtp());
        btnResetPass.setOnClickListener(v -> onResetPassword());
    }

    // ── Step 1: email → OTP ──────────────────────────────────────

    private void onSendOtp() {
        String entered = text(etEmail);
        if (TextUtils.isEmpty(entered)) {
            toast("Enter your email");
            return;
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(entered).matches()) {
            toast("Enter a valid email");
            return;
        }
        // Stored before the request, so a failed send still leaves this address for resend and
        // verify.
        email = entered;
        sendOtp(email);
    }

    private void sendOtp(String to) {
        Map<String, String> body = new HashMap<>();
        body.put("email", to);
        // Prevents a second send while one is pending; resend disables this same button, not the
        // resend link.
        btnSendOtp.setEnabled(false);
        apiService.sendOtp(body).enqueue(new Callback<BaseResponseTwo>() {
            @Override
            public void onResponse(Call<BaseResponseTwo> call, Response<BaseResponseTwo> response) {
                // The reply can arrive after the sheet is closed, when views and requireContext()
                // are no longer usable.
                if (!isAdded()) return;
                btnSendOtp.setEnabled(true);
                if (response.isSuccessful()) {
                    tvOtpSentTo.setText(getString(R.string.otp_sent_to_format, to));
                    // Clears any OTP typed for an earlier send.
                    etOtp.setText("");
                    viewFlipper.setDisplayedChild(PAGE_OTP);
                    toast("OTP sent to your email");
                } else {
                    toast(errorMessage(response, "Could not send the OTP"));
                }
            }

            @Override
            public void onFailure(Call<BaseResponseTwo> call, Throwable t) {
                if (!isAdded()) return;
                btnSendOtp.setEnabled(true);
                toast("Network error. Please try again.");
            }
        });
    }

    // ── Step 2: verify the OTP ───────────────────────────────────

    private void onVerifyOtp() {
        String otp = text(etOtp);
        // Rejects wrong lengths and non-digits before any request, so "12345" and "12a456" both
        // get the toast.
        if (otp.length() != OTP_LENGTH || !TextUtils.isDigitsOnly(otp)) {
            toast("Enter the 6-digit OTP");
            return;
        }
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("otp", otp);
        btnVerifyOtp.setEnabled(false);
        apiService.verifyOtp(body).enqueue(new Callback<BaseResponseTwo>() {
            @Override
            public void onResponse(Call<BaseResponseTwo> call, Response<BaseResponseTwo> response) {
                if (!isAdded()) return;
                btnVerifyOtp.setEnabled(true);
                if (response.isSuccessful()) {
                    // Kept so the reset request sends the OTP the server just accepted, even if
                    // the field is edited later.
                    verifiedOtp = otp;
                    viewFlipper.setDisplayedChild(PAGE_NEW_PASSWORD);
                } else {
                    toast(errorMessage(response, "Invalid or expired OTP"));
                }
            }

            @Override
            public void onFailure(Call<BaseResponseTwo> call, Throwable t) {
                if (!isAdded()) return;
                btnVerifyOtp.setEnabled(true);
                toast("Network error. Please try again.");
            }
        });
    }

    // ── Step 3: new password ─────────────────────────────────────

    private void onResetPassword() {
        // Passwords are read untrimmed, unlike email and OTP, so leading or trailing spaces count.
        String newPass = etNewPass.getText() != null ? etNewPass.getText().toString() : "";
        String confirm = etConfirmPass.getText() != null ? etConfirmPass.getText().toString() : "";
        if (TextUtils.isEmpty(newPass)) {
            toast("Enter a new password");
            return;
        }
        // Only emptiness and a match with the confirmation are checked here; any other rule is
        // left to the server.
        if (!newPass.equals(confirm)) {
            toast("Passwords do not match");
            return;
        }
        btnResetPass.setEnabled(false);
        apiService.resetPasswordWithOtp(new ResetPasswordWithOtpRequest(email, verifiedOtp, newPass))
                .enqueue(new Callback<BaseResponseTwo>() {
                    @Override
                    public void onResponse(Call<BaseResponseTwo> call, Response<BaseResponseTwo> response) {
                        if (!isAdded()) return;
                        btnResetPass.setEnabled(true);
                        if (response.isSuccessful()) {
                            toast("Password reset. Log in with your new password.");
                            // The sheet closes only on success; failures keep it open so the user
                            // can retry.
                            dismiss();
                        } else {
                            toast(errorMessage(response, "Could not reset the password"));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseTwo> call, Throwable t) {
                        if (!isAdded()) return;
                        btnResetPass.setEnabled(true);
                        toast("Network error. Please try again.");
                    }
                });
    }

    // ── Helpers ──────────────────────────────────────────────────

    private static String text(TextInputEditText et) {
        // Trims spaces and maps a null Editable to an empty string, so callers never get null.
        return et.getText() != null ? et.getText().toString().trim() : "";
    }

    /** The server's "message" from an error reply, else the fallback. */
    private static String errorMessage(Response<?> response, String fallback) {
        try {
            if (response.errorBody() != null) {
                // The error body can be read only once; a reply like {"message":"x"} yields x,
                // while a missing or null message falls through to the fallback.
                JSONObject json = new JSONObject(response.errorBody().string());
                if (json.has("message") && !json.isNull("message")) return json.getString("message");
            }
        } catch (Exception ignored) {
            // Not JSON: the fallback is shown.
        }
        return fallback;
    }

    private void toast(String msg) {
        // Callers run from a click or after an isAdded() check, so requireContext() has a context
        // here.
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
