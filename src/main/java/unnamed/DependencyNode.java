package unnamed;

import com.google.firebase.components.Component;

import java.util.HashSet;
import java.util.Set;

/**
 * Graph node for one Component; edges are kept in both directions as separate sets.
 */
public class DependencyNode {

    public final Component<?> request;
    public final Set<DependencyNode> dependencies = new HashSet<>();
    public final Set<DependencyNode> dependents = new HashSet<>();

    public DependencyNode(Component<?> request) {
        this.request = request;
    }

    /**
     * True when no other node depends on this one.
     */
    public boolean hasNoDependents() {
        return dependents.isEmpty();
    }

}
