/*
 * Gson model for a customer's unlock codes: a status and message, a Data block with customer
 * details, usage counters and the code list, and a Code class for each entry. getCodes and
 * getLabel supply defaults, so callers need fewer null checks.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

// ── Customer Unlock Codes Response ───────────────────────────────────────────
/**
 * {
 *   status: "success",
 *   data: {
 *     customerId, customerName, total, used, available,
 *     codes: [ { id, label, code, used, createdAt, usedAt }, ... ]
 *   }
 * }
 */
public class UnlockCodesResponse {

    @SerializedName("status")  private String status;
    @SerializedName("message") private String message;
    @SerializedName("data")    private Data   data;

    public String getStatus()  { return status; }
    public String getMessage() { return message; }
    public Data   getData()    { return data; }
    public boolean isSuccess() { return "success".equalsIgnoreCase(status); }

    public static class Data {
        @SerializedName("customerId")   private String customerId;
        @SerializedName("customerName") private String customerName;
        /**
         * total, used and available are copied from the JSON, not counted from codes, so they can
         * differ from the list's size or its used flags.
         */
        @SerializedName("total")        private int    total;
        @SerializedName("used")         private int    used;
        @SerializedName("available")    private int    available;
        @SerializedName("codes")        private List<Code> codes;

        public String        getCustomerId()   { return customerId; }
        public String        getCustomerName() { return customerName; }
        public int           getTotal()        { return total; }
        public int           getUsed()         { return used; }
        public int           getAvailable()    { return available; }
        /**
         * A missing list yields a new empty ArrayList on every call. It is not stored, so items
         * added to it are lost, and two calls return different objects.
         */
        public List<Code>    getCodes()        { return codes != null ? codes : new ArrayList<>(); }
    }

    public static class Code {
        @SerializedName("id")        private String id;
        @SerializedName("label")     private String label;
        @SerializedName("code")      private String code;
        /**
         * Reads false when absent, so such a code shows as unused.
         */
        @SerializedName("used")      private boolean used;
        @SerializedName("createdAt") private String createdAt;
        @SerializedName("usedAt")    private String usedAt;

        public String  getId()        { return id; }
        /**
         * A null label reads as "Unlock code", while an empty string is returned as is.
         */
        public String  getLabel()     { return label != null ? label : "Unlock code"; }
        public String  getCode()      { return code; }
        public boolean isUsed()       { return used; }
        public String  getCreatedAt() { return createdAt; }
        public String  getUsedAt()    { return usedAt; }
    }
}
