package unnamed;

public final class ArrivalInfo {
    @JsonField("arrival_time")
    private Integer arrivalTime;

    @JsonField("address")
    private Address address;

    public final Address getAddress() {
        return this.address;
    }

    public final Integer getArrivalTime() {
        return this.arrivalTime;
    }
}
