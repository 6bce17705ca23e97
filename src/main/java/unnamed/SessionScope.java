/*
 * Adapts a FavoriteAddressFeature and a PendingActionQueue to FavoriteAddressScope. The getters
 * return the host, the queue under both getScopeProvider and getScope, and the host's deleteEvents
 * subject. isCancelled and start delegate to the host.
 */
package unnamed;

public final class SessionScope implements FavoriteAddressScope, Startable {

	public final FavoriteAddressFeature host;

	public final FavoriteAddressFeature hostAlias;

	public final PendingActionQueue scopeProvider;

	public final EventSubject<TokenItem> stateSubject;

	public SessionScope(FavoriteAddressFeature host, PendingActionQueue scopeProvider) {
		super();
		this.host = host;
		this.hostAlias = host;
		this.scopeProvider = scopeProvider;
		// Read once here, so a later reassignment of host.deleteEvents is not seen by
		// getStateSubject.
		this.stateSubject = this.host.deleteEvents;
	}

	@Override
	public FavoriteAddressFeature getHost() {
		return hostAlias;
	}

	@Override
	public TaskQueue2 getScopeProvider() {
		return scopeProvider;
	}

	@Override
	public ResultCallback7 getStateSubject() {
		return stateSubject;
	}

	@Override
	public PendingActionQueue getScope() {
		return scopeProvider;
	}

	@Override
	public boolean isCancelled() {
		return host.isCancelled();
	}

	@Override
	public void start() {
		host.start();
	}
}
