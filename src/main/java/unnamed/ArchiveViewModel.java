/*
 * Drives an archive screen of purchased boosters. A Paginator loads 50-item pages from
 * source.client through PageMapper and MapToPagingItems. Each PagingState it emits is wrapped as a
 * PagingStateLoaded action, observed on the main scheduler and reduced into State by
 * PagingStateReducer. The view streams picked by PagingSourceSelector and ItemCountSelector are
 * bound in the constructor and turned into paging commands or a back navigation. Every
 * subscription is added to disposables.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class ArchiveViewModel extends BaseViewModel<ArchiveViewModel.State, ArchiveViewModel.Action, ArchiveView> {

   public static final Companion2 Companion = new Companion2(null);

   @Override
   public ReducerStore<State, Action> getStore() {
      return this.stateStore;
   }

   public final ReducerStore<State, Action> stateStore;
   public final Analytics2 source;
   public final EventChannel analytics;
   public final Paginator<MyPurchaseItem.Booster> pager;

   public ArchiveViewModel(Analytics2 source, EventChannel analytics, AppSettings sharedSource) {
      this.source = source;
      this.analytics = analytics;

      // Each page request asks for 50 items at the given page index and maps the response first
      // with PageMapper, then into list items.
      Paginator.PageLoader<MyPurchaseItem.Booster> pageSource = new Paginator.PageLoader<MyPurchaseItem.Booster>() {
         @Override
         public final SingleValue<PagedList<MyPurchaseItem.Booster>> loadPage(int page, PagedList<MyPurchaseItem.Booster> previous) {
            Analytics2 pageOwner = ArchiveViewModel.this.source;
            SingleSourceBase<HttpResponse> response = ModelMappersKt.toDataFlow(pageOwner.client, new ArchivePageRequest(50, page));
            PageMapper mapper = new PageMapper(pageOwner);
            MappedSingle mapped = new MappedSingle(response, mapper);
            MapToPagingItems mapToItems = MapToPagingItems.INSTANCE;
            return new MappedSingle(mapped, mapToItems);
         }
      };
      this.pager = new Paginator<>(pageSource);
      // The initial State takes the paginator's current state plus the language and project read
      // once here. The reducer only ever replaces pagingState, so these two stay fixed for the
      // life of the view model.
      PagingState<MyPurchaseItem.Booster> s = this.pager.currentState();
      Language language = sharedSource.getLanguage2();
      Project project = sharedSource.getProject();
      State defaultState = new State(s, language, project);
      PagingStateReducer reducer = PagingStateReducer.INSTANCE;
      ObservableState<PagingState<MyPurchaseItem.Booster>> flow = this.pager.states;
      PagingLoadedFactory loadedFactory = PagingLoadedFactory.INSTANCE;
      SubscribeOnWrapper loadedObserver = new SubscribeOnWrapper(flow, loadedFactory);
      SourceFactory mainThread = SchedulerProvider.main();
      ObserveOnWrapper observed = new ObserveOnWrapper(loadedObserver, mainThread);
      // The store gets actions only from observed: paginator states mapped to PagingStateLoaded
      // and delivered on the main scheduler.
      stateStore = new ReducerStore<>(defaultState, reducer, observed);

      // Selector index and action index pair up: 0 sends trackRequests back on the channel, 1 sends
      // refreshRequests to REFRESH, and 2 sends loadMoreRequests to LOAD_NEXT_PAGE. Each stream is
      // throttled over 500 ms.
      this.disposables.add(AsyncUtils.observe(AsyncUtils.throttle(this.addBinding(PagingSourceSelector.loadInitial), 500L), false, null, null, null, new PagingRefreshAction(0, this), 15));
      // startWith emits one Unit at once, so a REFRESH is pushed on subscription and loads the
      // first page before the view asks for a refresh.
      this.disposables.add(AsyncUtils.observe(FlowKt.startWith(AsyncUtils.throttle(this.addBinding(PagingSourceSelector.loadNext), 500L), Unit.INSTANCE), false, null, null, null, new PagingRefreshAction(1, this), 15));
      this.disposables.add(AsyncUtils.observe(AsyncUtils.throttle(this.addBinding(PagingSourceSelector.loadCount), 500L), false, null, null, null, new PagingRefreshAction(2, this), 15));

      // Requests the next page once the visible position gets within 10 items of the end.
      final class LoadMoreTrigger extends Lambda implements Function1<Integer, Unit> {
         LoadMoreTrigger() {
            super(1);
         }

         /**
          * Example: with a content size of 120, position 112 leaves 8 items, so LOAD_NEXT_PAGE is
          * pushed; position 100 leaves 20 and nothing happens. This stream is not throttled, so
          * each qualifying position sends another command.
          */
         public Unit invoke(Object position) {
            int intValue = ((Integer) position).intValue();
            if (ArchiveViewModel.this.getState().pagingState.getContentSize() - intValue < 10) {
               ArchiveViewModel.this.pager.commands.onNext(PagingCommand.LOAD_NEXT_PAGE);
            }

            return Unit.INSTANCE;
         }
      }
      this.disposables.add(AsyncUtils.observe(this.addBinding(ItemCountSelector.INSTANCE), false, null, null, null, new LoadMoreTrigger(), 15));
   }

   public static final class Companion2 {
      public Companion2(DefaultConstructorMarker marker) {
      }
   }

   /**
    * Actions fed to the reducer; PagingStateLoaded is the only subclass, and PagingStateReducer
    * throws for any other action.
    */
   public abstract static class Action {

      public Action() {
      }

      public Action(DefaultConstructorMarker marker) {
         this();
      }

      public static final class PagingStateLoaded extends Action {
         public final PagingState<MyPurchaseItem.Booster> pagingState;

         public PagingStateLoaded(PagingState<MyPurchaseItem.Booster> pagingState) {
            super((DefaultConstructorMarker) null);
            this.pagingState = pagingState;
         }
      }
   }

   /**
    * Screen state with three final fields; equality and hash code cover all three and accept
    * nulls.
    */
   public static final class State {

      public final PagingState<MyPurchaseItem.Booster> pagingState;
      public final Language language;
      public final Project project;

      public State(PagingState<MyPurchaseItem.Booster> pagingState, Language language, Project project) {
         this.pagingState = pagingState;
         this.language = language;
         this.project = project;
      }

      @Override
      public boolean equals(Object other) {
         // The same reference is equal; otherwise all three fields must match by
         // Intrinsics.areEqual, which treats two nulls as equal.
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

      @Override
      public int hashCode() {
         PagingState<MyPurchaseItem.Booster> state = this.pagingState;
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

         // Null fields hash as 0. Example: field hashes 1, 2 and 3 give (2 + 1*31)*31 + 3 = 1026.
         return (languageHash + stateHash * 31) * 31 + projectHash;
      }

      @Override
      public String toString() {
         StringBuilder builder = StringBuilders.create("State(pagingState=").append(this.pagingState).append(", language=").append(this.language).append(", project=");
         return builder.append(this.project).append(")").toString();
      }
   }
}
