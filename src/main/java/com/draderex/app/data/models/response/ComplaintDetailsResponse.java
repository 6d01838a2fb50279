/*
 * Gson model of the complaint details reply: a success flag, a message and one Complaint.
 * ComplaintListResponse and ComplaintResponse use the same DataClass.Complaint type, so a change
 * to it shows in all three replies.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * One complaint with its message and the admin's reply, if any.
 */
public class ComplaintDetailsResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private com.draderex.app.data.models.DataClass.Complaint data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public com.draderex.app.data.models.DataClass.Complaint getData() { return data; }
}
