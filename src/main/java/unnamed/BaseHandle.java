package unnamed;

/**
 * The handle type that CloneableHandle makes cloneable; it declares no member that the code calls.
 */
public interface BaseHandle {
}
