/*
 * Gson model of the refresh reply: a success flag, a message, and the new access and refresh
 * tokens at the top level with no data wrapper, as in LoginResponse. A missing token reads as
 * null.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * New token pair issued for a refresh token.
 */
public class RefreshTokenResponse {

    @SerializedName("success")       private boolean success;
    @SerializedName("message")       private String message;
    @SerializedName("accessToken")   private String accessToken;
    @SerializedName("refreshToken")  private String refreshToken;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getAccessToken() { return accessToken; }
    public String getRefreshToken() { return refreshToken; }
}
