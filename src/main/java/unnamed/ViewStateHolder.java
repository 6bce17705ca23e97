/*
 * Disposable source of the current wallet view state.
 */
package unnamed;

public interface ViewStateHolder extends Disposable {

  WalletModel getViewState();
}
