package unnamed;

import java.util.Arrays;

/**
 * The layout solver that LinearRow's rows belong to: it numbers the variables it creates and
 * keeps each in CommandBuffers.shapes under its id, where SparseRow looks them up.
 */
public class LinearSystem {

    /** A row of the system as the solver drives it. */
    public interface Row {
        SolverVariable pickPivot(LinearSystem system, boolean[] avoid);

        void addWeighted(SolverVariable variable);

        void clear();
    }

    public final CommandBuffers cache = new CommandBuffers();
    public int variableCount;

    /** A new error variable of the given strength, named by the prefix and its id (e.g. "ep3"). */
    public SolverVariable createErrorVariable(int strength, String prefix) {
        int id = ++variableCount;
        SolverVariable variable = new SolverVariable(SolverVariable.VariableType.ERROR, prefix + id);
        variable.id = id;
        variable.strength = strength;
        if (id >= cache.shapes.length) {
            cache.shapes = Arrays.copyOf(cache.shapes, cache.shapes.length * 2);
        }
        cache.shapes[id] = variable;
        return variable;
    }
}
