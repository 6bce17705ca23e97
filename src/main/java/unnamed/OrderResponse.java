/*
 * Read-only model of one order: the top level holds the order id, the order details, the driver
 * and the client. Nested classes describe the car, payment, timings, paid waiting and a route of
 * addresses. There are no setters and the fields are private, so values come only through
 * reflection, such as a JSON mapper keyed by the JsonName annotations. Nested objects and boxed
 * fields can be null, so callers must check them before dereferencing or unboxing.
 */
package unnamed;

import java.util.List;

public final class OrderResponse {
    /**
     * The top-level id is a separate field from the id inside OrderDetails, although both use the
     * key "id".
     */
    @JsonName("id")
    private int id;

    @JsonName("order")
    private OrderDetails order;

    @JsonName("driver")
    private OrderResponse.Driver driver;

    @JsonName("client")
    private OrderResponse.OrderClient client;

    /**
     * These getters return the stored nested objects themselves, not copies, so callers share the
     * same instances.
     */
    public final OrderResponse.OrderClient getClient() {
        return this.client;
    }

    public final OrderResponse.Driver getDriver() {
        return this.driver;
    }

    public final OrderResponse.OrderDetails getOrder() {
        return this.order;
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Customer profile. profilePhotoId is boxed and can be null, while id is a primitive int that
     * reads 0 if never set.
     */
    public static final class OrderClient {
        @JsonName("id")
        private int id;

        @JsonName("profile_photo_id")
        private Integer profilePhotoId;

        @JsonName("profile_photo_url")
        private String profilePhotoUrl;

        @JsonName("nickname")
        private String nickname;

        @JsonName("phone_number")
        private String phoneNumber;

        public final Integer getProfilePhotoId() {
            return this.profilePhotoId;
        }

        public final String getProfilePhotoUrl() {
            return this.profilePhotoUrl;
        }

        public final int getId() {
            return this.id;
        }

        public final String getNickname() {
            return this.nickname;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }
    }

    /**
     * Driver profile with name and last name kept apart, plus a rating and a car. getCar may
     * return null.
     */
    public static final class Driver {
        @JsonName("id")
        private int id;

        @JsonName("profile_photo_id")
        private Integer profilePhotoId;

        @JsonName("profile_photo_url")
        private String profilePhotoUrl;

        @JsonName("name")
        private String name;

        @JsonName("lastname")
        private String lastname;

        @JsonName("phone_number")
        private String phoneNumber;

        /**
         * Declared as Number, so its concrete type is whatever was stored. Read it through a
         * conversion such as doubleValue() rather than casting it to one subclass.
         */
        @JsonName("rating")
        private Number rating;

        @JsonName("car")
        private OrderResponse.Driver.Car car;

        public final Integer getProfilePhotoId() {
            return this.profilePhotoId;
        }

        public final String getProfilePhotoUrl() {
            return this.profilePhotoUrl;
        }

        public final OrderResponse.Driver.Car getCar() {
            return this.car;
        }

        public final int getId() {
            return this.id;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPhoneNumber() {
            return this.phoneNumber;
        }

        public final Number getRating() {
            return this.rating;
        }

        public final String getLastname() {
            return this.lastname;
        }

        /**
         * Car data: vehicleTypeId is a primitive int, and all the other fields are strings that
         * may be null.
         */
        public static final class Car {
            @JsonName("vehicle_type_id")
            private int vehicleTypeId;

            @JsonName("brand")
            private String brand;

            @JsonName("model")
            private String model;

            @JsonName("color_rgb")
            private String colorRgb;

            @JsonName("color_pts")
            private String colorPts;

            @JsonName("color_asterisk")
            private String colorAsterisk;

            @JsonName("color_short")
            private String colorShort;

            @JsonName("gos_number")
            private String gosNumber;

            public final String getBrand() {
                return this.brand;
            }

            public final String getColorPts() {
                return this.colorPts;
            }

            public final String getColorRgb() {
                return this.colorRgb;
            }

            public final String getGosNumber() {
                return this.gosNumber;
            }

            public final String getModel() {
                return this.model;
            }

            public final int getVehicleTypeId() {
                return this.vehicleTypeId;
            }
        }
    }

    /**
     * Order details: distance, surchargeAmount and priceCurrent are primitive ints that read 0
     * when unset, while bonuses is boxed and may be null.
     */
    public static final class OrderDetails {
        @JsonName("id")
        private int id;

        /**
         * getRoute returns this same list, so any change a caller makes to it shows up in the
         * model.
         */
        @JsonName("route")
        private List<Address> route;

        @JsonName("distance")
        private int distance;

        @JsonName("bonuses")
        private Integer bonuses;

        @JsonName("payment")
        private OrderResponse.OrderDetails.Payment payment;

        @JsonName("timings")
        private OrderResponse.OrderDetails.Timings timings;

        @JsonName("paid_waiting")
        private OrderResponse.OrderDetails.PaidWaiting paidWaiting;

        @JsonName("surcharge_amount")
        private int surchargeAmount;

        @JsonName("price_current")
        private int priceCurrent;

        public final Integer getBonuses() {
            return this.bonuses;
        }

        public final int getDistance() {
            return this.distance;
        }

        public final OrderResponse.OrderDetails.PaidWaiting getPaidWaiting() {
            return this.paidWaiting;
        }

        public final OrderResponse.OrderDetails.Payment getPayment() {
            return this.payment;
        }

        public final int getPriceCurrent() {
            return this.priceCurrent;
        }

        public final List<Address> getRoute() {
            return this.route;
        }

        public final int getSurchargeAmount() {
            return this.surchargeAmount;
        }

        public final OrderResponse.OrderDetails.Timings getTimings() {
            return this.timings;
        }

        /**
         * The payment type is a primitive int, and the token is a string that may be null.
         */
        public static final class Payment {
            @JsonName("type")
            private int type;

            @JsonName("token")
            private String token;

            public final String getToken() {
                return this.token;
            }

            public final int getType() {
                return this.type;
            }
        }

        /**
         * Start and completion are primitive longs, so an unset value reads as 0 rather than null,
         * and callers can't tell it apart from a real 0.
         */
        public static final class Timings {
            @JsonName("start")
            private long start;

            @JsonName("complete")
            private long complete;

            public final long getComplete() {
                return this.complete;
            }

            public final long getStart() {
                return this.start;
            }
        }

        /**
         * Paid waiting holds only the client's charge, reached through
         * getPaidWaiting().getClient(). Either step can return null.
         */
        public static final class PaidWaiting {
            @JsonName("client")
            private OrderResponse.OrderDetails.PaidWaiting.WaitingCharge client;

            public final OrderResponse.OrderDetails.PaidWaiting.WaitingCharge getClient() {
                return this.client;
            }

            /**
             * Waiting time and price are ints, and both read 0 when never set.
             */
            public static final class WaitingCharge {
                @JsonName("time")
                private int time;

                @JsonName("price")
                private int price;

                public final int getTime() {
                    return this.time;
                }

                public final int getPrice() {
                    return this.price;
                }
            }
        }
    }
}
