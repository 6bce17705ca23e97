// Stand-in for Lottie's key-path element content: content that a key path can reach and give a
// value callback to.
package unnamed;

import java.util.List;

public interface KeyPathContent {
    void resolveKeyPath(KeyPathMatcher keyPath, int depth, List<KeyPathMatcher> accumulator, KeyPathMatcher currentPartialKeyPath);

    <T> void addValueCallback(T property, Evaluator<T> callback);
}
