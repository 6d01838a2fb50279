package com.draderex.app.ui.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.draderex.app.R;

/**
 * Shown after the backend reports a newer panel version than the installed
 * build. The screen can't be dismissed; the user is sent to the APK download
 * link in the browser.
 */
public class ForceUpdateActivity extends AppCompatActivity {

    public static final String EXTRA_APK_URL = "apk_url";

    private String apkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_force_update);

        // May be null when the extra is missing; buildDownloadUrl treats null and empty alike.
        apkUrl = getIntent().getStringExtra(EXTRA_APK_URL);

        MaterialButton btn = findViewById(R.id.btnUpdateNow);
        btn.setOnClickListener(v -> openDownload());
    }

    /**
     * Opens the APK download URL. A full http(s) link is used as is; a relative
     * path is resolved against the server root (the API base URL minus its
     * trailing /api/v1/).
     */
    private void openDownload() {
        String url = buildDownloadUrl(apkUrl);
        // A missing browser or a malformed link fails here, and the user gets a toast instead of a
        // crash.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Toast.makeText(this, "Could not open the download link", Toast.LENGTH_LONG).show();
        }
    }

    private String buildDownloadUrl(String stored) {
        if (TextUtils.isEmpty(stored)) {
            // Fall back to the server root.
            return "https://panel.example/api/v1/".replaceAll("/api/v1/?$", "/");
        }
        if (stored.startsWith("http://") || stored.startsWith("https://")) {
            return stored; // full download URL from the server
        }
        // Relative path, resolved against the server origin.
        String origin = "https://panel.example/api/v1/".replaceAll("/api/v1/?$", "");
        return origin + (stored.startsWith("/") ? stored : "/" + stored);
    }

    @Override
    public void onBackPressed() {
        // Can't bypass a required update - move the app to the background instead.
        moveTaskToBack(true);
    }
}
