package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape's four corners: each a treatment (rounded, cut) and a size, and the treatment of its
 * bottom edge (a tooltip's arrow; none keeps the edge straight). It is drawn through Material's
 * ShapeAppearanceModel (toMaterial), the sizes measured against the drawable's bounds.
 */
public final class ShapeModel {
    public final CornerTreatment topLeftCorner;
    public final CornerTreatment topRightCorner;
    public final CornerTreatment bottomRightCorner;
    public final CornerTreatment bottomLeftCorner;
    public final RectMeasurer topLeftCornerSize;
    public final RectMeasurer topRightCornerSize;
    public final RectMeasurer bottomRightCornerSize;
    public final RectMeasurer bottomLeftCornerSize;
    public final EdgeTreatment edgeTreatment;

    ShapeModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
        this.edgeTreatment = builder.edgeTreatment;
    }

    /**
     * A builder holding the shape that the view's attributes give (its shapeAppearance and
     * shapeAppearanceOverlay, read as Material reads them), corners, sizes and bottom edge.
     */
    public static Builder builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        ShapeAppearanceModel model = ShapeAppearanceModel.builder(context, attrs, defStyleAttr, defStyleRes).build();
        Builder builder = new Builder();
        builder.topLeftCorner = model.getTopLeftCorner();
        builder.topRightCorner = model.getTopRightCorner();
        builder.bottomRightCorner = model.getBottomRightCorner();
        builder.bottomLeftCorner = model.getBottomLeftCorner();
        builder.topLeftCornerSize = measurer(model.getTopLeftCornerSize());
        builder.topRightCornerSize = measurer(model.getTopRightCornerSize());
        builder.bottomRightCornerSize = measurer(model.getBottomRightCornerSize());
        builder.bottomLeftCornerSize = measurer(model.getBottomLeftCornerSize());
        builder.edgeTreatment = model.getBottomEdge();
        return builder;
    }

    private static RectMeasurer measurer(CornerSize size) {
        return size::getCornerSize;
    }

    public ShapeAppearanceModel toMaterial() {
        ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
        if (edgeTreatment != null) {
            builder.setBottomEdge(edgeTreatment);
        }
        return builder
                .setTopLeftCorner(topLeftCorner)
                .setTopRightCorner(topRightCorner)
                .setBottomRightCorner(bottomRightCorner)
                .setBottomLeftCorner(bottomLeftCorner)
                .setTopLeftCornerSize(topLeftCornerSize::measure)
                .setTopRightCornerSize(topRightCornerSize::measure)
                .setBottomRightCornerSize(bottomRightCornerSize::measure)
                .setBottomLeftCornerSize(bottomLeftCornerSize::measure)
                .build();
    }

    public static final class Builder {
        public CornerTreatment topLeftCorner = new ArcShapeRenderer();
        public CornerTreatment topRightCorner = new ArcShapeRenderer();
        public CornerTreatment bottomRightCorner = new ArcShapeRenderer();
        public CornerTreatment bottomLeftCorner = new ArcShapeRenderer();
        public RectMeasurer topLeftCornerSize = new FixedRectMeasurer(0.0F);
        public RectMeasurer topRightCornerSize = new FixedRectMeasurer(0.0F);
        public RectMeasurer bottomRightCornerSize = new FixedRectMeasurer(0.0F);
        public RectMeasurer bottomLeftCornerSize = new FixedRectMeasurer(0.0F);
        public EdgeTreatment edgeTreatment;

        public Builder() {
        }

        /** A builder starting from the given shape, to change some of it. */
        public Builder(ShapeModel model) {
            this.topLeftCorner = model.topLeftCorner;
            this.topRightCorner = model.topRightCorner;
            this.bottomRightCorner = model.bottomRightCorner;
            this.bottomLeftCorner = model.bottomLeftCorner;
            this.topLeftCornerSize = model.topLeftCornerSize;
            this.topRightCornerSize = model.topRightCornerSize;
            this.bottomRightCornerSize = model.bottomRightCornerSize;
            this.bottomLeftCornerSize = model.bottomLeftCornerSize;
            this.edgeTreatment = model.edgeTreatment;
        }

        /**
         * The size a treatment carries itself (the old treatments with a size): none of the
         * treatments made here does, so -1; the corner's size field decides.
         */
        public static float cornerTreatmentSize(CornerTreatment treatment) {
            return -1.0F;
        }

        public ShapeModel build() {
            return new ShapeModel(this);
        }
    }
}
