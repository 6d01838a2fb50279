/*
 * Gson model of the control state of one device. It holds on/off flags for lock, camera lock,
 * wallpaper lock, call and SMS block and restriction, the list of locked apps, and when the state
 * last changed. Each value is read through a getter and is never written after parsing.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What is currently applied on one device, so each control can show its state.
 */
public class DeviceControlStateResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        /**
         * The flags are primitive booleans and read false when the server leaves a key out, so a
         * missing key looks the same as a control that is off.
         */
        @SerializedName("locked")           private boolean locked;
        @SerializedName("cameraLocked")     private boolean cameraLocked;
        @SerializedName("wallpaperLocked")  private boolean wallpaperLocked;
        @SerializedName("callSmsBlocked")   private boolean callSmsBlocked;
        @SerializedName("restrictionOn")    private boolean restrictionOn;
        /**
         * Null rather than empty when the key is absent; check it before iterating.
         */
        @SerializedName("lockedApps")       private List<String> lockedApps;
        @SerializedName("updatedAt")        private String updatedAt;

        public boolean isLocked() { return locked; }
        public boolean isCameraLocked() { return cameraLocked; }
        public boolean isWallpaperLocked() { return wallpaperLocked; }
        public boolean isCallSmsBlocked() { return callSmsBlocked; }
        public boolean isRestrictionOn() { return restrictionOn; }
        public List<String> getLockedApps() { return lockedApps; }
        public String getUpdatedAt() { return updatedAt; }
    }
}
