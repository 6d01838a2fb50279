/*
 * Sends a record id, a lock flag and a reason. lockStatus is a primitive boolean, so it is always
 * written, as either true or false.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class DeviceLockRequest {
    @SerializedName("id")
    private String id;

    @SerializedName("lockStatus")
    private boolean lockStatus;

    @SerializedName("reason")
    private String reason;

    public DeviceLockRequest(String id, boolean lockStatus, String reason) {
        this.id = id;
        this.lockStatus = lockStatus;
        this.reason = reason;
    }
}
