/*
 * Wraps a refresh token so Gson sends it under the single key "refreshToken".
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class RefreshTokenRequest {
    @SerializedName("refreshToken")
    private String refreshToken;

    public RefreshTokenRequest(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
