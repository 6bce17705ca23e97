// Stand-in for Lottie's drawing layer (BaseLayer): keeps the animations that its contents add, its
// model and the matrix it was last drawn or bounded with; only what the copies call.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class DrawLayer {
    public final List<Cache<?, ?>> animations = new ArrayList<>();
    public final Matrix transformMatrix = new Matrix();
    public final AnimatedLoaderDrawable drawable;
    public final LayerModel layerModel;

    public DrawLayer(AnimatedLoaderDrawable drawable, LayerModel layerModel) {
        this.drawable = drawable;
        this.layerModel = layerModel;
    }

    public void addAnimation(Cache<?, ?> animation) {
        if (animation != null) {
            animations.add(animation);
        }
    }

    /** Clears the bounds and takes the parent's matrix as this layer's transform. */
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0f, 0f, 0f, 0f);
        transformMatrix.set(parentMatrix);
    }

    /** The base layer has no contents of its own: it only takes the matrix it is drawn with. */
    public void draw(Canvas canvas, Matrix matrix, int alpha) {
        transformMatrix.set(matrix);
    }

    /** The base layer holds no named contents, so it adds no key path. */
    public void resolveKeyPath(KeyPathMatcher keyPath, int depth, List<KeyPathMatcher> accumulator, KeyPathMatcher currentPartialKeyPath) {
    }
}
