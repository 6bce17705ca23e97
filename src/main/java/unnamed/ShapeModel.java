package unnamed;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * A shape's four corners: each a treatment (rounded, cut) and a size. It is drawn through
 * Material's ShapeAppearanceModel (toMaterial), the sizes measured against the drawable's bounds.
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

    ShapeModel(Builder builder) {
        this.topLeftCorner = builder.topLeftCorner;
        this.topRightCorner = builder.topRightCorner;
        this.bottomRightCorner = builder.bottomRightCorner;
        this.bottomLeftCorner = builder.bottomLeftCorner;
        this.topLeftCornerSize = builder.topLeftCornerSize;
        this.topRightCornerSize = builder.topRightCornerSize;
        this.bottomRightCornerSize = builder.bottomRightCornerSize;
        this.bottomLeftCornerSize = builder.bottomLeftCornerSize;
    }

    public ShapeAppearanceModel toMaterial() {
        return ShapeAppearanceModel.builder()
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
