/*
 * Sends a record id and a restriction status built from a boolean.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class RestrictionRequest {

    @SerializedName("id")
    private String id;

    @SerializedName("restrictionStatus")
    private String restrictionStatus;

    public RestrictionRequest(String id, boolean activate) {
        this.id = id;
        // The status is a string, so activate true becomes "true" in quotes, not a JSON boolean.
        this.restrictionStatus = activate ? "true" : "false";
    }

    public String getId() {
        return id;
    }

    public String getRestrictionStatus() {
        return restrictionStatus;
    }
}
