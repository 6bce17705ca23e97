/*
 * Screen logic for a user's purchases that loads the list, deletes single purchases and reloads on
 * retry, folding every result into an immutable State through a reducer. The constructor merges
 * three action streams into loadingSource: the first load, delete requests from the view's Integer
 * clicks, and reloads from retry clicks. That stream drives a ReducerStore that starts from an
 * empty State, with project and language taken from AppSettings. Archive and back clicks,
 * throttled with 500 ms, navigate through onEvent. onBind adds subscriptions for the view's
 * confirm clicks and for actions taken from loadingSource.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PurchasesFeature extends BaseViewModel {

    /**
     * Settings read once in the constructor for the initial project and language.
     */
    public final AppSettings state;

    public PurchasesFeature(Analytics2 dependencies, EventChannel onEvent, AppSettings state) {
        this.dependencies = dependencies;
        this.onEvent = onEvent;
        this.state = state;

        // The slots hold, in order, the first load, the delete requests and the reloads on retry,
        // and all three are merged below.
        final Observable[] sources = new Observable[3];
        sources[0] = loadPurchases();

        // Stream of purchase ids from the view's deleteClicks, obtained through addBinding with
        // CountSelector.
        final Observable countSource = addBinding(CountSelector.INSTANCE);

        // Bound reference to deletePurchase(int), whose body is inlined here
        final class DeletePurchaseReference extends FunctionReference implements Function1<Integer, Observable<? extends PurchasesFeature.Action>> {
            public Observable<? extends PurchasesFeature.Action> invoke(Object value) {
                int id = ((Integer) value).intValue();
                // The id is sent as a PurchaseIdRequest through the dependencies' client. The
                // response is mapped by PurchaseMapper, requested on the io scheduler and
                // delivered on the main one.
                SingleSourceBase<HttpResponse> call = ModelMappersKt.toDataFlow(((PurchasesFeature) receiver).dependencies.client, new PurchaseIdRequest(id));
                ObserveOnWrapper request = new ObserveOnWrapper(new ObservableSubscribeOn(new SingleToObservable(
                        new MappedSingle(call, PurchaseMapper.INSTANCE)), Schedulers.ioScheduler()), Schedulers.mainScheduler());
                PurchasesFeature.Action.DeletePurchase deleted = new PurchasesFeature.Action.DeletePurchase(new Result.Success<>(id));
                // Emits Refresh first, which sets deletePurchaseLoading true. A success then emits
                // DeletePurchase holding Success of the id, not of the response, and a failure
                // becomes an action through DeleteErrorMapper.
                return FlowKt.startWith(FlowKt.catchErrors(new SubscribeOnWrapper(request, done -> deleted),
                        DeleteErrorMapper.INSTANCE),
                        PurchasesFeature.Action.Refresh.INSTANCE);
            }

            public DeletePurchaseReference(PurchasesFeature feature) {
                super(1, feature, PurchasesFeature.class, "deletePurchase", "deletePurchase(I)Lcom/badoo/reaktive/observable/Observable;", 0);
            }
        }
        // Each id from countSource is mapped by DeletePurchaseReference to its request's action
        // stream, and these are flattened into slot 1.
        sources[1] = new FlatMapSource(countSource, new DeletePurchaseReference(this));

        // Retry clicks from the view, selector index 2.
        final Observable deleteSource = addBinding(SourceSelector.thirdSelector);

        final class ReloadPurchases extends Lambda implements Function1<Unit, Observable<? extends PurchasesFeature.Action>> {
            public Observable<? extends PurchasesFeature.Action> invoke(Unit it) {
                // Each retry starts a fresh load, so the list goes through Idle and Loaded again.
                return PurchasesFeature.this.loadPurchases();
            }

            public ReloadPurchases() {
                super(1);
            }
        }
        sources[2] = new FlatMapSource(deleteSource, new ReloadPurchases());

        // Merged actions of all three sources, passed through FlowKt.shareFlow; both the store and
        // onBind read this stream.
        loadingSource = FlowKt.shareFlow(FlowKt.mergeArray(sources));

        Language language = state.getLanguage2();
        Project project = state.getProject();
        // Mask 15 = 1+2+4+8. Purchases start as an empty list, both loading flags are false
        // and there is no error; project and language come from state.
        PurchasesFeature.State initialState = new PurchasesFeature.State(null, false, null, false, project, language, 15);

        final class Reducer extends Lambda implements Function2<PurchasesFeature.State, PurchasesFeature.Action, PurchasesFeature.State> {
            /**
             * Builds each next State from the current one and an action. Any action type other
             * than the four handled throws UnreachableStateException.
             */
            public PurchasesFeature.State invoke(PurchasesFeature.State data, PurchasesFeature.Action action) {
                if (Equality.areEqual(action, PurchasesFeature.Action.Refresh.INSTANCE)) {
                    // Mask 51 = 1+2+16+32 keeps purchases, purchasesLoading, project and language,
                    // clears purchasesError and sets deletePurchaseLoading true.
                    data = PurchasesFeature.State.copy$default(data, null, false, null, true, null, null, 51);
                } else if (Equality.areEqual(action, PurchasesFeature.Action.Idle.INSTANCE)) {
                    // Mask 57 = 1+8+16+32 keeps purchases, deletePurchaseLoading, project and
                    // language, sets purchasesLoading true and clears purchasesError.
                    data = PurchasesFeature.State.copy$default(data, null, true, null, false, null, null, 57);
                } else if (action instanceof PurchasesFeature.Action.Loaded) {
                    Result result = ((PurchasesFeature.Action.Loaded)action).result;
                    if (result instanceof Result.Error) {
                        // Uses the same mask 57: the old purchases stay, loading ends and the
                        // Throwable is stored as purchasesError.
                        data = PurchasesFeature.State.copy$default(data, null, false, ((Result.Error)result).value, false, null, null, 57);
                    } else {
                        if (!(result instanceof Result.Success))
                            throw new UnreachableStateException();
                        // The success value is taken as a list of Slot, and each Slot is mapped to
                        // a list item by ModelMappersKt.toListItem.
                        List slots = (List) ((Result.Success)result).value;
                        // The initial capacity comes from Checks.sizeOrDefault, with 10 passed as
                        // the default.
                        ArrayList items = new ArrayList<>(Checks.sizeOrDefault(slots, 10));
                        for (Slot slot : (Iterable<Slot>) slots) {
                            items.add(ModelMappersKt.toListItem(slot));
                        }
                        // Group the items by their flag, keeping first-seen order
                        LinkedHashMap container = new LinkedHashMap<>();
                        for (Object item : items) {
                            // Every mapped item is cast to Booster here, so a non-Booster item
                            // would throw ClassCastException.
                            Boolean key = ((MyPurchaseItem.Booster) item).state.active;
                            Object group = container.get(key);
                            if (group == null) {
                                group = new ArrayList<>();
                                container.put(key, group);
                            }
                            ((List) group).add(item);
                        }
                        // The result is laid out as Title(true), active items, Title(false),
                        // inactive items. Both titles appear even when a group is empty, so an
                        // empty load gives a list of just two titles.
                        List temp = new ArrayList();
                        temp.add(new MyPurchaseItem.Title(true));
                        // A missing group falls back to an empty list so that addAll still works.
                        List a1 = (List) container.get(Boolean.TRUE);
                        if (a1 == null)
                            a1 = kotlin.collections.CollectionsKt.emptyList();
                        temp.addAll(a1);
                        temp.add(new MyPurchaseItem.Title(false));
                        List a2 = (List) container.get(Boolean.FALSE);
                        if (a2 == null)
                            a2 = kotlin.collections.CollectionsKt.emptyList();
                        temp.addAll(a2);
                        // Mask 60 = 4+8+16+32 replaces purchases, sets purchasesLoading false, and
                        // keeps the error, the delete flag, project and language.
                        data = PurchasesFeature.State.copy$default(data, temp, false, null, false, null, null, 60);
                    }
                } else if (action instanceof PurchasesFeature.Action.DeletePurchase) {
                    final PurchasesFeature.Action.DeletePurchase deleteAction = (PurchasesFeature.Action.DeletePurchase)action;
                    final Result result = deleteAction.result;
                    if (result instanceof Result.Error) {
                        // Mask 55 = 1+2+4+16+32 keeps every field except deletePurchaseLoading,
                        // which becomes false, so the list is left unchanged.
                        data = PurchasesFeature.State.copy$default(data, null, false, null, false, null, null, 55);
                    } else {
                        if (result instanceof Result.Success) {
                            // Removes only the Booster whose id equals the deleted id and keeps
                            // every other item, titles included. For example, deleting 7 from
                            // [Title(true), Booster 7, Title(false), Booster 9] leaves
                            // [Title(true), Title(false), Booster 9].
                            List container = data.purchases;
                            List temp = new ArrayList();
                            for (Object o : container) {
                                final MyPurchaseItem item = (MyPurchaseItem)o;
                                final boolean add;
                                if (item instanceof MyPurchaseItem.Booster) {
                                    if (((MyPurchaseItem.Booster)item).id != ((Number)(((Result.Success)result).value)).intValue()) {
                                        add = true;
                                    } else {
                                        add = false;
                                    }
                                } else {
                                    add = true;
                                }
                                if (add)
                                    temp.add(o);
                            }
                            // Mask 54 = 2+4+16+32 swaps in the filtered list and sets
                            // deletePurchaseLoading false, keeping the other fields.
                            data = PurchasesFeature.State.copy$default(data, temp, false, null, false, null, null, 54);
                        } else {
                            throw new UnreachableStateException();
                        }
                    }
                } else {
                    throw new UnreachableStateException();
                }

                return data;
            }

            public Reducer() {
                super(2);
            }
        }
        // The store is built from initialState, Reducer and loadingSource as its action source.
        store = new ReducerStore<>(initialState, new Reducer(), loadingSource);

        // Archive clicks pass through AsyncUtils.throttle with 500 ms, then ClickHandler kind 0
        // opens an ArchiveFragment through onEvent. The disposable is kept in disposables.
        disposables.add(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(SourceSelector.firstSelector), 500L), false, null, null, null, new ClickHandler(0, this), 15));
        // Back clicks are throttled the same way, then ClickHandler kind 1 navigates back.
        disposables.add(AsyncUtils.subscribe(AsyncUtils.throttle(addBinding(SourceSelector.secondSelector), 500L), false, null, null, null, new ClickHandler(1, this), 15));
    }

    @Override
    public void onBind(StateView view, final CompositeDisposable binder) {
        // The view passed in must be a MyPurchasesView, or this cast throws.
        MyPurchasesView receiver = (MyPurchasesView) view;
        // Confirm clicks, throttled with 500 ms, go to DeleteShiftConfirm. These subscriptions go
        // into the given binder rather than into disposables.
        binder.add(AsyncUtils.subscribe(AsyncUtils.throttle(receiver.confirmClicks(), 500L), false, null, null, null, new DeleteShiftConfirm(receiver), 15));
        // Actions from loadingSource are filtered by BranchFilter, mapped by DeletePurchaseCaster
        // and handed to DeleteRequestHandler for this view.
        binder.add(AsyncUtils.subscribe(new SubscribeOnWrapper(new SafeSource(loadingSource, BranchFilter.INSTANCE::invoke), DeletePurchaseCaster.INSTANCE::invoke), false, null, null, null, new DeleteRequestHandler(receiver), 15));
    }

    /**
     * Immutable snapshot of the screen data; the reducer makes new instances through copy$default
     * instead of changing fields.
     */
    public static final class State {

        public final List<MyPurchaseItem> purchases;
        public final boolean purchasesLoading;
        public final Throwable purchasesError;
        public final boolean deletePurchaseLoading;
        public final Project project;
        public final Language language;

        public State(List<? extends MyPurchaseItem> purchases, boolean purchasesLoading, Throwable purchasesError, boolean deletePurchaseLoading, Project project, Language language) {
            this.purchases = (List<MyPurchaseItem>)purchases;
            this.purchasesLoading = purchasesLoading;
            this.purchasesError = purchasesError;
            this.deletePurchaseLoading = deletePurchaseLoading;
            this.project = project;
            this.language = language;
        }

        // Each set bit of the mask selects the default for that argument
        public State(List purchases, boolean purchasesLoading, Throwable purchasesError, boolean deletePurchaseLoading, Project project, Language language, int mask) {
            // purchasesError is set to null for any mask, while project and language are taken as
            // passed.
            List defaultPurchases = (mask & 1) != 0 ? kotlin.collections.CollectionsKt.emptyList() : null;
            if ((mask & 2) != 0)
                purchasesLoading = false;
            if ((mask & 8) != 0)
                deletePurchaseLoading = false;
            this.purchases = defaultPurchases;
            this.purchasesLoading = purchasesLoading;
            this.purchasesError = null;
            this.deletePurchaseLoading = deletePurchaseLoading;
            this.project = project;
            this.language = language;
        }

        // Each set bit of the mask keeps that field of the given state
        public static State copy$default(State state, List purchases, boolean purchasesLoading, Throwable purchasesError, boolean deletePurchaseLoading, Project project, Language language, int mask) {
            if ((mask & 1) != 0)
                purchases = state.purchases;
            if ((mask & 2) != 0)
                purchasesLoading = state.purchasesLoading;
            if ((mask & 4) != 0)
                purchasesError = state.purchasesError;
            if ((mask & 8) != 0)
                deletePurchaseLoading = state.deletePurchaseLoading;
            // Every mask the reducer uses includes 16 and 32, so project and language always carry
            // over.
            Project newProject = (mask & 16) != 0 ? state.project : null;
            Language newLanguage = (mask & 32) != 0 ? state.language : null;
            return new State(purchases, purchasesLoading, purchasesError, deletePurchaseLoading, newProject, newLanguage);
        }

        @Override
        public String toString() {
            return StringBuilders.create("State(purchases=").append(purchases).append(", purchasesLoading=").append(purchasesLoading)
                    .append(", purchasesError=").append(purchasesError).append(", deletePurchaseLoading=").append(deletePurchaseLoading)
                    .append(", project=").append(project).append(", language=").append(language).append(")").toString();
        }

        @Override
        public int hashCode() {
            // Uses the usual 31-based hash over all six fields, with null fields counting as 0,
            // which is consistent with equals.
            int result = (purchases != null ? purchases.hashCode() : 0) * 31;
            result = (result + (purchasesLoading ? 1 : 0)) * 31;
            result = (result + (purchasesError != null ? purchasesError.hashCode() : 0)) * 31;
            result = (result + (deletePurchaseLoading ? 1 : 0)) * 31;
            result = (result + (project != null ? project.hashCode() : 0)) * 31;
            return result + (language != null ? language.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // The same instance is equal at once; otherwise all six fields must match, with
            // Equality.areEqual used for the nullable ones.
            if (this != other) {
                if (other instanceof PurchasesFeature.State) {
                    final PurchasesFeature.State that = (PurchasesFeature.State)other;
                    if (Equality.areEqual(purchases, that.purchases) && purchasesLoading == that.purchasesLoading
                            && Equality.areEqual(purchasesError, that.purchasesError)
                            && deletePurchaseLoading == that.deletePurchaseLoading
                            && Equality.areEqual(project, that.project) && Equality.areEqual(language, that.language)) {
                        return true;
                    }
                }
                return false;
            }

            return true;
        }
    }

    /**
     * Actions the reducer accepts: the Refresh and Idle singletons, plus Loaded and
     * DeletePurchase, which carry a Result.
     */
    public abstract static class Action {

        public Action() {
        }

        public Action(DefaultConstructorMarker marker) {
        }

        public static final class Refresh extends PurchasesFeature.Action {
            /**
             * A single shared instance, which the reducer matches with Equality.areEqual.
             */
            public static final PurchasesFeature.Action.Refresh INSTANCE;

            static {
                PurchasesFeature.Action.Refresh instance = new PurchasesFeature.Action.Refresh();
                INSTANCE = instance;
            }

            public Refresh() {
                super(null);
            }
        }

        public static final class Idle extends PurchasesFeature.Action {
            /**
             * Emitted first by every load; the reducer turns it into purchasesLoading true.
             */
            public static final PurchasesFeature.Action.Idle INSTANCE;

            static {
                PurchasesFeature.Action.Idle instance = new PurchasesFeature.Action.Idle();
                INSTANCE = instance;
            }

            public Idle() {
                super(null);
            }
        }

        public static final class Loaded extends PurchasesFeature.Action {

            /**
             * Success holds the list of Slot, and Error holds the Throwable.
             */
            public final Result<List<Slot>> result;

            public Loaded(Result<? extends List<Slot>> result) {
                super((DefaultConstructorMarker)null);
                this.result = (Result<List<Slot>>) (Result) result;
            }
        }

        public static final class DeletePurchase extends PurchasesFeature.Action {

            /**
             * Success holds the deleted purchase id that is used to filter the list.
             */
            public final Result<Integer> result;

            public DeletePurchase(Result<Integer> result) {
                super(null);
                this.result = result;
            }
        }
    }

    /**
     * Sends PurchasesRequest through the client and maps the response with a PageMapper built on
     * dependencies, requesting on io and delivering on main. The stream starts with Idle, then
     * gives a Loaded holding Success, or holding Error through ErrorMapper on failure.
     */
    public final Observable<PurchasesFeature.Action> loadPurchases() {
        Analytics2 dependencies = this.dependencies;
        SingleSourceBase<HttpResponse> call = ModelMappersKt.toDataFlow(dependencies.client, PurchasesRequest.INSTANCE);
        ObserveOnWrapper loaded = new ObserveOnWrapper(new ObservableSubscribeOn(new SingleToObservable(
                new MappedSingle(call, new PageMapper(dependencies))), Schedulers.ioScheduler()), Schedulers.mainScheduler());
        return FlowKt.startWith(FlowKt.catchErrors(new SubscribeOnWrapper(loaded, SuccessMapper.INSTANCE), ErrorMapper.INSTANCE), PurchasesFeature.Action.Idle.INSTANCE);
    }

    @Override
    public ReducerStore<PurchasesFeature.State, PurchasesFeature.Action> getStore() {
        return store;
    }


    public final ReducerStore<PurchasesFeature.State, PurchasesFeature.Action> store;
    /**
     * Provides the client for both the list request and the delete requests.
     */
    public final Analytics2 dependencies;
    public final Observable<PurchasesFeature.Action> loadingSource;
    /**
     * Navigation target for archive and back clicks.
     */
    public final EventChannel onEvent;
}
