/*
 * Builds the body for changing an existing customer, either through the getters and setters or
 * through the nested Builder, which writes into one shared instance and returns it from build().
 * Every field uses a reference type, so a field the caller never sets stays null instead of
 * defaulting to 0 or a preset string. Images are nested MediaFile objects with a url, public id
 * and upload time. Gson writes each field under its @SerializedName key.
 */
package com.draderex.app.data.models.request;

import com.google.gson.annotations.SerializedName;

public class UpdateCustomerRequest {

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("financePartner")
    private String financePartner;

    /**
     * Money values are Double here, while CreateCustomerRequest uses int for the same keys, so an
     * amount like 12499.5 keeps its fraction in this request.
     */
    @SerializedName("productPrice")
    private Double productPrice;

    @SerializedName("downPayment")
    private Double downPayment;

    @SerializedName("emiAmount")
    private Double emiAmount;

    /**
     * Integer rather than int, so a null months value can be told apart from 0. Unboxing a null
     * getInstallmentMonths() into an int throws NullPointerException.
     */
    @SerializedName("installmentMonths")
    private Integer installmentMonths;

    @SerializedName("totalAmount")
    private Double totalAmount;

    /**
     * keyType has no preset here, unlike the "New" default in CreateCustomerRequest.
     */
    @SerializedName("keyType")
    private String keyType;

    @SerializedName("imei1")
    private String imei1;

    @SerializedName("imei2")
    private String imei2;

    @SerializedName("collectionStartDate")
    private String collectionStartDate;

    @SerializedName("kitStatus")
    private String kitStatus;

    @SerializedName("restrictionStatus")
    private String restrictionStatus;

    /**
     * Each image field holds a whole MediaFile or null; setting one replaces the whole object, not
     * only its url.
     */
    @SerializedName("profilePhoto")
    private MediaFile profilePhoto;

    @SerializedName("signature")
    private MediaFile signature;

    @SerializedName("aadhaarFront")
    private MediaFile aadhaarFront;

    @SerializedName("aadhaarBack")
    private MediaFile aadhaarBack;

    // Getters and Setters
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }

    public String getFinancePartner() { return financePartner; }
    public void setFinancePartner(String financePartner) { this.financePartner = financePartner; }

    public Double getProductPrice() { return productPrice; }
    public void setProductPrice(Double productPrice) { this.productPrice = productPrice; }

    public Double getDownPayment() { return downPayment; }
    public void setDownPayment(Double downPayment) { this.downPayment = downPayment; }

    public Double getEmiAmount() { return emiAmount; }
    public void setEmiAmount(Double emiAmount) { this.emiAmount = emiAmount; }

    public Integer getInstallmentMonths() { return installmentMonths; }
    public void setInstallmentMonths(Integer installmentMonths) { this.installmentMonths = installmentMonths; }

    public Double getTotalAmount() { return totalAmount; }
    public void setTotalAmount(Double totalAmount) { this.totalAmount = totalAmount; }

    public String getKeyType() { return keyType; }
    public void setKeyType(String keyType) { this.keyType = keyType; }
    /**
     * imei2 is set only through the Builder's imei2(...) method; this class reads it but has no
     * setter for it.
     */
    public String getImei2() { return imei2; }
    public String getImei1() { return imei1; }
    public void setImei1(String imei1) { this.imei1 = imei1; }

    public String getCollectionStartDate() { return collectionStartDate; }
    public void setCollectionStartDate(String collectionStartDate) { this.collectionStartDate = collectionStartDate; }

    public String getKitStatus() { return kitStatus; }
    public void setKitStatus(String kitStatus) { this.kitStatus = kitStatus; }

    public String getRestrictionStatus() { return restrictionStatus; }
    public void setRestrictionStatus(String restrictionStatus) { this.restrictionStatus = restrictionStatus; }

    public MediaFile getProfilePhoto() { return profilePhoto; }
    public void setProfilePhoto(MediaFile profilePhoto) { this.profilePhoto = profilePhoto; }

    public MediaFile getSignature() { return signature; }
    public void setSignature(MediaFile signature) { this.signature = signature; }

    public MediaFile getAadhaarFront() { return aadhaarFront; }
    public void setAadhaarFront(MediaFile aadhaarFront) { this.aadhaarFront = aadhaarFront; }

    public MediaFile getAadhaarBack() { return aadhaarBack; }
    public void setAadhaarBack(MediaFile aadhaarBack) { this.aadhaarBack = aadhaarBack; }

    // MediaFile class to handle image objects
    public static class MediaFile {
        /**
         * MediaFile describes a stored image by url, public id and upload time. It can be filled
         * through the no-argument constructor plus setters or through the three-argument
         * constructor, and the upload time is kept as a plain string.
         */
        @SerializedName("url")
        private String url;

        @SerializedName("publicId")
        private String publicId;

        @SerializedName("uploadedAt")
        private String uploadedAt;

        /**
         * Leaves all three fields null, for callers that fill them through setters.
         */
        public MediaFile() {}

        /**
         * The argument order is url, public id, upload time. This differs from
         * CreateCustomerRequest.ImageData, which takes public id then url, so copying a call from
         * one type to the other silently swaps the values.
         */
        public MediaFile(String url, String publicId, String uploadedAt) {
            this.url = url;
            this.publicId = publicId;
            this.uploadedAt = uploadedAt;
        }

        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }

        public String getPublicId() { return publicId; }
        public void setPublicId(String publicId) { this.publicId = publicId; }

        public String getUploadedAt() { return uploadedAt; }
        public void setUploadedAt(String uploadedAt) { this.uploadedAt = uploadedAt; }
    }

    // Builder Pattern
    public static class Builder {
        /**
         * One instance per builder: setters write into it and build() returns it, so reusing a
         * builder after build() changes the request already returned.
         */
        private UpdateCustomerRequest request = new UpdateCustomerRequest();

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

        /**
         * Takes a boxed Double, so passing null is allowed and leaves the amount unset.
         */
        public Builder productPrice(Double productPrice) {
            request.productPrice = productPrice;
            return this;
        }

        public Builder downPayment(Double downPayment) {
            request.downPayment = downPayment;
            return this;
        }

        public Builder emiAmount(Double emiAmount) {
            request.emiAmount = emiAmount;
            return this;
        }
        public Builder installmentMonths(Integer installmentMonths) {
            request.installmentMonths = installmentMonths;
            return this;
        }

        public Builder totalAmount(Double totalAmount) {
            request.totalAmount = totalAmount;
            return this;
        }

        public Builder keyType(String keyType) {
            request.keyType = keyType;
            return this;
        }
        public Builder imei2(String imei2) { request.imei2 = imei2; return this; }
        public Builder imei1(String imei1) { request.imei1 = imei1; return this; }

        public Builder collectionStartDate(String collectionStartDate) {
            request.collectionStartDate = collectionStartDate;
            return this;
        }

        /**
         * Unlike CreateCustomerRequest, there is no "ACTIVE" preset, so kit and restriction status
         * stay null unless set here.
         */
        public Builder kitStatus(String kitStatus) {
            request.kitStatus = kitStatus;
            return this;
        }

        public Builder restrictionStatus(String restrictionStatus) {
            request.restrictionStatus = restrictionStatus;
            return this;
        }

        public Builder profilePhoto(MediaFile profilePhoto) {
            request.profilePhoto = profilePhoto;
            return this;
        }

        public Builder signature(MediaFile signature) {
            request.signature = signature;
            return this;
        }

        public Builder aadhaarFront(MediaFile aadhaarFront) {
            request.aadhaarFront = aadhaarFront;
            return this;
        }

        public Builder aadhaarBack(MediaFile aadhaarBack) {
            request.aadhaarBack = aadhaarBack;
            return this;
        }

        /**
         * Returns the shared instance without checks; a builder with no calls yields a request
         * whose every field is null.
         */
        public UpdateCustomerRequest build() {
            return request;
        }
    }
}
