package com.draderex.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.draderex.app.R;

/**
 * Foreground service (type mediaProjection) that Android requires while the call screen captures
 * the device screen. It only holds the ongoing notification; the capture itself runs in the call.
 */
public class ScreenShareService extends Service {

    private static final String CHANNEL_ID = "screen_share";
    private static final int NOTIFICATION_ID = 8803;

    /** Started after the user has granted screen capture. */
    public static void start(Context context) {
        ContextCompat.startForegroundService(context, new Intent(context, ScreenShareService.class));
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, ScreenShareService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // ── Ongoing notification ──
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) nm.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "Screen sharing", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_tv)
                .setContentTitle("Sharing your screen")
                .setContentText("Your screen is shared with support during the call")
                .setOngoing(true)
                .build();
        // From API 29 the service must name its type, matching the manifest's foregroundServiceType.
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
