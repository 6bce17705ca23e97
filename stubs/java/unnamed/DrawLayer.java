// Stand-in for Lottie's drawing layer (BaseLayer): keeps the animations that its contents add;
// only what the copies call.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DrawLayer {
    public final List<Cache<?, ?>> animations = new ArrayList<>();

    public void addAnimation(Cache<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }
}
