/*
 * The container group starts with empty content lists, so at construction it has nothing to draw.
 * Bounds combine the base layer's result with the group's, while drawing bypasses the base class.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

/**
 * A layer whose drawing, bounds and key-path lookup all go to one ContentGroup built around a
 * "__container" group.
 */
public class ShapeContainerLayer extends DrawLayer {
    public final ContentGroup compositionLayer;

    public ShapeContainerLayer(AnimatedLoaderDrawable animatedLoaderDrawable, LayerModel layerModel) {
        super(animatedLoaderDrawable, layerModel);

        ShapeGroupModel containerGroup = new ShapeGroupModel("__container", layerModel.id, false);
        this.compositionLayer = new ContentGroup(animatedLoaderDrawable, this, containerGroup);
        this.compositionLayer.setContents(Collections.emptyList(), Collections.emptyList());
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(outBounds, parentMatrix, applyParents);
        // The base bounds are filled first. The group then writes into the same rectangle using
        // this layer's transformMatrix rather than the given parentMatrix.
        compositionLayer.getBounds(outBounds, this.transformMatrix, applyParents);
    }

    @Override
    public void draw(Canvas canvas, Matrix matrix, int alpha) {
        // The caller's matrix and alpha go straight to the group; DrawLayer's own draw is not
        // called.
        compositionLayer.draw(canvas, matrix, alpha);
    }

    @Override
    public void resolveKeyPath(KeyPathMatcher keyPath, int depth, List<KeyPathMatcher> accumulator, KeyPathMatcher currentPartialKeyPath) {
        // The key path, depth and accumulator are passed through unchanged, so the group sees the
        // same search state.
        compositionLayer.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
    }
}
