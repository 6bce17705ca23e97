/*
 * Runs a booster package purchase screen as a reducer store. The constructor merges three action
 * streams into one shared stream: an initial package load, a purchase for each package from the
 * view's purchaseClicks, and a reload for each navigationClicks event. ReducerStore folds that
 * stream into State with PackagesReducer. Each network call is subscribed on the io scheduler and
 * observed on main. It emits a loading or started action first and turns errors into result
 * actions. onBind adds two more subscriptions to the given composite disposable: debounced detail
 * clicks, and the shared actions mapped to purchase responses.
 */
package unnamed;

import java.util.List;

public final class BoosterPackagesStore extends BaseViewModel<BoosterPackagesStore.State, BoosterPackagesStore.Action, PurchasesView> {

  /**
   * Supplies the HTTP client used by both the package load and the purchase request.
   */
  public final Analytics2 api;
  public final PackagesRouter router;

  /**
   * Set before store in the constructor, because the store takes it as its action source; onBind
   * reads it again.
   */
  public final SubscribableSource<Action> actions;

  public final ReducerStore<State, Action> store;

  @Override
  public ReducerStore<State, Action> getStore() {
    return store;
  }

  public BoosterPackagesStore(
      Analytics2 api,
      PackagesRouter router,
      AppSettings appSettings
  ) {
    this.api = api;
    this.router = router;

    // Maps one clicked package to a purchase stream. The stream sends BuyPackageRequest, maps the
    // response with BuyPackageResponseMapper, then maps success through PurchaseSuccessMapper.
    final class BuyPackageFunction extends FunctionReference implements Function1<ImageMetrics.Item, SubscribableSource<? extends Action>> {

      public BuyPackageFunction(BoosterPackagesStore store) {
        // Arity 1, with this store as the receiver that invoke casts back to reach api.
        super(1, store, BoosterPackagesStore.class, "buyPackage",
            "buyPackage(Lru/syrelio/data/unlimits/booster/Booster$Package;)Lcom/badoo/reaktive/observable/Observable;",
            0);
      }

      public SubscribableSource<? extends Action> invoke(ImageMetrics.Item item) {
        BoosterPackagesStore store = (BoosterPackagesStore) receiver;
        Analytics2 api = store.api;
        SingleSourceBase<HttpResponse> request = ModelMappersKt.toDataFlow(api.client, new BuyPackageRequest(item));
        BuyPackageResponseMapper responseMapper = new BuyPackageResponseMapper(api, item);
        MappedSingle mapped = new MappedSingle(request, responseMapper);
        SingleToObservable observable = new SingleToObservable(mapped);
        Clock2 ioScheduler = Schedulers.io();
        // Subscribed on Schedulers.io() and observed on Schedulers.main(), the same order
        // loadPackages uses.
        ObservableSubscribeOn subscribed = new ObservableSubscribeOn(observable, ioScheduler);
        Clock2 mainScheduler = Schedulers.main();
        ObserveOnWrapper observed = new ObserveOnWrapper(subscribed, mainScheduler);
        PurchaseSuccessMapper successMapper = new PurchaseSuccessMapper(store);
        // PurchaseStarted comes first, so the reducer sets purchaseLoading before any result. An
        // error is delivered as PurchaseErrorMapper's action rather than as an error signal.
        return FlowKt.startWith(
            FlowKt.onErrorReturn(new MappedObservable(observed, successMapper), PurchaseErrorMapper.INSTANCE),
            Action.PurchaseStarted.instance
        );
      }
    }

    // Ignores the unit it receives and starts a fresh loadPackages stream for each navigation
    // click.
    final class ReloadPackagesFunction extends Lambda implements Function1<UnitValue, SubscribableSource<? extends Action>> {

      public ReloadPackagesFunction() {
        super(1);
      }

      public SubscribableSource<? extends Action> invoke(UnitValue ignored) {
        return BoosterPackagesStore.this.loadPackages();
      }
    }

    // The three sources are merged and wrapped by FlowKt.shareFlow. loadPackages() runs once here,
    // which gives the first load.
    actions = FlowKt.shareFlow(
        FlowKt.mergeArray(
            new SubscribableSource[]{
                loadPackages(),
                new FlatMapSource(
                    addBinding(PackagesOfSource.INSTANCE),
                    new BuyPackageFunction(this)
                ),
                new FlatMapSource(
                    addBinding(ProjectSource.INSTANCE),
                    new ReloadPackagesFunction()
                )
            }
        )
    );

    // Mask 15 gives an empty package list and both flags false, so the null and false arguments
    // are ignored. The error is null whatever is passed, and the project comes from appSettings.
    this.store = new ReducerStore<>(
        new State(
            null,
            false,
            false,
            null,
            appSettings.getProject(),
            15
        ),
        PackagesReducer.INSTANCE,
        actions
    );
  }

  /**
   * Builds a load stream. It emits PackagesLoading, then a PackagesResult holding Success with the
   * list, or Failure with the error from ErrorPackagesMapper.
   */
  public final SubscribableSource<Action> loadPackages() {
    Analytics2 api = this.api;
    SingleSourceBase<HttpResponse> request = ModelMappersKt.toDataFlow(api.client, PackagesRequest.INSTANCE);
    PackagesResponseMapper responseMapper = new PackagesResponseMapper(api);
    MappedSingle mapped = new MappedSingle(request, responseMapper);
    SingleToObservable observable = new SingleToObservable(mapped);
    Clock2 ioScheduler = Schedulers.io();
    ObservableSubscribeOn subscribed = new ObservableSubscribeOn(observable, ioScheduler);
    Clock2 mainScheduler = Schedulers.main();
    ObserveOnWrapper observed = new ObserveOnWrapper(subscribed, mainScheduler);
    return FlowKt.startWith(
        FlowKt.onErrorReturn(new MappedObservable(observed, SuccessPackagesMapper.INSTANCE), ErrorPackagesMapper.INSTANCE),
        Action.PackagesLoading.instance
    );
  }

  /**
   * Both subscriptions go into compositeDisposable, so disposing it ends them. Errors go to
   * consumers built with the view.
   */
  @Override
  public void onBind(final PurchasesView view, final CompositeDisposable compositeDisposable) {
    final PurchasesView purchasesView = view;

    // Detail clicks are debounced with a window of 500L, then mapped through DetailsClickMapper
    // for this store.
    SubscribableSource detailsClicks = Rx.debounce(purchasesView.detailsClicks(), 500L);
    DetailsClickMapper detailsClickMapper = new DetailsClickMapper(this);
    compositeDisposable.addChild(Rx.subscribeBy(
        new TransformedSource(detailsClicks, new SingleMapper(detailsClickMapper)),
        false,
        null,
        null,
        null,
        new PackagesErrorConsumer(purchasesView),
        15
    ));

    SubscribableSource<Action> actions = this.actions;
    // Reads the shared actions through IsTerminalPredicate and casts them with
    // PurchasePackageResponseCast; failures reach PurchaseErrorConsumer.
    SafeSource purchaseResults = new SafeSource(actions, IsTerminalPredicate.INSTANCE);
    compositeDisposable.addChild(Rx.subscribeBy(
        new MappedObservable(purchaseResults, PurchasePackageResponseCast.INSTANCE),
        false,
        null,
        null,
        null,
        new PurchaseErrorConsumer(purchasesView),
        15
    ));
  }

  /**
   * Immutable screen state. equals and hashCode cover all five fields, so two states with the same
   * values compare equal.
   */
  public static final class State {
    public final List<ImageMetrics.Item> packages;
    public final boolean packagesLoading;
    public final boolean purchaseLoading;
    public final Throwable packagesLoadingError;
    public final Project project;

    public State(
        List<ImageMetrics.Item> packages,
        boolean packagesLoading,
        boolean purchaseLoading,
        Throwable packagesLoadingError,
        Project project
    ) {
      this.packages = packages;
      this.packagesLoading = packagesLoading;
      this.purchaseLoading = purchaseLoading;
      this.packagesLoadingError = packagesLoadingError;
      this.project = project;
    }

    // Bits of mask choose the defaults: empty packages, no loading flags, no error.
    public State(List list, boolean z, boolean z2, Throwable th, Project project, int mask) {
      this.packages = (mask & 1) != 0 ? (List) kotlin.collections.EmptyList.INSTANCE : null;
      this.packagesLoading = (mask & 2) != 0 ? false : z;
      this.purchaseLoading = (mask & 4) != 0 ? false : z2;
      // Always null here, whatever th and mask are.
      this.packagesLoadingError = null;
      this.project = project;
    }

    // Each set bit of i keeps the field of state instead of the passed value.
    public static State copy(State state, List list, boolean z, boolean z2, Throwable th, Project project, int i) {
      List packages = (i & 1) != 0 ? state.packages : list;
      boolean packagesLoading = (i & 2) != 0 ? state.packagesLoading : z;
      boolean purchaseLoading = (i & 4) != 0 ? state.purchaseLoading : z2;
      Throwable packagesLoadingError = (i & 8) != 0 ? state.packagesLoadingError : th;
      // Unlike the other fields, a clear 0x10 bit gives null rather than the project argument, so
      // callers set 0x10 to keep the project.
      Project newProject = (i & 0x10) != 0 ? state.project : null;
      return new State(packages, packagesLoading, purchaseLoading, packagesLoadingError, newProject);
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof State) {
          State state = (State) obj;
          if (Equality.areEqual(this.packages, state.packages) && this.packagesLoading == state.packagesLoading && this.purchaseLoading == state.purchaseLoading && Equality.areEqual(this.packagesLoadingError, state.packagesLoadingError) && Equality.areEqual(this.project, state.project)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Uses multiplier 31, with 0 for null and 1 or 0 for booleans. For example, all-null fields
      // and both flags false give 0.
      int result = (((((this.packages != null ? this.packages.hashCode() : 0) * 31) + (this.packagesLoading ? 1 : 0)) * 31) + (this.purchaseLoading ? 1 : 0)) * 31;
      Throwable th = this.packagesLoadingError;
      int result2 = (result + (th != null ? th.hashCode() : 0)) * 31;
      Project project = this.project;
      return result2 + (project != null ? project.hashCode() : 0);
    }

    @Override
    public String toString() {
      return TextUtils2.newBuilder("State(packages=").append(this.packages).append(", packagesLoading=").append(this.packagesLoading).append(", purchaseLoading=").append(this.purchaseLoading).append(", packagesLoadingError=").append(this.packagesLoadingError).append(", project=").append(this.project).append(")").toString();
    }
  }

  /**
   * Base of the four actions the reducer handles. PackagesLoading and PurchaseStarted are shared
   * instances matched by equality.
   */
  public static abstract class Action {

    public Action() {
    }

    /**
     * The marker is ignored; each subclass passes null.
     */
    public Action(ConstructorMarker marker) {
    }

    public static final class PackagesLoading extends Action {
      public static final PackagesLoading instance = new PackagesLoading();

      public PackagesLoading() {
        super(null);
      }
    }

    public static final class PurchaseStarted extends Action {
      public static final PurchaseStarted instance = new PurchaseStarted();

      public PurchaseStarted() {
        super(null);
      }
    }

    public static final class PackagesResult extends Action {
      public final Outcome<Throwable, List<ImageMetrics.Item>> result;

      public PackagesResult(Outcome<? extends Throwable, ? extends List<ImageMetrics.Item>> result) {
        super(null);
        // Only narrows the wildcard type; the Outcome object itself is stored as given.
        this.result = (Outcome<Throwable, List<ImageMetrics.Item>>) (Outcome) result;
      }
    }

    public static final class PurchaseResult extends Action {
      public final Outcome<Throwable, Integer> result;

      public PurchaseResult(Outcome<? extends Throwable, Integer> result) {
        super(null);
        this.result = (Outcome<Throwable, Integer>) result;
      }
    }
  }
}
