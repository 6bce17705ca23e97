package unnamed;

import com.vtaxi.app.R;

/**
 * Attribute arrays of the kit's views; each view reads its values by index in the order declared
 * in res/values/attrs_uikit.xml.
 */
public final class ResourceStyleables {
    public static final int[] DAY_VIEW = R.styleable.DayView;
    public static final int[] DRAG_INDICATOR_VIEW = R.styleable.DragIndicatorView;
    public static final int[] INDICATOR_VIEW = R.styleable.IndicatorView;
    public static final int[] LOADER_BUTTON = R.styleable.LoaderButton;
    public static final int[] PIN_CODE_VIEW = R.styleable.PinCodeView;
    public static final int[] POINT_VIEW = R.styleable.PointView;
    public static final int[] PULSE_VIEW = R.styleable.PulseView;
    public static final int[] ROW_VIEW = R.styleable.RowView;
    public static final int[] STUB_VIEW = R.styleable.StubView;
    public static final int[] shapeableLinearLayout = R.styleable.ShapeableLinearLayout;

    private ResourceStyleables() {
    }
}
