package unnamed;

/**
 * Selects the view's count stream, whose values become OTHER-address ids in AddressListViewModel.
 */
public final class CountSelector extends Lambda implements Function1<ProjectActions, SubscribableSource<? extends Integer>> {
  @Override
  public SubscribableSource<? extends Integer> invoke(ProjectActions view) {
    return view.getCount();
  }

  public static final CountSelector INSTANCE;

  public CountSelector() {
    super(1);
  }

  static {
    CountSelector instance = new CountSelector();
    INSTANCE = instance;
  }
}
