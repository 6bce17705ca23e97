package unnamed;

import android.graphics.Canvas;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * The background of the kit's shapeable views: Material's shape drawable on a ShapeModel. Its
 * state keeps the elevation overlay that initializeState hands to the drawable, and the shape
 * drawn: a subclass that puts a new shape in it (a tooltip's arrow on a bounds change) has it
 * drawn from the next draw on.
 */
public class ShapedDrawable extends MaterialShapeDrawable {
    public final State state = new State();
    /** The shape last handed to Material. */
    private ShapeModel drawnModel;

    public ShapedDrawable(ShapeModel model) {
        super(model.toMaterial());
        state.shapeModel = model;
        drawnModel = model;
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

    @Override
    public void draw(Canvas canvas) {
        ShapeModel model = state.shapeModel;
        if (model != null && model != drawnModel) {
            drawnModel = model;
            setShapeAppearanceModel(model.toMaterial());
        }
        super.draw(canvas);
    }

    public static final class State {
        public ElevationOverlay shadowRenderer;
        public ShapeModel shapeModel;
    }
}
