package unnamed;

/**
 * A Disposable that also exposes an OrderDetailsFeature through getBinding.
 */
public interface TaskHolder2 extends Disposable {
   OrderDetailsFeature getBinding();
}
