package unnamed;

/** The favourite addresses screen's scope value: holds its presenter and disposes it with the scope. */
public final class AddressViewModel implements FavoriteAddressesViewModel {
    public final AddressRepository repository;

    public AddressViewModel(AddressRepository repository) {
        this.repository = repository;
    }

    @Override
    public AddressRepository getRepository() {
        return repository;
    }

    @Override
    public void start() {
        repository.start();
    }

    @Override
    public boolean isCancelled() {
        return repository.isCancelled();
    }
}
