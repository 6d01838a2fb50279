/*
 * Gson model of the login reply: a success flag, a message, the access and refresh tokens at the
 * top level, and a Data block that wraps one User. The tokens sit beside data, not inside it, so
 * they are read from the response itself. User details take getData and then getUser, and either
 * step can give null. The User shape matches EditProfileResponse.User, with loginAttempts added
 * and getId in place of getUserId.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a login: the token pair and the user. Nothing is stored until the OTP is verified.
 */
public class LoginResponse {

    @SerializedName("success")       private boolean success;
    @SerializedName("message")       private String message;
    /**
     * Both tokens are null when their keys are absent; check them before use.
     */
    @SerializedName("accessToken")   private String accessToken;
    @SerializedName("refreshToken")  private String refreshToken;
    @SerializedName("data")          private Data data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
    public Data getData() { return data; }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        @SerializedName("user")  private User user;

        public User getUser() { return user; }
    }

    // ── User ──────────────────────────────────────────────────────────────────
    /**
     * parentId is the parent's id only. loginAttempts counts earlier logins; 0 means this is the
     * first, which asks for a signature.
     */
    public static class User {
        @SerializedName("_id")            private String id;
        @SerializedName("role")           private String role;
        @SerializedName("name")           private String name;
        @SerializedName("email")          private String email;
        @SerializedName("phone")          private String phone;
        @SerializedName("profilePhoto")   private String profilePhoto;
        @SerializedName("businessName")   private String businessName;
        /**
         * The server key is upper-case GST, exposed as businessGst.
         */
        @SerializedName("GST")            private String businessGst;
        /**
         * Primitive, so a missing balance or level reads as 0.
         */
        @SerializedName("walletBalance")  private double walletBalance;
        @SerializedName("level")          private int level;
        /**
         * Status is kept as the server's raw string; nothing here checks its values.
         */
        @SerializedName("status")         private String status;
        /**
         * Address uses the shared DataClass type.
         */
        @SerializedName("address")        private com.draderex.app.data.models.DataClass.Address address;
        @SerializedName("parentId")       private String parentId;
        @SerializedName("state")          private String state;
        /**
         * Primitive int, so a reply without this key reads as 0, the same as a first login; the
         * two cases cannot be told apart here.
         */
        @SerializedName("loginAttempts")  private int loginAttempts;

        public String getId() { return id; }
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
        public int getLoginAttempts() { return loginAttempts; }
    }
}
