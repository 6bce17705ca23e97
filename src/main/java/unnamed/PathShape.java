package unnamed;

import android.graphics.Path;

/**
 * A MergeableItem that also exposes an android.graphics.Path through getPath.
 */
public interface PathShape extends MergeableItem {
    Path getPath();
}
