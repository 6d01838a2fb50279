package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Plain reply of the command, campaign and OTP calls: a success flag and a message (and, for a
 * campaign sent, how many devices it targeted).
 */
public class BaseResponseTwo {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("targeted")
    private int targeted;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getTargeted() {
        return targeted;
    }
}
