package unnamed;

import java.util.ArrayList;

/**
 * A widget that holds child widgets.
 */
public class ChildContainer extends LayoutWidget
{
  public ArrayList<LayoutWidget> children = new ArrayList<LayoutWidget>();

  /**
   * Recurses into all child containers.
   */
  public void notifyChildren() {
    // The field is public and non-final, so it may be null; this method then does nothing.
    if (children == null) {
      return;
    }
    final int size = children.size();
    for (int i = 0; i < size; i++) {
      final LayoutWidget widget = children.get(i);
      if (widget instanceof ChildContainer) {
        ((ChildContainer) widget).notifyChildren();
      }
    }
  }

  /**
   * Removes all the existing children, then clears the base state
   */
  @Override
  public void clearChildren() {
    // Own children go first, then the base class clears its state.
    children.clear();
    super.clearChildren();
  }

  @Override
  public void applyChildren(CommandBuffers water) {
    // Base state is applied before the children, which then run in list order with the same
    // buffers.
    super.applyChildren(water);
    final int size = children.size();
    for (int i = 0; i < size; i++) {
      final LayoutWidget widget = children.get(i);
      widget.applyChildren(water);
    }
  }
}
