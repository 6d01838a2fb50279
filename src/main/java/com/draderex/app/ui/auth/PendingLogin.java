package com.draderex.app.ui.auth;

import com.draderex.app.data.models.response.LoginResponse;

/**
 * Tiny in-memory holder for a {@link LoginResponse} that needs to survive
 * the LoginActivity → OtpVerificationActivity hop but does NOT belong in
 * SharedPreferences yet.
 *
 * <p>Holder is reset in {@link OtpVerificationActivity} once the OTP has
 * been verified and the user data has been saved.
 */
public final class PendingLogin {
    /**
     * Static and in memory only; if the process dies it is lost and the OTP screen sends the user
     * back to login.
     */
    private static LoginResponse response;

    private PendingLogin() {}

    public static void set(LoginResponse r) { response = r; }

    public static LoginResponse get() { return response; }

    public static void clear() { response = null; }
}
