package unnamed;

/**
 * Where the car picker hands the driver's finished choice (brand, model and colour): the screen
 * that opened it (registration) keeps it for its car cell.
 */
public interface CarRepository {
    void onCarPicked(CarValue.CarPair car);
}
