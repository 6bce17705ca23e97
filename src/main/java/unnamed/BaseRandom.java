package unnamed;

/**
 * Kotlin's Random with the bounded draw under the name its subclasses override (nextIntBounded).
 */
public abstract class BaseRandom extends kotlin.random.Random {
    @Override
    public int nextInt(int until) {
        return nextIntBounded(until);
    }

    public int nextIntBounded(int bound) {
        return super.nextInt(bound);
    }
}
