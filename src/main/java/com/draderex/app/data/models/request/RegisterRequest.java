/*
 * Gathers sign-up details, including a nested Address and an optional DistributorAgent, for Gson
 * to send under the key in each @SerializedName. Two constructors take the same nine leading
 * values: the shorter one leaves the agent null, and the longer one takes it as a tenth argument.
 * setDistributorAgent can add or replace the agent later. The outer class has no getters.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;
import com.draderex.app.data.models.DataClass.Address;

public class RegisterRequest {
    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("password")
    private String password;

    @SerializedName("name")
    private String name;

    @SerializedName("businessName")
    private String businessName;

    @SerializedName("role")
    private String role;

    @SerializedName("parentId")
    private String parentId;

    /**
     * Written under the JSON key "GST", the same key that EditProfileRequest uses.
     */
    @SerializedName("GST")
    private String gst;

    @SerializedName("address")
    private Address address;

    @SerializedName("distributorAgent")
    private DistributorAgent distributorAgent;

    public RegisterRequest(String email, String phone, String password, String name,
                           String businessName, String role, String parentId,
                           String gst, Address address) {
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.name = name;
        this.businessName = businessName;
        this.role = role;
        this.parentId = parentId;
        this.gst = gst;
        this.address = address;
        // Whether a null agent appears in the JSON as null or is left out depends on the Gson
        // instance's serializeNulls setting.
        this.distributorAgent = null; // Always send null
    }

    public RegisterRequest(String email, String phone, String password, String name,
                           String businessName, String role, String parentId,
                           String gst, Address address, DistributorAgent distributorAgent) {
        this.email = email;
        this.phone = phone;
        this.password = password;
        this.name = name;
        this.businessName = businessName;
        this.role = role;
        this.parentId = parentId;
        this.gst = gst;
        this.address = address;
        // The caller may still pass null here, which gives the same result as the shorter
        // constructor.
        this.distributorAgent = distributorAgent; // Send actual object if available
    }

    public void setDistributorAgent(DistributorAgent distributorAgent) {
        this.distributorAgent = distributorAgent;
    }

    /**
     * Holds an agent's name, phone and state, set once in the constructor and read through
     * getters.
     */
    public static class DistributorAgent {
        @SerializedName("name")
        private String name;

        @SerializedName("phone")
        private String phone;

        @SerializedName("state")
        private String state;

        public DistributorAgent(String name, String phone, String state) {
            this.name = name;
            this.phone = phone;
            this.state = state;
        }

        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getState() { return state; }
    }
}
