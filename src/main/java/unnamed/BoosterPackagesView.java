package unnamed;

/**
 * View contract rendering WalletState, exposing buy, retry and close clicks and an error display.
 */
public interface BoosterPackagesView extends StateView<WalletModel.WalletState> {

  SubscribableSource<UnitValue> observeBuyClicks();

  SubscribableSource<UnitValue> observeRetry();

  SubscribableSource<UnitValue> observeClose();

  void showError(String error);
}
