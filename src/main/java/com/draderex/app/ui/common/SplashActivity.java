package com.draderex.app.ui.common;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.draderex.app.BuildConfig;
import com.draderex.app.R;
import com.draderex.app.data.api.ApiClient;
import com.draderex.app.data.models.response.PanelVersionResponse;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.ui.bottom_sheet.UpdateSignatureBottomSheet;
import com.draderex.app.ui.dashboard.CustomerSupportDashboardActivity;
import com.draderex.app.ui.dashboard.DistributorDashboardActivity;
import com.draderex.app.ui.dashboard.RetailerDashboardActivity;
import com.draderex.app.ui.dashboard.SubDistributorDashboardActivity;
import com.draderex.app.ui.dashboard.SuperDistributorDashboardActivity;
import com.draderex.app.ui.dashboard.SupperCustomerSupportDashboardActivity;
import com.draderex.app.ui.profile.ProfileActivity;
import com.draderex.app.utils.ImpersonationManager;
import com.draderex.app.utils.SharedPrefsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Startup runs in order: a server version gate, then a Play in-app update check in release builds
 * only, then routing from the stored session. Each network stage has a 4000 ms fallback.
 */
public class SplashActivity extends AppCompatActivity {

    private static final int SPLASH_DELAY = 1000;
    private static final int REQUEST_CODE_UPDATE = 1002;
    private static final int REQUEST_CODE_NOTIFICATIONS = 1003;

    // Worst case we let startup proceed after this even if no answer arrives, so
    // a stalled/unavailable check can never leave the user stuck on splash.
    private static final long UPDATE_CHECK_TIMEOUT_MS = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once a navigation starts. Every routing path checks it, so racing callbacks start at
     * most one screen.
     */
    private boolean hasRouted = false;
    private AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_splash);

        registerPushToken();
        requestNotificationPermission();
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // If the activity is destroyed within the first 1000 ms, onDestroy removes this post.
        handler.postDelayed(this::checkAppVersion, SPLASH_DELAY);
    }

    // ── Server-driven force-update gate ──────────────────────────────────────

    // Timeout/fallback that lets startup continue if the version check has not answered yet.
    private final Runnable versionFallback = this::proceedAfterVersionGate;

    // Ensures the version gate is passed only once per startup (guards races between
    // the version-check callback and the timeout fallback).
    private boolean versionGateDone = false;

    private void checkAppVersion() {

        // Armed before the call so it fires even if the call never returns. Whichever of response,
        // failure or timeout comes first passes the gate.
        handler.postDelayed(versionFallback, UPDATE_CHECK_TIMEOUT_MS);

        ApiClient.getApiService(SplashActivity.this)
                .getPanelVersion()
                .enqueue(new Callback<PanelVersionResponse>() {

                    @Override
                    public void onResponse(Call<PanelVersionResponse> call,
                                           Response<PanelVersionResponse> response) {

                        // A response arriving after the timeout or after the activity closed is
                        // dropped.
                        if (versionGateDone || isFinishing() || isDestroyed()) return;

                        // A non-2xx reply, a missing body or success=false all leave data null,
                        // which passes the gate.
                        PanelVersionResponse.Data data = null;
                        if (response.isSuccessful()
                                && response.body() != null
                                && response.body().isSuccess()) {
                            data = response.body().getData();
                        }

                        // 55 is the installed build's version code.
                        if (data == null || data.getVersionCode() <= BuildConfig.VERSION_CODE) {
                            // A server code of 55 or lower passes. A code of 56 or higher falls
                            // through to the forced update.
                            proceedAfterVersionGate();
                            return;
                        }

                        // Installed build is older than the panel's target: force the
                        // download. The user can't dismiss this (see the screen).
                        versionGateDone = true;
                        // Marked done and the timeout removed before leaving, so the fallback
                        // cannot also start the Play check.
                        handler.removeCallbacks(versionFallback);
                        Intent i = new Intent(SplashActivity.this, ForceUpdateActivity.class);
                        i.putExtra(ForceUpdateActivity.EXTRA_APK_URL, data.getApkUrl());
                        startActivity(i);
                        finish();
                    }

                    @Override
                    public void onFailure(Call<PanelVersionResponse> call, Throwable t) {
                        proceedAfterVersionGate();
                    }
                });
    }

    private void proceedAfterVersionGate() {
        // This flag is the only guard ensuring checkForUpdate runs once per startup.
        if (versionGateDone) return;   // version gate already passed
        versionGateDone = true;
        handler.removeCallbacks(versionFallback);
        checkForUpdate();
    }

    // Ask for the POST_NOTIFICATIONS runtime permission (Android 13+).
    // No effect on older OS versions.
    private void requestNotificationPermission() {
        // POST_NOTIFICATIONS exists only from API 33.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED) return;
        try {
            // The answer is not awaited; startup continues whatever the user chooses.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_CODE_NOTIFICATIONS);
        } catch (Exception ignored) {
            // No-op if the activity can't host the prompt right now.
        }
    }

    /**
     * Push token registration is currently disabled.
     */
    private void registerPushToken() {
    }

    private void checkForUpdate() {

        // Google Play In-App Updates are checked only in the release build.
        if (BuildConfig.DEBUG) {
            routeFromSession();
            return;
        }

        // Whatever happens with the check below, make sure startup still proceeds
        // instead of being stuck on splash.
        handler.postDelayed(this::routeFromSession, UPDATE_CHECK_TIMEOUT_MS);

        // Both listeners call removeCallbacksAndMessages(null), which drops every pending post on
        // this handler, not only the timeout.
        appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {

                    // If the timeout already routed, a late Play answer is ignored.
                    if (hasRouted || isFinishing() || isDestroyed()) return;
                    handler.removeCallbacksAndMessages(null);

                    // Only an available update that allows the IMMEDIATE type blocks startup. Any
                    // other state routes normally.
                    if (appUpdateInfo.updateAvailability()
                            == UpdateAvailability.UPDATE_AVAILABLE
                            && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {

                        // Launch Play update - MUST use Activity as context
                        try {
                            // Needs this activity; the outcome returns through onActivityResult
                            // with REQUEST_CODE_UPDATE.
                            appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.IMMEDIATE,
                                    this,
                                    REQUEST_CODE_UPDATE
                            );
                        } catch (Exception exception) {
                            // If the flow cannot start, startup continues rather than stalling on
                            // splash.
                            routeFromSession();
                        }

                    } else {
                        routeFromSession();
                    }

                })
                .addOnFailureListener(e -> {
                    // Play update check unavailable - just continue.
                    handler.removeCallbacksAndMessages(null);
                    routeFromSession();
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Play update checks are skipped in debug builds.
        if (BuildConfig.DEBUG) return;

        // If an immediate update was started and the user returned
        // without completing it → resume the update flow.
        if (!hasRouted && appUpdateManager != null) {

            appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener(appUpdateInfo -> {

                        if (hasRouted || isFinishing() || isDestroyed()) return;

                        // Only an immediate update this app already started and left unfinished is
                        // resumed. Other states do nothing here.
                        if (appUpdateInfo.updateAvailability()
                                == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

                            try {
                                appUpdateManager.startUpdateFlowForResult(
                                        appUpdateInfo,
                                        AppUpdateType.IMMEDIATE,
                                        this,
                                        REQUEST_CODE_UPDATE
                                );
                            } catch (Exception exception) {
                                routeFromSession();
                            }
                        }

                    })
                    .addOnFailureListener(e -> {
                        // Before the version gate has passed, startup is still waiting on it.
                        if (versionGateDone) routeFromSession();
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancel any pending routing callbacks so nothing touches this
        // Activity after it's gone.
        handler.removeCallbacksAndMessages(null);
        // Removing posts first keeps pending routing or timeouts from running on a destroyed
        // activity.
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_UPDATE) {

            // RESULT_OK wipes stored state and goes to Login. Any other result closes splash
            // without routing.
            if (resultCode == RESULT_OK) {
                // Update accepted → start with a fresh session
                clearSessionAndCache();
            } else {
                // User cancelled → close app (force update)
                finish();
            }
        }
    }

    // Called after the Play update flow succeeds
    private void clearSessionAndCache() {

        SharedPrefsManager prefsManager =
                SharedPrefsManager.getInstance(this);

        prefsManager.clearSession();

        // Impersonation state is cleared together with the session, so Login starts with neither.
        ImpersonationManager.getInstance().clear();

        // Glide requires clearDiskCache off the main thread and clearMemory on it.
        new Thread(() ->
                Glide.get(this).clearDiskCache()
        ).start();

        Glide.get(this).clearMemory();

        navigateToLogin();
    }

    private void routeFromSession() {
        // Reached from several callbacks; the guard keeps routing to a single navigation.
        if (hasRouted || isFinishing() || isDestroyed()) return; // safety

        SharedPrefsManager prefsManager = SharedPrefsManager.getInstance(this);

        // 1. Not logged in → Login screen
        if (!prefsManager.isLoggedIn()) {
            navigateToLogin();
            return;
        }

        // 2. Logged in but session not valid → Login screen
        if (!prefsManager.hasValidSession()) {
            // A stale session is wiped, including impersonation, before Login.
            prefsManager.clearSession();
            ImpersonationManager.getInstance().clear();
            navigateToLogin();
            return;
        }

        String userType = prefsManager.getUserRole();

        // Exempt Customer Support roles from mandatory signature setup
        if ("SUPPORT".equals(userType) || "SUPPER_SUPPORT".equals(userType)) {
            navigateToDashboard(userType);
            return;
        }

        // 3. Logged in, first time (loginAttempts <= 0) → Mandatory Signature Setup
        if (prefsManager.getLoginAttempts() <= 0) {
            showMandatorySignatureSheet(prefsManager, userType);
            return;
        }

        // 4. Logged in (Not first time) → Dashboard Directly
        navigateToDashboard(userType);
    }

    private void checkLoginStatus(boolean forwardToLogin) {
        if (forwardToLogin) {
            routeFromSession();
        } else {
            Intent intent = new Intent(SplashActivity.this, ProfileActivity.class);
            startActivity(intent);
        }
    }

    private void showMandatorySignatureSheet(SharedPrefsManager prefsManager, String userType) {
        // Prevent duplicates
        if (getSupportFragmentManager().findFragmentByTag("signature") != null) return;

        UpdateSignatureBottomSheet bottomSheet = UpdateSignatureBottomSheet.newInstance(true);
        // Completion is recorded before leaving so the next start can skip the sheet.
        bottomSheet.setOnSignatureCompletedListener(() -> {
            prefsManager.markSignatureSetupDone();
            navigateToDashboard(userType);
        });
        bottomSheet.show(getSupportFragmentManager(), "signature");
    }

    private void navigateToDashboard(String userType) {
        if (hasRouted || isFinishing() || isDestroyed()) return; // safety

        Intent intent;

        switch (userType) {

            case "SUPER_DISTRIBUTOR":
                intent = new Intent(this, SuperDistributorDashboardActivity.class);
                break;

            case "DISTRIBUTOR":
                intent = new Intent(this, DistributorDashboardActivity.class);
                break;

            case "SUB_DISTRIBUTOR":
                intent = new Intent(this, SubDistributorDashboardActivity.class);
                break;

            case "RETAILER":
                intent = new Intent(this, RetailerDashboardActivity.class);
                break;

            case "SUPPORT":
                intent = new Intent(this, CustomerSupportDashboardActivity.class);
                break;

            case "SUPPER_SUPPORT":
                intent = new Intent(this, SupperCustomerSupportDashboardActivity.class);
                break;

            default:
                // Unknown role → logout safety
                SharedPrefsManager.getInstance(this).clearSession();
                navigateToLogin();
                return;
        }

        // Set only once a role matched. The default branch relies on navigateToLogin setting the
        // flag instead.
        hasRouted = true; // ← same guard as navigateToLogin
        // CLEAR_TASK drops splash and anything below it, so Back from the dashboard exits the app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private void navigateToLogin() {
        if (hasRouted || isFinishing() || isDestroyed()) return; // safety
        hasRouted = true;
        Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
