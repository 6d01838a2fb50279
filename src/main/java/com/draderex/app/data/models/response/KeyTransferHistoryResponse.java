/*
 * Gson model for a paged key-transfer history reply: a top-level status string, a Data block with
 * the transfer list and wallet-balance figures, and a Pagination block. Each Transfer nests three
 * UserInfo parties and a Metadata object, so a caller walks response, then Data, then Transfer,
 * then UserInfo. Every class is read-only, and Gson fills the fields from the JSON keys named in
 * each @SerializedName. A key missing from the JSON leaves its field at the Java default: null, 0,
 * 0.0 or false.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KeyTransferHistoryResponse {

    /**
     * isSuccess compares this case-insensitively; any other value, such as an error word, is only
     * visible through getStatus.
     */
    @SerializedName("status") private String status;
    /**
     * Null when the JSON has no data key, so check it before walking into transfers.
     */
    @SerializedName("data")   private Data data;
    @SerializedName("pagination") private Pagination pagination;

    public String     getStatus()     { return status; }
    public Data       getData()       { return data; }
    public Pagination getPagination() { return pagination; }
    /**
     * Calling equalsIgnoreCase on the literal keeps this null-safe: a missing status gives false
     * rather than a NullPointerException, and "SUCCESS" or "Success" both give true.
     */
    public boolean    isSuccess()     { return "success".equalsIgnoreCase(status); }

    // ── Data ──────────────────────────────────────────────────────────────────────
    public static class Data {
        /**
         * Null, not an empty list, when the JSON omits the key; getTransfers returns it unchanged.
         */
        @SerializedName("transfers")             private List<Transfer> transfers;
        /**
         * These primitive ints read as 0 when absent, so a zero cannot be told apart from a
         * missing field.
         */
        @SerializedName("totalCount")            private int totalCount;
        @SerializedName("currentWalletBalance")  private int currentWalletBalance;
        @SerializedName("pageOpeningBalance")    private int pageOpeningBalance;

        public List<Transfer> getTransfers()            { return transfers; }
        public int getTotalCount()                       { return totalCount; }
        public int getCurrentWalletBalance()             { return currentWalletBalance; }
        public int getPageOpeningBalance()               { return pageOpeningBalance; }
    }

    // ── Pagination ────────────────────────────────────────────────────────────────
    public static class Pagination {
        /**
         * All four read 0 when a key is missing, and the whole Pagination object is null if the
         * pagination key is absent.
         */
        @SerializedName("page")  private int page;
        @SerializedName("limit") private int limit;
        @SerializedName("total") private int total;
        @SerializedName("pages") private int pages;

        public int getPage()  { return page; }
        public int getLimit() { return limit; }
        public int getTotal() { return total; }
        public int getPages() { return pages; }
    }

    // ── Transfer ──────────────────────────────────────────────────────────────────
    public static class Transfer {
        /**
         * _id and transferId are separate keys with separate getters, and either may be null on
         * its own.
         */
        @SerializedName("_id")           private String id;
        @SerializedName("transferId")    private String transferId;
        @SerializedName("type")          private String type;
        @SerializedName("sender")        private UserInfo sender;
        @SerializedName("receiver")      private UserInfo receiver;
        @SerializedName("initiatedBy")   private UserInfo initiatedBy;
        @SerializedName("keyCount")      private int keyCount;
        @SerializedName("status")        private String status;
        @SerializedName("description")   private String description;
        @SerializedName("hierarchyLevel") private int hierarchyLevel;
        /**
         * This primitive double reads 0.0 when absent, while the amounts and balances below are
         * boxed Double, so a missing value stays null; unboxing one straight into a double throws
         * NullPointerException.
         */
        @SerializedName("price")         private double price;
        @SerializedName("paymentMethod") private String paymentMethod;
        @SerializedName("utrNumber")     private String utrNumber;
        @SerializedName("paymentDate")   private String paymentDate;
        @SerializedName("advanceAmount") private Double advanceAmount;
        @SerializedName("nextDueDate")   private String nextDueDate;
        /**
         * Sender, receiver and generic opening and closing balances arrive as separate nullable
         * keys; nothing here chooses between them, so the caller decides which pair applies.
         */
        @SerializedName("senderOpeningBalance")   private Double senderOpeningBalance;
        @SerializedName("senderClosingBalance")   private Double senderClosingBalance;
        @SerializedName("receiverOpeningBalance") private Double receiverOpeningBalance;
        @SerializedName("receiverClosingBalance") private Double receiverClosingBalance;
        @SerializedName("openingBalance")         private Double openingBalance;
        @SerializedName("closingBalance")         private Double closingBalance;
        /**
         * Both flags read false when absent, so both can be false for the same transfer.
         */
        @SerializedName("isSender")      private boolean isSender;
        @SerializedName("isReceiver")    private boolean isReceiver;
        /**
         * Unlike the Double balances this is an int: a missing key reads 0, and a fractional JSON
         * number fails Gson's int parsing.
         */
        @SerializedName("mySignedAmount") private int mySignedAmount;
        @SerializedName("metadata")      private Metadata metadata;
        /**
         * Timestamps stay as raw strings; parsing and time-zone handling are left to the caller.
         */
        @SerializedName("createdAt")     private String createdAt;
        @SerializedName("updatedAt")     private String updatedAt;
        @SerializedName("completedAt")   private String completedAt;

        public String getId()              { return id; }
        public String getTransferId()      { return transferId; }
        public String getType()            { return type; }
        public UserInfo getSender()        { return sender; }
        public UserInfo getReceiver()      { return receiver; }
        public UserInfo getInitiatedBy()   { return initiatedBy; }
        public int getKeyCount()           { return keyCount; }
        public String getStatus()          { return status; }
        public String getDescription()     { return description; }
        public int getHierarchyLevel()     { return hierarchyLevel; }
        public double getPrice()           { return price; }
        public String getPaymentMethod()   { return paymentMethod; }
        public String getUtrNumber()       { return utrNumber; }
        public String getPaymentDate()     { return paymentDate; }
        public Double getAdvanceAmount()   { return advanceAmount; }
        public String getNextDueDate()     { return nextDueDate; }
        public Double getSenderOpeningBalance()   { return senderOpeningBalance; }
        public Double getSenderClosingBalance()   { return senderClosingBalance; }
        public Double getReceiverOpeningBalance() { return receiverOpeningBalance; }
        public Double getReceiverClosingBalance() { return receiverClosingBalance; }
        public Double getOpeningBalance()         { return openingBalance; }
        public Double getClosingBalance()         { return closingBalance; }
        public boolean isSender()                 { return isSender; }
        public boolean isReceiver()               { return isReceiver; }
        public int getMySignedAmount()            { return mySignedAmount; }
        public Metadata getMetadata()             { return metadata; }
        public String getCreatedAt()              { return createdAt; }
        public String getUpdatedAt()              { return updatedAt; }
        public String getCompletedAt()            { return completedAt; }
    }

    // ── UserInfo ──────────────────────────────────────────────────────────────────
    public static class UserInfo {
        @SerializedName("_id")          private String id;
        @SerializedName("name")         private String name;
        @SerializedName("businessName") private String businessName;
        @SerializedName("role")         private String role;

        public String getId()           { return id; }
        public String getName()         { return name; }
        public String getBusinessName() { return businessName; }
        public String getRole()         { return role; }

        /** Returns the best human-readable label for this party */
        public String getDisplayName() {
            // Returns the first non-empty label in the order business name, then name, then the
            // literal "Unknown". For example, businessName "" with name "Owner" yields "Owner",
            // and both null yields "Unknown". A whitespace-only string is not empty, so " " is
            // returned as is.
            if (businessName != null && !businessName.isEmpty()) return businessName;
            if (name != null && !name.isEmpty())                 return name;
            return "Unknown";
        }
    }

    // ── Metadata ──────────────────────────────────────────────────────────────────
    public static class Metadata {
        /**
         * onBehalf is a primitive boolean and reads false when absent; the string fields are null
         * when missing.
         */
        @SerializedName("fromRole")        private String fromRole;
        @SerializedName("toRole")          private String toRole;
        @SerializedName("onBehalf")        private boolean onBehalf;
        @SerializedName("creditedBy")      private String creditedBy;
        @SerializedName("creditedByRole")  private String creditedByRole;

        public String getCreditedBy()     { return creditedBy; }
        public String getCreditedByRole() { return creditedByRole; }
        public boolean isOnBehalf()       { return onBehalf; }
        public String getFromRole()       { return fromRole; }
        public String getToRole()         { return toRole; }
    }
}
