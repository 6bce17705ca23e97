package unnamed;

/**
 * Each field is filled from the JSON key named in its annotation, not from the Java field name.
 */
public final class BillingAccount {

    /**
     * Primitive fields cannot hold null, so an absent number or flag cannot be told apart from 0
     * or false.
     */
    @JsonField("project_id")
    private int projectId;

    @JsonField("billing_item")
    private BillingItem billingItem;

    @JsonField("billing")
    private BillingPlan billing;

    @JsonField("balance")
    private int balance;

    @JsonField("bonuses")
    private int bonuses;

    /**
     * The account, its plan and its item each carry their own billing_type key.
     */
    @JsonField("billing_type")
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


    public static final class BillingPlan {
        @JsonField("id")
        private int planId;

        @JsonField("name")
        private String planName;

        @JsonField("description")
        private String planDescription;

        @JsonField("billing_type")
        private int billingType;

        public final int getPlanId() {
            return this.planId;
        }
    }


    /**
     * One billing period with its dates, cost, order count and limit.
     */
    public static final class BillingItem {
        @JsonField("billing_h_id")
        private int billingHistoryId;

        @JsonField("billing_id")
        private int billingId;

        /**
         * Start, end and duration are kept as long values.
         */
        @JsonField("start_date")
        private long startDate;

        @JsonField("end_date")
        private long endDate;

        @JsonField("duration")
        private long duration;

        /**
         * Four separate status flags, each read from its own key.
         */
        @JsonField("is_completed")
        private boolean completed;

        @JsonField("is_current")
        private boolean current;

        @JsonField("is_future")
        private boolean future;

        @JsonField("is_expired")
        private boolean expired;

        @JsonField("name")
        private String name;

        @JsonField("cost")
        private int cost;

        @JsonField("billing_type")
        private int billingType;

        @JsonField("user_id")
        private int userId;

        @JsonField("orders_count")
        private int ordersCount;

        @JsonField("orders_count_limit")
        private int ordersCountLimit;

        @JsonField("project_id")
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

        public final boolean isCurrent() {
            return this.current;
        }
    }
}
