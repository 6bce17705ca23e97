/*
 * Dependency-graph run for a ConstraintBarrier widget. buildDependencies links the start node to
 * one edge of each included child, chosen by mode, and to the widget's own start and end on that
 * axis. resolveDimension then sets start from the children's values plus the margin. applyToWidget
 * copies that value to the horizontal or vertical position, and resetRun clears the dependency and
 * the start node.
 */
package unnamed;

public class ChainRun extends BaseRun {

  public ChainRun(ConstraintWidget widget) {
    super(widget);
  }

  @Override
  public boolean canBeSolved() {
    // Reports false unconditionally.
    return false;
  }

  @Override
  public void resolveDimension(Dependency dependency) {
    ConstraintBarrier barrier = (ConstraintBarrier) this.widget;
    // Modes 0 and 2 take the smallest target value, and other modes take the largest. Targets 10,
    // 30 and 20 with margin 5 give 15 for mode 0 and 35 for mode 1. With no targets, min stays -1
    // and max stays 0.
    int mode = barrier.mode;
    int max = 0;
    int min = -1;
    for (DependencyNode2 from : this.start.targets) {
      int i = from.value;
      if (min == -1 || i < min) {
        min = i;
      }
      if (max < i) {
        max = i;
      }
    }
    if (mode == 0 || mode == 2) {
      this.start.resolve(min + barrier.margin);
    } else {
      this.start.resolve(max + barrier.margin);
    }
  }

  @Override
  public void buildDependencies() {
    ConstraintWidget widget = this.widget;
    // For a barrier, resolveEnabled is set even when mode falls outside 0 to 3, in which case no
    // links follow; a widget that is not a barrier gets nothing.
    if (widget instanceof ConstraintBarrier) {
      DependencyNode2 dependencyNode = this.start;
      dependencyNode.resolveEnabled = true;
      ConstraintBarrier barrier = (ConstraintBarrier) widget;
      int mode = barrier.mode;
      boolean allowsGoneWidget = barrier.allowsGoneWidgets;
      switch (mode) {
        case 0:
          dependencyNode.type = DependencyNode2.Type2.LEFT;
          for (int i = 0; i < barrier.count; i++) {
            ConstraintWidget constraintWidget = barrier.widgets[i];
            // A child whose visibility is 8 is skipped unless allowsGoneWidgets is set; each kept
            // child edge and this start node record each other as dependent and target.
            if (allowsGoneWidget || constraintWidget.visibility != 8) {
              DependencyNode2 dependencyNode2 = constraintWidget.horizontal.start;
              dependencyNode2.dependents.add(this.start);
              this.start.targets.add(dependencyNode2);
            }
          }
          // Through addDependency, the barrier's own horizontal start and end are recorded as
          // dependents of this start node.
          addDependency(this.widget.horizontal.start);
          addDependency(this.widget.horizontal.end);
          return;
        case 1:
          dependencyNode.type = DependencyNode2.Type2.RIGHT;
          for (int i2 = 0; i2 < barrier.count; i2++) {
            ConstraintWidget constraintWidget2 = barrier.widgets[i2];
            if (allowsGoneWidget || constraintWidget2.visibility != 8) {
              DependencyNode2 dependencyNode3 = constraintWidget2.horizontal.end;
              dependencyNode3.dependents.add(this.start);
              this.start.targets.add(dependencyNode3);
            }
          }
          addDependency(this.widget.horizontal.start);
          addDependency(this.widget.horizontal.end);
          return;
        case 2:
          dependencyNode.type = DependencyNode2.Type2.TOP;
          for (int i3 = 0; i3 < barrier.count; i3++) {
            ConstraintWidget constraintWidget3 = barrier.widgets[i3];
            if (allowsGoneWidget || constraintWidget3.visibility != 8) {
              DependencyNode2 dependencyNode4 = constraintWidget3.vertical.start;
              dependencyNode4.dependents.add(this.start);
              this.start.targets.add(dependencyNode4);
            }
          }
          addDependency(this.widget.vertical.start);
          addDependency(this.widget.vertical.end);
          return;
        case 3:
          dependencyNode.type = DependencyNode2.Type2.BOTTOM;
          for (int i4 = 0; i4 < barrier.count; i4++) {
            ConstraintWidget constraintWidget4 = barrier.widgets[i4];
            if (allowsGoneWidget || constraintWidget4.visibility != 8) {
              DependencyNode2 dependencyNode5 = constraintWidget4.vertical.end;
              dependencyNode5.dependents.add(this.start);
              this.start.targets.add(dependencyNode5);
            }
          }
          addDependency(this.widget.vertical.start);
          addDependency(this.widget.vertical.end);
          return;
        default:
          return;
      }
    }
  }

  @Override
  public void applyToWidget() {
    ConstraintWidget widget = this.widget;
    if (widget instanceof ConstraintBarrier) {
      int mode = ((ConstraintBarrier) widget).mode;
      // Modes 0 and 1 set horizontalPosition; every other mode sets verticalPosition.
      if (mode == 0 || mode == 1) {
        this.widget.horizontalPosition = this.start.value;
      } else {
        this.widget.verticalPosition = this.start.value;
      }
    }
  }

  @Override
  public void resetRun() {
    this.dependency = null;
    this.start.reset();
  }

  public final void addDependency(DependencyNode2 dependencyNode) {
    // Links both ways: the node becomes a dependent of start, and start becomes one of the node's
    // targets.
    this.start.dependents.add(dependencyNode);
    dependencyNode.targets.add(this.start);
  }

}
