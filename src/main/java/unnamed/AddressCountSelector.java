/*
 * Singleton function that maps a ProjectActions view to its getCount() stream.
 * AddressListViewModel binds it and opens an OTHER address editor for each emitted id.
 */
package unnamed;

public final class AddressCountSelector extends Lambda implements Function1<ProjectActions, SubscribableSource<? extends Integer>> {
  @Override
  public Object invoke(Object view) {
    return ((ProjectActions) view).getCount();
  }

  public static final AddressCountSelector INSTANCE;

  public AddressCountSelector() {
    super(1);
  }

  static {
    AddressCountSelector instance = new AddressCountSelector();
    INSTANCE = instance;
  }
}
