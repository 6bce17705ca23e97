/*
 * Holds the driver's settings answer as plain fields, each tagged with the JSON key it is read
 * under, plus two nested holders: Dictionary for the reference lists with their md5 strings, and
 * Order for the current order. DriverProfileType uses it as its type token. Nothing in the class
 * sets a field, and every getter returns the stored value or reference as is. Lists and maps
 * therefore come back shared with this object, and a missing key leaves null in an object field
 * and 0 or false in a primitive one.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public final class DriverSettingsResponse {

    /**
     * A list of host strings; getDefaultProxyExcludedHosts hands out this same list, so a caller
     * that changes it changes this object too.
     */
    @JsonName("default_proxy_excluded_hosts")
    private List<String> defaultProxyExcludedHosts;

    /**
     * Stays false when the answer has no is_fraud key, so isFraud cannot tell an absent key from
     * an explicit false.
     */
    @JsonName("is_fraud")
    private boolean fraud;

    @JsonName("link")
    private String link;

    @JsonName("phone")
    private String phone;

    @JsonName("dict")
    private Dictionary dict;

    @JsonName("default_proxy_url")
    private String defaultProxyUrl;

    /**
     * Primitive fields cannot be null and keep Java defaults when unassigned. Object and list
     * fields may be null.
     */
    @JsonName("driver_state")
    private int driverState;

    /**
     * autodistributionTime, link and mode have no getter in this class.
     */
    @JsonName("autodistribution_time")
    private int autodistributionTime;

    /**
     * A count that stays 0 when absent; getMessageNotRead returns it unchanged, with no bounds
     * check.
     */
    @JsonName("message_not_read")
    private int messageNotRead;

    @JsonName("mode")
    private int mode;

    /**
     * Null when the answer carries no order object; getOrder returns it as is, so a caller
     * reaching getCurrent through it has to handle null first.
     */
    @JsonName("order")
    private Order order;

    /**
     * Each section has a companion "_md5" string field next to it.
     */
    public static final class Dictionary {

        /**
         * Reasons as plain integers; took_off_reasons below has the same shape, and either list is
         * null when its key is missing.
         */
        @JsonName("cancel_reasons")
        private List<Integer> cancelReasons;

        @JsonName("cancel_reasons_md5")
        private String cancelReasonsMd5;

        @JsonName("client_mark_descriptions")
        private List<MarkDescription> clientMarkDescriptions;

        @JsonName("client_mark_descriptions_md5")
        private String clientMarkDescriptionsMd5;

        @JsonName("overlays")
        private List<Overlay> overlays;

        @JsonName("overlays_md5")
        private String overlaysMd5;

        @JsonName("profile")
        private UserProfile2 profile;

        @JsonName("profile_md5")
        private String profileMd5;

        @JsonName("projects")
        private List<RegionInfo> projects;

        @JsonName("projects_md5")
        private String projectsMd5;

        /**
         * A LinkedHashMap keeps the keys in the order they were inserted.
         */
        @JsonName("rate_marks")
        private LinkedHashMap<String, List<Integer>> rateMarks;

        /**
         * Pairs with rateMarks, as every section here pairs with its own md5 string.
         */
        @JsonName("rate_marks_md5")
        private String rateMarksMd5;

        @JsonName("took_off_reasons")
        private List<Integer> tookOffReasons;

        @JsonName("took_off_reasons_md5")
        private String tookOffReasonsMd5;

        /**
         * description has no getter here.
         */
        public static final class Overlay {

            @JsonName("description")
            private String description;

            @JsonName("id")
            private int id;

            @JsonName("link")
            private String link;

            @JsonName("name")
            private String name;

            /**
             * Returns 0 when the overlay had no id key, as every int field does.
             */
            public final int getId() {
                return this.id;
            }

            public final String getLink() {
                return this.link;
            }

            public final String getName() {
                return this.name;
            }
        }

        public final List<Integer> getCancelReasons() {
            return this.cancelReasons;
        }

        public final String getCancelReasonsMd5() {
            return this.cancelReasonsMd5;
        }

        public final List<Overlay> getOverlays() {
            return this.overlays;
        }

        public final String getOverlaysMd5() {
            return this.overlaysMd5;
        }

        public final UserProfile2 getProfile() {
            return this.profile;
        }

        public final String getProfileMd5() {
            return this.profileMd5;
        }

        public final List<RegionInfo> getProjects() {
            return this.projects;
        }

        public final String getProjectsMd5() {
            return this.projectsMd5;
        }

        public final List<MarkDescription> getClientMarkDescriptions() {
            return this.clientMarkDescriptions;
        }

        /**
         * Returns the LinkedHashMap itself, so iterating it walks the keys in the order they were
         * read, for example "1" before "5" if the answer listed them that way.
         */
        public final LinkedHashMap<String, List<Integer>> getRateMarks() {
            return this.rateMarks;
        }

        public final String getClientMarkDescriptionsMd5() {
            return this.clientMarkDescriptionsMd5;
        }

        public final String getRateMarksMd5() {
            return this.rateMarksMd5;
        }

        public final List<Integer> getTookOffReasons() {
            return this.tookOffReasons;
        }

        public final String getTookOffReasonsMd5() {
            return this.tookOffReasonsMd5;
        }
    }

    /**
     * Wraps the answer's order object, of which only the current string is kept.
     */
    public static final class Order {

        @JsonName("current")
        private String current;

        public final String getCurrent() {
            return this.current;
        }
    }

    public final List<String> getDefaultProxyExcludedHosts() {
        return this.defaultProxyExcludedHosts;
    }

    public final String getDefaultProxyUrl() {
        return this.defaultProxyUrl;
    }

    public final Dictionary getDict() {
        return this.dict;
    }

    /**
     * A raw int with no mapping to named states in this class; it is 0 when the key is absent.
     */
    public final int getDriverState() {
        return this.driverState;
    }

    public final Order getOrder() {
        return this.order;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final int getMessageNotRead() {
        return this.messageNotRead;
    }

    public final boolean isFraud() {
        return this.fraud;
    }
}
