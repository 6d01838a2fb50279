package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating a customer: the new record's ids and the keys left in the wallet.
 */
public class CreateCustomerResponse {

    @SerializedName("success")  private boolean success;
    @SerializedName("message")  private String message;
    @SerializedName("data")     private CustomerData data;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public CustomerData getData() { return data; }

    // ── CustomerData ──────────────────────────────────────────────────────────
    /**
     * remainingKeys is boxed and stays null when the server leaves it out.
     */
    public static class CustomerData {
        @SerializedName("_id")            private String id;
        @SerializedName("customerId")     private String customerId;
        @SerializedName("name")           private String name;
        @SerializedName("remainingKeys")  private Integer remainingKeys;

        public String getId() { return id; }
        public String getCustomerId() { return customerId; }
        public String getName() { return name; }
        public Integer getRemainingKeys() { return remainingKeys; }
    }
}
