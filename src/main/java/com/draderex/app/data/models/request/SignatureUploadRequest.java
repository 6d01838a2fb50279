/*
 * Carries a signature as text plus an image string, with an active flag.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class SignatureUploadRequest {

    @SerializedName("signatureText")
    private String signatureText;

    @SerializedName("signatureImage")
    private String signatureImage;

    @SerializedName("isActive")
    private boolean isActive;

    /**
     * isActive is set to true here and has no setter, so every request made by this class is sent
     * with "isActive": true.
     */
    public SignatureUploadRequest(String signatureText, String signatureImage) {
        this.signatureText = signatureText;
        this.signatureImage = signatureImage;
        this.isActive = true;
    }

    // Getters
    public String getSignatureText() { return signatureText; }
    public String getSignatureImage() { return signatureImage; }
    public boolean isActive() { return isActive; }
}
