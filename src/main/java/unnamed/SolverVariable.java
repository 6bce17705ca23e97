package unnamed;

/**
 * A variable of the constraint solver copies: its kind and the value the solver gave it.
 */
public class SolverVariable {
    public enum VariableType {
        UNRESTRICTED
    }

    public VariableType type;
    public float computedValue;

    public SolverVariable(VariableType type) {
        this.type = type;
    }

    /** Forgets the value the solver gave it; the kind stays. */
    public void reset() {
        computedValue = 0;
    }
}
