/*
 * Sends a ticket's new status, topic and summary under those keys. All three are fixed in the
 * constructor and only read afterward, and nothing checks the status text against a set of allowed
 * values.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class UpdateTicketRequest {

    @SerializedName("status")
    private String status;

    @SerializedName("topic")
    private String topic;

    @SerializedName("summary")
    private String summary;

    public UpdateTicketRequest(String status, String topic, String summary) {
        this.status = status;
        this.topic = topic;
        this.summary = summary;
    }

    public String getStatus() { return status; }
    public String getTopic() { return topic; }
    public String getSummary() { return summary; }
}
