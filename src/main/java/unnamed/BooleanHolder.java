package unnamed;

/** A flag that a view model and one of its actions share (MapViewModel and ResetFlagAction). */
public final class BooleanHolder {
    public boolean value;
}
