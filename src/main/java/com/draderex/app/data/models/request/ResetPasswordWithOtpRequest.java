package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Forgot-password reset: the email, the OTP that was verified for it and the new password.
 */
public class ResetPasswordWithOtpRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("otp")
    private String otp;

    @SerializedName("newPassword")
    private String newPassword;

    public ResetPasswordWithOtpRequest(String email, String otp, String newPassword) {
        this.email = email;
        this.otp = otp;
        this.newPassword = newPassword;
    }
}
