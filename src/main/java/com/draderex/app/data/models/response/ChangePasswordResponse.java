package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a password change: a success flag and the server's message.
 */
public class ChangePasswordResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
