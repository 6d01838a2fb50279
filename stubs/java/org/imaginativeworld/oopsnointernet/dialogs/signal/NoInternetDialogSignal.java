// Stand-in for the "oops no internet" library's signal dialog (org.imaginativeworld.oopsnointernet):
// a small working replacement written from the app's calls, not the library's code.
package org.imaginativeworld.oopsnointernet.dialogs.signal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * Watches connectivity while its activity lives (network callback registered on create, state
 * re-checked on resume, unregistered on destroy). While offline it shows a dialog with the texts
 * of its DialogPropertiesSignal (the airplane-mode texts when airplane mode is on), hides it when
 * back online, and tells the connection callback of each change.
 */
public class NoInternetDialogSignal implements DefaultLifecycleObserver {

    public static class Builder {
        private final Activity activity;
        private final Lifecycle lifecycle;
        private final DialogPropertiesSignal properties = new DialogPropertiesSignal();

        public Builder(Activity activity, Lifecycle lifecycle) {
            this.activity = activity;
            this.lifecycle = lifecycle;
        }

        public DialogPropertiesSignal getDialogProperties() { return properties; }

        /** Starts watching; the dialog shows whenever the activity is offline. */
        public NoInternetDialogSignal build() {
            NoInternetDialogSignal d = new NoInternetDialogSignal(activity, properties);
            lifecycle.addObserver(d);
            return d;
        }
    }

    private final Activity activity;
    private final DialogPropertiesSignal properties;
    private final ConnectivityManager connectivity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback networkCallback;
    private AlertDialog dialog;
    private boolean dialogForAirplane;
    private Boolean lastConnected;

    private NoInternetDialogSignal(Activity activity, DialogPropertiesSignal properties) {
        this.activity = activity;
        this.properties = properties;
        this.connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    // ── lifecycle ──

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (connectivity == null || networkCallback != null) return;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override public void onAvailable(@NonNull Network network) { main.post(() -> update(true)); }
            @Override public void onLost(@NonNull Network network) { main.post(() -> update(isConnected(network))); }
        };
        try {
            connectivity.registerDefaultNetworkCallback(networkCallback);
        } catch (Exception e) {
            networkCallback = null;
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        update(isConnected(null));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (networkCallback != null) {
            try { connectivity.unregisterNetworkCallback(networkCallback); } catch (Exception ignored) {}
            networkCallback = null;
        }
        main.removeCallbacksAndMessages(null);
        dismiss();
    }

    // ── state ──

    /** Whether a connected network other than the one just lost remains. */
    @SuppressWarnings("deprecation")
    private boolean isConnected(Network lost) {
        if (connectivity == null) return true;
        Network active = connectivity.getActiveNetwork();
        if (active == null || active.equals(lost)) return false;
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void update(boolean connected) {
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (connected) dismiss();
        else show();
        if (lastConnected == null || lastConnected != connected) {
            lastConnected = connected;
            if (properties.connectionCallback != null) properties.connectionCallback.hasActiveConnection(connected);
        }
    }

    private boolean airplaneModeOn() {
        return Settings.Global.getInt(activity.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    // ── dialog ──

    private void show() {
        boolean airplane = airplaneModeOn();
        if (dialog != null && dialog.isShowing()) {
            if (airplane == dialogForAirplane) return;
            dismiss();
        }
        // The dialog here is a plain AlertDialog whose message gets the "please turn on/off" hint
        // appended. The real library's signal dialog uses its own layout with an animated signal
        // icon and separate text views.
        AlertDialog.Builder b = new AlertDialog.Builder(activity).setCancelable(properties.cancelable);
        if (airplane) {
            b.setTitle(properties.onAirplaneModeTitle)
             .setMessage(withHint(properties.onAirplaneModeMessage,
                     properties.showAirplaneModeOffButtons ? properties.pleaseTurnOffText : null));
            if (properties.showAirplaneModeOffButtons) {
                b.setPositiveButton(properties.airplaneModeOffButtonText,
                        (d, w) -> openSettings(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
            }
        } else {
            b.setTitle(properties.noInternetConnectionTitle)
             .setMessage(withHint(properties.noInternetConnectionMessage,
                     properties.showInternetOnButtons ? properties.pleaseTurnOnText : null));
            if (properties.showInternetOnButtons) {
                b.setPositiveButton(properties.wifiOnButtonText,
                        (d, w) -> openSettings(Settings.ACTION_WIFI_SETTINGS));
                b.setNeutralButton(properties.mobileDataOnButtonText,
                        (d, w) -> openSettings(Settings.ACTION_DATA_ROAMING_SETTINGS));
            }
        }
        dialog = b.create();
        dialog.setCanceledOnTouchOutside(properties.cancelable);
        dialogForAirplane = airplane;
        dialog.show();
    }

    private static String withHint(String message, String hint) {
        return hint == null ? message : message + "\n\n" + hint;
    }

    private void openSettings(String action) {
        try {
            activity.startActivity(new Intent(action));
        } catch (Exception ignored) {}
    }

    private void dismiss() {
        if (dialog != null) {
            try { dialog.dismiss(); } catch (Exception ignored) {}
            dialog = null;
        }
    }
}
