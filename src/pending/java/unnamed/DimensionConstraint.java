package unnamed;

public class DimensionConstraint extends DependencyNodeBase {
    public int dimension;

    public DimensionConstraint(BaseRun baseRun) {
        super(baseRun);
        // Any run that is not horizontal counts as vertical.
        if (baseRun instanceof HorizontalRun) {
            this.type = DependencyNodeBase.Type.HORIZONTAL_DIMENSION;
        } else {
            this.type = DependencyNodeBase.Type.VERTICAL_DIMENSION;
        }
    }

    @Override
    public void resolve(int i) {
        // Resolves once; later calls keep the first value and do not notify dependents again.
        if (!this.resolved) {
            this.resolved = true;
            this.value = i;
            for (Dependency dependency : this.dependents) {
                dependency.update(dependency);
            }
        }
    }
}
