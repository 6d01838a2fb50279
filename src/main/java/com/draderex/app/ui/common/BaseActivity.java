package com.draderex.app.ui.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.draderex.app.ui.auth.LoginActivity;
import com.draderex.app.utils.SharedPrefsManager;

/**
 * BaseActivity - adds centralized forced logout handling.
 *
 * Subclasses listen for the local LOGOUT broadcast while in the foreground;
 * on receipt the session is cleared and the user is sent to Login with a
 * cleared back stack.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Listens for the forced-logout broadcast and sends the user to Login. */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        // Runs only while a screen is resumed. The session is cleared before Login starts, so
        // Login always sees a logged-out state.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clear session and navigate to Login
            SharedPrefsManager.getInstance(BaseActivity.this).clearSession();

            // Go to Login, clear back stack
            Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from Login
            // cannot reach a signed-in screen.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            finish();
        }
    };

    /**
     * Registered here and removed in onPause, so only the resumed screen reacts to LOGOUT and
     * screens lower in the stack never start a second Login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Register receiver when user is on the current screen
        LocalBroadcastManager.getInstance(this).registerReceiver(
                logoutReceiver,
                new IntentFilter("com.draderex.app.LOGOUT")
        );
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregister to avoid receiving broadcasts in the background
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    }
}
