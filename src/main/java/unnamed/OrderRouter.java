package unnamed;

import kotlin.Unit;

/**
 * The order screen's router as its lambdas see it: the streams they subscribe to and the reload
 * and refresh they ask for. Written from its callers (ItemSourceMapper, ItemToValueFunction,
 * ItemCountFunction, OrderV3Mapper, ResultFlowMapper, ToDeferredMapper, RefreshHandler,
 * RouterEventsMapper, SessionFlowMapper, TokenExtractor), and what the driver's order feature asks
 * of it (ErrorResultMapper3, ViewStateUpdater, ChatRequestedAction: the chat with the project's
 * driver cancel waiting).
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

    void showError(Throwable error, BaseOrder order);

    void showOrderReady();

    void showTransporting();

    void showProject(Project project);

    void openChat(Duration duration);
}
