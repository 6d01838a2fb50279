/*
 * Signs a user in from one form: attemptLogin checks the email-or-phone and password fields and
 * posts them through the API service. When the reply carries a user, it hands the whole reply to
 * PendingLogin before opening the OTP screen; any other reply, or a network failure, ends in a
 * toast. A progress bar and a disabled button mark the single request in flight, and both
 * callbacks bail out once the activity is closing. The static navigateToDashboard can be called
 * from any Context: it turns a role string into a dashboard activity that replaces the whole task.
 */
package com.draderex.app.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.draderex.app.BuildConfig;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.request.LoginRequest;
import com.draderex.app.data.models.response.LoginResponse;
import com.draderex.app.ui.dashboard.CustomerSupportDashboardActivity;
import com.draderex.app.ui.dashboard.DistributorDashboardActivity;
import com.draderex.app.ui.dashboard.RetailerDashboardActivity;
import com.draderex.app.ui.dashboard.SubDistributorDashboardActivity;
import com.draderex.app.ui.dashboard.SuperDistributorDashboardActivity;
import com.draderex.app.ui.dashboard.SupperCustomerSupportDashboardActivity;
import com.draderex.app.utils.SharedPrefsManager;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login with email (or phone) and password. A successful login is held in {@link PendingLogin}
 * and confirmed on the OTP screen; nothing is stored before that.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputEditText etEmail, etPassword;
    private MaterialButton btnLogin;
    private ProgressBar loginProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etEmail = findViewById(R.id.etEmail);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        loginProgress = findViewById(R.id.loginProgress);
        TextView tvReset = findViewById(R.id.tvReset);
        TextView tvAbout = findViewById(R.id.tvAbout);

        btnLogin.setOnClickListener(v -> attemptLogin());
        tvReset.setOnClickListener(v ->
                new ForgotPasswordBottomSheet().show(getSupportFragmentManager(), "forgotPassword"));
        // The about dialog takes its version name and code from the generated BuildConfig, so it
        // shows the values the running build was compiled with.
        tvAbout.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Version " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")")
                .setPositiveButton("OK", null)
                .show());
    }

    // ── Login ────────────────────────────────────────────────────

    private void attemptLogin() {
        // Only the login is trimmed; the password is sent exactly as typed, so leading or trailing
        // spaces are part of it. A null Editable becomes an empty string and fails the checks
        // below.
        String login = etEmail.getText() != null ? etEmail.getText().toString().trim() : "";
        String password = etPassword.getText() != null ? etPassword.getText().toString() : "";

        if (TextUtils.isEmpty(login)) {
            Toast.makeText(this, "Enter your email or phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        // An email, or a 10-digit phone number.
        if (!Patterns.EMAIL_ADDRESS.matcher(login).matches() && !login.matches("\\d{10}")) {
            // For example 9876543210 passes as a phone, while +919876543210 or a nine-digit number
            // fails both tests and lands here.
            Toast.makeText(this, "Enter a valid email or phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "Enter your password", Toast.LENGTH_SHORT).show();
            return;
        }

        // Shows the spinner and disables the button before the call, so repeated taps cannot start
        // a second login while this one is pending.
        showLoading(true);
        ApiClient.getApiService(this).login(new LoginRequest(login, password))
                .enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                        // Retrofit delivers this callback on the main thread even after the user
                        // has left; the guard skips toasts and view changes on an activity that is
                        // finishing or already destroyed.
                        if (isFinishing() || isDestroyed()) return;
                        showLoading(false);
                        LoginResponse body = response.body();
                        // All of these must hold: an HTTP 2xx, a parsed body, its success flag,
                        // and data with a user object. A 200 reply whose flag is false falls to
                        // the else branch, and its own message is shown.
                        if (response.isSuccessful() && body != null && body.isSuccess()
                                && body.getData() != null && body.getData().getUser() != null) {
                            // Held in memory until the OTP screen confirms the code.
                            PendingLogin.set(body);
                            // This activity is not finished, so it stays under the OTP screen and
                            // Back returns to this form.
                            startActivity(new Intent(LoginActivity.this, OtpVerificationActivity.class));
                        } else {
                            Toast.makeText(LoginActivity.this,
                                    errorMessage(response, "Login failed"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        if (isFinishing() || isDestroyed()) return;
                        showLoading(false);
                        Toast.makeText(LoginActivity.this,
                                "Network error. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Every path out of the request calls this with false, re-enabling the button so the form can
     * be retried.
     */
    private void showLoading(boolean show) {
        loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        btnLogin.setEnabled(!show);
    }

    /** The server's "message" from an error reply (or an unsuccessful body), else the fallback. */
    private static String errorMessage(Response<LoginResponse> response, String fallback) {
        try {
            if (response.body() != null && !TextUtils.isEmpty(response.body().getMessage())) {
                return response.body().getMessage();
            }
            if (response.errorBody() != null) {
                // errorBody().string() reads the stream once; an error reply that is not JSON, or
                // an IO failure, throws and is swallowed by the catch, so the fallback is used.
                JSONObject json = new JSONObject(response.errorBody().string());
                // A message key that is present but JSON null counts as absent; for example
                // {"message":null} yields the fallback.
                if (json.has("message") && !json.isNull("message")) return json.getString("message");
            }
        } catch (Exception ignored) {
            // Not JSON: the fallback is shown.
        }
        return fallback;
    }

    // ── Role → dashboard ─────────────────────────────────────────

    /**
     * Opens the role's dashboard as the only screen of the task (the same switch the splash
     * routes with). An unknown role clears the session and returns to login.
     */
    public static void navigateToDashboard(Context context, String role) {
        Class<?> target;
        // A Java switch on a null String throws NullPointerException, so a null role is mapped to
        // the empty string and handled by default.
        switch (role != null ? role : "") {
            case "SUPER_DISTRIBUTOR":
                target = SuperDistributorDashboardActivity.class;
                break;
            case "DISTRIBUTOR":
                target = DistributorDashboardActivity.class;
                break;
            case "SUB_DISTRIBUTOR":
                target = SubDistributorDashboardActivity.class;
                break;
            case "RETAILER":
                target = RetailerDashboardActivity.class;
                break;
            case "SUPPORT":
                target = CustomerSupportDashboardActivity.class;
                break;
            case "SUPPER_SUPPORT":
                target = SupperCustomerSupportDashboardActivity.class;
                break;
            // Any role not listed, including case variants such as "retailer", lands here, because
            // string cases match exactly.
            default:
                // The session is cleared before going back to login, so no stored session remains
                // for a role this switch cannot route.
                SharedPrefsManager.getInstance(context).clearSession();
                Toast.makeText(context, "Unknown user role", Toast.LENGTH_SHORT).show();
                target = LoginActivity.class;
                break;
        }
        Intent intent = new Intent(context, target);
        // CLEAR_TASK takes effect only together with NEW_TASK; the pair removes every activity
        // already in the task, login and OTP included, so Back cannot return to them. NEW_TASK
        // also lets a non-activity Context start this.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
