/*
 * Gson model of a key transfer reply. Unlike the other replies it carries a status string instead
 * of a boolean success flag, and isSuccess derives the flag from that string. The Data block joins
 * three parts: the transfer record with its metadata of the two roles, and the sender and receiver
 * as UserInfo, each with a wallet balance.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a key transfer: the transfer and both parties with their new balances.
 */
public class KeyTransactionResponse {

    /**
     * Only a status of success in any letter case, such as SUCCESS or Success, makes isSuccess
     * true. Any other text, such as failed, or a missing key gives false.
     */
    @SerializedName("status")   private String status;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private Data data;

    public String getStatus() { return status; }
    public String getMessage() { return message; }
    public Data getData() { return data; }

    /**
     * Matches status case-insensitively, like the key transfer history; a null status gives false.
     */
    public boolean isSuccess() { return "success".equalsIgnoreCase(status); }

    // ── Data ──────────────────────────────────────────────────────────────────
    public static class Data {
        /**
         * Any of the three parts is null when its key is absent.
         */
        @SerializedName("keyTransfer")  private KeyTransfer keyTransfer;
        @SerializedName("sender")       private UserInfo sender;
        @SerializedName("receiver")     private UserInfo receiver;

        public KeyTransfer getKeyTransfer() { return keyTransfer; }
        public UserInfo getSender() { return sender; }
        public UserInfo getReceiver() { return receiver; }
    }

    // ── KeyTransfer ───────────────────────────────────────────────────────────
    public static class KeyTransfer {
        @SerializedName("_id")          private String id;
        @SerializedName("transferId")   private String transferId;
        /**
         * The key count is a primitive int, so a missing count reads as 0.
         */
        @SerializedName("keyCount")     private int keyCount;
        @SerializedName("description")  private String description;
        /**
         * The transfer's own status is separate from the top-level status, and isSuccess does not
         * check it.
         */
        @SerializedName("status")       private String status;
        @SerializedName("completedAt")  private String completedAt;
        @SerializedName("metadata")     private Metadata metadata;

        public String getId() { return id; }
        public String getTransferId() { return transferId; }
        public int getKeyCount() { return keyCount; }
        public String getDescription() { return description; }
        public String getStatus() { return status; }
        public String getCompletedAt() { return completedAt; }
        public Metadata getMetadata() { return metadata; }
    }

    // ── UserInfo ──────────────────────────────────────────────────────────────
    public static class UserInfo {
        @SerializedName("_id")            private String id;
        @SerializedName("name")           private String name;
        @SerializedName("businessName")   private String businessName;
        @SerializedName("role")           private String role;
        /**
         * Primitive double, so a missing balance reads as 0.0, which looks the same as an empty
         * wallet.
         */
        @SerializedName("walletBalance")  private double walletBalance;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getBusinessName() { return businessName; }
        public String getRole() { return role; }
        public double getWalletBalance() { return walletBalance; }
    }

    // ── Metadata ──────────────────────────────────────────────────────────────
    public static class Metadata {
        /**
         * Roles are the raw strings from the server; nothing here maps them.
         */
        @SerializedName("fromRole")  private String fromRole;
        @SerializedName("toRole")    private String toRole;

        public String getFromRole() { return fromRole; }
        public String getToRole() { return toRole; }
    }
}
