/*
 * Carries the retailer's id, name and phone plus a call type for Gson to send under matching keys.
 * The constructor sets all four and the class offers only getters, so a request cannot be changed
 * after it is made.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class CreateTicketRequest {

    @SerializedName("retailerId")
    private String retailerId;

    @SerializedName("retailerName")
    private String retailerName;

    @SerializedName("retailerPhone")
    private String retailerPhone;

    @SerializedName("callType")
    private String callType;

    public CreateTicketRequest(String retailerId, String retailerName, String retailerPhone, String callType) {
        this.retailerId = retailerId;
        this.retailerName = retailerName;
        this.retailerPhone = retailerPhone;
        this.callType = callType;
    }

    public String getRetailerId() { return retailerId; }
    public String getRetailerName() { return retailerName; }
    public String getRetailerPhone() { return retailerPhone; }
    public String getCallType() { return callType; }
}
