package unnamed;

/**
 * Streams a paging screen exposes alongside its proxy screen state.
 */
public interface PagingOutputs extends StateView<ProxySettingsStore.ProxyScreenState> {
    SubscribableSource<Country> cellsFlow();

    SubscribableSource<LoadState2> loadStateFlow();
    
    SubscribableSource<Boolean> refreshingFlow();
    
}
