// Stand-in for Lottie's key-path helper: when the key path resolves to a content's key at this
// depth, the partial path with that key is added to the accumulator.
package unnamed;

import java.util.List;

public final class KeyPathUtils {
    private KeyPathUtils() {
    }

    public static void resolveKeyPath(KeyPathMatcher keyPath, int depth, List<KeyPathMatcher> accumulator, KeyPathMatcher currentPartialKeyPath, MergeableItem content) {
        if (keyPath.fullyResolvesTo(content.getKey(), depth)) {
            accumulator.add(currentPartialKeyPath.addKey(content.getKey()));
        }
    }
}
