package unnamed;

import com.airbnb.lottie.model.KeyPath;

import java.util.Arrays;

/**
 * A Lottie key path; "**" matches every layer.
 */
public class KeyPathMatcher extends KeyPath {
    public final String[] keys;

    public KeyPathMatcher(String... keys) {
        super(keys);
        this.keys = keys;
    }

    /** This path with one more key, as a KeyPathMatcher. */
    @Override
    public KeyPathMatcher addKey(String key) {
        String[] longer = Arrays.copyOf(keys, keys.length + 1);
        longer[keys.length] = key;
        return new KeyPathMatcher(longer);
    }
}
