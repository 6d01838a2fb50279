/*
 * Carries a record id, a kit status string and a reason, all set once in the constructor and
 * exposed through getters. The status string is passed on without being checked against any set of
 * values.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class KitStatusRequest {
    @SerializedName("id")
    private String id;

    @SerializedName("kitStatus")
    private String kitStatus;

    @SerializedName("reason")
    private String reason;

    public KitStatusRequest(String id, String kitStatus, String reason) {
        this.id = id;
        this.kitStatus = kitStatus;
        this.reason = reason;
    }

    public String getId() {
        return id;
    }

    public String getKitStatus() {
        return kitStatus;
    }

    public String getReason() {
        return reason;
    }
}
