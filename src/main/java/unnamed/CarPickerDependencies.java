package unnamed;

/**
 * What the car picker looks up in its fragment hierarchy: the receiver of the picked car.
 */
public interface CarPickerDependencies extends CarRepository {
}
