package unnamed;

/**
 * Getters returning SubscribableSource emit view events; the void methods push content, errors and
 * progress into the view.
 */
public interface ChatView extends StateView<CardBindViewModel.State> {

  void showItem(int i, Project item);

  SubscribableSource<CharSequence> getSubtitle();

  void setTitle(String title);

  SubscribableSource<Integer> getSelectedIndex();

  SubscribableSource<UnitValue> onStart();

  SubscribableSource<UnitValue> onStop();

  SubscribableSource<UnitValue> onRefresh();

  SubscribableSource<UnitValue> onBack();

  SubscribableSource<UnitValue> onRetry();

  SubscribableSource<UnitValue> showLoading();

  SubscribableSource<UnitValue> showEmpty();

  void showError(Throwable error);

  void showMessage(String message, MessageType type);

  void setProgress(int progress);
}
