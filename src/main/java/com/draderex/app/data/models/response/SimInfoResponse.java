/*
 * Gson model for a device's SIM card report: a success flag wrapping Data, which holds a list of
 * SimCard entries, an active count, a total and a separate string field. The has* helpers wrap the
 * null and empty checks, so callers can test fields without handling null themselves.
 */
package com.draderex.app.data.models.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SimInfoResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("data")
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null when the key is missing; getSimCards returns it unchanged, so use hasSimCards
         * before iterating.
         */
        @SerializedName("simCards")
        private List<SimCard> simCards;

        /**
         * Taken from the JSON as sent, not counted from the active flags in simCards, so the two
         * can disagree.
         */
        @SerializedName("activeSimCount")
        private int activeSimCount;

        @SerializedName("total")
        private int total;

        @SerializedName("firebaseSimInfo")
        private String firebaseSimInfo;

        public int getTotal() {
            return total;
        }

        public int getActiveSimCount() {
            return activeSimCount;
        }

        public List<SimCard> getSimCards() {
            return simCards;
        }

        public String getFirebaseSimInfo() {
            return firebaseSimInfo;
        }

        public boolean hasSimCards() {
            return simCards != null && !simCards.isEmpty();
        }
    }

    public static class SimCard {

        @SerializedName("_id")
        private String id;

        @SerializedName("sim1")
        private String sim1;

        @SerializedName("sim2")
        private String sim2;

        @SerializedName("operator1")
        private String operator1;

        @SerializedName("operator2")
        private String operator2;

        /**
         * Reads false when absent.
         */
        @SerializedName("active")
        private boolean active;

        public String getSim1() {
            return sim1;
        }

        public String getSim2() {
            return sim2;
        }

        public String getOperator1() {
            return operator1;
        }

        public String getOperator2() {
            return operator2;
        }

        public boolean isActive() {
            return active;
        }

        public String getId() {
            return id;
        }

        /**
         * True only for a non-null, non-empty string, so a single space still counts as present.
         */
        public boolean hasSim1() {
            return sim1 != null && !sim1.isEmpty();
        }

        public boolean hasSim2() {
            return sim2 != null && !sim2.isEmpty();
        }

        public boolean hasOperator1() {
            return operator1 != null && !operator1.isEmpty();
        }

        public boolean hasOperator2() {
            return operator2 != null && !operator2.isEmpty();
        }
    }
}
