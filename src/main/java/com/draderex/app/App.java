package com.draderex.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draderex.app.data.api.ApiClient;
import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.utils.ImpersonationManager;
import com.draderex.app.webrtc.SupportPresenceManager;

import java.lang.ref.WeakReference;

import org.imaginativeworld.oopsnointernet.dialogs.signal.DialogPropertiesSignal;
import org.imaginativeworld.oopsnointernet.dialogs.signal.NoInternetDialogSignal;

/**
 * Process-wide hook that tracks the visible activity and turns an in-process ACTION_LOGOUT
 * broadcast into a single return to LoginActivity.
 */
public class App extends Application {

    public static final String ACTION_LOGOUT = "com.draderex.app.LOGOUT";

    private static final String TAG = "App";
    /**
     * Held weakly so the Application never keeps a finished activity alive. get() returns null
     * before the first activity is created and after the tracked one stops.
     */
    private WeakReference<Activity> currentActivityRef = new WeakReference<>(null);
    /**
     * Set when a logout begins. It is cleared only once a LoginActivity is seen here or in
     * handlePendingLogout. While it is set, further broadcasts are ignored.
     */
    private boolean logoutInProgress = false;
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_LOGOUT.equals(intent.getAction())) {
                handleSessionExpired();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "App started");
        registerActivityCallbacks();
        registerLogoutReceiver();
    }

    private void registerLogoutReceiver() {
        IntentFilter filter = new IntentFilter(ACTION_LOGOUT);
        // Only senders in this process reach a LocalBroadcastManager receiver. It is never
        // unregistered, so it lasts as long as the process.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, filter);
    }

    /**
     * Synchronized so that checking and setting logoutInProgress happen as one step when
     * broadcasts overlap.
     */
    private synchronized void handleSessionExpired() {
        if (logoutInProgress) return;

        Activity activity = currentActivityRef.get();

        if (activity instanceof LoginActivity) {
            logoutInProgress = false;
            return;
        }

        logoutInProgress = true;
        // Session state is dropped before the login screen starts, so that screen never sees the
        // old client or impersonation.
        ApiClient.resetClient();
        ImpersonationManager.getInstance().clear();
        SupportPresenceManager.stop();

        // A finishing activity cannot reliably start another one. The application context is used
        // instead, which works because NEW_TASK is set.
        if (activity != null && !activity.isFinishing()) {
            launchLoginScreen(activity);
        } else {
            launchLoginScreen(App.this);
        }
    }

    private void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                updateCurrentActivity(activity);
                try {
                    applyWindowInsets(activity);
                } catch (Throwable throwable) {
                    Log.e(TAG, "Window inset setup failed for " + activity.getClass().getSimpleName(), throwable);
                }
                // Posted so the dialog is built after the activity's own onCreate has returned,
                // not from inside it.
                activity.getWindow().getDecorView().post(() -> setupNoInternetDialog(activity));
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                updateCurrentActivity(activity);
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                updateCurrentActivity(activity);
                // Retries a logout that began while no usable activity was tracked, once the next
                // activity comes to the front.
                handlePendingLogout(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // No-op
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // When moving from A to B, B is started and resumed before A stops.
                // clearCurrentActivity therefore clears the reference only if it still points at
                // the stopping activity.
                clearCurrentActivity(activity);
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                // No-op
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                clearCurrentActivity(activity);
            }
        });
    }

    private void handlePendingLogout(@NonNull Activity activity) {
        if (!logoutInProgress) return;

        if (activity instanceof LoginActivity) {
            logoutInProgress = false;
            return;
        }

        // The flag is checked again when the post runs, because a LoginActivity may have resumed
        // in the meantime.
        activity.getWindow().getDecorView().post(() -> {
            if (logoutInProgress && !activity.isFinishing()) {
                launchLoginScreen(activity);
            }
        });
    }

    private void applyWindowInsets(@NonNull Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content == null) return;

        int systemBars = WindowInsetsCompat.Type.systemBars()
                | WindowInsetsCompat.Type.displayCutout();

        ViewCompat.setOnApplyWindowInsetsListener(content, (view, windowInsets) -> {
            try {
                Insets insets = windowInsets.getInsets(systemBars);
                // This replaces any padding set on the content view.
                view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
            } catch (Throwable throwable) {
                Log.e(TAG, "Could not apply window insets", throwable);
            }
            // Returned unconsumed so child views still receive the insets.
            return windowInsets;
        });
        ViewCompat.requestApplyInsets(content);
    }

    private void updateCurrentActivity(@NonNull Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }

    private void clearCurrentActivity(@NonNull Activity activity) {
        Activity current = currentActivityRef.get();
        if (current == activity) {
            currentActivityRef.clear();
        }
    }

    private void launchLoginScreen(@NonNull Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK finishes every activity in the task, so Back cannot
        // return to a logged-out screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, "Unable to launch login screen", e);
        }
    }

    private void setupNoInternetDialog(Activity activity) {
        try {
            // The builder needs a Lifecycle, so the dialog is attached only to AppCompatActivity
            // screens.
            if (!(activity instanceof AppCompatActivity)) return;
            NoInternetDialogSignal.Builder builder = new NoInternetDialogSignal.Builder(
                    activity,
                    ((AppCompatActivity) activity).getLifecycle()
            );
            DialogPropertiesSignal properties = builder.getDialogProperties();
            properties.setConnectionCallback(hasActiveConnection -> {
                if (hasActiveConnection) {
                    Log.d(TAG, "Internet connected in: " + activity.getClass().getSimpleName());
                } else {
                    Log.w(TAG, "No internet in: " + activity.getClass().getSimpleName());
                }
            });

            properties.setCancelable(false);
            properties.setNoInternetConnectionTitle("No Internet Connection");
            properties.setNoInternetConnectionMessage("Check your internet connection and try again.");
            properties.setShowInternetOnButtons(true);
            properties.setPleaseTurnOnText("Please turn on");
            properties.setWifiOnButtonText("WiFi");
            properties.setMobileDataOnButtonText("Mobile Data");

            properties.setOnAirplaneModeTitle("Airplane Mode On");
            properties.setOnAirplaneModeMessage("You have turned on Airplane mode.");
            properties.setPleaseTurnOffText("Please turn off");
            properties.setAirplaneModeOffButtonText("Airplane Mode");
            properties.setShowAirplaneModeOffButtons(true);
            builder.build();
        } catch (Exception e) {
            Log.e(TAG, "No Internet Dialog error: " + e.getMessage());
        }
    }

}
