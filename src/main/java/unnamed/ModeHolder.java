/*
 * Immutable holder of an integer mode, annotated with JSON name "mode".
 */
package unnamed;

public final class ModeHolder {

    @JsonName("mode")
    private final int mode;

    public ModeHolder(int mode) {
        this.mode = mode;
    }
}
