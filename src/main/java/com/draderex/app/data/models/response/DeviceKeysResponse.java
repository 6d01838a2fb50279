/*
 * Gson model for the device keys reply: a success flag, a message and one Data block holding the
 * retailer code and three QR payload strings. The payloads are kept as the raw strings the server
 * sends.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The retailer code and the setup QR payloads (super key, its second step, home key).
 */
public class DeviceKeysResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("retailerCode")   private String retailerCode;
        /**
         * The JSON keys are lower-case superkey and homekey. The Java fields can be renamed
         * freely, but the SerializedName values must match the server.
         */
        @SerializedName("superkey")       private String superkey;
        @SerializedName("superkeyStep2")  private String superkeyStep2;
        @SerializedName("homekey")        private String homekey;

        public String getRetailerCode() { return retailerCode; }
        public String getSuperkey() { return superkey; }
        public String getSuperkeyStep2() { return superkeyStep2; }
        public String getHomekey() { return homekey; }
    }
}
