// Stand-in for Lottie's content group: named contents drawn through one matrix, from a served
// Lottie transform when it has one; only what PathMergeContent calls, and the path it makes.
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements PathShape {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final String name;
    public final List<MergeableItem> contents;
    public final TransformKeyframeAnimation transformAnimation;

    public ContentGroup(String name, List<MergeableItem> contents, TransformKeyframeAnimation transformAnimation) {
        this.name = name;
        this.contents = contents;
        this.transformAnimation = transformAnimation;
    }

    /** The contents that have a path, in order. */
    public List<PathShape> getPathList() {
        List<PathShape> paths = new ArrayList<>();
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i) instanceof PathShape) {
                paths.add((PathShape) contents.get(i));
            }
        }
        return paths;
    }

    @Override
    public Path getPath() {
        matrix.reset();
        if (transformAnimation != null) {
            matrix.set(transformAnimation.getMatrix());
        }
        path.reset();
        List<PathShape> paths = getPathList();
        for (int i = paths.size() - 1; i >= 0; i--) {
            path.addPath(paths.get(i).getPath(), matrix);
        }
        return path;
    }

    @Override
    public void merge(List<MergeableItem> oldItems, List<MergeableItem> newItems) {
        for (int i = 0; i < contents.size(); i++) {
            contents.get(i).merge(oldItems, newItems);
        }
    }

    @Override
    public String getKey() {
        return name;
    }
}
