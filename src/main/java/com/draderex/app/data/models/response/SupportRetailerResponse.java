/*
 * Gson model of the support lookup reply: a success flag, a message and one Data block holding the
 * retailer's _id, name, business name, phone, email and profile photo. Every detail is a string,
 * read only through getters.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * A retailer looked up by phone number for support.
 */
public class SupportRetailerResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    /**
     * Data is null when the key is absent, so check it before reading the retailer's details.
     */
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("_id")           private String id;
        @SerializedName("name")          private String name;
        @SerializedName("businessName")  private String businessName;
        @SerializedName("phone")         private String phone;
        @SerializedName("email")         private String email;
        /**
         * The photo is a string as sent by the server; nothing here loads it.
         */
        @SerializedName("profilePhoto")  private String profilePhoto;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getBusinessName() { return businessName; }
        public String getPhone() { return phone; }
        public String getEmail() { return email; }
        public String getProfilePhoto() { return profilePhoto; }
    }
}
