/*
 * An immutable crash-report thread entry holding a name, an importance and a list of frames.
 * Equality is checked through the Thread getters, and hashCode mixes the same three fields in the
 * same order, so equal entries hash alike.
 */
package unnamed;

public final class ThreadModel extends CrashReport.Session.Event.Application.Execution.Thread {
    public final int importance;
    public final ReadOnlyListWrapper<CrashReport.Session.Event.Application.Execution.Thread.Frame> frames;
    public final String name;

    /**
     * Name and frames must not be null, since equals, hashCode and toString call methods on them
     * without checks.
     */
    public ThreadModel(String name, int importance, ReadOnlyListWrapper frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public ReadOnlyListWrapper<CrashReport.Session.Event.Application.Execution.Thread.Frame> getFrames() {
        return this.frames;
    }

    @Override
    public int getImportance() {
        return this.importance;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Thread can be equal, not just ThreadModel, because the other side is compared
        // only through its getters.
        if (obj instanceof CrashReport.Session.Event.Application.Execution.Thread) {
            CrashReport.Session.Event.Application.Execution.Thread other =
                    (CrashReport.Session.Event.Application.Execution.Thread) obj;
            // Fields are compared as name, then importance, then frames, and the first mismatch
            // returns false.
            if (!this.name.equals(other.getName()) || this.importance != other.getImportance() || !this.frames.equals(other.getFrames())) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With h the name's hash, this computes ((h ^ 1000003) * 1000003 ^ importance) * 1000003 ^
        // frames.hashCode(); the multiplications overflow and wrap as int arithmetic.
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public String toString() {
        // Produces, for example, Thread{name=main, importance=4, frames=[...]}.
        StringBuilder sb = StringBuilderUtils.newBuilder("Thread{name=");
        sb.append(this.name);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", frames=");
        sb.append(this.frames);
        sb.append("}");
        return sb.toString();
    }
}
