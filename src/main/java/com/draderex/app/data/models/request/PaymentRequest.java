package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Marks one instalment of the customer's payment schedule with a status (for example "PAID").
 */
public class PaymentRequest {

    @SerializedName("paymentId")
    private String paymentId;

    @SerializedName("status")
    private String status;

    public PaymentRequest(String paymentId, String status) {
        this.paymentId = paymentId;
        this.status = status;
    }
}
