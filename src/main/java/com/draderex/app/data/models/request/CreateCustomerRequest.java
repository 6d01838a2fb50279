/*
 * Assembles the body for creating a customer record, which Gson writes using the key in each
 * @SerializedName. Callers build it through the nested Builder, whose methods each set one field
 * on a single shared instance and return the builder so calls can chain; build() hands back that
 * same instance. Images travel as nested ImageData objects holding a public id and a url. Three
 * fields start with preset strings and the amount fields are primitive ints, so both kinds are
 * present in the output even when the caller never sets them.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class CreateCustomerRequest {

    @SerializedName("retailerCode")
    private String retailerCode;
    /**
     * Starts as "New" from this initializer, so a request built without calling keyType(...) still
     * carries that value.
     */
    @SerializedName("keyType")
    private String keyType = "New";

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("financePartner")
    private String financePartner;

    @SerializedName("deviceName")
    private String deviceName;

    @SerializedName("modelNumber")
    private String modelNumber;

    @SerializedName("imei1")
    private String imei1;

    @SerializedName("imei2")
    private String imei2;

    /**
     * The amount fields are int, so an unset one is 0 rather than absent. For example, a builder
     * that sets only productPrice(15000) yields "downPayment": 0 and "emiAmount": 0 in the JSON.
     * Nothing here checks that the amounts agree with each other.
     */
    @SerializedName("productPrice")
    private int productPrice;

    @SerializedName("downPayment")
    private int downPayment;

    @SerializedName("emiAmount")
    private int emiAmount;

    @SerializedName("installmentMonths")
    private int installmentMonths;

    @SerializedName("totalAmount")
    private int totalAmount;

    @SerializedName("sim1")
    private String sim1;

    @SerializedName("sim2")
    private String sim2;

    @SerializedName("operator1")
    private String operator1;

    @SerializedName("operator2")
    private String operator2;

    @SerializedName("collectionStartDate")
    private String collectionStartDate;

    @SerializedName("address")
    private String address;

    @SerializedName("fcmToken")
    private String fcmToken;

    /**
     * The four image fields stay null until their builder methods are called; each takes an
     * ImageData already made from an upload's public id and url.
     */
    @SerializedName("profilePhoto")
    private ImageData profilePhoto;

    @SerializedName("signature")
    private ImageData signature;

    @SerializedName("aadhaarFront")
    private ImageData aadhaarFront;

    @SerializedName("aadhaarBack")
    private ImageData aadhaarBack;
    /**
     * Both status fields start as "ACTIVE" and keep it unless the builder's kitStatus or
     * restrictionStatus method replaces it.
     */
    @SerializedName("kitStatus")
    private String kitStatus = "ACTIVE";

    @SerializedName("restrictionStatus")
    private String restrictionStatus = "ACTIVE";

    /**
     * Pairs an uploaded image's public id with its url; both are fixed by the constructor and only
     * read afterward.
     */
    public static class ImageData {

        @SerializedName("publicId")
        private String publicId;

        @SerializedName("url")
        private String url;

        public ImageData(String publicId, String url) {
            this.publicId = publicId;
            this.url = url;
        }

        public String getPublicId() {
            return publicId;
        }

        public String getUrl() {
            return url;
        }
    }

    // Builder Pattern
    public static class Builder {
        /**
         * Created once when the builder is created. Every setter writes into this object and
         * build() returns it, so one builder yields one request, and calling setters after build()
         * changes the request already handed out.
         */
        private final CreateCustomerRequest request = new CreateCustomerRequest();

        public Builder retailerCode(String retailerCode) {
            request.retailerCode = retailerCode;
            return this;
        }

        public Builder name(String name) {
            request.name = name;
            return this;
        }

        public Builder phone(String phone) {
            request.phone = phone;
            return this;
        }

        public Builder financePartner(String financePartner) {
            request.financePartner = financePartner;
            return this;
        }

        public Builder deviceName(String deviceName) {
            request.deviceName = deviceName;
            return this;
        }

        public Builder modelNumber(String modelNumber) {
            request.modelNumber = modelNumber;
            return this;
        }

        public Builder imei1(String imei1) {
            request.imei1 = imei1;
            return this;
        }

        public Builder imei2(String imei2) {
            request.imei2 = imei2;
            return this;
        }

        public Builder productPrice(int productPrice) {
            request.productPrice = productPrice;
            return this;
        }

        public Builder downPayment(int downPayment) {
            request.downPayment = downPayment;
            return this;
        }

        public Builder emiAmount(int emiAmount) {
            request.emiAmount = emiAmount;
            return this;
        }

        public Builder installmentMonths(int installmentMonths) {
            request.installmentMonths = installmentMonths;
            return this;
        }

        public Builder totalAmount(int totalAmount) {
            request.totalAmount = totalAmount;
            return this;
        }

        public Builder sim1(String sim1) {
            request.sim1 = sim1;
            return this;
        }

        public Builder sim2(String sim2) {
            request.sim2 = sim2;
            return this;
        }

        public Builder operator1(String operator1) {
            request.operator1 = operator1;
            return this;
        }

        public Builder operator2(String operator2) {
            request.operator2 = operator2;
            return this;
        }

        public Builder collectionStartDate(String collectionStartDate) {
            request.collectionStartDate = collectionStartDate;
            return this;
        }

        public Builder address(String address) {
            request.address = address;
            return this;
        }

        /**
         * Overrides the "New" preset that the field initializer set.
         */
        public Builder keyType(String keyType) {
            request.keyType = keyType;
            return this;
        }

        public Builder fcmToken(String fcmToken) {
            request.fcmToken = fcmToken;
            return this;
        }

        public Builder profilePhoto(ImageData profilePhoto) {
            request.profilePhoto = profilePhoto;
            return this;
        }

        public Builder signature(ImageData signature) {
            request.signature = signature;
            return this;
        }

        public Builder aadhaarFront(ImageData aadhaarFront) {
            request.aadhaarFront = aadhaarFront;
            return this;
        }

        public Builder aadhaarBack(ImageData aadhaarBack) {
            request.aadhaarBack = aadhaarBack;
            return this;
        }
        public Builder kitStatus(String kitStatus) { request.kitStatus = kitStatus; return this; }
        public Builder restrictionStatus(String restrictionStatus) { request.restrictionStatus = restrictionStatus; return this; }

        /**
         * Does no validation and no copy: a missing name or phone goes out as null, and calling
         * build() twice returns the same object.
         */
        public CreateCustomerRequest build() {
            return request;
        }
    }
}
