/*
 * Turns a barrier into linear-system constraints. Each counted child adds an inequality and a
 * weighted equality that tie its anchor on the barrier's side to the barrier's anchor. The
 * barrier's own edges are then tied to the parent. The strength of each child equality depends on
 * whether a stretched child already spans both sides and whether the barrier already has a final
 * value.
 */
package unnamed;

/**
 * Barrier implementation for the constraint widget system.
 *
 * Barriers are represented by vertical or horizontal lines whose position follows the
 * furthest widget to the left/right/top/bottom.
 */
public class ConstraintBarrier extends NodeContainer {

  // Anchor side of the barrier: 0 = left, 1 = right, 2 = top, 3 = bottom.
  public int mode = 0;
  public boolean allowsGoneWidgets = true;
  /**
   * Extra offset that resolve adds to every child's own margin.
   */
  public int margin = 0;

  /**
   * Default constructor
   */
  public ConstraintBarrier() {
    super();
  }

  /**
   * Barriers can always take part in another barrier.
   *
   * @return true
   */
  @Override
  public boolean isValid()  {
    return true;
  }

  private boolean allowsGoneWidgetsOrVisible(ConstraintWidget widget) {
    // A child counts when allowsGoneWidgets is set or when its own isValid returns true.
    return allowsGoneWidgets || widget.isValid();
  }

  /**
   * Add this widget to the solver
   *
   * @param system The linear system
   */
  @Override
  public void resolve(LinearSystem system) {
    // The array is reset to the four edges in mode order, so anchors[mode] is the edge the barrier
    // follows.
    anchors[0] = left;
    anchors[2] = top;
    anchors[1] = right;
    anchors[3] = bottom;
    for (int i = 0; i < anchors.length; i++) {
      anchors[i].solverVariable = system.createObjectVariable(anchors[i]);
    }
    // Variables already exist for all four edges; a mode outside 0 to 3 stops here and adds no
    // child or parent constraints.
    if (mode < 0 || mode >= 4) {
      return;
    }
    // If we have child widgets which have their anchors created, we can be solved
    ConstraintAnchor targetAnchor = anchors[mode];
    boolean done = false;

    // Looks for a counted child that stretches along the barrier's axis and is constrained on both
    // sides; finding one sets done and ends the scan.
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children[i];
      if (!allowsGoneWidgetsOrVisible(widget)) {
        continue;
      }
      if ((mode == 0 || mode == 1) && widget.getHorizontalDimensionBehaviour()
          == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        if (widget.left.target != null && widget.right.target != null) {
          done = true;
          break;
        }
      } else if ((mode == 2 || mode == 3) && widget.getVerticalDimensionBehaviour()
          == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
        if (widget.top.target != null && widget.bottom.target != null) {
          done = true;
          break;
        }
      }
    }

    int numMatchConstraintsWidgets = 0;

    // Each flag is true when either edge on that axis already has a final value.
    boolean leftHasValue = left.hasFinalValue() || right.hasFinalValue();
    boolean topHasValue = top.hasFinalValue() || bottom.hasFinalValue();

    // Strength 5 is used only when no such child was found and the barrier's axis already has a
    // final value, otherwise 4; for example, mode 1 with a final right edge and no stretched child
    // gives 5.
    if (!done
        && ((mode == 0 && leftHasValue) || (mode == 2 && topHasValue)
            || (mode == 1 && leftHasValue) || (mode == 3 && topHasValue))) {
      numMatchConstraintsWidgets = 5;
    } else {
      numMatchConstraintsWidgets = 4;
    }

    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children[i];
      if (!allowsGoneWidgetsOrVisible(widget)) {
        continue;
      }
      SolverVariable childVariable = system.createObjectVariable(widget.anchors[mode]);
      widget.anchors[mode].solverVariable = childVariable;
      int margin = 0;
      if (widget.anchors[mode].target != null && widget.anchors[mode].target.owner == this) {
        // Only a child whose anchor targets this barrier adds its own margin; all other children
        // use 0.
        margin = widget.anchors[mode].margin + 0;
      }
      // Modes 1 and 3 build a greater-than row using this.margin plus the child margin, while
      // modes 0 and 2 build a lower-than row with the child margin subtracted.
      if (mode != 0 && mode != 2) {
        ArrayRow row = system.createRow();
        SolverVariable slack = system.createSlackVariable();
        slack.strength = 0;
        row.createRowGreaterThan(targetAnchor.solverVariable, childVariable, slack, this.margin + margin);
        system.addConstraint(row);
      } else {
        ArrayRow row = system.createRow();
        SolverVariable slack = system.createSlackVariable();
        slack.strength = 0;
        row.createRowLowerThan(targetAnchor.solverVariable, childVariable, slack, this.margin - margin);
        system.addConstraint(row);
      }
      // The row above only bounds the barrier; this equality pulls it onto each child at the
      // chosen strength.
      system.addEquality(targetAnchor.solverVariable, childVariable, margin + this.margin,
          numMatchConstraintsWidgets);
    }
    // In every mode, the edge opposite the barrier's side is held to it at strength 8, and the
    // barrier is then pulled toward the parent's opposite side at 4 and toward its own side at 0.
    if (mode == 0) {
      system.addEquality(right.solverVariable, left.solverVariable, 0, 8);
      system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 4);
      system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 0);
    } else if (mode == 1) {
      system.addEquality(left.solverVariable, right.solverVariable, 0, 8);
      system.addEquality(left.solverVariable, parent.left.solverVariable, 0, 4);
      system.addEquality(left.solverVariable, parent.right.solverVariable, 0, 0);
    } else if (mode == 2) {
      system.addEquality(bottom.solverVariable, top.solverVariable, 0, 8);
      system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 4);
      system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 0);
    } else if (mode == 3) {
      system.addEquality(top.solverVariable, bottom.solverVariable, 0, 8);
      system.addEquality(top.solverVariable, parent.top.solverVariable, 0, 4);
      system.addEquality(top.solverVariable, parent.bottom.solverVariable, 0, 0);
    }
  }

  /**
   * Debug only
   *
   * @return a representation of the barrier
   */
  @Override
  public String toString() {
    // Lists the debug names of the first count children in order, for example "[Barrier] b {w1,
    // w2}".
    String result = "[Barrier] " + ("" + debugName + " {");
    for (int i = 0; i < count; i++) {
      ConstraintWidget widget = children[i];
      if (i > 0) {
        result += ", ";
      }
      result += "" + widget.debugName;
    }
    result += "}";
    return result;
  }

}
