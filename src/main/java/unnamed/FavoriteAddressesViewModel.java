package unnamed;

/** What the favourite addresses screen keeps for its scope: its presenter (AddressRepository). */
public interface FavoriteAddressesViewModel extends Disposable {
    AddressRepository getRepository();
}
