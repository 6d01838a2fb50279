package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Access token issued to a support user for acting as one retailer.
 */
public class ImpersonateResponse {

    @SerializedName("success")      private boolean success;
    @SerializedName("message")      private String message;
    @SerializedName("accessToken")  private String accessToken;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getAccessToken() { return accessToken; }
}
