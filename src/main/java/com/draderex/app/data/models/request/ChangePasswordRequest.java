package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body for changing the signed-in user's password: the current one and the new one.
 */
public class ChangePasswordRequest {

    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("newPassword")
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }
}
