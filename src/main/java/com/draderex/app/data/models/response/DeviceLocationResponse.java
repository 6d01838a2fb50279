/*
 * Gson model for the device location reply: a success flag, a message and one Data block with the
 * coordinates, an address and the time of the update, kept as a string.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The last location one device reported.
 */
public class DeviceLocationResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        /**
         * Coordinates are primitive doubles, so a reply that leaves them out reads as 0.0, 0.0,
         * which is a real point, rather than null.
         */
        @SerializedName("latitude")   private double latitude;
        @SerializedName("longitude")  private double longitude;
        @SerializedName("address")    private String address;
        @SerializedName("updatedAt")  private String updatedAt;

        public double getLatitude() { return latitude; }
        public double getLongitude() { return longitude; }
        public String getAddress() { return address; }
        public String getUpdatedAt() { return updatedAt; }
    }
}
