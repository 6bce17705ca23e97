/*
 * Holds a billing account read from JSON, with each field bound to its key by @JsonName. The
 * account nests one BillingPlan under "billing" and one BillingItem under "billing_item", and each
 * level carries its own "billing_type" value. Only some fields have getters; the rest are filled
 * by the mapping and not read through this class.
 */
package unnamed;

public final class BillingAccount {

    @JsonName("project_id")
    private int projectId;

    @JsonName("billing_item")
    private BillingItem billingItem;

    @JsonName("billing")
    private BillingPlan billing;

    @JsonName("balance")
    private int balance;

    @JsonName("bonuses")
    private int bonuses;

    @JsonName("billing_type")
    private int billingType;

    public final BillingPlan getBilling() {
        return this.billing;
    }

    public final BillingItem getBillingItem() {
        return this.billingItem;
    }

    public final int getBillingType() {
        return this.billingType;
    }


    /**
     * The plan tied to the account, under the JSON key "billing"; only its id is exposed.
     */
    public static final class BillingPlan {
        @JsonName("id")
        private int planId;

        @JsonName("name")
        private String planName;

        @JsonName("description")
        private String planDescription;

        @JsonName("billing_type")
        private int billingType;

        public final int getPlanId() {
            return this.planId;
        }
    }


    /**
     * One billing period with its dates, cost, order counts and status flags, under the JSON key
     * "billing_item".
     */
    public static final class BillingItem {
        @JsonName("billing_h_id")
        private int billingHistoryId;

        @JsonName("billing_id")
        private int billingId;

        /**
         * Start and end are stored as longs just as they arrive in JSON; this class does no
         * conversion or check on them, including start not being after end.
         */
        @JsonName("start_date")
        private long startDate;

        @JsonName("end_date")
        private long endDate;

        @JsonName("duration")
        private long duration;

        /**
         * The four status flags are separate booleans filled from JSON, and nothing here keeps
         * them consistent with one another.
         */
        @JsonName("is_completed")
        private boolean completed;

        @JsonName("is_current")
        private boolean current;

        @JsonName("is_future")
        private boolean future;

        @JsonName("is_expired")
        private boolean expired;

        @JsonName("name")
        private String name;

        @JsonName("cost")
        private int cost;

        @JsonName("billing_type")
        private int billingType;

        @JsonName("user_id")
        private int userId;

        @JsonName("orders_count")
        private int ordersCount;

        @JsonName("orders_count_limit")
        private int ordersCountLimit;

        @JsonName("project_id")
        private int projectId;

        public final int getCost() {
            return this.cost;
        }

        public final long getEndDate() {
            return this.endDate;
        }

        public final long getStartDate() {
            return this.startDate;
        }

        /**
         * Reads the "is_current" flag as given by the JSON, not from the dates.
         */
        public final boolean isCurrent() {
            return this.current;
        }
    }
}
