package unnamed;

/**
 * A helper widget of the constraint solver copies, told when its container's layout changes.
 */
public interface Layoutable {
    void update(LayoutParams params);
}
