/*
 * Holds one email; without @SerializedName, Gson by default names the key after the field.
 */
package com.draderex.app.data.models.request;

public class ForgotPasswordRequest {
    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
