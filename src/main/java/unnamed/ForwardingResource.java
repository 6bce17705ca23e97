/*
 * Exposes an address-list view model as a FavoriteAddressesViewModel and a Startable by forwarding
 * to it. The same instance serves as the handle, so isCancelled and start report on and act on the
 * delegate itself.
 */
package unnamed;

public final class ForwardingResource implements FavoriteAddressesViewModel, Startable {

    public final AddressListViewModel delegate;

    public final AddressListViewModel handle;

    public ForwardingResource(AddressListViewModel delegate) {
        this.delegate = delegate;
        this.handle = delegate;
    }

    @Override
    public AddressListViewModel getHandle() {
        return this.handle;
    }


    @Override
    public boolean isCancelled() {
        return this.delegate.isCancelled();
    }


    @Override
    public void start() {
        this.delegate.start();
    }
}
