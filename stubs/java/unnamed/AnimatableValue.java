// Stand-in for Lottie's AnimatableValue as a copy names its methods by shrunk names: a() whether it
// is one static keyframe, b() a new animation over its keyframes, c() the keyframes.
package unnamed;

import java.util.List;

public interface AnimatableValue<K, A> {
    boolean a();

    Cache<K, A> b();

    List<Keyframe<K>> c();
}
