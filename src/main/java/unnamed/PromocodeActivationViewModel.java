/*
 * Runs the promo code activation screen through a reducer store. The constructor merges two action
 * streams and shares the result, then feeds it to the store. The first stream takes debounced
 * request events, which PromocodeRequestMapper turns into calls and RequestResultHandler maps. The
 * second takes input events mapped by InputActionMapper. onBind ties the view's clicks and the
 * side-effect actions to their handlers.
 */
package unnamed;

public final class PromocodeActivationViewModel extends BaseViewModel {
  public final ProfileStore session;
  public final DiscountSettings config;
  public final ReducerStore<PromocodeActivationViewModel.State, PromocodeActivationViewModel.Action> store;
  public final TaskQueue2 scheduler;
  public final Project settings;
  public final Observable<PromocodeActivationViewModel.Action> actions;

  public PromocodeActivationViewModel(ProfileStore session, AppSettings appSettings, OrderRepository config,
                             TaskQueue2 scheduler) {
    this.session = session;
    this.scheduler = scheduler;
    Project project = appSettings.getProject();
    // The app settings' project is used when present; otherwise the repository's first project is
    // taken, and localProject.settings is read right after, so one of the two must yield a
    // project.
    Project localProject = (project != null) ? project : CollectionUtils.first(config.projects);
    this.settings = localProject;
    DiscountSettings discountSettings = localProject.settings.discountSettings;
    this.config = discountSettings;
    SubscribableSource[] flows = new SubscribableSource[2];
    // A burst of request events inside the 500 debounce window gives one request, built from the
    // promocode the state holds at that moment, so the input actions must already have reached the
    // store.
    SubscribableSource requests = new TransformedSource(Rx.debounce(addBinding(RequestEventSelector.INSTANCE), 500L),
            new PromocodeRequestMapper(this));
    RequestResultHandler resultHandler = new RequestResultHandler(this);
    MapSource handledRequests = new MapSource(requests, resultHandler);
    // The store takes its actions on the main thread.
    SourceFactory context = SchedulerProvider.main();
    flows[0] = new ObserveOnWrapper(handledRequests, context);
    SubscribableSource inputs = addBinding(InputEventSelector.INSTANCE);
    InputActionMapper inputMapper = InputActionMapper.INSTANCE;
    flows[1] = new MapSource(inputs, inputMapper);
    // The store and onBind's side-effect chain both observe actions, so both read this one merged
    // stream.
    this.actions = FlowKt.share(FlowKt.merge(flows));
    // Mask 28 is 4 + 8 + 16: bit 4 sets promocode to an empty string, bit 16 sets loading to
    // false, and error is null in any case.
    this.store = new ReducerStore<>(new PromocodeActivationViewModel.State(
            session.requireProfile().mode, discountSettings.clientMaxBonusesCount, null, null, false, 28), PromocodeActivationStateReducer.INSTANCE, actions);
  }

  /**
   * PromocodeChangeHandler and PromocodeRequestMapper read the role and the entered code through
   * this cast of getState().
   */
  public static final PromocodeActivationViewModel.State currentState(PromocodeActivationViewModel viewModel) {
    return (PromocodeActivationViewModel.State) viewModel.getState();
  }

  @Override
  public ReducerStore<PromocodeActivationViewModel.State, PromocodeActivationViewModel.Action> getStore() {
    return store;
  }

  @Override
  public void onBind(StateView stateView, CompositeDisposable compositeDisposable) {
    // The bound view must be a PromocodeView; any other StateView throws ClassCastException here.
    PromocodeView view = (PromocodeView) stateView;
    // All four subscriptions go into compositeDisposable, so disposing it ends every binding
    // together.
    compositeDisposable.addChild(Rx.subscribe(view.menuClicks(), false, null, null, null, new PromocodeChangeHandler(this, view), 15));

    compositeDisposable.addChild(Rx.subscribe(view.moreBonusesClicks(), false, null, null, null, new ActionRunner(0, this), 15));

    compositeDisposable.addChild(Rx.subscribe(view.navigationClicks(), false, null, null, null, new ActionRunner(1, this), 15));

    // Only actions that SideEffectFilter passes reach SideEffectHandler, so one-off view effects
    // come from the same shared stream the store reads.
    FilteredSource filteredActions = new FilteredSource(actions, SideEffectFilter.INSTANCE);
    compositeDisposable.addChild(Rx.subscribe(new MapSource(filteredActions, SideEffectMapper.INSTANCE),
            false, null, null, null, new SideEffectHandler(this, view), 15));
  }

  public abstract static class Action {

    public Action() {
    }

    public Action(ConstructorMarker marker) {
    }

    public static final class Idle extends PromocodeActivationViewModel.Action {
      /**
       * One shared instance, emitted first in each request's stream so the screen shows loading
       * before the answer arrives.
       */
      public static final Idle instance = new Idle();

      public Idle() {
        super(null);
      }
    }

    public static final class ApplyPromocode extends PromocodeActivationViewModel.Action {
      public final String promocode;

      public ApplyPromocode(String promocode) {
        super(null);
        this.promocode = promocode;
      }
    }

    public static final class Failure extends PromocodeActivationViewModel.Action {
      public final Outcome<Throwable, Integer> error;

      public Failure(Outcome<? extends Throwable, Integer> error) {
        super(null);
        this.error = (Outcome<Throwable, Integer>) error;
      }
    }
  }

  public static final class State {
    public final String promocode;
    public final int clientMaxBonuses;
    public final Integer error;
    public final boolean loading;
    public final UserProfile.UserRole mode;

    public State(UserProfile.UserRole mode, int clientMaxBonuses, String promocode, Integer error, boolean loading) {
      this.mode = mode;
      this.clientMaxBonuses = clientMaxBonuses;
      this.promocode = promocode;
      this.error = error;
      this.loading = loading;
    }

    /**
     * Only bits 4 and 16 are read: bit 4 gives promocode an empty string, otherwise it is null,
     * and bit 16 forces loading to false.
     */
    public State(UserProfile.UserRole mode, int clientMaxBonuses, String promocode, Integer error, boolean loading, int mask) {
      this(mode, clientMaxBonuses, (mask & 4) != 0 ? "" : null, null, (mask & 16) != 0 ? false : loading);
    }

    /**
     * Each set bit among 2, 4, 8 and 16 takes that field from state instead of the argument; with
     * mask 15 (1 + 2 + 4 + 8), mode, bonuses, promocode and error are kept and only loading comes
     * from the call.
     */
    public static State copy(PromocodeActivationViewModel.State state, UserProfile.UserRole mode, int clientMaxBonuses, String promocode, Integer error, boolean loading, int mask) {
      if ((mask & 1) != 0) {
        mode = state.mode;
      } else {
        mode = null;
      }
      if ((mask & 2) != 0) {
        clientMaxBonuses = state.clientMaxBonuses;
      }
      if ((mask & 4) != 0) {
        promocode = state.promocode;
      }
      if ((mask & 8) != 0) {
        error = state.error;
      }
      if ((mask & 16) != 0) {
        loading = state.loading;
      }

      return new PromocodeActivationViewModel.State(mode, clientMaxBonuses, promocode, error, loading);
    }

    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (other instanceof PromocodeActivationViewModel.State) {
          PromocodeActivationViewModel.State state = (PromocodeActivationViewModel.State) other;
          return Equality.areEqual(this.mode, state.mode) && this.clientMaxBonuses == state.clientMaxBonuses && Equality.areEqual(this.promocode, state.promocode) && Equality.areEqual(this.error, state.error) && this.loading == state.loading;
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Folds mode, bonuses, promocode, error and loading with factor 31, a null counting 0. For
      // example, mode null, 5 bonuses, no code or error and loading true give ((5 × 31) × 31) × 31
      // + 1 = 148956.
      int hashCode = (((this.mode != null ? this.mode.hashCode() : 0) * 31) + this.clientMaxBonuses) * 31;
      int promocodeHash = (this.promocode != null ? this.promocode.hashCode() : 0);
      int hashCode2 = ((((hashCode + promocodeHash) * 31) + (this.error != null ? this.error.hashCode() : 0)) * 31) + (this.loading ? 1 : 0);

      return hashCode2;
    }

    public String toString() {
      StringBuilder stringBuilder = TextUtils2.newBuilder("State(mode=").append(this.mode).append(", clientMaxBonuses=").append(this.clientMaxBonuses).append(", promocode=").append(this.promocode).append(", error=").append(this.error).append(", loading=");
      return TextUtils2.appendBoolean(stringBuilder, this.loading, ")");
    }
  }
}
