package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

/**
 * Login body: the email and password typed on the login screen.
 */
public class LoginRequest {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public LoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
