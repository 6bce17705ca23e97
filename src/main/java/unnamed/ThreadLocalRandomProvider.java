/*
 * Random source that fetches the current thread's ThreadLocalRandom generator on every call rather
 * than holding one.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomBitsSource {
    
    @Override
    public int nextInt(int from, int until) {
        // from is inclusive and until is exclusive; when from is not below until, this throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
