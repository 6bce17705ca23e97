// Stand-in for Lottie's compound trim path: trims a path by each trim group it holds, last first,
// through Lottie's Utils.
package unnamed;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PathGroup {
    public final List<ShapeContentGroup> items = new ArrayList<>();

    public void apply(Path path) {
        for (int i = items.size() - 1; i >= 0; i--) {
            ShapeContentGroup group = items.get(i);
            if (!group.hidden) {
                Utils.applyTrimPathIfNeeded(path, group.startAnimation.getValue() / 100f,
                        group.endAnimation.getValue() / 100f, group.offsetAnimation.getValue() / 360f);
            }
        }
    }
}
