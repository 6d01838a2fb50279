/*
 * Gson wrapper pairing a success flag with one Ticket object, which is null when the reply has no
 * data key.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;
import com.draderex.app.data.models.DataClass.Ticket;

public class TicketResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private Ticket data;

    public boolean isSuccess() {
        return success;
    }

    public Ticket getData() {
        return data;
    }
}
