package unnamed;

/** Whether a car is the given one (same id): it is still on the map. */
public final class RemainingCarFilter implements Function1<CarLocation, Boolean> {
    public final CarLocation car;

    public RemainingCarFilter(CarLocation car) {
        this.car = car;
    }

    @Override
    public Object invoke(Object other) {
        return ((CarLocation) other).id == car.id;
    }
}
