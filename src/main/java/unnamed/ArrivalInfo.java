/*
 * Read-only holder for an arrival time and an address mapped from JSON keys; the boxed time may be
 * null.
 */
package unnamed;

public final class ArrivalInfo {
    @JsonName("arrival_time")
    private Integer arrivalTime;

    @JsonName("address")
    private Address address;

    public final Address getAddress() {
        return this.address;
    }

    public final Integer getArrivalTime() {
        return this.arrivalTime;
    }
}
