/*
 * Gson model for the reply to a signature upload: a status string, a message, and the stored
 * signature record with its text, image field, active flag, timestamps and record version.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class SignatureUploadResponse {

    @SerializedName("status") private String status;
    @SerializedName("message") private String message;
    @SerializedName("data")    private SignatureData data;

    public String getStatus()           { return status; }
    public String getMessage()          { return message; }
    public SignatureData getData()      { return data; }
    /**
     * A null-safe, case-insensitive match on "success"; a missing status gives false.
     */
    public boolean isSuccess()          { return "success".equalsIgnoreCase(status); }

    // ── Signature Data ─────────────────────────────────────────────
    public static class SignatureData {
        @SerializedName("_id")            private String id;
        @SerializedName("user")           private String userId;
        @SerializedName("signatureText")  private String signatureText;
        @SerializedName("signatureImage") private String signatureImage;
        @SerializedName("isActive")       private boolean isActive;
        /**
         * Unlike the string timestamps elsewhere in this package, these are java.util.Date. The
         * Gson instance's date handling must accept the server's format, or deserialization of the
         * whole reply throws.
         */
        @SerializedName("createdAt")      private Date createdAt;
        @SerializedName("updatedAt")      private Date updatedAt;
        /**
         * __v maps to an int that reads 0 when absent.
         */
        @SerializedName("__v")            private int version;

        public String getId()             { return id; }
        public String getUserId()         { return userId; }
        public String getSignatureText()  { return signatureText; }
        public String getSignatureImage() { return signatureImage; }
        public boolean isActive()         { return isActive; }
        public Date getCreatedAt()        { return createdAt; }
        public Date getUpdatedAt()        { return updatedAt; }
        public int getVersion()           { return version; }
    }
}
