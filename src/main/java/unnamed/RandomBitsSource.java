package unnamed;

import java.util.Random;

/**
 * Random values taken from the {@link Random} that subclasses supply.
 */
public abstract class RandomBitsSource extends BaseRandom {

    @Override
    public int nextBits(int bits) {
        // For bits 8, keeps the top 8 bits of nextInt, giving 0 to 255; the mask makes bits 0
        // return 0, not the whole int.
        return (-bits >> 31) & (getRandom().nextInt() >>> (32 - bits));
    }

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public int nextIntBounded(int bound) {
        // Random.nextInt throws if bound is zero or negative.
        return getRandom().nextInt(bound);
    }

    public abstract Random getRandom();
}
