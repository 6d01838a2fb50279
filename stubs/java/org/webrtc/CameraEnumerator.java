// Stand-in for the WebRTC library (org.webrtc): the real one needs Android's native media engine,
// which no JVM here loads. Plain Java written from the app's calls; no media flows.
package org.webrtc;

/** Lists the device's cameras and makes a capturer for one of them. */
public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    /** Returns null when no camera has that name. eventsHandler may be null. */
    CameraVideoCapturer createCapturer(String deviceName, Object eventsHandler);
}
