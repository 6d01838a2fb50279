/*
 * Gson model of the kit status reply: a success flag, a message and a Data block with the
 * customer's _id and the kit status now stored.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a kit status change: the customer id and the status now stored.
 */
public class KitStatusResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("_id")        private String id;
        /**
         * Kept as the raw string the server sends; no values are checked or mapped here.
         */
        @SerializedName("kitStatus")  private String kitStatus;

        public String getId() { return id; }
        public String getKitStatus() { return kitStatus; }
    }
}
