package unnamed;

/**
 * The user/state v3 answer as DriverStateSender reads it: the user's project, the driver block
 * (absent for a user who is not a driver), the current order reference and the unread count that
 * the history page index follows. Names as the init answer (DriverSettingsResponse, UserProfile2)
 * uses them.
 */
public final class ResponseType {

    @JsonName("project_id")
    private int projectCode;

    @JsonName("driver")
    private DriverInfo driver;

    @JsonName("order")
    private DriverSettingsResponse.Order booking;

    @JsonName("message_not_read")
    private int pageIndex;

    public int getProjectCode() {
        return projectCode;
    }

    public DriverInfo getDriver() {
        return driver;
    }

    public DriverSettingsResponse.Order getBooking() {
        return booking;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The driver block: the server's state code (10 busy, 11 free, 31 on order, 51, 61). */
    public static final class DriverInfo {
        @JsonName("state")
        private int state;

        @JsonName("balance")
        private int balance;

        @JsonName("vehicle_type_id")
        private int vehicle;

        @JsonName("rating")
        private int rating;

        @JsonName("mark")
        private Float mark;

        public int getState() {
            return state;
        }

        public int getBalance() {
            return balance;
        }

        public int getVehicle() {
            return vehicle;
        }

        public int getRating() {
            return rating;
        }

        public Float getMark() {
            return mark;
        }
    }
}
