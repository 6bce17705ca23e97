/*
 * Disposable handle that exposes a PhoneCodeViewModel to its holder.
 */
package unnamed;

public interface ChatNavigator extends Disposable {
    PhoneCodeViewModel getViewModel();
}
