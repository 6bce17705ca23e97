/*
 * Dependency node holding a resolved size for a layout run. Its type is horizontal for a
 * HorizontalRun and vertical otherwise, and resolving it pushes an update to each dependent.
 */
package unnamed;

public class DimensionConstraint extends DependencyNode2 {
    public int dimension;

    public DimensionConstraint(BaseRun baseRun) {
        super(baseRun);
        if (baseRun instanceof HorizontalRun) {
            this.type = DependencyNode2.Type2.HORIZONTAL_DIMENSION;
        } else {
            this.type = DependencyNode2.Type2.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void resolve(int i) {
        // Calls after the first are ignored, so the first value is kept and dependents are updated
        // only once.
        if (!this.resolved) {
            this.resolved = true;
            this.value = i;
            for (Updatable dependency : this.dependents) {
                // Each dependent is passed itself as the update argument.
                dependency.update(dependency);
            }
        }
    }
}
