/*
 * Holds one integer to be resolved in a graph of nodes that notify each other. update waits until
 * every target is resolved, then either hands control to the widget or, with exactly one
 * non-dimension target, resolves to that target's value plus a margin. resolve sets the value once
 * and calls update on each dependent, so resolution spreads through the graph. reset clears the
 * links and flags so the node can be reused.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DependencyNode2 implements Updatable {
    /**
     * Offset added to the single target's value; it is overwritten with multiplier times the
     * dimension's value when dimensionDependency is set.
     */
    public int margin;
    public int value;
    public Updatable referenceNode = null;
    public boolean resolveEnabled = false;
    /**
     * Set once all targets are resolved, even when no value could be computed; isResolved marks
     * that value holds a result.
     */
    public boolean resolved = false;
    public Type2 type = Type2.UNKNOWN;
    public int multiplier = 1;
    public DimensionConstraint dimensionDependency = null;
    public boolean isResolved = false;
    public List<Updatable> dependents = new ArrayList<>();
    public List<DependencyNode2> targets = new ArrayList<>();
    public BaseRun widget;

    public DependencyNode2(BaseRun widget) {
        this.widget = widget;
    }

    @Override
    public void update(Updatable node) {
        for (DependencyNode2 target : this.targets) {
            if (!target.isResolved) {
                // One unresolved target stops the update with no flags changed and nothing
                // notified.
                return;
            }
        }

        this.resolved = true;
        Updatable reference = this.referenceNode;
        if (reference != null) {
            reference.update(this);
        }

        // With resolveEnabled the widget decides, and neither the margin rule nor the second
        // referenceNode call runs.
        if (this.resolveEnabled) {
            this.widget.update(this);
            return;
        }

        // Look for a single target that is not a dimension
        DependencyNode2 single = null;
        int count = 0;
        for (DependencyNode2 target : this.targets) {
            if (target instanceof DimensionConstraint) {
                continue;
            }
            count++;
            single = target;
        }

        // Example: a target at 100, multiplier -1 and a resolved dimension of 20 give margin -20
        // and resolve(80). Zero or several non-dimension targets leave the value unresolved.
        if (single != null && count == 1 && single.isResolved) {
            DependencyNode2 dimension = this.dimensionDependency;
            if (dimension != null) {
                // An unresolved dimension returns early and skips the second referenceNode
                // notification.
                if (!dimension.isResolved) {
                    return;
                }

                this.margin = this.multiplier * dimension.value;
            }

            this.resolve(single.value + this.margin);
        }

        Updatable after = this.referenceNode;
        if (after != null) {
            after.update(this);
        }
    }

    /**
     * margin, multiplier, type, referenceNode, dimensionDependency and widget keep their values.
     */
    public void reset() {
        this.targets.clear();
        this.dependents.clear();
        this.isResolved = false;
        this.value = 0;
        this.resolved = false;
        this.resolveEnabled = false;
    }

    public void resolve(int value) {
        // Later calls are ignored until reset, so the first value wins.
        if (!this.isResolved) {
            this.isResolved = true;
            this.value = value;
            for (Updatable dependent : this.dependents) {
                // Each dependent is passed itself; DependencyNode2.update does not read its
                // argument.
                dependent.update(dependent);
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Gives for example name:LEFT(16) <t=1:d=2>, with "unresolved" in place of the number
        // before resolve runs.
        builder.append(this.widget.widget.debugName);
        builder.append(":");
        builder.append(this.type);
        builder.append("(");
        Object shown;
        if (this.isResolved) {
            shown = this.value;
        } else {
            shown = "unresolved";
        }

        builder.append(shown);
        builder.append(") <t=");
        builder.append(this.targets.size());
        builder.append(":d=");
        builder.append(this.dependents.size());
        builder.append(">");
        return builder.toString();
    }

    public enum Type2 {
        UNKNOWN,
        HORIZONTAL_DIMENSION,
        VERTICAL_DIMENSION,
        LEFT,
        RIGHT,
        TOP,
        BOTTOM,
        BASELINE;
    }
}
