/*
 * Read-only holder for one region's settings, with nested ServiceConfig and OrderConfig holders
 * for service and order options. Each field carries a JsonName key, often unlike its Java name. No
 * class here declares a constructor or setter, so every field keeps its Java default (0, 0.0,
 * false or null) until code outside these getters writes it. Getters return the fields as they
 * are, including the list references.
 */
package unnamed;

import java.util.List;

public final class RegionInfo {

    /**
     * The region id is stored under the key "id" but exposed as getCityId.
     */
    @JsonName("id")
    private int cityId;
    /**
     * Kept as an int, not a boolean, so callers see the raw number.
     */
    @JsonName("active")
    private int active;
    @JsonName("region")
    private String region;
    @JsonName("district")
    private String district;
    @JsonName("country")
    private String country;
    @JsonName("town")
    private String town;
    /**
     * Coordinates default to 0.0 when never set, which is itself a valid point rather than a
     * missing marker.
     */
    @JsonName("lat")
    private double latitude;
    @JsonName("lon")
    private double longitude;
    @JsonName("currency_symbol")
    private String currencySymbol;
    @JsonName("currency_iso")
    private String currencyIso;
    @JsonName("country_code")
    private String countryCode;
    /**
     * Mask text is stored as given; no format is applied in this class.
     */
    @JsonName("state_number_mask")
    private String stateNumberMask;
    /**
     * The three step values are floats; the getters return them without rounding.
     */
    @JsonName("bidding_step")
    private float biddingStep;
    @JsonName("change_step")
    private float changeStep;
    @JsonName("bonus_step")
    private float bonusStep;
    /**
     * Language value is stored as a plain string; no parsing happens here.
     */
    @JsonName("default_language")
    private String defaultLanguage;
    /**
     * Boolean flags default to false when never set.
     */
    @JsonName("need_div")
    private boolean needDiv;
    /**
     * Boxed Integer, the only number here that can be null; unboxing a null result from
     * getDefaultOverlayId into an int throws NullPointerException.
     */
    @JsonName("default_overlay_id")
    private Integer defaultOverlayId;
    /**
     * Nested settings object; null until written, so chained calls on getConfig need a null check.
     */
    @JsonName("config")
    private ServiceConfig config;
    @JsonName("force_client_geolocation")
    private boolean forceClientGeolocation;

    public final int getActive() {
        return active;
    }

    public final float getBiddingStep() {
        return biddingStep;
    }

    public final float getBonusStep() {
        return bonusStep;
    }

    public final float getChangeStep() {
        return changeStep;
    }

    public final ServiceConfig getConfig() {
        return config;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getCurrencyIso() {
        return currencyIso;
    }

    public final String getCurrencySymbol() {
        return currencySymbol;
    }

    public final String getDefaultLanguage() {
        return defaultLanguage;
    }

    public final Integer getDefaultOverlayId() {
        return defaultOverlayId;
    }

    public final String getDistrict() {
        return district;
    }

    /**
     * The getter name follows the field, not the "id" JSON key.
     */
    public final int getCityId() {
        return cityId;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final boolean isNeedDiv() {
        return needDiv;
    }

    public final String getRegion() {
        return region;
    }

    public final String getStateNumberMask() {
        return stateNumberMask;
    }

    public final String getTown() {
        return town;
    }

    public final boolean isForceClientGeolocation() {
        return forceClientGeolocation;
    }

    /**
     * Static nested class, so instances hold no reference to an enclosing RegionInfo.
     */
    public static final class ServiceConfig {

        /**
         * Three lists of integer codes; each getter returns the stored list itself, so changes
         * through it affect this object.
         */
        @JsonName("vehicle_types")
        private List<Integer> vehicleTypes;
        @JsonName("payment_methods")
        private List<Integer> paymentMethods;
        @JsonName("attributes")
        private List<Integer> attributes;
        /**
         * Order options; null until written, like config.
         */
        @JsonName("order")
        private OrderConfig order;
        /**
         * Plain int with no unit recorded here; 0 when never set.
         */
        @JsonName("autodistribution_time")
        private int autodistributionTime;
        @JsonName("use_proxy")
        private boolean useProxy;
        /**
         * The host list and proxy URL sit beside useProxy; nothing here checks that they agree
         * with it.
         */
        @JsonName("proxy_excluded_hosts")
        private List<String> proxyExcludedHosts;
        @JsonName("proxy_url")
        private String proxyUrl;
        /**
         * Separate promo flags for clients and drivers, each false by default.
         */
        @JsonName("show_client_promo")
        private boolean showClientPromo;
        @JsonName("show_driver_promo")
        private boolean showDriverPromo;

        public final List<Integer> getAttributes() {
            return attributes;
        }

        public final int getAutodistributionTime() {
            return autodistributionTime;
        }

        public final boolean isUseProxy() {
            return useProxy;
        }

        public final OrderConfig getOrder() {
            return order;
        }

        public final List<Integer> getPaymentMethods() {
            return paymentMethods;
        }

        /**
         * Returns the stored list itself, which may be null.
         */
        public final List<String> getProxyExcludedHosts() {
            return proxyExcludedHosts;
        }

        public final String getProxyUrl() {
            return proxyUrl;
        }

        public final List<Integer> getVehicleTypes() {
            return vehicleTypes;
        }

        public final boolean isShowClientPromo() {
            return showClientPromo;
        }

        public final boolean isShowDriverPromo() {
            return showDriverPromo;
        }

        /**
         * Nested again inside ServiceConfig and static, so it stands alone like its parent.
         */
        public static final class OrderConfig {

            /**
             * The order bonus has both an amount and a percent field; nothing here links them or
             * the availability flag.
             */
            @JsonName("order_bonus_available")
            private boolean orderBonusAvailable;
            @JsonName("order_bonus_amount")
            private int orderBonusAmount;
            @JsonName("order_bonus_percent")
            private int orderBonusPercent;
            /**
             * Preorder timing fields mix int and long types; units are not recorded in this class.
             */
            @JsonName("booked_preorder_confirmation_allowed_time")
            private int bookedPreorderConfirmationAllowedTime;
            /**
             * Two waiting values, cancel and free, both plain ints.
             */
            @JsonName("waiting_cancel")
            private int waitingCancel;
            /**
             * Client and driver bonus settings come as parallel int groups with no range checks.
             */
            @JsonName("client_bonus_count")
            private int clientBonusCount;
            @JsonName("client_bonus_days_for_order")
            private int clientBonusDaysForOrder;
            @JsonName("client_bonus_orders_count")
            private int clientBonusOrdersCount;
            /**
             * An int percent; values outside 0 to 100 are kept as given.
             */
            @JsonName("max_bid_percent")
            private int maxBidPercent;
            @JsonName("driver_bonus_days_for_order")
            private int driverBonusDaysForOrder;
            @JsonName("driver_bonus_count")
            private int driverBonusCount;
            @JsonName("driver_bonus_orders_count")
            private int driverBonusOrdersCount;
            @JsonName("driver_bonus_unique_clients")
            private int driverBonusUniqueClients;
            @JsonName("show_driver_lastname")
            private boolean showDriverLastname;
            /**
             * Maximum stop count; 0 when never set.
             */
            @JsonName("max_stops")
            private int maxStops;
            @JsonName("booked_preorder_interval_between_orders")
            private int bookedPreorderIntervalBetweenOrders;
            @JsonName("preorder_available")
            private boolean preorderAvailable;
            /**
             * The min and max preorder times are longs; nothing here enforces that min does not
             * exceed max.
             */
            @JsonName("preorder_max_time")
            private long preorderMaxTime;
            @JsonName("preorder_min_time")
            private long preorderMinTime;
            @JsonName("waiting_free")
            private int waitingFree;

            public final boolean isOrderBonusAvailable() {
                return orderBonusAvailable;
            }

            public final int getOrderBonusAmount() {
                return orderBonusAmount;
            }

            public final int getOrderBonusPercent() {
                return orderBonusPercent;
            }

            public final int getBookedPreorderConfirmationAllowedTime() {
                return bookedPreorderConfirmationAllowedTime;
            }

            public final int getWaitingCancel() {
                return waitingCancel;
            }

            public final int getClientBonusCount() {
                return clientBonusCount;
            }

            public final int getClientBonusDaysForOrder() {
                return clientBonusDaysForOrder;
            }

            public final int getClientBonusOrdersCount() {
                return clientBonusOrdersCount;
            }

            public final int getMaxBidPercent() {
                return maxBidPercent;
            }

            public final int getDriverBonusDaysForOrder() {
                return driverBonusDaysForOrder;
            }

            public final int getDriverBonusCount() {
                return driverBonusCount;
            }

            public final int getDriverBonusOrdersCount() {
                return driverBonusOrdersCount;
            }

            public final int getDriverBonusUniqueClients() {
                return driverBonusUniqueClients;
            }

            public final boolean isShowDriverLastname() {
                return showDriverLastname;
            }

            public final int getMaxStops() {
                return maxStops;
            }

            public final int getBookedPreorderIntervalBetweenOrders() {
                return bookedPreorderIntervalBetweenOrders;
            }

            public final boolean isPreorderAvailable() {
                return preorderAvailable;
            }

            /**
             * Returns the long unchanged, with no conversion.
             */
            public final long getPreorderMaxTime() {
                return preorderMaxTime;
            }

            public final long getPreorderMinTime() {
                return preorderMinTime;
            }

            public final int getWaitingFree() {
                return waitingFree;
            }
        }
    }
}
