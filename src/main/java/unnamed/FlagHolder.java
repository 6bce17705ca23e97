/*
 * Holds one immutable boolean flag set at construction.
 */
package unnamed;

public class FlagHolder {
  public final boolean enabled;

  public FlagHolder(boolean enabled) {
    this.enabled = enabled;
  }
}
