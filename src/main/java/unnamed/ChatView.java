/*
 * View contract for a screen: methods returning SubscribableSource hand user actions and values
 * out as streams to subscribe to, while the void methods push items, titles, errors, messages and
 * progress into the view.
 */
package unnamed;

public interface ChatView extends StateView<CardBindViewModel.State> {

  void showItem(int i, Project item);

  SubscribableSource<CharSequence> getSubtitle();

  void setTitle(String title);

  SubscribableSource<Integer> getSelectedIndex();

  SubscribableSource<?> navigationClicks();

  SubscribableSource<?> deleteCardClicks();

  SubscribableSource<?> onRefresh();

  SubscribableSource<?> onBack();

  SubscribableSource<?> addFundsClicks();

  SubscribableSource<?> showLoading();

  SubscribableSource<?> showEmpty();

  void showError(Throwable error);

  void showMessage(String message, Theme type);

  void setProgress(int progress);
}
