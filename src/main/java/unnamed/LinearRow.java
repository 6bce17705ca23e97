/*
 * One equation of a linear constraint solver, read as subject = constant + the sum of coefficient
 * times variable, with the coefficients held in a RowStorage. The create methods fill coefficients
 * and constant for one kind of constraint. setSubject then solves the row for one variable,
 * substituteVariable and substituteRow fold known values or other rows into it, and
 * getLeavingVariable picks a pivot.
 */
package unnamed;

import java.util.ArrayList;

public class LinearRow implements LinearSystem.Row {
  public SolverVariable subject = null;
  public float constant = 0;
  public ArrayList<SolverVariable> variables = new ArrayList<>();
  public boolean dirty = false;

  public interface RowStorage {
    void invert();

    SolverVariable getVariable(int i);

    void put(SolverVariable solverVariable, float f);

    void clear();

    void divideByAmount(float f);

    void add(SolverVariable solverVariable, float f, boolean z);

    boolean contains(SolverVariable solverVariable);

    float remove(SolverVariable solverVariable, boolean z);

    float getVariableValue(int i);

    int size();

    float useRow(LinearRow linearRow, boolean z);

    float get(SolverVariable solverVariable);
  }
  public RowStorage storage;

  /**
   * Leaves storage null, so storage has to be assigned before any method that uses it is called.
   */
  public LinearRow() {}

  @Override
  public SolverVariable pickPivot(LinearSystem linearSystem, boolean[] zArr) {
    return getLeavingVariable(zArr, null);
  }

  @Override
  public void addWeighted(SolverVariable solverVariable) {
    // Strength sets the weight: 1 gives 1, 2 gives 1000, 3 gives 1e6, 4 gives 1e9 and 5 gives
    // 1e12, so each level outweighs the one below by a factor of 1000; any other strength falls
    // back to 1.
    int i = solverVariable.strength;
    float f = 1.0f;
    if (i != 1) {
      if (i == 2) {
        f = 1000.0f;
      } else if (i == 3) {
        f = 1000000.0f;
      } else if (i == 4) {
        f = 1000000000.0f;
      } else if (i == 5) {
        f = 1000000000000.0f;
      }
    }
    storage.put(solverVariable, f);
  }

  public LinearRow(CommandBuffers commandBuffers) {
    storage = new SparseRow(this, commandBuffers);
  }

  public LinearRow addError(LinearSystem linearSystem, int i) {
    // Adds two error variables of strength i with opposite signs: +1 for the one labelled ep and
    // -1 for em.
    storage.put(linearSystem.createErrorVariable(i, "ep"), 1.0f);
    storage.put(linearSystem.createErrorVariable(i, "em"), -1.0f);
    return this;
  }

  @Override
  public void clear() {
    // Subject and constant are reset along with the coefficients, so the row can be filled again
    // from scratch.
    storage.clear();
    subject = null;
    constant = 0;
  }

  public LinearRow createRowGreaterThan(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int i) {
    // A negative margin is made positive and every sign below is flipped. For example, i = -5
    // gives constant 5 with the first variable +1 and the other two -1, while i = 5 gives constant
    // 5 with -1, +1, +1. A zero margin leaves constant unchanged.
    boolean z = false;
    if (i != 0) {
      if (i < 0) {
        i *= -1;
        z = true;
      }
      constant = i;
    }
    if (!z) {
      storage.put(solverVariable, -1.0f);
      storage.put(solverVariable2, 1.0f);
      storage.put(solverVariable3, 1.0f);
    } else {
      storage.put(solverVariable, 1.0f);
      storage.put(solverVariable2, -1.0f);
      storage.put(solverVariable3, -1.0f);
    }
    return this;
  }

  public LinearRow createRowLowerThan(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, int i) {
    // Same margin handling as createRowGreaterThan, but here the third variable takes the sign of
    // the first rather than the second.
    boolean z = false;
    if (i != 0) {
      if (i < 0) {
        i *= -1;
        z = true;
      }
      constant = i;
    }
    if (!z) {
      storage.put(solverVariable, -1.0f);
      storage.put(solverVariable2, 1.0f);
      storage.put(solverVariable3, -1.0f);
    } else {
      storage.put(solverVariable, 1.0f);
      storage.put(solverVariable2, -1.0f);
      storage.put(solverVariable3, 1.0f);
    }
    return this;
  }

  public LinearRow createRowWithAngle(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, SolverVariable solverVariable4, float f) {
    storage.put(solverVariable3, 0.5f);
    storage.put(solverVariable4, 0.5f);
    storage.put(solverVariable, -0.5f);
    storage.put(solverVariable2, -0.5f);
    this.constant = -f;
    return this;
  }

  public LinearRow createRowDimensionRatio(SolverVariable solverVariable, SolverVariable solverVariable2, SolverVariable solverVariable3, SolverVariable solverVariable4, float f) {
    // Coefficients -1, +1, f and -f give (second − first) + f·(third − fourth); with f = 2, the
    // third variable gets 2 and the fourth gets -2.
    storage.put(solverVariable, -1.0f);
    storage.put(solverVariable2, 1.0f);
    storage.put(solverVariable3, f);
    storage.put(solverVariable4, -f);
    return this;
  }

  public final boolean isSimple(SolverVariable solverVariable) {
    // True when usageCount is 0 or 1.
    return solverVariable.usageCount <= 1;
  }

  public final SolverVariable getLeavingVariable(boolean[] zArr, SolverVariable solverVariable) {
    // Returns the variable with the most negative coefficient among SLACK and ERROR variables that
    // are neither flagged in zArr nor the excluded one. With coefficients -2 (slack), -5 (error)
    // and -7 (another type), the error variable wins; with no negative candidate, the result is
    // null.
    int size = storage.size();
    SolverVariable solverVariable2 = null;
    float f = 0.0f;
    for (int i = 0; i < size; i++) {
      float value = storage.getVariableValue(i);
      if (value < 0.0f) {
        SolverVariable variable = this.storage.getVariable(i);
        // A null zArr skips the flag check; otherwise zArr is indexed by variable id and has to
        // cover every id in the row.
        if ((zArr == null || !zArr[variable.id]) && variable != solverVariable) {
          SolverVariable.VariableType variableType = variable.type;
          if (variableType == SolverVariable.VariableType.SLACK || variableType == SolverVariable.VariableType.ERROR) {
            if (value < f) {
              f = value;
              solverVariable2 = variable;
            }
          }
        }
      }
    }
    return solverVariable2;
  }

  public void setSubject(SolverVariable solverVariable) {
    // An existing subject goes back into the coefficients with -1 before the new subject is taken
    // out.
    SolverVariable solverVariable2 = this.subject;
    if (solverVariable2 != null) {
      storage.put(solverVariable2, -1.0f);
      this.subject = null;
    }
    // The removed coefficient is negated, and the constant and every coefficient are divided by
    // it. For example, coefficient -2 with constant 6 gives amount 2, constant 3 and all other
    // coefficients halved; an amount of 1 skips the division.
    float amount = storage.remove(solverVariable, true) * -1.0f;
    this.subject = solverVariable;
    if (amount == 1.0f) {
      return;
    }
    this.constant /= amount;
    storage.divideByAmount(amount);
  }

  public void substituteVariable(SolverVariable solverVariable, boolean z) {
    // Variables not flagged inRow leave the row unchanged.
    if (!solverVariable.inRow) {
      return;
    }
    // The variable's value times its coefficient moves into the constant: value 4 with coefficient
    // 3 adds 12. With z set, the variable is also told to drop this row.
    float amount = this.storage.get(solverVariable);
    this.constant += solverVariable.value * amount;
    this.storage.remove(solverVariable, z);
    if (z) {
      solverVariable.removeFromRow(this);
    }
  }

  public void substituteRow(LinearRow linearRow, boolean z) {
    // The other row's constant is added, scaled by the amount useRow returns; with z set, that
    // row's subject is also told to drop this row.
    float amount = storage.useRow(linearRow, z);
    this.constant += linearRow.constant * amount;
    if (z) {
      linearRow.subject.removeFromRow(this);
    }
  }

  @Override
  public String toString() {
    // For a subject printing as x, this gives output such as x = 3.0 + 2.0 y - z. A first term
    // gets a bare "- " only when negative, and later terms get " + " or " - ". Unit coefficients
    // drop the number, while zero coefficients and null slots are skipped.
    String concatStrings = TextUtils2.concatStrings(this.subject == null ? "0" : TextUtils2.newBuilder("").append(this.subject).toString(), " = ");
    float f = this.constant;
    boolean z = false;
    if (f != 0.0f) {
      concatStrings = TextUtils2.newBuilder(concatStrings).append(this.constant).toString();
      z = true;
    }
    int size = storage.size();
    for (int i = 0; i < size; i++) {
      SolverVariable variable = storage.getVariable(i);
      if (variable != null) {
        float value = storage.getVariableValue(i);
        if (value != 0.0f) {
          String solverVariable = variable.toString();
          if (!z) {
            if (value < 0.0f) {
              concatStrings = TextUtils2.concatStrings(concatStrings, "- ");
              value *= -1.0f;
            }
          } else if (value > 0.0f) {
            concatStrings = TextUtils2.concatStrings(concatStrings, " + ");
          } else {
            concatStrings = TextUtils2.concatStrings(concatStrings, " - ");
            value *= -1.0f;
          }
          if (value == 1.0f) {
            concatStrings = TextUtils2.concatStrings(concatStrings, solverVariable);
          } else {
            concatStrings = concatStrings + value + " " + solverVariable;
          }
          z = true;
        }
      }
    }
    // Nothing followed the equals sign, so 0.0 is appended; a row with no subject and nothing else
    // prints 0 = 0.0.
    if (!z) {
      return TextUtils2.concatStrings(concatStrings, "0.0");
    }
    return concatStrings;
  }
}
