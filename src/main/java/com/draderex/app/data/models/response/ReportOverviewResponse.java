/*
 * Gson model for a report summary: a success flag, a message, and a ReportData block of counters
 * with a RoleCount per role. The API can send several figures under two alternative keys, so
 * ReportData keeps one field for each spelling. Its unified getters choose between them at read
 * time. The sub-distributor object is chosen by a null check, and the counts by a
 * greater-than-zero test.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

public class ReportOverviewResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ReportData data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ReportData getData() {
        return data;
    }

    /**
     * Main Report Data
     */
    public static class ReportData {

        /**
         * Each RoleCount is null when its key is absent; check it before reading total, active or
         * inactive.
         */
        @SerializedName("distributors")
        private RoleCount distributors;

        @SerializedName("retailers")
        private RoleCount retailers;

        @SerializedName("subDistributors")
        private RoleCount subDistributors;

        /**
         * Gson needs a distinct serialized name per field, so the underscore spelling gets its own
         * field, and getSubDistributors merges the two.
         */
        @SerializedName("sub_distributors")   // API fallback name
        private RoleCount sub_distributors;

        @SerializedName("totalKeysInjected")
        private int totalKeysInjected;

        @SerializedName("totalKeysUsed")
        private int totalKeysUsed;

        /**
         * usedKeys, keyBalance, activeCustomers, pendingEmi and kitRemoved are the preferred
         * spellings in their unified getters; each reads 0 when absent.
         */
        @SerializedName("usedKeys")
        private int usedKeys;

        @SerializedName("kitRemoved")
        private int kitRemoved;

        @SerializedName("keysSent")
        private int keysSent;

        @SerializedName("totalKeysRemoved")
        private int totalKeysRemoved;

        @SerializedName("keyBalance")
        private int keyBalance;

        @SerializedName("balanceKeys")
        private int balanceKeys;

        @SerializedName("downlineEcosystemBalance")
        private int downlineEcosystemBalance;

        @SerializedName("totalCustomers")
        private int totalCustomers;

        @SerializedName("activeKitCustomers")
        private int activeKitCustomers;

        @SerializedName("totalActiveCustomers")
        private int totalActiveCustomers;

        @SerializedName("activeCustomers")
        private int activeCustomers;

        @SerializedName("overdueCustomers")
        private int overdueCustomers;

        @SerializedName("emiPending")
        private int emiPending;

        @SerializedName("pendingEmi")
        private int pendingEmi;

        @SerializedName("completedEmi")
        private int completedEmi;

        @SerializedName("lockedDevices")
        private int lockedDevices;

        @SerializedName("unlockedDevices")
        private int unlockedDevices;

        @SerializedName("restricted")
        private int restricted;

        @SerializedName("totalKeysReceived")
        private int totalKeysReceived;

        public RoleCount getDistributors() {
            return distributors;
        }

        public RoleCount getRetailers() {
            return retailers;
        }

        /**
         * Works with both API response keys
         */
        public RoleCount getSubDistributors() {
            // Only presence matters here: a subDistributors object whose counts are all zero still
            // wins over sub_distributors.
            return subDistributors != null
                    ? subDistributors
                    : sub_distributors;
        }

        public int getTotalKeysInjected() {
            return totalKeysInjected;
        }

        public int getTotalKeysUsed() {
            return totalKeysUsed;
        }

        /**
         * Takes usedKeys when it is above 0, else totalKeysUsed. For example, usedKeys absent (0)
         * and totalKeysUsed 12 gives 12. A true 0 under usedKeys also falls through to whatever
         * totalKeysUsed holds.
         */
        public int getUsedKeysUnified() {
            return usedKeys > 0
                    ? usedKeys
                    : totalKeysUsed;
        }

        /**
         * Same rule as getUsedKeysUnified: keyBalance if positive, else balanceKeys. keyBalance
         * has no raw getter of its own.
         */
        public int getBalanceKeysUnified() {
            return keyBalance > 0
                    ? keyBalance
                    : balanceKeys;
        }

        public int getDownlineEcosystemBalance() {
            return downlineEcosystemBalance;
        }

        public int getKeysSent() {
            return keysSent;
        }

        public int getTotalCustomers() {
            return totalCustomers;
        }

        public int getActiveKitCustomers() {
            return activeKitCustomers;
        }

        /**
         * Prefers activeCustomers when it is positive and falls back to the totalActiveCustomers
         * key; for example, activeCustomers 0 and totalActiveCustomers 7 gives 7.
         */
        public int getTotalActiveCustomers() {
            return activeCustomers > 0
                    ? activeCustomers
                    : totalActiveCustomers;
        }

        /**
         * pendingEmi is checked first and emiPending is the fallback, the reverse of the field
         * order above.
         */
        public int getEmiPending() {
            return pendingEmi > 0
                    ? pendingEmi
                    : emiPending;
        }

        public int getCompletedEmi() {
            return completedEmi;
        }

        public int getOverdueCustomers() {
            return overdueCustomers;
        }

        public int getLockedDevices() {
            return lockedDevices;
        }

        public int getUnlockedDevices() {
            return unlockedDevices;
        }

        /**
         * Returns the raw value with no fallback; getUsedKeysUnified covers the case where either
         * key may carry the count.
         */
        public int getUsedKeys() {
            return usedKeys;
        }

        public int getBalanceKeys() {
            return balanceKeys;
        }

        public int getTotalKeysReceived() {
            return totalKeysReceived;
        }

        /**
         * Prefers kitRemoved when it is positive, else totalKeysRemoved; neither has a separate
         * raw getter.
         */
        public int getTotalKeysRemoved() {
            return kitRemoved > 0
                    ? kitRemoved
                    : totalKeysRemoved;
        }

        public int getRestricted() {
            return restricted;
        }
    }

    /**
     * Role wise counts
     */
    public static class RoleCount {

        /**
         * All three counts read 0 when absent; nothing here checks that active plus inactive
         * equals total.
         */
        @SerializedName("total")
        private int total;

        @SerializedName("active")
        private int active;

        @SerializedName("inactive")
        private int inactive;

        public int getTotal() {
            return total;
        }

        public int getActive() {
            return active;
        }

        public int getInactive() {
            return inactive;
        }
    }
}
