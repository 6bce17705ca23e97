/*
 * Shared predicate that matches only Checked items; any other object, null included, gives false.
 */
package unnamed;

public final class RowItemFilter extends Lambda implements Function1<Object, Boolean> {
  public static final RowItemFilter instance = new RowItemFilter();

  public RowItemFilter() {
    super(1);
  }

  @Override
  public Boolean invoke(Object o) {
    return o instanceof Checked;
  }
}
