/*
 * Holds a start/end range in which Integer.MIN_VALUE means "not given".
 */
package unnamed;

public class RangeState {
  public int start = 0, end = 0, pendingStart = Integer.MIN_VALUE, pendingEnd = Integer.MIN_VALUE, padStart = 0, padEnd = 0;
  public boolean reversed = false, updated = false;

  /**
   * Pending values are stored exactly as passed, while start and end swap roles when reversed and
   * skip MIN_VALUE. For example, reversed with setRange(2, 9) gives start 9 and end 2.
   */
  public void setRange(int start, int end) {
    pendingStart = start;
    pendingEnd = end;
    updated = true;
    if (reversed) {
      if (end != Integer.MIN_VALUE)
        this.start = end;
      if (start != Integer.MIN_VALUE)
        this.end = start;
    } else {
      if (start != Integer.MIN_VALUE)
        this.start = start;
      if (end != Integer.MIN_VALUE)
        this.end = end;
    }
  }
}
