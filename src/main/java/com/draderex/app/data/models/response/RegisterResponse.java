package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to registering a user: a success flag and the server's message.
 */
public class RegisterResponse {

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
