/*
 * Deprecated abstract LoadTarget whose onDestroy does nothing.
 */
package unnamed;

@Deprecated
public abstract class BaseTarget<Z> implements LoadTarget<Z> {
  @Override
  public void onDestroy() {}
}
