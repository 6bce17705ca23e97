/*
 * View model for a paged list of HistoryItem entries. A Paginator loads pages of 50 through the
 * repository. Its states, together with values pushed into reloadTrigger, become actions that are
 * merged and reduced into the PagingUiState held by the store that getStore returns. Intents bound
 * in the constructor send REFRESH and LOAD_NEXT_PAGE commands, open a support chat for a clicked
 * item, or clear the task queue, and one refresh is sent as soon as the bindings exist. The
 * language is read once at construction and both reducer branches carry it over unchanged.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IssuesViewModel extends BaseViewModel<IssuesViewModel.PagingUiState, IssuesViewModel.PagingAction, PagingIntents> {

    public static final Companion COMPANION = new Companion(null);
    public final HistoryMapper repository;
    public final Paginator<HistoryItem> pagingSource;
    /**
     * Despite its name, this field is the store, not a PagingState; the list state lives inside
     * its current PagingUiState.
     */
    public final ReducerStore<IssuesViewModel.PagingUiState, IssuesViewModel.PagingAction> pagingState;

    @Override
    public ReducerStore<PagingUiState, PagingAction> getStore() {
        return pagingState;
    }

    /**
     * Immutable screen state pairing the paginator snapshot with the language; equals and hashCode
     * use both fields.
     */
    public static final class PagingUiState {
        public final PagingState<HistoryItem> pagingState;
        public final Language language;

        public PagingUiState(PagingState<HistoryItem> pagingState, Language language) {
            this.pagingState = pagingState;
            this.language = language;
        }

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof PagingUiState) {
                    PagingUiState other = (PagingUiState) o;
                    if (Equality.areEqual(pagingState, other.pagingState) && Equality.areEqual(language, other.language)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            PagingState<HistoryItem> state = pagingState;
            int hash = (state != null ? state.hashCode() : 0) * 31;
            Language language = this.language;
            return hash + (language != null ? language.hashCode() : 0);
        }

        @Override
        public String toString() {
            return TextUtils2.newBuilder("State(pagingState=").append(pagingState).append(", language=").append(language).append(")").toString();
        }
    }

    /**
     * Inputs to the reducer: PagingStateAction carries a new paginator snapshot, and
     * ItemUpdateAction names one item id to rewrite.
     */
    public static abstract class PagingAction {

        public PagingAction() {}

        public PagingAction(DefaultConstructorMarker marker) {}

        public static final class PagingStateAction extends IssuesViewModel.PagingAction {
            public final PagingState<HistoryItem> pagingState;

            public PagingStateAction(PagingState<HistoryItem> pagingState) {
                super(null);
                this.pagingState = pagingState;
            }

        }

        public static final class ItemUpdateAction extends IssuesViewModel.PagingAction {
            public final int itemId;

            public ItemUpdateAction(int itemId) {
                super(null);
                this.itemId = itemId;
            }

        }
    }

    /**
     * Receives each scroll position and asks for the next page once fewer than 10 loaded items lie
     * beyond it.
     */
    final class HostFragment extends Lambda implements Function1<Integer, UnitValue> {
        @Override
        public Object invoke(Object o) {
            int position = ((Number) o).intValue();
            // With 50 items loaded, position 42 leaves 8 and sends LOAD_NEXT_PAGE, while position
            // 40 leaves 10 and sends nothing. Every qualifying position sends the command again.
            int remaining = IssuesViewModel.this.getState().pagingState.getContentSize() - position;
            if (remaining < 10) {
                IssuesViewModel.this.pagingSource.commands.onNext(PagingCommand.LOAD_NEXT_PAGE);
            }
            return UnitValue.INSTANCE;
        }

        HostFragment() {
            super(1);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}
    }

    public IssuesViewModel(final HistoryMapper repository, AppSettings driverSource, TaskQueue2 taskQueue) {
        this.repository = repository;
        // Loads one page: requests 50 items from the given offset through the repository's
        // listener, maps the response with HistoryResponseMapper, and then wraps the resulting
        // list in a ListPage of size 50.
        Paginator.PageLoader<HistoryItem> pageLoader = new Paginator.PageLoader<HistoryItem>() {
            @Override
            public final SingleValue<PagedList<HistoryItem>> loadPage(int offset, PagedList<HistoryItem> previous) {
                HistoryMapper repository = IssuesViewModel.this.repository;
                SingleValue<HttpResponse> flow = ModelMappersKt.toDataFlow(repository.listener, new IssuesUrlUpdater(50, offset));
                HistoryResponseMapper mapper = new HistoryResponseMapper(repository);
                MapSingle chained = new MapSingle(flow, mapper);
                return new MapSingle(chained, (Function1) n -> new ListPage<>((List) n, 50));
            }
        };
        // The paginator and reloadTrigger must exist before the source array below reads their
        // streams. The initial state also takes the paginator's current snapshot.
        this.pagingSource = new Paginator<>(pageLoader);
        this.reloadTrigger = new EventSubjectImpl();
        PagingState<HistoryItem> pagingSnapshot = pagingSource.currentState();
        Language language = driverSource.getLanguage2();
        IssuesViewModel.PagingUiState uiState = new IssuesViewModel.PagingUiState(pagingSnapshot, language);
        // There are two action streams: paginator states mapped by PagingStateToAction, and
        // reloadTrigger values mapped by RemoveItemAction. Both are wrapped with
        // SchedulerProvider.main() before they are merged.
        SubscribableSource[] sources = new SubscribableSource[]{
                (new ObserveOnSource((SubscribableSource)(new SubscribeOnWrapper(this.pagingSource.states, (Function1) PagingStateToAction.INSTANCE)), SchedulerProvider.main())),
                (new ObserveOnSource((SubscribableSource)(new SubscribeOnWrapper((SubscribableSource)this.reloadTrigger, (Function1)(new RemoveItemAction(this)))), SchedulerProvider.main()))
        };
        SubscribableSource merged = FlowKt.mergeArray(sources);
        // The reducer takes the current PagingUiState and an action and builds a new state, never
        // changing the old one.
        this.pagingState = new ReducerStore<>(uiState, (stateObj, action) -> { IssuesViewModel.PagingUiState state = (IssuesViewModel.PagingUiState) stateObj;
            IssuesViewModel.PagingUiState result;
            if (action instanceof IssuesViewModel.PagingAction.PagingStateAction) {
                PagingState<HistoryItem> statePaging = ((IssuesViewModel.PagingAction.PagingStateAction) action).pagingState;
                Language language2 = state.language;
                result = new IssuesViewModel.PagingUiState(statePaging, language2);
            } else {
                // Only the two PagingAction cases are expected; any other action type throws
                // UnreachableStateException.
                if (!(action instanceof IssuesViewModel.PagingAction.ItemUpdateAction)) {
                    throw new UnreachableStateException();
                }
                PagingState current = state.pagingState;
                Iterable items = current.content;
                ArrayList list;
                // A null content list stays null. Otherwise the list is copied in order, and only
                // items whose id equals the action's itemId are replaced.
                if (items != null) {
                    list = new ArrayList<>(Preconditions.collectionSizeOrDefault(items, 10));
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        HistoryItem item = (HistoryItem) next;
                        int id = item.getId();
                        if (id == ((IssuesViewModel.PagingAction.ItemUpdateAction) action).itemId) {
                            HistoryKind kind = item.getKind();
                            org.threeten.bp.ZonedDateTime instant = item.getTime();
                            // The replacement keeps the id, kind and time and passes 0 as the
                            // fourth argument. For example, ItemUpdateAction(7) rewrites every
                            // item with id 7 and copies the rest unchanged.
                            item = new HistoryItem(id, kind, instant, 0);
                        }
                        list.add(item);
                    }
                } else {
                    list = null;
                }
                // The mask 62 is binary 111110, so every bit except the lowest is set.
                PagingState updated = PagingState.copy(current, list, false, null, false, null, null, 62);
                Language language2 = state.language;
                result = new IssuesViewModel.PagingUiState(updated, language2);
            }

            return result;
        }, merged);

        // Clear requests, throttled with 500L, empty the task queue.
        this.disposables.add(Rx.subscribeBy(Rx.throttle(this.addBinding(new Function1<PagingIntents, SubscribableSource<? extends UnitValue>>() {
            @Override
            public Object invoke(Object o) {
                return ((PagingIntents) o).clearRequests();
            }
        }), 500L), false, null, null, null, new Function1<UnitValue, UnitValue>() {
            @Override
            public Object invoke(Object o) {
                UnitValue it = (UnitValue) o;
                taskQueue.clear();
                return UnitValue.INSTANCE;
            }
        }, 15));

        // Item clicks, throttled the same way, enqueue a SupportChatFragment built from the
        // clicked item's kind and id.
        disposables.add(Rx.subscribeBy(Rx.throttle(this.addBinding(new Function1<PagingIntents, SubscribableSource<? extends HistoryItem>>() {
            @Override
            public Object invoke(Object o) {
                return ((PagingIntents) o).itemClicks();
            }
        }), 500L), false, null, null, null, new Function1<HistoryItem, UnitValue>() {
            @Override
            public Object invoke(Object o) {
                HistoryItem item = (HistoryItem) o;
                taskQueue.enqueue(SupportChatFragment.Companion.newInstance(item.getKind(), null, item.getId()));
                return UnitValue.INSTANCE;
            }
        }, 15));
        // startWith is applied after the throttle, so one REFRESH is sent at subscription without
        // waiting for an intent and without passing through the throttle.
        disposables.add(Rx.subscribeBy(FlowKt.startWith(Rx.throttle(this.addBinding(new Function1<PagingIntents, SubscribableSource<? extends UnitValue>>() {
            @Override
            public Object invoke(Object o) {
                return ((PagingIntents) o).refreshRequests();
            }

        }), 500L), UnitValue.INSTANCE), false, null, null, null, new Function1<UnitValue, UnitValue>() {
            @Override
            public Object invoke(Object o) {
                UnitValue it = (UnitValue) o;
                pagingSource.commands.onNext(PagingCommand.REFRESH);
                return UnitValue.INSTANCE;
            }

        }, 15));

        // Explicit load-more requests, throttled, ask the paginator for the next page.
        disposables.add(Rx.subscribeBy(Rx.throttle(this.addBinding(new Function1<PagingIntents, SubscribableSource<? extends UnitValue>>() {
            @Override
            public Object invoke(Object o) {
                return ((PagingIntents) o).loadMoreRequests();
            }
        }), 500L), false, null, null, null, new Function1<UnitValue, UnitValue>() {
            @Override
            public Object invoke(Object o) {
                UnitValue it = (UnitValue) o;
                pagingSource.commands.onNext(PagingCommand.LOAD_NEXT_PAGE);
                return UnitValue.INSTANCE;
            }
        }, 15));
        // Scroll positions are not throttled, so every position reaches the HostFragment check.
        disposables.add(Rx.subscribeBy(this.addBinding(new Function1<PagingIntents, SubscribableSource<? extends Integer>>() {
            @Override
            public Object invoke(Object o) {
                return ((PagingIntents) o).scrollPositions();
            }
        }), false, null, null, null, new HostFragment(), 15));
    }

    /**
     * Values pushed here become reducer actions through RemoveItemAction, wrapped with the main
     * scheduler.
     */
    public final TypedSupplier<Integer> reloadTrigger;


}
