/*
 * Places a guideline in the layout solver. connectAnchors links its position node to a parent edge
 * at a begin or end offset, or, for a percentage, to the parent end with resolveEnabled set. It
 * also makes the guideline's own start and end nodes follow that node. applyConstraint then fills
 * in the percentage value, and writeResult copies it to x or y.
 */
package unnamed;

public class LinkedAnchorConstraint extends BaseRun {

  public LinkedAnchorConstraint(ConstraintWidget widget) {
    super(widget);
    widget.horizontalAnchor.reset();
    widget.verticalAnchor.reset();
    orientation = ((Guideline) widget).orientation;
  }

  @Override public void applyConstraint(Updatable dependency) {
    // Resolves only when resolved is set and isResolved is not; otherwise the node keeps its
    // value.
    if (!this.node.resolved) return;
    if (this.node.isResolved) return;
    DependencyNode2 start = this.node.targets.get(0);
    Guideline guideline = (Guideline) widget;
    // A target value of 1000 with guidePercent 0.3 gives 300.5, truncated to 300, so + 0.5f rounds
    // half up for non-negative values.
    int value = (int) (start.value * guideline.guidePercent + 0.5f);
    this.node.resolve(value);
  }

  @Override public void connectAnchors() {
    Guideline guideline = (Guideline) widget;
    int begin = guideline.guideBegin;
    int end = guideline.guideEnd;
    // Orientation 1 uses the parent's horizontal anchor, anything else the vertical one; begin
    // wins over end, and end 20 becomes margin -20 from the parent end.
    if (guideline.orientation == 1) {
      if (begin != -1) {
        this.node.targets.add(widget.parent.horizontalAnchor.startNode);
        widget.parent.horizontalAnchor.startNode.dependents.add(this.node);
        this.node.margin = begin;
      } else if (end != -1) {
        this.node.targets.add(widget.parent.horizontalAnchor.endNode);
        widget.parent.horizontalAnchor.endNode.dependents.add(this.node);
        this.node.margin = -end;
      } else {
        this.node.resolveEnabled = true;
        this.node.targets.add(widget.parent.horizontalAnchor.endNode);
        widget.parent.horizontalAnchor.endNode.dependents.add(this.node);
      }
      addDependency(widget.horizontalAnchor.startNode);
      addDependency(widget.horizontalAnchor.endNode);
    } else {
      if (begin != -1) {
        this.node.targets.add(widget.parent.verticalAnchor.startNode);
        widget.parent.verticalAnchor.startNode.dependents.add(this.node);
        this.node.margin = begin;
      } else if (end != -1) {
        this.node.targets.add(widget.parent.verticalAnchor.endNode);
        widget.parent.verticalAnchor.endNode.dependents.add(this.node);
        this.node.margin = -end;
      } else {
        this.node.resolveEnabled = true;
        this.node.targets.add(widget.parent.verticalAnchor.endNode);
        widget.parent.verticalAnchor.endNode.dependents.add(this.node);
      }
      addDependency(widget.verticalAnchor.startNode);
      addDependency(widget.verticalAnchor.endNode);
    }
  }

  @Override public void writeResult() {
    if (((Guideline) widget).orientation == 1) {
      widget.x = this.node.value;
    } else {
      widget.y = this.node.value;
    }
  }

  @Override public boolean isSimple() {
    return false;
  }

  @Override public void resetSolver() {
    this.node.reset();
  }

  /**
   * Two-way link: the given node lists this node as a target, and this node lists it as a
   * dependent.
   */
  public final void addDependency(DependencyNode2 node) {
    this.node.dependents.add(node);
    node.targets.add(this.node);
  }
}
