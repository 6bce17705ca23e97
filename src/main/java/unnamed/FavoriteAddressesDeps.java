/*
 * Combines three dependency contracts and adds access to the back stack and the view model
 * provider.
 */
package unnamed;

public interface FavoriteAddressesDeps extends Disposable, Dependency, CheckoutDeps {

    BackStack getBackStack();

    ViewModelProvider getViewModelProvider();

}
