// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

import android.hardware.Camera;

/** Cameras as the old android.hardware.Camera API numbers them ("0", "1", ...). */
public class Camera1Enumerator implements CameraEnumerator {
    private final boolean captureToTexture;

    public Camera1Enumerator(boolean captureToTexture) {
        this.captureToTexture = captureToTexture;
    }

    @Override
    public String[] getDeviceNames() {
        int n;
        try { n = Camera.getNumberOfCameras(); } catch (Exception e) { n = 0; }
        String[] names = new String[n];
        for (int i = 0; i < n; i++) names[i] = String.valueOf(i);
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(Integer.parseInt(deviceName), info);
            return info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler) {
        for (String name : getDeviceNames()) {
            if (name.equals(deviceName)) return new DeviceCameraCapturer(this, deviceName);
        }
        return null;
    }
}
