/*
 * Holds one call record as six string fields, which Gson writes under the JSON key in each
 * @SerializedName. The constructor fills every field, and the getter and setter pairs read or
 * replace them one at a time.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class CallLogRequest {
    @SerializedName("retailerId")
    private String retailerId;

    @SerializedName("retailerShopName")
    private String retailerShopName;

    @SerializedName("supportName")
    private String supportName;

    @SerializedName("supportNumber")
    private String supportNumber;

    @SerializedName("callType")
    private String callType;

    /**
     * The timestamp is kept as a plain string, so its format is whatever the caller passes in;
     * nothing here parses or checks it.
     */
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * Takes the values in the same order as the fields are declared. Swapping two string arguments
     * compiles without error but puts each value under the other key.
     */
    public CallLogRequest(String retailerId, String retailerShopName, String supportName, String supportNumber, String callType, String timestamp) {
        this.retailerId = retailerId;
        this.retailerShopName = retailerShopName;
        this.supportName = supportName;
        this.supportNumber = supportNumber;
        this.callType = callType;
        this.timestamp = timestamp;
    }

    // Getters and setters
    public String getRetailerId() { return retailerId; }
    public void setRetailerId(String retailerId) { this.retailerId = retailerId; }

    public String getRetailerShopName() { return retailerShopName; }
    public void setRetailerShopName(String retailerShopName) { this.retailerShopName = retailerShopName; }

    public String getSupportName() { return supportName; }
    public void setSupportName(String supportName) { this.supportName = supportName; }

    public String getSupportNumber() { return supportNumber; }
    public void setSupportNumber(String supportNumber) { this.supportNumber = supportNumber; }

    public String getCallType() { return callType; }
    public void setCallType(String callType) { this.callType = callType; }

    public String getTimestamp() { return timestamp; }
    public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
}
