package unnamed;

/** A current value and a pending one, which commit makes current. */
public class ValueBuffer {
    public volatile Object current;
    public volatile Object pending;
}
