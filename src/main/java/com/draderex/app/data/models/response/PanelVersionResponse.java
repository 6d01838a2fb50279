/*
 * Gson model of the version reply: a success flag, a message and a Data block with a version code,
 * a version name and the APK link.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The version the server expects the app to run, and where its APK is.
 */
public class PanelVersionResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        /**
         * Primitive int, so a reply without versionCode reads as 0; keep that in mind when
         * comparing it with the app's own code.
         */
        @SerializedName("versionCode")  private int versionCode;
        @SerializedName("versionName")  private String versionName;
        @SerializedName("apkUrl")       private String apkUrl;

        public int getVersionCode() { return versionCode; }
        public String getVersionName() { return versionName; }
        public String getApkUrl() { return apkUrl; }
    }
}
