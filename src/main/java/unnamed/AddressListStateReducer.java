/*
 * Singleton reducer that folds each LoadEvent into the next ViewState for the address list store.
 */
package unnamed;

public final class AddressListStateReducer
    extends Lambda implements Function2<AddressListViewModel.ViewState, AddressListViewModel.LoadEvent, AddressListViewModel.ViewState> {

  public AddressListViewModel.ViewState invoke(AddressListViewModel.ViewState current, AddressListViewModel.LoadEvent event) {
    // Loading uses copy mask 5 (bits 1 and 4), so addresses and error are kept from current and
    // loading becomes true.
    if (Equality.areEqual(event, AddressListViewModel.LoadEvent.Loading.INSTANCE)) {
      return AddressListViewModel.ViewState.copy(
          current,
          null, true, null, 5
      );
    } else if (event instanceof AddressListViewModel.LoadEvent.Loaded) {
      // Loaded replaces the whole state, so any earlier error is dropped.
      return new AddressListViewModel.ViewState(
          ((AddressListViewModel.LoadEvent.Loaded) event).addresses,
          false, null
      );
    } else if (event instanceof AddressListViewModel.LoadEvent.Failed) {
      // Failed uses mask 1: addresses are kept, loading becomes false and the event's error is
      // stored.
      return AddressListViewModel.ViewState.copy(
          current,
          null, false, ((AddressListViewModel.LoadEvent.Failed) event).error, 1
          );
    } else {
      throw new UnreachableStateException();
    }
  }

  public static final AddressListStateReducer INSTANCE;

  public AddressListStateReducer() {
    super(2);
  }

  static {
    AddressListStateReducer instance = new AddressListStateReducer();
    INSTANCE = instance;
  }
}
