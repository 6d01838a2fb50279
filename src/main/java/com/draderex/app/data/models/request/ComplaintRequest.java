/*
 * Carries a subject and a message for Gson to send under those keys; both are fixed at
 * construction, with no getters or setters.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class ComplaintRequest {

    @SerializedName("subject")
    private String subject;

    @SerializedName("message")
    private String message;

    public ComplaintRequest(String subject, String message) {
        this.subject = subject;
        this.message = message;
    }
}
