/*
 * Exposes two boolean states, enabled and selected, reported by implementers.
 */
package unnamed;

public interface FlagHolder2 {
    boolean isEnabled();

    boolean isSelected();
}
