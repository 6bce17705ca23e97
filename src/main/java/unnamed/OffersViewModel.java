/*
 * Drives the price offers screen. Booking updates and two debounced view bindings are merged into
 * one actions stream, which a ReducerStore folds with ReduceFunction into OffersState. For the
 * view model's whole life the same stream is also subscribed with IsEmptyPredicate and
 * ActionHandler, which clears the navigator. Each bind adds a subscription that tests for Failure
 * actions and renders them on the view. OffersState is an immutable value that changes only
 * through copy$default.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class OffersViewModel extends BaseViewModel<OffersViewModel.OffersState, OffersViewModel.Action, PriceOffersView> {

   public final BookingRepository dataSource;
   public final TaskQueue2 navigator;
   public final ReducerStore<OffersViewModel.OffersState, OffersViewModel.Action> store;
   /**
    * Read by the store, by the constructor's subscription and by every onBind, so all of them work
    * on this one merged stream.
    */
   public final SubscribableSource<OffersViewModel.Action> actions;

   public OffersViewModel(BookingRepository var1, TaskQueue2 var2) {
      this.dataSource = var1;
      this.navigator = var2;
      // Taken once at construction and handed to LoadOffers, so every later booking update is
      // mapped with this same instant.
      org.threeten.bp.Instant var9 = TaxiUtils.now();
      // booking updates, debounced bidding events and debounced item events merged into one shared stream
      this.actions = FlowKt.shareFlow(FlowKt.mergeArray(new SubscribableSource[]{new TransformedSource(var1.observeBooking(), new LoadOffers(this, var9)), new FlatMapSource(TaxiUtils.mapFlowWithTag(Rx.debounce(this.addBinding(OffersSelector.INSTANCE), 500L), "Торги", null, 2), new BiddingFlowLambda(this)), new FlatMapSource(Rx.debounce(this.addBinding(ItemsBinding.INSTANCE), 500L), new ItemsFlowLambda(this))}));
      // Mask 7 sets all three defaults, so the store starts with offers PaymentDefaults.INSTANCE,
      // loading false and progress 100.
      ReducerStore var3 = new ReducerStore(new OffersViewModel.OffersState(null, false, 0, 7), ReduceFunction.INSTANCE, this.actions);
      this.store = var3;
      CompositeDisposable var4 = this.disposables;
      SubscribableSource var8 = this.actions;
      IsEmptyPredicate var5 = IsEmptyPredicate.INSTANCE;
      OffersViewModel.ActionHandler var6 = new OffersViewModel.ActionHandler();
      // Held in this.disposables, the view model's own set, unlike onBind's subscription, which
      // goes into the per-bind set it is given.
      var4.addChild(Rx.subscribeWith(new SafeSource(var8, var5), false, null, null, null, var6, 15));
   }

   @Override
   public ReducerStore<OffersViewModel.OffersState, OffersViewModel.Action> getStore() {
      return this.store;
   }

   @Override
   public void onBind(PriceOffersView var1, CompositeDisposable var2) {
      OffersView var3 = (OffersView) var1;
      // Pairs the shared stream with an instanceof Failure test, maps it through ViewActionMapper
      // and renders with ViewActionRenderer on the bound view. The cast to OffersView throws if
      // the bound view is of another type.
      var2.addChild(Rx.subscribeWith(new SubscribeOnWrapper(new SafeSource(this.actions, (ArgumentMapper<Object, Boolean>) a -> a instanceof OffersViewModel.Action.Failure), ViewActionMapper.INSTANCE), false, null, null, null, new ViewActionRenderer(var3), 15));
   }

   /**
    * Ignores the action it is given and clears the navigator; being an inner class lets it reach
    * the outer navigator.
    */
   public final class ActionHandler extends Lambda implements Function1<OffersViewModel.Action, UnitValue> {

      public ActionHandler() {
         super(1);
      }

      @Override
      public Object invoke(Object var1) {
         OffersViewModel.this.navigator.clear();
         return UnitValue.INSTANCE;
      }
   }

   /**
    * Six subtypes: Empty, Idle and Loading are singletons, while Failure, Loaded and Progress
    * carry data. The singletons are matched through Intrinsics.areEqual against INSTANCE; with no
    * equals override, that means the same object.
    */
   public abstract static class Action {

      public Action() {
      }

      /**
       * Every subtype calls this with null; the marker argument is ignored.
       */
      public Action(DefaultConstructorMarker var1) {
      }

      public static final class Empty extends OffersViewModel.Action {

         public static final OffersViewModel.Action.Empty INSTANCE = new OffersViewModel.Action.Empty();


         public Empty() {
            super(null);
         }
      }

      public static final class Failure extends OffersViewModel.Action {

         public final Throwable error;


         public Failure(Throwable var1) {
            super(null);
            this.error = var1;
         }
      }

      public static final class Idle extends OffersViewModel.Action {

         public static final OffersViewModel.Action.Idle INSTANCE = new OffersViewModel.Action.Idle();


         public Idle() {
            super(null);
         }
      }

      public static final class Loaded extends OffersViewModel.Action {

         public final List<DriverOffer> offers;


         public Loaded(List<DriverOffer> var1) {
            super(null);
            this.offers = var1;
         }
      }

      public static final class Loading extends OffersViewModel.Action {

         public static final OffersViewModel.Action.Loading INSTANCE = new OffersViewModel.Action.Loading();


         public Loading() {
            super(null);
         }
      }

      /**
       * A progress of 0 or less counts as empty in IsEmptyPredicate, and ReduceFunction copies the
       * value into the state unchanged.
       */
      public static final class Progress extends OffersViewModel.Action {

         public final int progress;


         public Progress(int var1) {
            super(null);
            this.progress = var1;
         }
      }
   }

   /**
    * Value type whose equals and hashCode cover all three fields, so states with equal contents
    * compare equal.
    */
   public static final class OffersState {

      public final boolean loading;
      public final List<DriverOffer> offers;
      public final int progress;


      public OffersState(List<DriverOffer> var1, boolean var2, int var3) {
         this.offers = var1;
         this.loading = var2;
         this.progress = var3;
      }

      // bits of var4 select which arguments are replaced by their defaults
      public OffersState(List var1, boolean var2, int var3, int var4) {
         // Example: mask 4 keeps the given offers and loading but sets progress to 100; mask 7,
         // used by the no-argument constructor, replaces all three.
         if((var4 & 1) != 0) {
            var1 = PaymentDefaults.INSTANCE;
         }

         if((var4 & 2) != 0) {
            var2 = false;
         }

         if((var4 & 4) != 0) {
            var3 = 100;
         }

         this.offers = var1;
         this.loading = var2;
         this.progress = var3;
      }

      public OffersState() {
         this(null, false, 0, 7);
      }

      // bits of var4 select which fields are taken over from var0
      public static OffersViewModel.OffersState copy$default(OffersViewModel.OffersState var0, List var1, boolean var2, int var3, int var4) {
         // Example: mask 5 (bits 1 and 4) keeps the old offers and progress and takes only the new
         // loading value.
         if((var4 & 1) != 0) {
            var1 = var0.offers;
         }

         if((var4 & 2) != 0) {
            var2 = var0.loading;
         }

         if((var4 & 4) != 0) {
            var3 = var0.progress;
         }

         Objects.requireNonNull(var0);
         return new OffersViewModel.OffersState(var1, var2, var3);
      }

      @Override
      public boolean equals(Object var1) {
         // Checks identity first, then type, then offers through the null-tolerant areEqual, then
         // the two primitives.
         if(this != var1) {
            if(var1 instanceof OffersViewModel.OffersState) {
               OffersViewModel.OffersState var2 = (OffersViewModel.OffersState)var1;
               if(Intrinsics.areEqual(this.offers, var2.offers) && this.loading == var2.loading && this.progress == var2.progress) {
                  return true;
               }

               return false;
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         List var3 = this.offers;
         int var2;
         if(var3 != null) {
            var2 = var3.hashCode();
         } else {
            var2 = 0;
         }

         // Null offers hash as 0. Example: null offers, loading true and progress 5 give (0*31 +
         // 1)*31 + 5 = 36.
         var2 *= 31;
         boolean var5 = this.loading;
         int var4 = var5 ? 1 : 0;
         if(var5) {
            var4 = 1;
         }

         var2 = (var2 + var4) * 31;
         return var2 + this.progress;
      }

      @Override
      public String toString() {
         return TextUtils2.appendIntAndString(TextUtils2.newBuilder("State(offers=").append(this.offers).append(", loading=").append(this.loading).append(", progress="), this.progress, ")");
      }
   }
}
