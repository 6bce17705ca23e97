package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * The background of the kit's shapeable views: Material's shape drawable on a ShapeModel. Its
 * state keeps the elevation overlay that initializeState hands to the drawable.
 */
public final class ShapedDrawable extends MaterialShapeDrawable {
    public final State state = new State();

    public ShapedDrawable(ShapeModel model) {
        super(model.toMaterial());
    }

    /** Applies the state: the theme's elevation overlay, if one is set. */
    public void initializeState() {
        if (state.shadowRenderer != null) {
            initializeElevationOverlay(state.shadowRenderer.context);
        }
    }

    public void setShadowElevation(float elevation) {
        setElevation(elevation);
    }

    public static final class State {
        public ElevationOverlay shadowRenderer;
    }
}
