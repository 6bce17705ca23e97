package unnamed;

/** Whether a car is the given one (same id): it already has a marker. */
public final class ExistingCarFilter implements Function1<CarLocation, Boolean> {
    public final CarLocation car;

    public ExistingCarFilter(CarLocation car) {
        this.car = car;
    }

    @Override
    public Object invoke(Object other) {
        return ((CarLocation) other).id == car.id;
    }
}
