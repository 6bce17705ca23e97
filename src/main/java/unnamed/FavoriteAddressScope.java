package unnamed;

/**
 * The favourite address editor's component as SessionScope names it: the feature, its navigation
 * queue, and the input that the address input hands its pick to (AddressInputDependencies).
 */
public interface FavoriteAddressScope extends AddressInputDependencies, Disposable {
    FavoriteAddressFeature getHost();

    TaskQueue2 getScopeProvider();

    ResultCallback7 getStateSubject();

    PendingActionQueue getScope();

    @Override
    default ResultCallback7 getRequestSubject() {
        return getStateSubject();
    }
}
