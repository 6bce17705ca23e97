// Stand-in for Lottie's merge-paths model: how the paths merge, and whether it is hidden.
package unnamed;

public class MergeSettings {
    public enum Mode {
        MERGE,
        ADD,
        SUBTRACT,
        INTERSECT,
        EXCLUDE_INTERSECTIONS
    }

    public final Mode mode;
    public final boolean hidden;

    public MergeSettings(Mode mode, boolean hidden) {
        this.mode = mode;
        this.hidden = hidden;
    }
}
