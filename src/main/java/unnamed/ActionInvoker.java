/*
 * Runs one of four navigation actions on an AddressListViewModel, chosen by kind. The view model
 * subscribes one instance per kind to a throttled click stream. Kind 0 clears the navigator, kinds
 * 1 and 2 open the first home or work entry of the current state, and kind 3 opens a new entry of
 * type OTHER. Every branch returns UnitValue.INSTANCE, and an unknown kind throws a
 * NullPointerException.
 */
package unnamed;

public final class ActionInvoker extends Lambda implements Function1<UnitValue, UnitValue> {
  public final int kind;
  public final Object owner;

  @Override
  public final Object invoke(Object it) {
    // Every case casts owner to AddressListViewModel, so the owner must be one.
    switch (this.kind) {
      case 0 : {
        ((AddressListViewModel) this.owner).navigator.clear();
        return UnitValue.INSTANCE;
      }
      case 1 : {
        // getHomeAddresses yields either real FavoriteAddress items or a single HOME AddressType
        // when none exist, which is why both types are checked below.
        Object first = CollectionUtils.firstOrNull(((AddressListViewModel) this.owner).store.getState().getHomeAddresses());
        if (first == null) {
          return UnitValue.INSTANCE;
        } else if (first instanceof FavoriteAddress) {
          TaskQueue2 navigator = ((AddressListViewModel) this.owner).navigator;
          FavoriteAddressFragment.Factory factory = FavoriteAddressFragment.Factory;
          Integer id = ((FavoriteAddress) first).id;
          navigator.enqueue(factory.newInstance(((FavoriteAddress) first).type, id));
          return UnitValue.INSTANCE;
        } else if (first instanceof FavoriteAddress.AddressType) {
          ((AddressListViewModel) this.owner)
                .navigator
                .enqueue(FavoriteAddressFragment.newInstance((FavoriteAddress.AddressType) first, null));
          return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
      }

      case 2 : {
        // Same flow as kind 1, over the WORK group.
        Object first = CollectionUtils.firstOrNull(((AddressListViewModel) this.owner).store.getState().getWorkAddresses());
        if (first == null) {
          return UnitValue.INSTANCE;
        } else if (first instanceof FavoriteAddress) {
          TaskQueue2 navigator = ((AddressListViewModel) this.owner).navigator;
          FavoriteAddressFragment.Factory factory = FavoriteAddressFragment.Factory;
          Integer id = ((FavoriteAddress) first).id;
          navigator.enqueue(factory.newInstance(((FavoriteAddress) first).type, id));
          return UnitValue.INSTANCE;
        } else if (first instanceof FavoriteAddress.AddressType) {
          ((AddressListViewModel) this.owner)
                .navigator
                .enqueue(FavoriteAddressFragment.newInstance((FavoriteAddress.AddressType) first, null));
          return UnitValue.INSTANCE;
        }
        return UnitValue.INSTANCE;
      }

      case 3 : {
        ((AddressListViewModel) this.owner)
              .navigator
              .enqueue(FavoriteAddressFragment.newInstance(FavoriteAddress.AddressType.OTHER, null));
        return UnitValue.INSTANCE;
      }
      default : {
        throw null;
      }
    }
  }

  public ActionInvoker(int kind, Object owner) {
    super(1);
    this.kind = kind;
    this.owner = owner;
  }
}
