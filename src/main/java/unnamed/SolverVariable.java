package unnamed;

import java.util.Arrays;

/**
 * A variable of the layout solver's rows (LinearRow, SparseRow). It knows its id (its slot in
 * CommandBuffers.shapes), its kind and strength, its value once known, how many rows use it and
 * which rows hold it. The constraint anchors (ConstraintAnchor) make and reset one too.
 */
public class SolverVariable {

    public enum VariableType {
        UNRESTRICTED,
        SLACK,
        ERROR
    }

    public int id = -1;
    public int strength;
    public int usageCount;
    public float value;
    public boolean inRow;
    public VariableType type;
    public String name;
    public LinearRow[] rows = new LinearRow[16];
    public int rowCount;

    public SolverVariable(VariableType type, String name) {
        this.type = type;
        this.name = name;
    }

    public SolverVariable(VariableType type) {
        this(type, null);
    }

    /** Forgets the value the solver gave it and the rows that held it; the kind stays. */
    public void reset() {
        value = 0;
        inRow = false;
        usageCount = 0;
        Arrays.fill(rows, 0, rowCount, null);
        rowCount = 0;
    }

    /** Notes that the row holds this variable; a row already noted is not added twice. */
    public final void addToRow(LinearRow row) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount++] = row;
    }

    /** Forgets the row, keeping the other rows in their order. */
    public final void removeFromRow(LinearRow row) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                System.arraycopy(rows, i + 1, rows, i, rowCount - i - 1);
                rows[--rowCount] = null;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return name != null ? name : "" + id;
    }
}
