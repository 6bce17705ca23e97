/*
 * Builds and caches the Path of an animated ellipse. The value of position gives the ellipse's
 * full width and height, and the value of size gives the offset of its centre. Changes to either
 * mark the cached path stale and redraw the drawable. getPath rebuilds the path lazily from four
 * cubic curves and applies the path group gathered by merge.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.List;

public class EllipseContent implements PathShape, Cache.Listener, KeyPathContent {

    public final Path path = new Path();
    public final String name;
    public final AnimatedLoaderDrawable drawable;

    public final RectangleShape shapeData;
    public final Cache<?, PointF> position;
    public final Cache<?, PointF> size;
    public PathGroup pathGroup = new PathGroup();
    public boolean pathValid;

    /**
     * Both caches are registered with the layer and get this object as listener; without the
     * listener, animated changes would not invalidate the cached path.
     */
    public EllipseContent(AnimatedLoaderDrawable drawable, DrawLayer layer, RectangleShape shapeData) {
        this.name = shapeData.name;
        this.drawable = drawable;
        this.position = shapeData.size.createAnimation();
        this.size = shapeData.position.getCache();
        this.shapeData = shapeData;

        layer.addAnimation(this.position);
        layer.addAnimation(this.size);
        this.position.listeners.add(this);
        this.size.listeners.add(this);
    }

    @Override
    public String getKey() {
        return this.name;
    }

    @Override
    public void onValueChanged() {
        this.pathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void merge(List<MergeableItem> content, List<MergeableItem> contentsBefore) {
        for (int i = 0; i < content.size(); i++) {
            MergeableItem mergeableItem = content.get(i);
            if (mergeableItem instanceof ShapeContentGroup) {
                ShapeContentGroup pathContent = (ShapeContentGroup) mergeableItem;
                if (pathContent.mergeMode == ShapeContentConfig.MergeMode.SIMULTANEOUSLY) {
                    this.pathGroup.items.add(pathContent);
                    pathContent.listeners.add(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        this.path.reset();
        // When hidden is set, the path stays empty and is still marked valid.
        if (this.shapeData.hidden) {
            this.pathValid = true;
            return this.path;
        }
        PointF position = this.position.getValue();
        float ellipseHalfWidth = position.x / 2.0f;
        float ellipseHalfHeight = position.y / 2.0f;
        // Control points sit at this fraction of each half-axis, the usual factor for drawing a
        // quarter ellipse with one cubic curve; for a 100 by 60 ellipse the halves are 50 and 30
        // and the control offsets 27.614 and 16.568.
        float ellipseControlPointPercentage = 0.55228f;
        float ellipseControlPointHorizontal = ellipseControlPointPercentage * ellipseHalfWidth;
        // From here on this variable holds the vertical control offset.
        ellipseControlPointPercentage *= ellipseHalfHeight;
        this.path.reset();
        // Both branches start at the top point (0, -halfHeight); reversed heads to the left point
        // first, otherwise to the right, so only the winding direction differs.
        if (this.shapeData.reversed) {
            this.path.moveTo(0.0f, -ellipseHalfHeight);
            this.path.cubicTo(0.0f - ellipseControlPointHorizontal, -ellipseHalfHeight, -ellipseHalfWidth, 0.0f - ellipseControlPointPercentage, -ellipseHalfWidth, 0.0f);
            this.path.cubicTo(-ellipseHalfWidth, 0.0f + ellipseControlPointPercentage, 0.0f - ellipseControlPointHorizontal, ellipseHalfHeight, 0.0f, ellipseHalfHeight);
            this.path.cubicTo(0.0f + ellipseControlPointHorizontal, ellipseHalfHeight, ellipseHalfWidth, 0.0f + ellipseControlPointPercentage, ellipseHalfWidth, 0.0f);
            this.path.cubicTo(ellipseHalfWidth, 0.0f - ellipseControlPointPercentage, 0.0f + ellipseControlPointHorizontal, -ellipseHalfHeight, 0.0f, -ellipseHalfHeight);
        } else {
            this.path.moveTo(0.0f, -ellipseHalfHeight);
            this.path.cubicTo(0.0f + ellipseControlPointHorizontal, -ellipseHalfHeight, ellipseHalfWidth, 0.0f - ellipseControlPointPercentage, ellipseHalfWidth, 0.0f);
            this.path.cubicTo(ellipseHalfWidth, 0.0f + ellipseControlPointPercentage, 0.0f + ellipseControlPointHorizontal, ellipseHalfHeight, 0.0f, ellipseHalfHeight);
            this.path.cubicTo(0.0f - ellipseControlPointHorizontal, ellipseHalfHeight, -ellipseHalfWidth, 0.0f + ellipseControlPointPercentage, -ellipseHalfWidth, 0.0f);
            this.path.cubicTo(-ellipseHalfWidth, 0.0f - ellipseControlPointPercentage, 0.0f - ellipseControlPointHorizontal, -ellipseHalfHeight, 0.0f, -ellipseHalfHeight);
        }
        PointF position2 = this.size.getValue();
        // The ellipse is built around the origin and then moved so its centre lands on the value
        // of size.
        this.path.offset(position2.x, position2.y);
        this.path.close();
        this.pathGroup.apply(this.path);
        this.pathValid = true;
        return this.path;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addValueCallback(T property, Evaluator<T> callback) {
        if (property == ColorFilterProperties.ELLIPSE_SIZE) {
            Evaluator<PointF> otherCallback = this.position.evaluator;
            this.position.evaluator = (Evaluator<PointF>) callback;
        } else if (property == ColorFilterProperties.POSITION) {
            Evaluator<PointF> otherCallback = this.size.evaluator;
            this.size.evaluator = (Evaluator<PointF>) callback;
        }
    }

    @Override
    public void resolveKeyPath(KeyPathMatcher keyPath, int depth, List<KeyPathMatcher> accumulator, KeyPathMatcher currentPartialKeyPath) {
        KeyPathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
