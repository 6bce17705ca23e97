package unnamed;

/**
 * What the favourite addresses screen keeps for its scope (ForwardingResource): its model
 * (AddressListViewModel), the handle the screen binds to its lifecycle.
 */
public interface FavoriteAddressesViewModel extends Disposable {
    AddressListViewModel getHandle();

    /** The same model, under the name the screen reads it by. */
    default AddressListViewModel getRepository() {
        return getHandle();
    }
}
