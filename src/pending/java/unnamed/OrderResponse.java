package unnamed;

import java.util.List;

public final class OrderResponse {
    @JsonField("id")
    private int id;

    @JsonField("order")
    private OrderDetails order;

    @JsonField("driver")
    private OrderResponse.Driver driver;

    @JsonField("client")
    private OrderResponse.OrderClient client;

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

    public static final class OrderClient {
        @JsonField("id")
        private int id;

        @JsonField("profile_photo_id")
        private Integer profilePhotoId;

        @JsonField("profile_photo_url")
        private String profilePhotoUrl;

        @JsonField("nickname")
        private String nickname;

        @JsonField("phone_number")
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

    public static final class Driver {
        @JsonField("id")
        private int id;

        @JsonField("profile_photo_id")
        private Integer profilePhotoId;

        @JsonField("profile_photo_url")
        private String profilePhotoUrl;

        @JsonField("name")
        private String name;

        @JsonField("lastname")
        private String lastname;

        @JsonField("phone_number")
        private String phoneNumber;

        @JsonField("rating")
        private Number rating;

        @JsonField("car")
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

        public static final class Car {
            @JsonField("vehicle_type_id")
            private int vehicleTypeId;

            @JsonField("brand")
            private String brand;

            @JsonField("model")
            private String model;

            @JsonField("color_rgb")
            private String colorRgb;

            @JsonField("color_pts")
            private String colorPts;

            @JsonField("color_asterisk")
            private String colorAsterisk;

            @JsonField("color_short")
            private String colorShort;

            @JsonField("gos_number")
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

    public static final class OrderDetails {
        @JsonField("id")
        private int id;

        @JsonField("route")
        private List<Address> route;

        @JsonField("distance")
        private int distance;

        @JsonField("bonuses")
        private Integer bonuses;

        @JsonField("payment")
        private OrderResponse.OrderDetails.Payment payment;

        @JsonField("timings")
        private OrderResponse.OrderDetails.Timings timings;

        @JsonField("paid_waiting")
        private OrderResponse.OrderDetails.PaidWaiting paidWaiting;

        @JsonField("surcharge_amount")
        private int surchargeAmount;

        @JsonField("price_current")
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

        public static final class Payment {
            @JsonField("type")
            private int type;

            @JsonField("token")
            private String token;

            public final String getToken() {
                return this.token;
            }

            public final int getType() {
                return this.type;
            }
        }

        public static final class Timings {
            @JsonField("start")
            private long start;

            @JsonField("complete")
            private long complete;

            public final long getComplete() {
                return this.complete;
            }

            public final long getStart() {
                return this.start;
            }
        }

        public static final class PaidWaiting {
            @JsonField("client")
            private OrderResponse.OrderDetails.PaidWaiting.WaitingCharge client;

            public final OrderResponse.OrderDetails.PaidWaiting.WaitingCharge getClient() {
                return this.client;
            }

            public static final class WaitingCharge {
                @JsonField("time")
                private int time;

                @JsonField("price")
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
