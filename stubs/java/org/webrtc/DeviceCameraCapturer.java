// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

import android.content.Context;

/**
 * Capturer over the cameras an enumerator lists: it keeps the capture state (size, rate, which
 * camera) and tells its source when capture starts and stops. No frames are produced.
 */
class DeviceCameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String deviceName;
    private CapturerObserver observer;
    private boolean capturing;
    int width, height, framerate;

    DeviceCameraCapturer(CameraEnumerator enumerator, String deviceName) {
        this.enumerator = enumerator;
        this.deviceName = deviceName;
    }

    @Override public boolean isScreencast() { return false; }

    @Override
    public void initialize(SurfaceTextureHelper helper, Context context, CapturerObserver observer) {
        this.observer = observer;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        if (observer == null) throw new IllegalStateException("capturer not initialized");
        this.width = width;
        this.height = height;
        this.framerate = framerate;
        capturing = true;
        observer.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (capturing && observer != null) observer.onCapturerStopped();
        capturing = false;
    }

    /** Moves to the next camera facing the other way, if the device has one. */
    @Override
    public void switchCamera(CameraSwitchHandler handler) {
        boolean front = enumerator.isFrontFacing(deviceName);
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name) != front) {
                deviceName = name;
                if (handler != null) handler.onCameraSwitchDone(!front);
                return;
            }
        }
        if (handler != null) handler.onCameraSwitchError("No camera to switch to");
    }

    @Override
    public void dispose() {
        stopCapture();
        observer = null;
    }
}
