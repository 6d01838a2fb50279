/*
 * Wraps one ticket id so Gson sends it as the single key "ticketId"; it is set only in the
 * constructor.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class CallSessionRequest {
    @SerializedName("ticketId")
    private String ticketId;

    public CallSessionRequest(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getTicketId() {
        return ticketId;
    }
}
