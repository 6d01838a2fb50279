/*
 * Gson model of the complaint list reply: a success flag, a message and a list of the same
 * Complaint type the details reply uses. The list is null, not empty, when the data key is
 * missing.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signed-in user's complaints.
 */
public class ComplaintListResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private List<com.draderex.app.data.models.DataClass.Complaint> data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<com.draderex.app.data.models.DataClass.Complaint> getData() { return data; }
}
