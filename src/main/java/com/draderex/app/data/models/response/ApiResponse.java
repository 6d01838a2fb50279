package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Generic reply: a success flag, a message and the payload of type T under "data".
 */
public class ApiResponse<T> {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
