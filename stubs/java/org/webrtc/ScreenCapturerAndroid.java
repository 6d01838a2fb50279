// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

/** Captures the device screen, given the user's MediaProjection permission result. */
public class ScreenCapturerAndroid {
    private final Intent permissionData;
    private final MediaProjection.Callback projectionCallback;
    private CapturerObserver observer;
    private boolean capturing;

    public ScreenCapturerAndroid(Intent permissionData, MediaProjection.Callback projectionCallback) {
        this.permissionData = permissionData;
        this.projectionCallback = projectionCallback;
    }

    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        if (permissionData == null) throw new IllegalArgumentException("no screen capture permission");
        this.observer = observer;
    }

    public void startCapture(int width, int height, int framerate) {
        if (observer == null) throw new IllegalStateException("capturer not initialized");
        capturing = true;
        observer.onCapturerStarted(true);
    }

    public void stopCapture() {
        if (capturing && observer != null) observer.onCapturerStopped();
        capturing = false;
    }

    public void dispose() {
        stopCapture();
        observer = null;
    }
}
