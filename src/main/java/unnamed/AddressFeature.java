/*
 * Keeps an ordered list of addresses for a view and rebuilds it through a reducer store. Four
 * action types add, remove, move or replace an entry. Each reduction builds a new list, keeps the
 * limit unchanged and sends the new list to addressesStorage before the store adopts it. Actions
 * arrive from three merged streams: two bindings on the view and the local updates subject. Two
 * more debounced view streams, retry events and counts, build an AddressInputFragment for
 * analytics.cancelTask, centred on the first address or the project location.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class AddressFeature extends BaseViewModel<AddressFeature.State, AddressFeature.Action, AddressEditorView> {
  public static final Companion Companion = new Companion(null);

  public final OrderListSource addressesStorage;
  public final Project project;
  public final TaskQueue2 router;
  public final TaskQueue2 analytics;
  public final TypedSupplier<TokenItem> updates;
  /**
   * Derived once in the constructor as the project's intermediate stop limit plus one, e.g. 3
   * stops give 4; every reduction carries it forward unchanged.
   */
  public final int maxAddresses;
  /**
   * Built at the end of the constructor from the initial state, the reducer and the merged action
   * streams; getStore returns it.
   */
  public final ReducerStore<State, Action> store;

  /**
   * Immutable snapshot; equals and hashCode compare both the list and the limit, so two states
   * with equal lists but different limits differ.
   */
  public static final class State {
    public final List<ItemType> addresses;
    public final int maxAddresses;

    public State(List<ItemType> addresses, int maxAddresses) {
      this.addresses = addresses;
      this.maxAddresses = maxAddresses;
    }
    
    // Bits in mask pick which values are taken over from the given state.
    public static State copy(State state, List list, int maxAddresses, int mask) {
      // Example: the reducer calls copy(state, newList, 0, 2), so bit 1 is clear and newList is
      // used, while bit 2 is set and state.maxAddresses is kept; the 0 is never read.
      List addresses = (mask & 1) != 0 ? state.addresses : list;
      int max = (mask & 2) != 0 ? state.maxAddresses : maxAddresses;
      return new State(addresses, max);
    }
    
    @Override
    public final boolean equals(Object other) {
      if (this != other) {
        if (other instanceof State) {
          State other1 = (State) other;
          if (Equality.areEqual(this.addresses, other1.addresses)
              && this.maxAddresses == other1.maxAddresses) {
            return true;
          }
        }
        return false;
      }
      return true;
    }
    
    @Override
    public final int hashCode() {
      // A null list counts as 0, so the result is list hash times 31 plus the limit's hash.
      return (((this.addresses != null) ? this.addresses.hashCode() : 0) * 31)
          + (Integer.valueOf(this.maxAddresses).hashCode());
    }
    
    @Override
    public final String toString() {
      return TextUtils2.appendIntAndString(
          TextUtils2.newBuilder("State(addresses=").append(this.addresses).append(", maxAddresses="),
          this.maxAddresses, ")");
    }
  }

  /**
   * The reducer handles exactly these four subclasses and throws UnreachableStateException for any
   * other.
   */
  public static abstract class Action {
    public Action() {
    }

    public Action(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
    
    public final static class AddAddress extends Action {
      public final ItemType address;

      public AddAddress(ItemType address) {
        super(null);
        this.address = address;
      }
    }
    
    public final static class RemoveAddress extends Action {
      /**
       * Position to drop; an index that matches no element leaves a copy of the list with every
       * entry.
       */
      public final int index;

      public RemoveAddress(int index) {
        super(null);
        this.index = index;
      }
    }
    
    public final static class MoveAddress extends Action {
      public final int from;
      public final int to;

      public MoveAddress(int from, int to) {
        super(null);
        this.from = from;
        this.to = to;
      }
    }
    
    public final static class ReplaceAddress extends Action {
      /**
       * Position to overwrite; an index outside the list yields an unchanged copy.
       */
      public final int index;
      public final ItemType address;

      public ReplaceAddress(int index, ItemType address) {
        super(null);
        this.index = index;
        this.address = address;
      }
    }
  }

  public static final class Companion {
    public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }
  }

  public AddressFeature(List<ItemType> addresses, OrderListSource addressesStorage, Project project,
      TaskQueue2 router, TaskQueue2 analytics) {
    this.addressesStorage = addressesStorage;
    this.project = project;
    this.router = router;
    this.analytics = analytics;
    // Values pushed here are mapped by RecordToResult and merged into the store's action stream.
    this.updates = new EventSubjectImpl<>();
    this.maxAddresses = project.settings.maxIntermediateStops + 1;
    State initialState = new State(addresses, this.maxAddresses);
    // Pure apart from the storage push below; every branch copies with mask 2 so only the list
    // changes.
    Function2<State, Action, State> reducer = (previous, next) -> {
      State state = (State) previous;
      Action action = (Action) next;
      State newState;
      if (action instanceof Action.AddAddress) {
        // Appends the new address at the end, e.g. [A, B] becomes [A, B, C]; the limit is not
        // checked here.
        newState = State.copy(state, CollectionUtils.plus(state.addresses, ((Action.AddAddress) action).address), 0, 2);
      } else if (action instanceof Action.RemoveAddress) {
        Iterable items = state.addresses;
        ArrayList result = new ArrayList();
        int index = 0;
        for (Object element : items) {
          int i = index;
          index = i + 1;
          // The counter is an int; this throws if it wraps negative on a list longer than
          // Integer.MAX_VALUE.
          if (i < 0) {
            CollectionUtils.throwIndexOverflow();
          }
          ItemType address = (ItemType) element;
          if (i != ((Action.RemoveAddress) action).index) {
            result.add(element);
          }
        }
        
        // Example: [A, B, C] with index 1 gives [A, C].
        newState = State.copy(state, result, 0, 2);
      } else if (action instanceof Action.MoveAddress) {
        newState = State.copy(state, TaxiUtils.moveItem(state.addresses, ((Action.MoveAddress) action).from, ((Action.MoveAddress) action).to), 0, 2);
      } else if (action instanceof Action.ReplaceAddress) {
        Iterable items = state.addresses;
        ArrayList result = new ArrayList(Preconditions.sizeOrDefault(items, 10));
        int index = 0;
        for (Object element : items) {
          int i = index;
          index = i + 1;
          if (i < 0) {
            CollectionUtils.throwIndexOverflow();
          }
          ItemType address = (ItemType) element;
          // Example: [A, B, C] with index 2 and X gives [A, B, X]; all other positions keep their
          // entry.
          address = i == ((Action.ReplaceAddress) action).index ? ((Action.ReplaceAddress) action).address : address;
          result.add(address);
        }
        
        newState = State.copy(state, result, 0, 2);
      } else {
        throw new UnreachableStateException();
      }
      
      // Runs on every action, even when the list is unchanged, and before the store sees the new
      // state.
      this.addressesStorage.getOrders().onResult(newState.addresses);
      return newState;
    };
    SubscribableSource mapped = this.addBinding(FlowMapper.INSTANCE);
    MoveAddressMapper actionMapper = MoveAddressMapper.INSTANCE;
    // First action source: the view binding picked by FlowMapper, each item mapped by
    // MoveAddressMapper.
    MapSource combined = new MapSource(mapped, actionMapper);
    // Second source waits 500 ms of quiet before passing the latest item on.
    SubscribableSource debouncedCount = Rx.debounce(this.addBinding(IdExtractor.INSTANCE), 500L);
    IntValueFactory diffMapper = IntValueFactory.INSTANCE;
    MapSource sourceCount = new MapSource(debouncedCount, diffMapper);
    EmptyListHandler errorHandler = new EmptyListHandler(this);
    // Errors on this second source go to EmptyListHandler, which holds this feature.
    ErrorHandlingSource addressesSource = new ErrorHandlingSource(sourceCount, errorHandler);
    RecordToResult mapper = RecordToResult.instance;
    MapSource localSource = new MapSource(this.updates, mapper);
    // The three sources are merged, so actions from any of them reach the reducer in arrival
    // order.
    this.store = new ReducerStore<>(initialState, reducer, FlowKt.mergeArray(combined, addressesSource, localSource));
    
    // Retry taps, debounced by 500 ms, pass -1 as the first argument where the count handler below
    // passes the count.
    disposables.add(Rx.subscribe(Rx.debounce(this.addBinding(ObserveRetrySource.INSTANCE), 500L), false, null, null, null, it -> {
      int id = this.project.id;
      ItemType address = CollectionUtils.firstOrNull(stateOf(this).addresses);
      GeoPoint lastPointResolved;
      // Falls back to the project location when there is no first address or it has no geo point.
      if (address == null || (lastPointResolved = address.getGeoPoint()) == null) {
        lastPointResolved = this.project.location;
      }
      this.analytics.cancelTask(AddressInputFragment.Factory.newInstance(-1, id, lastPointResolved, false, false));
      return UnitValue.INSTANCE;
    }, 15));
    // Same as the retry handler, but the emitted number is passed as the first argument.
    disposables.add(Rx.subscribe(Rx.debounce(this.addBinding(ObserveCountSource.INSTANCE), 500L), false, null, null, null, it -> {
      int count = ((Number) it).intValue();
      int id = this.project.id;
      ItemType address = CollectionUtils.firstOrNull(stateOf(this).addresses);
      GeoPoint lastPointResolved;
      if (address == null || (lastPointResolved = address.getGeoPoint()) == null) {
        lastPointResolved = this.project.location;
      }
      this.analytics.cancelTask(AddressInputFragment.Factory.newInstance(count, id, lastPointResolved, false, false));
      return UnitValue.INSTANCE;
    }, 15));
  }
  
  /**
   * Static accessor the subscription lambdas use to read the current state at the moment an event
   * fires.
   */
  public static final State stateOf(AddressFeature feature) {
    return feature.getState();
  }
  
  @Override
  public ReducerStore<State, Action> getStore() {
    return this.store;
  }
}
