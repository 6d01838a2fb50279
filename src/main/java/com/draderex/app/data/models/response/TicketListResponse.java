package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of support tickets.
 */
public class TicketListResponse {

    @SerializedName("success")     private boolean success;
    @SerializedName("message")     private String message;
    @SerializedName("data")        private List<com.draderex.app.data.models.DataClass.Ticket> data;
    @SerializedName("pagination")  private Pagination pagination;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public List<com.draderex.app.data.models.DataClass.Ticket> getData() { return data; }
    public Pagination getPagination() { return pagination; }

    // ── Pagination ────────────────────────────────────────────────────────────
    public static class Pagination {
        @SerializedName("page")   private int page;
        @SerializedName("limit")  private int limit;
        @SerializedName("total")  private int total;
        @SerializedName("pages")  private int pages;

        public int getPage() { return page; }
        public int getLimit() { return limit; }
        public int getTotal() { return total; }
        public int getPages() { return pages; }
    }
}
