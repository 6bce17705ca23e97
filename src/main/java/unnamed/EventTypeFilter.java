package unnamed;

/** Checks whether an action is of the card binding action type selected by the mode. */
public final class EventTypeFilter extends Lambda implements Function1<Object, Boolean> {
  public static final EventTypeFilter LOAD_FAILED_FILTER = new EventTypeFilter(0);
  public static final EventTypeFilter URL_LOADED_FILTER = new EventTypeFilter(1);
  public final int mode;

  public EventTypeFilter(int mode) {
    super(1);
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object receiver) {
    // Mode 0 matches LoadFailed and mode 1 matches UrlLoaded. Any other mode throws
    // NullPointerException, since throw null does so.
    switch (this.mode) {
      case 0:
        return receiver instanceof CardBindingViewModel.Action.LoadFailed;
      case 1:
        return receiver instanceof CardBindingViewModel.Action.UrlLoaded;
      default:
        throw null;
    }
  }
}
