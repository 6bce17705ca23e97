package unnamed;

import java.util.Arrays;

/**
 * A variable of the layout solver's rows (LinearRow, SparseRow). It knows its id (its slot in
 * CommandBuffers.shapes), its kind and strength, its value once known, how many rows use it and
 * which rows hold it.
 */
public class SolverVariable {

    public enum VariableType {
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
