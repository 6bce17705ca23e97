package unnamed;

/**
 * The run of one constraint widget along one axis: its start and end nodes in the dependency
 * graph. A run with rules of its own (a guideline's) overrides how it links, resolves and writes
 * its result back.
 */
public class BaseRun implements Updatable {
    public final ConstraintWidget widget;
    public final DependencyNode2 startNode = new DependencyNode2(this);
    public final DependencyNode2 endNode = new DependencyNode2(this);
    /** The start node, under the name a guideline's run reads it by. */
    public final DependencyNode2 node = startNode;
    /** The axis a guideline's run copies from its guideline. */
    public int orientation;

    public BaseRun(ConstraintWidget widget) {
        this.widget = widget;
    }

    /** A node this run follows has changed. */
    @Override
    public void update(Updatable node) {
        applyConstraint(node);
    }

    /** Computes the run from a changed node; a plain run takes its nodes' values as they come. */
    public void applyConstraint(Updatable dependency) {
    }

    /** Links the run's nodes to the nodes they follow; a plain run follows none of its own. */
    public void connectAnchors() {
    }

    /** Writes the resolved start back to the widget: x for a horizontal run, else y. */
    public void writeResult() {
        if (startNode.isResolved) {
            if (this instanceof HorizontalRun) {
                widget.x = startNode.value;
            } else {
                widget.y = startNode.value;
            }
        }
    }

    /** True when the run's size follows from the widget alone, with no other run to wait for. */
    public boolean isSimple() {
        return startNode.targets.isEmpty() && endNode.targets.isEmpty();
    }

    /** Clears both nodes' links and values. */
    public void reset() {
        startNode.reset();
        endNode.reset();
    }

    public void resetSolver() {
        reset();
    }
}
