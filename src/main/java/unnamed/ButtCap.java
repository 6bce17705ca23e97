/*
 * Fixed CapStyle that passes 0 and two nulls to its parent.
 */
package unnamed;

public final class ButtCap extends CapStyle {
  public ButtCap() {
    super(0, null, null);
  }

  @Override
  public final String toString() {
    return "[ButtCap]";
  }
}
