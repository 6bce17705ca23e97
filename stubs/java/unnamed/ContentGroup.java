// Stand-in for Lottie's content group: named contents drawn through one matrix, from a served
// Lottie transform when it has one; only what PathMergeContent and ShapeContainerLayer call: the
// path it makes, its bounds, drawing that path with one paint, and its key path.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.animation.keyframe.TransformKeyframeAnimation;

import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements PathShape {
    public final Matrix matrix = new Matrix();
    public final Path path = new Path();
    public final String name;
    public final List<MergeableItem> contents;
    public final TransformKeyframeAnimation transformAnimation;
    public final boolean hidden;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContentGroup(String name, List<MergeableItem> contents, TransformKeyframeAnimation transformAnimation) {
        this.name = name;
        this.contents = contents;
        this.transformAnimation = transformAnimation;
        this.hidden = false;
    }

    /** A group whose contents are made from the model's shapes, for the given drawable and layer. */
    public ContentGroup(AnimatedLoaderDrawable drawable, DrawLayer layer, ShapeGroupModel model) {
        this.name = model.name;
        this.contents = new ArrayList<>();
        for (int i = 0; i < model.items.size(); i++) {
            MergeableItem content = model.items.get(i).createSession(drawable, layer);
            if (content != null) {
                contents.add(content);
            }
        }
        this.transformAnimation = null;
        this.hidden = model.hidden;
    }

    /** Hands the contents before and after this group to each of its contents. */
    public void setContents(List<MergeableItem> contentsBefore, List<MergeableItem> contentsAfter) {
        merge(contentsBefore, contentsAfter);
    }

    /** Adds the bounds of this group's path, through the parent's matrix, to outBounds. */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        if (getPathList().isEmpty()) {
            return;
        }
        Path transformed = new Path(getPath());
        transformed.transform(parentMatrix);
        RectF bounds = new RectF();
        transformed.computeBounds(bounds, false);
        if (outBounds.isEmpty()) {
            outBounds.set(bounds);
        } else {
            outBounds.union(bounds);
        }
    }

    /** Draws this group's path through the matrix with its paint at the given alpha. */
    public void draw(Canvas canvas, Matrix parentMatrix, int alpha) {
        if (hidden || getPathList().isEmpty()) {
            return;
        }
        Path transformed = new Path(getPath());
        transformed.transform(parentMatrix);
        paint.setAlpha(alpha);
        canvas.drawPath(transformed, paint);
    }

    /** Adds this group's key path when the searched path resolves to it; the container adds none. */
    public void resolveKeyPath(KeyPathMatcher keyPath, int depth, List<KeyPathMatcher> accumulator, KeyPathMatcher currentPartialKeyPath) {
        if ("__container".equals(name) || !keyPath.matches(name, depth)) {
            return;
        }
        KeyPathMatcher path = currentPartialKeyPath.addKey(name);
        if (keyPath.fullyResolvesTo(name, depth)) {
            accumulator.add(path);
        }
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
