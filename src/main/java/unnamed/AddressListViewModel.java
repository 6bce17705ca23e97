/*
 * Drives the favorite-address list screen by merging three event streams into one shared stream of
 * LoadEvents, which AddressListStateReducer folds into the ViewState held by store. Each onBind
 * pushes a value through actions into the first stream, a second view binding is flat-mapped by
 * PromoCodeFunction, and repository.addresses supplies the third. Work on the repository runs on
 * the io scheduler and results arrive on the main scheduler. Throttled click streams from the
 * bound view are routed to ActionInvoker or a local handler, and these enqueue
 * FavoriteAddressFragment screens on navigator.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AddressListViewModel
    extends BaseViewModel<AddressListViewModel.ViewState, AddressListViewModel.LoadEvent, ProjectActions> {

  public final FavoritesRepository repository;
  public final TaskQueue2 navigator;
  public final ReducerStore<ViewState, LoadEvent> store;
  /**
   * Emits UnitValue on every onBind. sources[0] flat-maps each emission through OwnerInvokeLambda.
   */
  public final EventSubject<UnitValue> actions;
  /**
   * Merged and shared stream of all three sources, and the only input of the store's reducer.
   */
  public final SubscribableSource<LoadEvent> stateFlow;

  @Override
  public ReducerStore<ViewState, LoadEvent> getStore() {
    return store;
  }

  public AddressListViewModel(FavoritesRepository repository, TaskQueue2 navigator) {
    this.repository = repository;
    this.navigator = navigator;
    this.actions = new EventSubjectImpl<>();

    SubscribableSource[] sources = new SubscribableSource[3];
    OwnerInvokeLambda bindMapper = new OwnerInvokeLambda(this);
    sources[0] = new FlatMapSource(this.actions, bindMapper);

    // sources[1]: events from the view binding selected by ResponseBodyExtractor, flat-mapped by
    // PromoCodeFunction and delivered on the main scheduler.
    SubscribableSource reloadClicks = addBinding(ResponseBodyExtractor.INSTANCE);
    PromoCodeFunction eventMapper = new PromoCodeFunction(this);
    FlatMapSource intent2 = new FlatMapSource(reloadClicks, eventMapper);
    sources[1] = new ObserveOnWrapper(intent2, SchedulerProvider.main());

    // sources[2]: the repository's address list is subscribed on the io scheduler, passed through
    // NullSafeListMapper and observed on the main scheduler.
    SubjectProxyFlow<List<FavoriteAddress>> data = repository.addresses;
    ScheduledObservable dataInBackground = new ScheduledObservable(data, SchedulerProvider.io());
    MappedObservable ensureNotNullFlow = new MappedObservable(
            dataInBackground,
            NullSafeListMapper.INSTANCE
    );
    sources[2] = new ObserveOnWrapper(ensureNotNullFlow, SchedulerProvider.main());

    this.stateFlow = FlowKt.share(FlowKt.merge(sources));
    // The initial state uses mask 7, so it starts with PaymentDefaults.EMPTY addresses, loading
    // false and no error. getGroupedAddresses can therefore iterate it before any event arrives.
    this.store = new ReducerStore<>(
        new ViewState(null, false, null, 7),
        AddressListStateReducer.INSTANCE,
        stateFlow
    );

    // Each click binding below passes through AsyncUtils.throttle with 500L before its handler
    // runs, and its subscription is added to disposables. The FlowSelector kinds line up with the
    // ActionInvoker kinds. ROOT (back clicks) clears the navigator, CHILD and LIST open the home
    // and work entries, and SUMMARY opens a new OTHER entry.
    this.disposables.addChild(
        AsyncUtils.subscribeWithDefaults(
            AsyncUtils.throttle(
                addBinding(FlowSelector.ROOT),
                500L
            ),
            false, null, null, null,
            new ActionInvoker(0, this),
            15
        )
    );
    this.disposables.addChild(
        AsyncUtils.subscribeWithDefaults(
            AsyncUtils.throttle(
                addBinding(FlowSelector.CHILD),
                500L
            ),
            false, null, null, null,
            new ActionInvoker(1, this),
            15
        )
    );
    this.disposables.addChild(
        AsyncUtils.subscribeWithDefaults(
            AsyncUtils.throttle(
                addBinding(FlowSelector.LIST),
                500L
            ),
            false, null, null, null,
            new ActionInvoker(2, this),
            15
        )
    );
    this.disposables.addChild(
        AsyncUtils.subscribeWithDefaults(
            AsyncUtils.throttle(
                addBinding(FlowSelector.SUMMARY),
                500L
            ),
            false, null, null, null,
            new ActionInvoker(3, this),
            15
        )
    );

    // Handles ids from the view's count stream by opening the editor for an OTHER address with
    // that id. The Integer is unboxed, so a null value would throw a NullPointerException.
    final class HostFragment extends Lambda implements Function1<Integer, UnitValue> {

      @Override
      public final Object invoke(Object value) {
        int id = (int) (Integer) value;
        AddressListViewModel.this.navigator.enqueue(
            FavoriteAddressFragment.newInstance(
                FavoriteAddress.AddressType.OTHER, id
            )
        );
        return UnitValue.INSTANCE;
      }

      HostFragment() {
        super(1);
      }

    }
    this.disposables.addChild(
        AsyncUtils.subscribeWithDefaults(
            AsyncUtils.throttle(
                addBinding(AddressCountSelector.INSTANCE),
                500L
            ),
            false, null, null, null,
            new HostFragment(),
            15
        )
    );

  }

  // Loads the favorites unless the repository already has them; otherwise emits nothing
  public static final SubscribableSource createFavoritesFlow(AddressListViewModel viewModel) {
    SubscribableSource result;
    if (viewModel.repository.getCachedAddresses() == null) {
      FavoritesRepository repository = viewModel.repository;
      // The request is built from repository.api, unwrapped by ResponseUnwrapper and passed
      // through NullSafeListMapper before it becomes a stream.
      SingleSourceBase<HttpResponse> request = ModelMappersKt.toDataFlow(repository.api, FavoritesRequest.INSTANCE);
      ResponseUnwrapper responseMapper = new ResponseUnwrapper(repository);
      MapSingle mappedResponse = new MapSingle(request, responseMapper);
      NullSafeListMapper loadedMapper = NullSafeListMapper.INSTANCE;
      // A failed request is turned into a value by FailedResultMapper instead of an error, so it
      // does not end the merged state stream.
      // The call runs on the io scheduler.
      SubscribableSource recovered = FlowKt.onErrorReturn(new ScheduledObservable(new SingleAsSource(new MapSingle(mappedResponse, loadedMapper)), SchedulerProvider.io()), ErrorResultFactory2.INSTANCE);
      // startWith makes Loading the first event, so the reducer sets loading to true before the
      // result or the recovered failure value arrives.
      SubscribableSource withLoading = FlowKt.startWith(recovered, LoadEvent.Loading.INSTANCE);
      result = new ObserveOnWrapper(withLoading, SchedulerProvider.main());
    } else {
      result = EmptySource.INSTANCE;
    }
    return result;
  }

  @Override
  public void onBind(ProjectActions view, CompositeDisposable lifecycle) {
    // Each bind pushes one UnitValue, so binding the view again runs the sources[0] mapping again.
    this.actions.accept(UnitValue.INSTANCE);
  }

  /**
   * Events consumed by AddressListStateReducer, which handles Loading, Loaded and Failed and
   * throws UnreachableStateException for any other subclass.
   */
  public abstract static class LoadEvent {
    public LoadEvent() {
    }

    public LoadEvent(DefaultConstructorMarker marker) {
    }

    public static final class Loading extends LoadEvent {
      public static final Loading INSTANCE;

      public Loading() {
        super();
      }

      static {
        Loading instance = new Loading();
        INSTANCE = instance;
      }
    }

    public static final class Loaded extends LoadEvent {
      public final List<FavoriteAddress> addresses;

      public Loaded(List<FavoriteAddress> addresses) {
        super();
        this.addresses = addresses;
      }
    }

    public static final class Failed extends LoadEvent {
      public final Throwable error;

      public Failed(Throwable err) {
        super();
        this.error = err;
      }
    }
  }

  public static final class ViewState {
    public final List<FavoriteAddress> favoriteAddresses;
    public final boolean loading;
    public final Throwable error;

    public ViewState(List<FavoriteAddress> addresses, boolean loading, Throwable error) {
      super();
      this.favoriteAddresses = addresses;
      this.loading = loading;
      this.error = error;
    }

    /**
     * Groups addresses by their type in a LinkedHashMap, so groups keep the order in which their
     * type first appears and each list keeps input order. A group is created only when an address
     * is added, so no type maps to an empty list. favoriteAddresses must be non-null here.
     */
    public final Map<FavoriteAddress.AddressType, List<FavoriteAddress>> getGroupedAddresses() {
      Map<FavoriteAddress.AddressType, List<FavoriteAddress>> grouped = new LinkedHashMap<>();
      for (FavoriteAddress address : this.favoriteAddresses) {
        FavoriteAddress.AddressType type = address.type;
        List<FavoriteAddress> group = grouped.get(type);
        if (group == null) {
          group = new ArrayList<>();
          grouped.put(type, group);
        }
        group.add(address);
      }
      return grouped;
    }

    /**
     * Returns the HOME group or, when there is none, a one-element list holding the HOME type
     * itself, which ActionInvoker uses to open an empty editor. The list can therefore hold either
     * element type, hence List<Object>.
     */
    public final List<Object> getHomeAddresses() {
      Map<FavoriteAddress.AddressType, List<FavoriteAddress>> grouped = this.getGroupedAddresses();
      FavoriteAddress.AddressType type = FavoriteAddress.AddressType.HOME;
      List homeAddresses = grouped.get(type);
      return homeAddresses == null ? Collections.singletonList(type) : homeAddresses;
    }

    /**
     * Same as getHomeAddresses for WORK.
     */
    public final List<Object> getWorkAddresses() {
      Map<FavoriteAddress.AddressType, List<FavoriteAddress>> grouped = this.getGroupedAddresses();
      FavoriteAddress.AddressType type = FavoriteAddress.AddressType.WORK;
      List workAddresses = grouped.get(type);
      return workAddresses == null ? Collections.singletonList(type) : workAddresses;
    }

    /**
     * Only the mask decides the fields here. Bit 1 makes addresses PaymentDefaults.EMPTY
     * (otherwise null), bit 2 makes loading false (otherwise the argument), and error is always
     * null.
     */
    public ViewState(List addresses, boolean loading, Throwable error, int mask) {
      List<FavoriteAddress> defaultAddresses = (mask & 1) != 0 ? PaymentDefaults.EMPTY : null;
      boolean defaultLoading = (mask & 2) != 0 ? false : loading;
      this.favoriteAddresses = defaultAddresses;
      this.loading = defaultLoading;
      this.error = null;
    }

    public ViewState() {
      this(null, false, null, 7);
    }

    /**
     * Each mask bit keeps one field from state instead of the argument: 1 for addresses, 2 for
     * loading, 4 for error. For example, mask 5 with loading true keeps addresses and error and
     * replaces only loading.
     */
    public static ViewState copy(ViewState state, List addresses, boolean loading, Throwable error, int mask) {
      List<FavoriteAddress> newAddresses = addresses;
      if ((mask & 1) != 0) {
        newAddresses = state.favoriteAddresses;
      }

      if ((mask & 2) != 0) {
        loading = state.loading;
      }

      if ((mask & 4) != 0) {
        error = state.error;
      }

      return new ViewState(newAddresses, loading, error);
    }

    @Override
    public String toString() {
      return TextUtils2.newBuilder("State(favoriteAddresses=").append(this.favoriteAddresses)
              .append(", loading=")
              .append(this.loading)
              .append(", error=")
              .append(this.error)
              .append(")")
              .toString();
    }

    /**
     * Combines the fields with factor 31. With null addresses, loading true and no error, the
     * result is (0*31 + 1)*31 + 0 = 31.
     */
    @Override
    public int hashCode() {
      List<FavoriteAddress> addresses = this.favoriteAddresses;
      int result = (addresses != null ? addresses.hashCode() : 0) * 31;
      int loadingHash = this.loading ? 1 : 0;

      result = (result + loadingHash) * 31;
      Throwable error = this.error;
      result += error != null ? error.hashCode() : 0;
      return result;
    }

    @Override
    public boolean equals(Object other) {
      // Identical references return true at once. Otherwise all three fields must match, with
      // Equality.areEqual used for the two object fields.
      if (this != other) {
        if (other instanceof ViewState) {
          ViewState otherState = (ViewState) other;
          if (Equality.areEqual(this.favoriteAddresses, otherState.favoriteAddresses)
              && this.loading == otherState.loading
              && Equality.areEqual(this.error, otherState.error)) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }
  }
}
