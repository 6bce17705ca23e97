/*
 * A constraint widget that keeps a list of child widgets and passes calls down to them.
 * notifyChildren walks nested containers depth-first, and reset and resetSolverVariables act on
 * the children as well as on the widget itself.
 */
package unnamed;

import androidx.constraintlayout.solver.Cache;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * A widget that holds child widgets.
 */
public class ChildContainer extends ConstraintWidget
{
  public ArrayList<ConstraintWidget> children = new ArrayList<ConstraintWidget>();

  /**
   * Recurses into all child containers.
   */
  public void notifyChildren() {
    // The list is public and can be replaced with null, which makes the walk a no-op.
    if (children == null) {
      return;
    }
    final int size = children.size();
    for (int i = 0; i < size; i++) {
      final ConstraintWidget widget = children.get(i);
      if (widget instanceof ChildContainer) {
        ((ChildContainer) widget).notifyChildren();
      }
    }
  }

  /**
   * Removes all the existing children, then clears the base state
   */
  @Override
  public void reset() {
    // Children are dropped before the base reset, so the container is empty afterwards.
    children.clear();
    super.reset();
  }

  @Override
  public void resetSolverVariables(Cache water) {
    // Own variables first, then each direct child's; a child that is itself a container resets its
    // own children in turn.
    super.resetSolverVariables(water);
    final int size = children.size();
    for (int i = 0; i < size; i++) {
      final ConstraintWidget widget = children.get(i);
      widget.resetSolverVariables(water);
    }
  }
}
