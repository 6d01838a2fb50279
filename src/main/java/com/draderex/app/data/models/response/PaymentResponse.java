/*
 * Gson model for a reply about one device's payment and lock state: EMI, kit and restriction
 * status strings, a retailer id, a push token and a creation time. Unlike the read-only models
 * beside it, every field has a public setter, so code can build or change an instance by hand.
 * Nothing here checks the values.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

public class PaymentResponse {
        @SerializedName("emiStatus")
        private String emiStatus;

        /**
         * A primitive boolean, so a reply without lockStatus reads as false, the same as an
         * explicit false.
         */
        @SerializedName("lockStatus")
        private boolean lockStatus;

        @SerializedName("retailerId")
        private String retailerId;

        @SerializedName("kitStatus")
        private String kitStatus;

        @SerializedName("restrictionStatus")
        private String restrictionStatus;

        @SerializedName("fcmToken")
        private String fcmToken;

        /**
         * Kept as the raw JSON string; no date parsing happens here.
         */
        @SerializedName("createdAt")
        private String createdAt;

        public String getEmiStatus() {
                return emiStatus;
        }

        public void setEmiStatus(String emiStatus) {
                this.emiStatus = emiStatus;
        }

        public boolean isLockStatus() {
                return lockStatus;
        }

        public void setLockStatus(boolean lockStatus) {
                this.lockStatus = lockStatus;
        }

        public String getRetailerId() {
                return retailerId;
        }

        public void setRetailerId(String retailerId) {
                this.retailerId = retailerId;
        }

        public String getKitStatus() {
                return kitStatus;
        }

        public void setKitStatus(String kitStatus) {
                this.kitStatus = kitStatus;
        }

        public String getRestrictionStatus() {
                return restrictionStatus;
        }

        public void setRestrictionStatus(String restrictionStatus) {
                this.restrictionStatus = restrictionStatus;
        }

        public String getFcmToken() {
                return fcmToken;
        }

        public void setFcmToken(String fcmToken) {
                this.fcmToken = fcmToken;
        }

        public String getCreatedAt() {
                return createdAt;
        }

        public void setCreatedAt(String createdAt) {
                this.createdAt = createdAt;
        }
}
