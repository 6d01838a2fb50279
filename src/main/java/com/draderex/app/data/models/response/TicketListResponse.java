/*
 * Gson model of a paged ticket list: a success flag, a message, the tickets on this page as
 * DataClass.Ticket, and the paging data.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of support tickets (paged like the customer list).
 */
public class TicketListResponse {

    @SerializedName("success")     private boolean success;
    @SerializedName("message")     private String message;
    @SerializedName("data")        private List<com.draderex.app.data.models.DataClass.Ticket> data;
    /**
     * Reuses CustomerListResponse.Pagination, so the two lists share one paging type and change
     * together.
     */
    @SerializedName("pagination")  private CustomerListResponse.Pagination pagination;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<com.draderex.app.data.models.DataClass.Ticket> getData() { return data; }
    public CustomerListResponse.Pagination getPagination() { return pagination; }
}
