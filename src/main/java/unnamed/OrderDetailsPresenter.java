/*
 * Describes a disposable object that exposes an OrderDetailsFeature binding.
 */
package unnamed;

public interface OrderDetailsPresenter extends Disposable {
   OrderDetailsFeature getBinding();
}
