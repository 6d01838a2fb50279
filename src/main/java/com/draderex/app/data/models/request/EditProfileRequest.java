/*
 * Collects profile edits through setters on an empty instance. Any field left unset stays null,
 * and the class has no getters, so its values are only read when Gson serializes it.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;
import com.draderex.app.data.models.DataClass.Address;

public class EditProfileRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("businessName")
    private String businessName;

    /**
     * The Java name businessGst is written under the JSON key "GST", which is what setBusinessGst
     * fills.
     */
    @SerializedName("GST")
    private String businessGst;

    @SerializedName("profilePhoto")
    private String profilePhoto;

    @SerializedName("address")
    private Address address;

    public EditProfileRequest() {
    }

    // Setters

    public void setName(String name) {
        this.name = name;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setBusinessGst(String businessGst) {
        this.businessGst = businessGst;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

}
