/*
 * Runs the email one-time-code step of login. It reads the login response that an earlier screen
 * stored in PendingLogin, asks the server to email a code, and lets the user type or paste six
 * digits into six single-character boxes. When the boxes fill, a verify request is queued on the
 * main handler. A successful verify saves tokens and user data to SharedPrefsManager, clears the
 * stored response, and opens either the signature sheet on a first login or the dashboard. A
 * 30-second CountDownTimer gates the resend link, and two flags keep verify calls from stacking
 * and keep text watchers from reacting to text the code sets itself.
 */
package com.draderex.app.ui.auth;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.BaseResponseTwo;
import com.draderex.app.data.models.response.LoginResponse;
import com.draderex.app.ui.bottom_sheet.UpdateSignatureBottomSheet;
import com.draderex.app.utils.SharedPrefsManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OtpVerificationActivity extends AppCompatActivity {

    private static final String TAG = "OtpVerificationActivity";

    /**
     * Sizes the builder and sets the minimum length that verifyOtp accepts; the number of boxes is
     * fixed separately by the six-element array in initViews.
     */
    private static final int OTP_LENGTH = 6;
    /**
     * Gap between the boxes filling and the verify call; every scheduling first removes any
     * pending run, so at most one verify is queued.
     */
    private static final long AUTO_VERIFY_DELAY_MS = 100L;
    /**
     * Countdown shown before the resend link reappears; 30,000 ms / 1000 = 30 s, shown as "00:30".
     */
    private static final long RESEND_DELAY_MS = 30_000L;

    private EditText otp1, otp2, otp3, otp4, otp5, otp6;
    /**
     * Box order matters: focus moves, backspace handling and paste filling all walk this array by
     * index.
     */
    private EditText[] otpBoxes;
    private MaterialButton btnVerify;
    private TextView tvEmailHint, tvResend, tvTimer, tvChangeEmail;
    private LinearLayout otpContainer;
    private View loadingOverlay;

    private String userEmail;
    private String userRole;
    /**
     * Kept until verify succeeds, because its tokens and user fields are saved only after that.
     */
    private LoginResponse pendingResponse;


    /**
     * Null whenever no countdown is running; cancelTimer resets it, so a new timer never runs
     * alongside an old one.
     */
    private CountDownTimer resendTimer;

    // Auto-verify is scheduled AUTO_VERIFY_DELAY_MS after the last box is filled
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single shared instance, so removeCallbacks can find and drop an earlier scheduling of the
     * same verify.
     */
    private final Runnable autoVerifyRunnable = this::verifyOtp;
    /**
     * Set when a verify request goes out and reset on failure, so a button tap and an auto-verify
     * cannot both send a request.
     */
    private boolean isVerifying = false;
    /**
     * While true, every box's TextWatcher returns at once, so setText calls made by handlePaste
     * and clearOtpBoxes do not move focus or start another paste.
     */
    private boolean isAutoFillingFromPaste = false;

    // ─────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw behind the system bars.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_otp_verification);

        // Must run before initViews, because the email hint and both requests use userEmail.
        if (!takePendingResponse()) {
            Toast.makeText(this, "Session expired. Login again.", Toast.LENGTH_SHORT).show();
            goToLogin();
            return;
        }
        initViews();
        setupOtpBoxFlow();
        setupBackPressHandler();
        sendInitialOtp();
    }

    /**
     * Pick the in-progress login response out of {@link PendingLogin}.
     * Returns false when there's no user or email to verify yet —
     * the Activity bails out in that case.
     */
    private boolean takePendingResponse() {
        // Reads without clearing; the holder is cleared only after a successful save, so the
        // response stays readable if the activity is created again in the same process.
        pendingResponse = PendingLogin.get();
        if (pendingResponse == null
                || pendingResponse.getData() == null
                || pendingResponse.getData().getUser() == null) {
            return false;
        }
        userEmail = pendingResponse.getData().getUser().getEmail();
        userRole = pendingResponse.getData().getUser().getRole();
        // A null or empty email counts as no session, while a null role is allowed through.
        return !TextUtils.isEmpty(userEmail);
    }

    private void initViews() {
        otp1 = findViewById(R.id.otp1);
        otp2 = findViewById(R.id.otp2);
        otp3 = findViewById(R.id.otp3);
        otp4 = findViewById(R.id.otp4);
        otp5 = findViewById(R.id.otp5);
        otp6 = findViewById(R.id.otp6);
        otpBoxes = new EditText[]{otp1, otp2, otp3, otp4, otp5, otp6};

        btnVerify = findViewById(R.id.btnVerify);
        tvEmailHint = findViewById(R.id.tvEmailHint);
        tvResend = findViewById(R.id.tvResend);
        tvTimer = findViewById(R.id.tvTimer);
        tvChangeEmail = findViewById(R.id.tvChangeEmail);
        otpContainer = findViewById(R.id.otpContainer);
        loadingOverlay = findViewById(R.id.loadingOverlay);

        // Shows the masked form of the address, never the full email, in the hint.
        tvEmailHint.setText(getString(R.string.otp_sent_to_format, maskEmail(userEmail)));

        btnVerify.setOnClickListener(v -> verifyOtp());
        // Resend hides its own link at once, so it cannot be tapped again until the send fails or
        // the new countdown ends.
        tvResend.setOnClickListener(v -> {
            // Clear old OTP boxes so the next paste/typing starts fresh.
            clearOtpBoxes();
            tvResend.setVisibility(View.GONE);
            sendOtp();
        });
        // Only finishes this screen and returns to the one below it, unlike back, which restarts
        // login.
        tvChangeEmail.setOnClickListener(v -> finish());
    }

    private void setupBackPressHandler() {
        // Back always goes through goToLogin, which clears the task rather than popping to the
        // previous screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goToLogin();
            }
        });
    }

    private void sendInitialOtp() {
        sendOtp();
    }

    // ─────────────────────────────────────────────────────────────────
    // API — Send OTP
    // ─────────────────────────────────────────────────────────────────

    private void sendOtp() {
        // Disables the verify button and every box until the send call returns.
        showLoading(true);

        Map<String, String> body = new HashMap<>();
        body.put("email", userEmail);

        ApiClient.getApiService(this).sendOtp(body)
                .enqueue(new Callback<BaseResponseTwo>() {
                    @Override
                    public void onResponse(Call<BaseResponseTwo> call,
                                           Response<BaseResponseTwo> response) {
                        // Drops the result if the activity is going away, so no view is touched
                        // after teardown.
                        if (isFinishing() || isDestroyed()) return;
                        showLoading(false);
                        if (response.isSuccessful()) {
                            // The countdown starts only on success; both failure paths show the
                            // resend link right away.
                            startResendTimer();
                            Toast.makeText(OtpVerificationActivity.this,
                                    "Code sent to your email", Toast.LENGTH_SHORT).show();
                        } else {
                            // Tell the user why and re-enable resend.
                            tvTimer.setVisibility(View.GONE);
                            tvResend.setVisibility(View.VISIBLE);
                            Toast.makeText(OtpVerificationActivity.this,
                                    "Could not send the code (" + response.code() + ")",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseTwo> call, Throwable t) {
                        if (isFinishing() || isDestroyed()) return;
                        showLoading(false);
                        tvTimer.setVisibility(View.GONE);
                        tvResend.setVisibility(View.VISIBLE);
                        Toast.makeText(OtpVerificationActivity.this,
                                "Could not send the code: " + (t.getMessage() != null
                                        ? t.getMessage() : "network error"),
                                Toast.LENGTH_LONG).show();
                    }
                });
    }

    // ─────────────────────────────────────────────────────────────────
    // API — Verify OTP
    // ─────────────────────────────────────────────────────────────────

    private void verifyOtp() {
        // Ignores calls while a request is in flight.
        if (isVerifying) return;
        StringBuilder sb = new StringBuilder(OTP_LENGTH);
        // Joins the box texts in order; five filled boxes give length 5, which fails the check
        // below and sends nothing.
        for (EditText box : otpBoxes) sb.append(box.getText().toString());
        String entered = sb.toString();

        if (entered.length() < OTP_LENGTH) {
            Toast.makeText(this, "Please enter complete 6-digit OTP", Toast.LENGTH_SHORT).show();
            return;
        }

        // Set before the request so taps and auto-verify runs during the call return at the guard.
        isVerifying = true;
        showLoading(true);

        Map<String, String> body = new HashMap<>();
        body.put("email", userEmail);
        body.put("otp", entered);

        ApiClient.getApiService(this).verifyOtp(body)
                .enqueue(new Callback<BaseResponseTwo>() {
                    @Override
                    public void onResponse(Call<BaseResponseTwo> call,
                                           Response<BaseResponseTwo> response) {
                        if (isFinishing() || isDestroyed()) return;
                        showLoading(false);
                        if (response.isSuccessful()) {
                            // Stops the countdown so its callbacks do not update views after
                            // navigation.
                            cancelTimer();
                            saveUserDataAndNavigate();
                        } else {
                            // Allows a retry; the entered digits stay but turn red, and editing
                            // any box restores that box's normal background.
                            isVerifying = false;
                            shakeBoxes();
                            highlightBoxesError();
                            // HTTP 400 gets the invalid or expired message; every other error code
                            // gets the generic one.
                            String msg = response.code() == 400
                                    ? "Invalid or expired code" : "Could not verify the code";
                            Toast.makeText(OtpVerificationActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponseTwo> call, Throwable t) {
                        if (isFinishing() || isDestroyed()) return;
                        showLoading(false);
                        // A network failure shakes the boxes but does not mark them red, since the
                        // code itself was not rejected.
                        isVerifying = false;
                        shakeBoxes();
                        Toast.makeText(OtpVerificationActivity.this,
                                t.getMessage() != null ? t.getMessage() : "Network error",
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // ─────────────────────────────────────────────────────────────────
    // After successful verify
    // ─────────────────────────────────────────────────────────────────

    private void saveUserDataAndNavigate() {
        // Non-null here because takePendingResponse refused a response without a user.
        LoginResponse.User user = pendingResponse.getData().getUser();

        // A missing address or state is stored as an empty string.
        String addressStr = user.getAddress() != null
                ? user.getAddress().getFullAddress() : "";
        String state = user.getState() != null ? user.getState() : "";

        SharedPrefsManager prefs = SharedPrefsManager.getInstance(this);
        // Both saves run on the main thread before navigation, so the next screen finds the tokens
        // and profile already written.
        prefs.saveTokensSync(pendingResponse.getAccessToken(), pendingResponse.getRefreshToken());
        prefs.saveCompleteUserDataSync(
                user.getId(),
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
                addressStr,
                user.getParentId(),
                state);
        prefs.saveLoginAttempts(user.getLoginAttempts());

        // Stash consumed — clear so a later login starts fresh.
        PendingLogin.clear();

        Log.d(TAG, "✅ SharedPrefs saved after OTP verify");

        Toast.makeText(this, "Email verified ✅", Toast.LENGTH_SHORT).show();

        // Zero login attempts is taken as a first login and goes through the signature sheet
        // first; any other count goes straight to the dashboard.
        if (user.getLoginAttempts() == 0) {
            showSignatureSheet(user.getName());
        } else {
            LoginActivity.navigateToDashboard(this, userRole);
        }
    }

    private void showSignatureSheet(@Nullable String userName) {
        UpdateSignatureBottomSheet sheet =
                UpdateSignatureBottomSheet.newInstance(true, userName);
        // Navigation waits for the sheet to report completion, and the flag is saved only then.
        sheet.setOnSignatureCompletedListener(() -> {
            if (isFinishing() || isDestroyed()) return;
            SharedPrefsManager.getInstance(this).markSignatureSetupDone();
            LoginActivity.navigateToDashboard(this, userRole);
        });
        sheet.show(getSupportFragmentManager(), "signature");
    }

    private void goToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes this activity and everything else in the task, leaving
        // login as the only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    // ─────────────────────────────────────────────────────────────────
    // OTP box flow + paste support
    // ─────────────────────────────────────────────────────────────────

    @SuppressLint("ClickableViewAccessibility")
    private void setupOtpBoxFlow() {
        for (int i = 0; i < otpBoxes.length; i++) {
            // Captured copy of the loop index for the listeners below.
            final int idx = i;

            otpBoxes[i].addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    if (isAutoFillingFromPaste) return;
                    // Any user edit clears the red error background on this box.
                    otpBoxes[idx].setBackgroundResource(R.drawable.otp_box_bg);

                    // More than one character in a single box means a paste or autofill put the
                    // whole code into it.
                    if (s.length() > 1) {
                        handlePaste(s.toString(), idx);
                        return;
                    }
                    // One digit moves focus to the next box; the last box keeps focus.
                    if (s.length() == 1 && idx < otpBoxes.length - 1) {
                        otpBoxes[idx + 1].requestFocus();
                    }
                    // Only schedule auto-verify when the last box just got a digit
                    // and every box is filled.
                    if (idx == otpBoxes.length - 1 && s.length() == 1 && isAllFilled()) {
                        mainHandler.removeCallbacks(autoVerifyRunnable);
                        mainHandler.postDelayed(autoVerifyRunnable, AUTO_VERIFY_DELAY_MS);
                    }
                }
            });

            // Backspace on an empty box moves back one box and clears that box's digit.
            otpBoxes[i].setOnKeyListener((v, keyCode, event) -> {
                // Only ACTION_DOWN is handled, so one backspace press acts once instead of also on
                // key up.
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && otpBoxes[idx].getText().toString().isEmpty()
                        && idx > 0) {
                    otpBoxes[idx - 1].requestFocus();
                    // This setText fires the previous box's watcher with length 0, which resets
                    // its background and moves no focus.
                    otpBoxes[idx - 1].setText("");
                    return true;
                }
                return false;
            });
        }
    }

    private void handlePaste(String pasted, int startIdx) {
        // Keeps only digits; "12 34-56" becomes "123456".
        String digits = pasted.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            // Clearing the box fires its watcher again with length 0, which does nothing more.
            otpBoxes[startIdx].setText("");
            return;
        }
        isAutoFillingFromPaste = true;
        try {
            int written = 0;
            // Fills forward from the pasted box; "123456" pasted into box 2 writes 1–4 into boxes
            // 2–5, and the last two digits are dropped.
            for (int i = startIdx; i < otpBoxes.length && written < digits.length(); i++, written++) {
                otpBoxes[i].setText(String.valueOf(digits.charAt(written)));
                otpBoxes[i].setBackgroundResource(R.drawable.otp_box_bg);
            }
            // Focus goes to the box after the last one written, capped at the last box: "78"
            // pasted into box 0 gives focus to box 2, and the case above gives min(2+4, 5) = 5.
            int focusIdx = Math.min(startIdx + written, otpBoxes.length - 1);
            otpBoxes[focusIdx].requestFocus();
            otpBoxes[focusIdx].setSelection(otpBoxes[focusIdx].getText().length());
        } finally {
            isAutoFillingFromPaste = false;
        }
        // Auto-verify is scheduled here because the watchers were muted while the paste filled the
        // boxes.
        if (isAllFilled()) {
            mainHandler.removeCallbacks(autoVerifyRunnable);
            mainHandler.postDelayed(autoVerifyRunnable, AUTO_VERIFY_DELAY_MS);
        }
    }

    /**
     * True only when all six boxes hold text.
     */
    private boolean isAllFilled() {
        for (EditText box : otpBoxes) {
            if (box.getText().toString().isEmpty()) return false;
        }
        return true;
    }

    private void clearOtpBoxes() {
        // Muted watchers keep the clearing from moving focus box by box; focus is then set to the
        // first box directly.
        isAutoFillingFromPaste = true;
        try {
            for (EditText box : otpBoxes) {
                box.setText("");
                box.setBackgroundResource(R.drawable.otp_box_bg);
            }
            otpBoxes[0].requestFocus();
        } finally {
            isAutoFillingFromPaste = false;
        }
    }

    private void highlightBoxesError() {
        for (EditText box : otpBoxes) {
            box.setBackgroundResource(R.drawable.otp_box_bg_error);
        }
    }

    private void shakeBoxes() {
        // Shakes the whole row of boxes rather than each box.
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        otpContainer.startAnimation(shake);
    }

    // ─────────────────────────────────────────────────────────────────
    // Resend timer
    // ─────────────────────────────────────────────────────────────────

    private void startResendTimer() {
        // Clears any running countdown first, so a second send restarts the 30 s instead of
        // running two timers.
        cancelTimer();
        tvTimer.setVisibility(View.VISIBLE);
        tvResend.setVisibility(View.GONE);

        resendTimer = new CountDownTimer(RESEND_DELAY_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Milliseconds are cut to whole seconds; 25,400 gives 25, shown as "00:25".
                long s = millisUntilFinished / 1000;
                tvTimer.setText(String.format(Locale.US, "Resend in %02d:%02d", s / 60, s % 60));
            }
            @Override
            public void onFinish() {
                // At the end the countdown text is hidden and the resend link is shown.
                tvTimer.setVisibility(View.GONE);
                tvResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    private void cancelTimer() {
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    // ─────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────

    private void showLoading(boolean show) {
        // The overlay and the box array are null-checked, but btnVerify is not, so this needs
        // initViews to have run.
        if (loadingOverlay != null) loadingOverlay.setVisibility(show ? View.VISIBLE : View.GONE);
        btnVerify.setEnabled(!show);
        if (otpBoxes != null) for (EditText box : otpBoxes) box.setEnabled(!show);
    }

    /** "ab****@gmail.com" — for the on-screen hint only. */
    private String maskEmail(String email) {
        // The local part keeps its first two characters and at most five stars; an 8-character
        // local part gives 2 + min(6, 5) = 5 stars, and a 3-character one gives 1 star, with the
        // domain unchanged.
        if (TextUtils.isEmpty(email)) return "";
        try {
            int at = email.indexOf('@');
            // A local part of two or fewer characters, or no '@' at all (index -1), returns the
            // email unmasked.
            if (at <= 2) return email;
            String local = email.substring(0, at);
            String domain = email.substring(at);
            String head = local.substring(0, 2);
            int mask = Math.min(local.length() - 2, 5);
            StringBuilder stars = new StringBuilder(mask);
            for (int i = 0; i < mask; i++) stars.append('*');
            return head + stars + domain;
        } catch (Exception e) {
            return email;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown and any pending auto-verify, so neither runs against a destroyed
        // activity.
        cancelTimer();
        mainHandler.removeCallbacks(autoVerifyRunnable);
    }
}
