/*
 * Maps the JSON objects that several replies and requests share onto plain Java objects that Gson
 * fills by @SerializedName key and callers read through getters. Customer nests Media for its
 * photo and signature and a list of PaymentScheduleItem; User nests Address and a Parent for its
 * parent account. After parsing, only User.status and Address.street can be changed. Address can
 * also be built directly and joins its parts into one display line with getFullAddress. No value
 * is checked or converted here: dates, statuses and amounts stay exactly as the server sent them.
 */
package com.draderex.app.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson models shared by several responses and requests, kept together as nested static classes.
 * Missing keys leave objects and strings null and numbers 0.
 */
public class DataClass {

    // ── Customer ──────────────────────────────────────────────────
    public static class Customer {
        /**
         * _id is the server's record id; customerId is the key id shown to the user.
         */
        @SerializedName("_id")                 private String id;
        @SerializedName("customerId")          private String customerId;
        @SerializedName("name")                private String name;
        @SerializedName("phone")               private String phone;
        @SerializedName("financePartner")      private String financePartner;
        @SerializedName("deviceName")          private String deviceName;
        @SerializedName("modelNumber")         private String modelNumber;
        @SerializedName("imei1")               private String imei1;
        @SerializedName("imei2")               private String imei2;
        /**
         * The five money and term fields are read independently as sent; totalAmount is not
         * computed here from price, down payment, EMI and months, so a mismatch in the reply shows
         * up unchanged.
         */
        @SerializedName("productPrice")        private double productPrice;
        @SerializedName("downPayment")         private double downPayment;
        @SerializedName("emiAmount")           private double emiAmount;
        @SerializedName("installmentMonths")   private int installmentMonths;
        @SerializedName("totalAmount")         private double totalAmount;
        /**
         * Both dates stay as the server's text; nothing here parses them, so callers that compare
         * or format dates must parse these strings themselves.
         */
        @SerializedName("collectionStartDate") private String collectionStartDate;
        @SerializedName("nextDueDate")         private String nextDueDate;
        /**
         * Held as an int, so Gson accepts only a whole number under this key; a value such as 42.5
         * makes parsing of the whole reply fail.
         */
        @SerializedName("progressPercentage")  private int progressPercentage;
        /**
         * These status keys are free strings rather than enums, so a new value from the server
         * passes through and callers must handle values they do not know.
         */
        @SerializedName("keyType")             private String keyType;
        @SerializedName("kitStatus")           private String kitStatus;
        @SerializedName("restrictionStatus")   private String restrictionStatus;
        /**
         * true means the device is locked now.
         */
        @SerializedName("lockStatus")          private boolean lockStatus;
        @SerializedName("iosEnrollmentPending") private boolean iosEnrollmentPending;
        /**
         * Photo and signature are objects with publicId and url, not plain URL strings as in
         * User.profilePhoto; either is null when the reply carries no such object.
         */
        @SerializedName("profilePhoto")        private Media profilePhoto;
        @SerializedName("signature")           private Media signature;
        /**
         * Null, not an empty list, when the reply has no schedule, so iterate only after a null
         * check.
         */
        @SerializedName("paymentSchedule")     private List<PaymentScheduleItem> paymentSchedule;
        @SerializedName("createdAt")           private String createdAt;

        public String getId()                  { return id; }
        public String getCustomerId()          { return customerId; }
        public String getName()                { return name; }
        public String getPhone()               { return phone; }
        public String getFinancePartner()      { return financePartner; }
        public String getDeviceName()          { return deviceName; }
        public String getModelNumber()         { return modelNumber; }
        public String getImei1()               { return imei1; }
        public String getImei2()               { return imei2; }
        public double getProductPrice()        { return productPrice; }
        public double getDownPayment()         { return downPayment; }
        public double getEmiAmount()           { return emiAmount; }
        public int getInstallmentMonths()      { return installmentMonths; }
        public double getTotalAmount()         { return totalAmount; }
        public String getCollectionStartDate() { return collectionStartDate; }
        public String getNextDueDate()         { return nextDueDate; }
        public int getProgressPercentage()     { return progressPercentage; }
        public String getKeyType()             { return keyType; }
        public String getKitStatus()           { return kitStatus; }
        public String getRestrictionStatus()   { return restrictionStatus; }
        public boolean getLockStatus()         { return lockStatus; }
        public boolean isIosEnrollmentPending() { return iosEnrollmentPending; }
        public Media getProfilePhoto()         { return profilePhoto; }
        public Media getSignature()            { return signature; }
        public List<PaymentScheduleItem> getPaymentSchedule() { return paymentSchedule; }
        public String getCreatedAt()           { return createdAt; }

        /** An uploaded image: the same publicId and url keys the requests send. */
        public static class Media {
            @SerializedName("publicId") private String publicId;
            @SerializedName("url")      private String url;

            public String getPublicId() { return publicId; }
            public String getUrl()      { return url; }
        }

        /** One EMI instalment of the customer's schedule. */
        public static class PaymentScheduleItem {
            /**
             * Each instalment carries its own _id, distinct from the customer's id field.
             */
            @SerializedName("_id")       private String id;
            @SerializedName("dueDate")   private String dueDate;
            @SerializedName("amount")    private double amount;
            @SerializedName("status")    private String status;
            @SerializedName("createdAt") private String createdAt;

            public String getId()        { return id; }
            public String getDueDate()   { return dueDate; }
            public double getAmount()    { return amount; }
            public String getStatus()    { return status; }
            public String getCreatedAt() { return createdAt; }
        }
    }

    // ── User ──────────────────────────────────────────────────────
    public static class User {
        @SerializedName("_id")          private String id;
        @SerializedName("name")         private String name;
        @SerializedName("email")        private String email;
        @SerializedName("phone")        private String phone;
        @SerializedName("role")         private String role;
        @SerializedName("status")       private String status;
        @SerializedName("businessName") private String businessName;
        /**
         * A plain string here, while Customer uses a Media object for its photo; if the server
         * sent an object under this key, Gson would throw instead of mapping it.
         */
        @SerializedName("profilePhoto") private String profilePhoto;
        @SerializedName("address")      private Address address;
        /**
         * walletBalance is taken as sent rather than derived from totalCredits minus totalDebits,
         * so the three need not agree: credits of 500 and debits of 200 beside a balance other
         * than 300 stay as they are.
         */
        @SerializedName("walletBalance") private double walletBalance;
        @SerializedName("totalCredits") private double totalCredits;
        @SerializedName("totalDebits")  private double totalDebits;
        /**
         * The server sends the parent populated as an object, not just its id.
         */
        @SerializedName("parentId")     private Parent parentId;
        @SerializedName("createdAt")    private String createdAt;

        public String getId()            { return id; }
        public String getName()          { return name; }
        public String getEmail()         { return email; }
        public String getPhone()         { return phone; }
        public String getRole()          { return role; }
        public String getStatus()        { return status; }
        public String getBusinessName()  { return businessName; }
        public String getProfilePhoto()  { return profilePhoto; }
        public Address getAddress()      { return address; }
        public double getWalletBalance() { return walletBalance; }
        public double getTotalCredits()  { return totalCredits; }
        public double getTotalDebits()   { return totalDebits; }
        /**
         * Because the field is typed Parent, a reply that carries only the id string under
         * parentId fails to parse rather than yielding an id.
         */
        public Parent getParentId()      { return parentId; }
        public String getCreatedAt()     { return createdAt; }

        /** Changed locally after a block or unblock succeeds. */
        public void setStatus(String status) { this.status = status; }

        /**
         * Maps only the parent's id, name and role; the rest of the parent's record is not read.
         */
        public static class Parent {
            @SerializedName("_id")  private String id;
            @SerializedName("name") private String name;
            @SerializedName("role") private String role;

            public String getId()   { return id; }
            public String getName() { return name; }
            public String getRole() { return role; }
        }
    }

    // ── Address ───────────────────────────────────────────────────
    public static class Address {
        @SerializedName("street")  private String street;
        @SerializedName("city")    private String city;
        @SerializedName("state")   private String state;
        @SerializedName("pincode") private String pincode;

        /**
         * Kept so that Gson can create an Address through it and leave the missing parts null.
         */
        public Address() {
        }

        /**
         * Stores the four parts exactly as passed, untrimmed and possibly null; trimming and
         * skipping blanks happen only in getFullAddress.
         */
        public Address(String street, String city, String state, String pincode) {
            this.street = street;
            this.city = city;
            this.state = state;
            this.pincode = pincode;
        }

        public String getStreet()  { return street; }
        public String getCity()    { return city; }
        public String getState()   { return state; }
        public String getPincode() { return pincode; }

        /**
         * Street is the only part with a setter, so city, state and pincode can only be set
         * through the constructor or by parsing.
         */
        public void setStreet(String street) { this.street = street; }

        /**
         * The non-empty parts joined with ", " in street, city, state, pincode order; "" when all
         * are missing.
         */
        public String getFullAddress() {
            // For street " 12 Park Road ", city null, state "" and pincode "400001", the loop
            // skips city and state and returns "12 Park Road, 400001".
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{street, city, state, pincode}) {
                // Null and blank parts are dropped before the separator is written, so a missing
                // part never leaves a doubled or trailing ", ".
                if (part == null || part.trim().isEmpty()) continue;
                // The separator goes only before the second and later kept parts, because sb stays
                // empty until the first one is added.
                if (sb.length() > 0) sb.append(", ");
                // Each kept part is trimmed, so surrounding spaces from the server do not reach
                // the joined text.
                sb.append(part.trim());
            }
            return sb.toString();
        }
    }

    // ── Complaint ─────────────────────────────────────────────────
    public static class Complaint {
        /**
         * Maps both the record's _id and a separate ticketId, as Customer does with _id and
         * customerId.
         */
        @SerializedName("_id")        private String id;
        @SerializedName("ticketId")   private String ticketId;
        @SerializedName("subject")    private String subject;
        @SerializedName("message")    private String message;
        @SerializedName("status")     private String status;
        @SerializedName("adminReply") private String adminReply;
        @SerializedName("createdAt")  private String createdAt;

        public String getId()         { return id; }
        public String getTicketId()   { return ticketId; }
        public String getSubject()    { return subject; }
        public String getMessage()    { return message; }
        public String getStatus()     { return status; }
        public String getAdminReply() { return adminReply; }
        public String getCreatedAt()  { return createdAt; }
    }

    // ── Ticket ────────────────────────────────────────────────────
    public static class Ticket {
        /**
         * The retailer's id, name and phone arrive as flat fields on the ticket rather than as a
         * nested User, so they are read directly from here.
         */
        @SerializedName("_id")           private String id;
        @SerializedName("retailerId")    private String retailerId;
        @SerializedName("retailerName")  private String retailerName;
        @SerializedName("retailerPhone") private String retailerPhone;
        @SerializedName("callType")      private String callType;
        @SerializedName("status")        private String status;
        @SerializedName("topic")         private String topic;
        @SerializedName("summary")       private String summary;
        @SerializedName("createdAt")     private String createdAt;

        public String getId()            { return id; }
        public String getRetailerId()    { return retailerId; }
        public String getRetailerName()  { return retailerName; }
        public String getRetailerPhone() { return retailerPhone; }
        public String getCallType()      { return callType; }
        public String getStatus()        { return status; }
        public String getTopic()         { return topic; }
        public String getSummary()       { return summary; }
        public String getCreatedAt()     { return createdAt; }
    }

    // ── VideoData ─────────────────────────────────────────────────
    public static class VideoData {
        /**
         * A video entry with only an id, title, description and url; the url string is passed
         * through as sent.
         */
        @SerializedName("_id")         private String id;
        @SerializedName("title")       private String title;
        @SerializedName("description") private String description;
        @SerializedName("url")         private String url;

        public String getId()          { return id; }
        public String getTitle()       { return title; }
        public String getDescription() { return description; }
        public String getUrl()         { return url; }
    }
}
