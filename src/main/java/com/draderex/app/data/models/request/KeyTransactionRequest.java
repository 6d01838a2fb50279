/*
 * Describes a transfer of keys to a receiver together with its payment details, fixed through a
 * nine-argument constructor and read back by getters. Only wallet can be changed afterward,
 * through its setter.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class KeyTransactionRequest {
    @SerializedName("receiverId")
    private String receiverId;

    /**
     * This is the only numeric field. Price and advance amount are strings, so any formatting,
     * such as "1500.00" versus "1500", is passed on exactly as the caller wrote it.
     */
    @SerializedName("keyCount")
    private int keyCount;

    @SerializedName("description")
    private String description;

    @SerializedName("price")
    private String price;

    @SerializedName("paymentMethod")
    private String paymentMethod;

    /**
     * Two Java names differ from their JSON keys: utr goes out as "utrNumber" and dueDate as
     * "nextDueDate", so a search for one name misses the other.
     */
    @SerializedName("utrNumber")
    private String utr;

    @SerializedName("paymentDate")
    private String paymentDate;

    @SerializedName("advanceAmount")
    private String advanceAmount;

    @SerializedName("nextDueDate")
    private String dueDate;

    /**
     * Not a constructor argument: every request starts with "ANDROID" and keeps it unless
     * setWallet replaces it.
     */
    @SerializedName("wallet")
    private String wallet = "ANDROID";

    // Constructor
    public KeyTransactionRequest(String receiverId, int keyCount, String description, String price,
                                 String paymentMethod, String utr, String paymentDate,
                                 String advanceAmount, String dueDate) {
        this.receiverId = receiverId;
        this.keyCount = keyCount;
        this.description = description;
        this.price = price;
        this.paymentMethod = paymentMethod;
        this.utr = utr;
        this.paymentDate = paymentDate;
        this.advanceAmount = advanceAmount;
        this.dueDate = dueDate;
    }

    // Getters & Setters
    public String getReceiverId() {
        return receiverId;
    }

    public int getKeyCount() {
        return keyCount;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getUtr() {
        return utr;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getAdvanceAmount() {
        return advanceAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }
}
