// Stand-in for Firestore's TargetData as TargetRegistry looks it up: a listened query under its
// target id.
package unnamed;

public final class TargetInfo {
    public final TaskQuery query;
    public final int targetId;

    public TargetInfo(TaskQuery query, int targetId) {
        this.query = query;
        this.targetId = targetId;
    }
}
