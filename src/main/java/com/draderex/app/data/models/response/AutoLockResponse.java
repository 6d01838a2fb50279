package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * The auto-lock setting of one device: whether it locks by itself once an EMI is overdue, and
 * after how many days.
 */
public class AutoLockResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("enabled")      private boolean enabled;
        @SerializedName("overdueDays")  private int overdueDays;

        public boolean isEnabled() { return enabled; }
        public int getOverdueDays() { return overdueDays; }
    }
}
