/*
 * Reads a list of support contacts, each with a name, phone, tag and availability flag. isSuccess
 * tests the status string without case or null trouble.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Maps the support contact API response.
 *
 * { status: "success", data: [ {name, phone, tag, available}, ... ] }
 */
public class SupportContactResponse {

    @SerializedName("status") private String status;
    /**
     * Null when the key is missing; getData returns it unchanged, so check before iterating.
     */
    @SerializedName("data")   private List<Data> data;

    public String     getStatus() { return status; }
    public List<Data> getData()   { return data; }
    public boolean    isSuccess() { return "success".equalsIgnoreCase(status); }

    public static class Data {
        @SerializedName("name")      private String  name;
        @SerializedName("phone")     private String  phone;
        @SerializedName("tag")       private String  tag;
        /**
         * A primitive boolean, so a contact without the key shows as unavailable.
         */
        @SerializedName("available") private boolean available;

        public String  getName()      { return name; }
        public String  getPhone()     { return phone; }
        public String  getTag()       { return tag; }
        public boolean isAvailable()  { return available; }
    }
}
