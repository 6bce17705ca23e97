package unnamed;

import kotlin.Unit;

/**
 * What the app's view selectors (ItemSourceMapper, ItemToValueFunction, ItemCountFunction,
 * OrderV3Mapper, ResultFlowMapper, ToDeferredMapper, RouterEventsMapper, SessionFlowMapper,
 * TokenExtractor, ExtractItemSource, MapKeyExtractor, ResultGetter, ToBooleanFlow) and
 * RefreshHandler ask of their screen: its streams, a reload and a refresh.
 * Written from those callers; no built class is handed to them (no file binds them, nor raises
 * DriverOrderFeature's Refresh). What the driver's order feature asks of its screen
 * (ChatRequestedAction, ErrorResultMapper3, ThrowableHandler, ViewStateUpdater, IntentDispatcher)
 * is DriverOrderView, which DriverOrderFragment implements.
 */
public interface OrderRouter {
    SubscribableSource<? extends UnitValue> observe();

    SubscribableSource<? extends UnitValue> observeOrders();

    SubscribableSource<? extends UnitValue> v3();

    SubscribableSource<? extends UnitValue> events();

    SubscribableSource<? extends Integer> itemCount();

    SubscribableSource<? extends String> getTokens();

    Observable<? extends Unit> results();

    Observable<? extends Unit> completeEventsSource();

    DeferredSource<? extends UnitValue> reload();

    void refresh();

    Observable<? extends Boolean> enabledChanges();

    SubscribableSource<? extends Boolean> observeVisible();

    SubscribableSource<? extends UnitValue> getResult();
}
