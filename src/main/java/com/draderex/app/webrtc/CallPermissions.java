/*
 * Collects the call permissions that are not granted yet (camera, microphone, and notifications on
 * API 33 and up) and asks for all of them in one system dialog. No dialog is shown when everything
 * is already granted. The result comes back to the activity's permission callback with request
 * code REQ.
 */
package com.draderex.app.webrtc;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions needed before taking a support call. */
public final class CallPermissions {

    public static final int REQ = 9911;

    private CallPermissions() {}

    public static void requestOnDashboard(Activity activity) {
        List<String> need = new ArrayList<>();
        add(activity, need, Manifest.permission.CAMERA);
        add(activity, need, Manifest.permission.RECORD_AUDIO);
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 33) {
            add(activity, need, Manifest.permission.POST_NOTIFICATIONS);
        }
        if (!need.isEmpty()) {
            ActivityCompat.requestPermissions(
                    activity, need.toArray(new String[0]), REQ);
        }
    }

    private static void add(Activity a, List<String> list, String perm) {
        if (ContextCompat.checkSelfPermission(a, perm) != PackageManager.PERMISSION_GRANTED) {
            list.add(perm);
        }
    }
}
