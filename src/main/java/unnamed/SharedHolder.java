/*
 * Holds one mutable static SharedHolder reference, which is null until assigned.
 */
package unnamed;

public class SharedHolder {
  public static SharedHolder instance;
}
