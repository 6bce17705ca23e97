package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/**
 * The state pairs the pager's state with a language and project that are read once at
 * construction.
 */
public final class PagingViewModel3 extends BaseViewModel<PagingViewModel3.State, PagingViewModel3.Action, PagingEvent> {

   public static final Companion2 Companion = new Companion2(null);

   @Override
   public Store<State, Action> getStore() {
      return this.stateStore;
   }

   public final Store<State, Action> stateStore;
   public final Analytics2 source;
   public final EventChannel analytics;
   public final Pager<FeedItems.Item> pager;

   public PagingViewModel3(Analytics2 source, EventChannel analytics, DriverSource sharedSource) {
      this.source = source;
      this.analytics = analytics;

      // Each page requests 50 items, which are mapped by PageMapper and then by MapToPagingItems.
      PageSource<FeedItems.Item> pageSource = new PageSource<FeedItems.Item>() {
         @Override
         public final AsyncValue<PagingList<FeedItems.Item>> loadPage(int page, PagingList<FeedItems.Item> previous) {
            Analytics2 pageOwner = PagingViewModel3.this.source;
            // The 50 must match the page size passed to PageResult in MapToPagingItems.
            AsyncValue<HttpResponse> response = DependencyLocator.toDataFlow(pageOwner.api, new PageRequest(50, page));
            PageMapper mapper = new PageMapper(pageOwner);
            ChainedSubscriber mapped = new ChainedSubscriber(response, mapper);
            MapToPagingItems mapToItems = MapToPagingItems.INSTANCE;
            return new ChainedSubscriber(mapped, mapToItems);
         }
      };
      this.pager = new Pager<>(pageSource);
      PagingState<FeedItems.Item> s = this.pager.snapshot();
      Language language = sharedSource.getLanguage2();
      Project project = sharedSource.getProject();
      // The reducer carries language and project over unchanged, so later changes in sharedSource
      // are not reflected.
      State defaultState = new State(s, language, project);
      PagingStateReducer reducer = PagingStateReducer.INSTANCE;
      PagingFlow<PagingState<FeedItems.Item>> flow = this.pager.states;
      PagingLoadedFactory loadedFactory = PagingLoadedFactory.INSTANCE;
      // Each pager state becomes a PagingStateLoaded action, delivered on the main thread to the
      // reducer.
      SubscribeOnWrapper loadedObserver = new SubscribeOnWrapper(flow, loadedFactory);
      ThreadScheduler mainThread = SchedulerProvider.main();
      ObserveOnWrapper observed = new ObserveOnWrapper(loadedObserver, mainThread);
      stateStore = new Store<>(defaultState, reducer, observed);

      // Selector index and action index pair up: 0 sends trackRequests to analytics.track, 1 sends
      // refreshRequests to REFRESH, and 2 sends loadMoreRequests to LOAD_NEXT_PAGE. Each stream is
      // throttled over 500 ms.
      this.disposables.add(AsyncUtils.observe(AsyncUtils.throttle(this.eventsOf(PagingSourceSelector.loadInitial), 500L), false, null, null, null, new PagingRefreshAction(0, this), 15));
      // startWith emits once on subscription, so a REFRESH is pushed and the first page loads
      // without any user event.
      this.disposables.add(AsyncUtils.observe(FlowOps.startWith(AsyncUtils.throttle(this.eventsOf(PagingSourceSelector.loadNext), 500L), Unit.INSTANCE), false, null, null, null, new PagingRefreshAction(1, this), 15));
      this.disposables.add(AsyncUtils.observe(AsyncUtils.throttle(this.eventsOf(PagingSourceSelector.loadCount), 500L), false, null, null, null, new PagingRefreshAction(2, this), 15));

      // Requests the next page once the visible position gets within 10 items of the end.
      final class LoadMoreTrigger extends Lambda implements Function1<Integer, Unit> {
         LoadMoreTrigger() {
            super(1);
         }

         public Unit invoke(Integer position) {
            int intValue = position.intValue();
            // For example, with 100 items, position 91 gives 9 < 10 and a load is pushed, while
            // position 90 gives 10 and nothing is pushed. Every qualifying position pushes again.
            if (((State) PagingViewModel3.this.getState()).pagingState.getItemCount() - intValue < 10) {
               PagingViewModel3.this.pager.loadRequests.push(LoadType.LOAD_NEXT_PAGE);
            }

            return Unit.INSTANCE;
         }
      }
      // Scroll positions are not throttled, unlike the three streams above.
      this.disposables.add(AsyncUtils.observe(this.eventsOf(ItemCountSelector.INSTANCE), false, null, null, null, new LoadMoreTrigger(), 15));
   }

   public static final class Companion2 {
      public Companion2(DefaultConstructorMarker marker) {
      }
   }

   public abstract static class Action {

      public Action() {
      }

      public Action(DefaultConstructorMarker marker) {
         this();
      }

      public static final class PagingStateLoaded extends Action {
         public final PagingState<FeedItems.Item> pagingState;

         public PagingStateLoaded(PagingState<FeedItems.Item> pagingState) {
            super((DefaultConstructorMarker) null);
            this.pagingState = pagingState;
         }
      }
   }

   public static final class State {

      public final PagingState<FeedItems.Item> pagingState;
      public final Language language;
      public final Project project;

      public State(PagingState<FeedItems.Item> pagingState, Language language, Project project) {
         this.pagingState = pagingState;
         this.language = language;
         this.project = project;
      }

      /**
       * Value equality over all three fields. Two null fields count as equal.
       */
      @Override
      public boolean equals(Object other) {
         if (this != other) {
            label31: {
               if (other instanceof State) {
                  State state = (State) other;
                  if (Intrinsics.areEqual(this.pagingState, state.pagingState) && Intrinsics.areEqual(this.language, state.language) && Intrinsics.areEqual(this.project, state.project)) {
                     break label31;
                  }
               }

               return false;
            }
         }

         return true;
      }

      /**
       * Computes (state·31 + language)·31 + project, with 0 for null fields, which keeps it
       * consistent with equals.
       */
      @Override
      public int hashCode() {
         PagingState<FeedItems.Item> state = this.pagingState;
         int projectHash = 0;
         int stateHash;
         if (state != null) {
            stateHash = state.hashCode();
         } else {
            stateHash = 0;
         }

         Language currentLanguage = this.language;
         int languageHash;
         if (currentLanguage != null) {
            languageHash = currentLanguage.hashCode();
         } else {
            languageHash = 0;
         }

         Project currentProject = this.project;
         if (currentProject != null) {
            projectHash = currentProject.hashCode();
         }

         return (languageHash + stateHash * 31) * 31 + projectHash;
      }

      @Override
      public String toString() {
         StringBuilder builder = StringBuilderUtils.newBuilder("State(pagingState=").append(this.pagingState).append(", language=").append(this.language).append(", project=");
         return builder.append(this.project).append(")").toString();
      }
   }
}
