/*
 * Gson model of the profile edit reply: a success flag, a message and a Data block that wraps one
 * User. Reading the user takes two steps, getData and then getUser, and either step gives null
 * when the server leaves that key out. The User fields mirror LoginResponse.User, without
 * loginAttempts.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a profile edit: the user as the server now stores it.
 */
public class EditProfileResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("user")  private User user;

        public User getUser() { return user; }
    }

    // ── User ──────────────────────────────────────────────────────────────────
    public static class User {
        /**
         * The _id key lands in id but is read through getUserId, not through getId as in
         * LoginResponse.User.
         */
        @SerializedName("_id")            private String id;
        @SerializedName("role")           private String role;
        @SerializedName("name")           private String name;
        @SerializedName("email")          private String email;
        @SerializedName("phone")          private String phone;
        @SerializedName("profilePhoto")   private String profilePhoto;
        @SerializedName("businessName")   private String businessName;
        /**
         * The server key is upper-case GST; it is exposed as businessGst.
         */
        @SerializedName("GST")            private String businessGst;
        /**
         * Primitive, so a missing wallet balance or level reads as 0.
         */
        @SerializedName("walletBalance")  private double walletBalance;
        @SerializedName("level")          private int level;
        /**
         * Status is kept as the raw string the server sends; no values are checked here.
         */
        @SerializedName("status")         private String status;
        /**
         * Address is the shared DataClass type, so its shape is set there, not here.
         */
        @SerializedName("address")        private com.draderex.app.data.models.DataClass.Address address;
        @SerializedName("parentId")       private String parentId;
        @SerializedName("state")          private String state;

        public String getUserId() { return id; }
        public String getRole() { return role; }
        public String getName() { return name; }
        public String getEmail() { return email; }
        public String getPhone() { return phone; }
        public String getProfilePhoto() { return profilePhoto; }
        public String getBusinessName() { return businessName; }
        public String getBusinessGst() { return businessGst; }
        public double getWalletBalance() { return walletBalance; }
        public int getLevel() { return level; }
        public String getStatus() { return status; }
        public com.draderex.app.data.models.DataClass.Address getAddress() { return address; }
        public String getParentId() { return parentId; }
        public String getState() { return state; }
    }
}
