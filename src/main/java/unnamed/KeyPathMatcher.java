package unnamed;

import com.airbnb.lottie.model.KeyPath;

/**
 * A Lottie key path; "**" matches every layer.
 */
public class KeyPathMatcher extends KeyPath {
    public KeyPathMatcher(String... keys) {
        super(keys);
    }
}
