/*
 * Drives a three-page car picker by merging its inputs into one action stream and folding that
 * stream into State through PickerReducer. The constructor builds the stream from three kinds of
 * source: a load whose results arrive as BrandsLoaded, view intents mapped directly to actions,
 * and three intents that are debounced before being transformed with access to this view model.
 * Each load pipeline runs its request on the io scheduler, maps a result or an error to an action,
 * moves to the main scheduler and puts Loading first, so the reducer enters a loading state before
 * each result. State is an immutable snapshot, and its copy method uses an eleven-bit mask to
 * choose which fields to keep.
 */
package unnamed;

import java.util.List;

public final class CarPickerViewModel extends BaseViewModel<CarPickerViewModel.State, CarPickerViewModel.Action, CarPickerView>
{
  public final CarRepository repository;
  public final TaskQueue2 scheduler;
  public final RequestHolder request;
  /**
   * Passed with the request to the load that loadModels builds.
   */
  public final int brandId;
  /**
   * Merged action stream built once in the constructor; the store takes it as its only input.
   */
  public final SubscribableSource<Action> actions;

  public final ReducerStore<State, Action> store;

  public CarPickerViewModel(CarRepository repository, TaskQueue2 scheduler, RequestHolder request, int brandId) {
    this.repository = repository;
    this.scheduler = scheduler;
    this.request = request;
    this.brandId = brandId;

    // loadModels() runs during construction and reads request and brandId, so those fields must be
    // assigned before this line. The debounce on the last three sources collapses bursts of
    // intents into fewer calls to their transforms.
    actions = FlowKt.shareFlow(FlowKt.mergeArray(new SubscribableSource[] {
        loadModels(),
        new SubscribeOnWrapper(addBinding(ColorsResultIntent.INSTANCE), ColorsResultMapper.INSTANCE),
        new SubscribeOnWrapper(addBinding(ModelsResultIntent.INSTANCE), ModelsResultMapper.INSTANCE),
        new SubscribeOnWrapper(addBinding(BrandsResultIntent.INSTANCE), BrandsResultMapper.INSTANCE),
        new SubscribeOnWrapper(addBinding(PublisherValueMapper.INSTANCE), PublisherResultMapper.INSTANCE),
        new FlatMapSource(
            Rx.debounce(addBinding(ColorsLoadedIntent.INSTANCE), 500L),
            new ColorsLoadedTransform(this)
        ),
        FlowKt.map(
            Rx.debounce(addBinding(ModelsQueryIntent.INSTANCE), 500L),
            new ModelsQueryMapper(this)
        ),
        new FlatMapSource(
            Rx.debounce(addBinding(BrandsQueryIntent.INSTANCE), 500L),
            new BrandsQueryTransform(this)
        )
    }));

    // Mask 2047 sets bit 1, so page is BRANDS; bits 512 and 1024 force loading and searchEnabled
    // to false; every other field is null. This matches new State(). The store is created after
    // actions because it consumes them.
    this.store = new ReducerStore<>(
        new State(null, null, null, null, null, null, null, null, null, false, false, 2047),
        PickerReducer.INSTANCE, actions);
  }

  /**
   * Static accessor for the current state held by the base class, for code that has only a
   * reference to the view model.
   */
  public static final State currentState(CarPickerViewModel self) {
    return self.getState();
  }

  /**
   * Loads the colour list. Emits Loading first, then the list or the mapped failure as an action.
   * The request runs on the io scheduler. Errors are mapped before the switch to the main thread,
   * where the reducer runs, so failures are delivered there
   * too.
   */
  public static final SubscribableSource loadColors(CarPickerViewModel self) {
    RequestHolder request = self.request;

    // The request's listener key and the colour initialiser produce a single-value source, which
    // MappedSingle then passes through ConvertCarLambda.
    SingleSourceBase pipeline =
        ModelMappersKt.toDataFlow(request.listenerKey, CarColorDictionaryInit.INSTANCE);

    MappedSingle converted = new MappedSingle(
        pipeline,
        new ConvertCarLambda(request)
    );

    ObservableSubscribeOn onScheduler =
        new ObservableSubscribeOn(new SingleToObservable(converted), Schedulers.io());

    SubscribableSource errorMapped = FlowKt.catchErrors(
        new SubscribeOnWrapper(onScheduler, ColorsListMapper.INSTANCE),
        ColorsErrorMapper.INSTANCE
    );

    SourceFactory scheduler = Schedulers.main();

    return FlowKt.startWith(
        new ObserveOnWrapper(errorMapped, scheduler),
        Action.Loading.INSTANCE
    );
  }

  /**
   * Follows the same pattern as loadColors. Here the source comes from StoreFlowLambda, which has
   * access to this view model, and the result and error are mapped by ModelsListMapper and
   * ModelsErrorMapper.
   */
  public static final SubscribableSource loadBrands(CarPickerViewModel self) {
    ObservableSubscribeOn pipeline =
        new ObservableSubscribeOn(new DeferredSource(new StoreFlowLambda(self)), Schedulers.io());

    SubscribableSource errorMapped =
        FlowKt.catchErrors(
            new SubscribeOnWrapper(pipeline, ModelsListMapper.INSTANCE),
            ModelsErrorMapper.INSTANCE
        );

    SourceFactory scheduler = Schedulers.main();

    return FlowKt.startWith(new ObserveOnWrapper(errorMapped, scheduler), Action.Loading.INSTANCE);
  }

  /**
   * Builds the load started by the constructor. A success becomes BrandsLoaded, and an error
   * becomes a ModelsLoaded failure. The reducer applies the same mask to every Failure, so either
   * action type leaves the same state: error set and loading false.
   */
  public final SubscribableSource<Action> loadModels() {
    RequestHolder request = this.request;

    SingleSourceBase pipeline =
        ModelMappersKt.toDataFlow(request.listenerKey, new BrandsSourceLambda(request, brandId));

    MappedSingle converted = new MappedSingle(
        pipeline,
        new ConvertLambda(request)
    );

    ObservableSubscribeOn onScheduler =
        new ObservableSubscribeOn(new SingleToObservable(converted), Schedulers.io());

    SubscribableSource errorMapped =
        FlowKt.catchErrors(
            new SubscribeOnWrapper(onScheduler, BrandsListMapper.INSTANCE),
            BrandsErrorMapper.INSTANCE
        );

    SourceFactory scheduler = Schedulers.main();

    // Because Loading comes first, the reducer sets loading to true and clears query before the
    // list or error arrives.
    return FlowKt.startWith(new ObserveOnWrapper(errorMapped, scheduler), Action.Loading.INSTANCE);
  }

  @Override
  public ReducerStore<State, Action> getStore() {
    return store;
  }

  /**
   * Immutable snapshot of the picker. The reducer makes a new one for each action, and equals and
   * hashCode compare snapshots by value.
   */
  public static final class State {
    public final Step page;
    public final String query;
    public final List<ColorItem> colors;
    public final List<BrandItem> brands;
    public final List<ModelItem> models;
    public final Throwable error;
    public final ColorItem color;
    public final BrandItem brand;
    public final ModelItem model;
    public final boolean loading;
    public final boolean searchEnabled;

    public enum Step {
      COLORS,
      BRANDS,
      MODELS
    }

    /**
     * Parameter order differs from field order: color, model and brand come before the three
     * lists, and cars fills models. The masked constructor and copy use this order.
     */
    public State(Step page, String query, ColorItem color,
        ModelItem model, BrandItem brand, List<ColorItem> colors,
        List<BrandItem> brands, List<ModelItem> cars, Throwable error,
        boolean loading, boolean searchEnabled) {
      this.page = page;
      this.query = query;

      this.color = color;
      this.model = model;
      this.brand = brand;

      this.colors = colors;
      this.brands = brands;
      this.models = cars;
      this.error = error;
      this.loading = loading;
      this.searchEnabled = searchEnabled;
    }

    // Bit 1 of the mask selects the BRANDS page; only the two flags are taken from the arguments.
    public State(Step page, String query, ColorItem color,
        ModelItem model, BrandItem brand, List colors, List brands,
        List cars, Throwable error, boolean loading, boolean searchEnabled,
        int mask) {
      // Example: with mask 2047, bits 1, 512 and 1024 are set, giving page BRANDS, loading false
      // and searchEnabled false whatever was passed. With mask 0, page is null and both passed
      // flags are kept.
      this((mask & 1) != 0 ? Step.BRANDS : null, null, null, null, null, null, null, null, null,
          (mask & 512) != 0 ? false : loading, (mask & 1024) == 0 ? searchEnabled : false);
    }

    public State() {
      this(null, null, null, null, null, null, null, null, null, false, false, 2047);
    }

    // Fields whose bit is set in the mask are kept from the given state.
    public static State copy(State state, Step page, String query, ColorItem color,
        ModelItem model, BrandItem brand, List colors, List brands,
        List cars, Throwable error, boolean loading, boolean searchEnabled,
        int mask) {
      // Each bit maps to one field in argument order: 1 page, 2 query, 4 color, 8 model, 16 brand,
      // 32 colors, 64 brands, 128 models, 256 error, 512 loading, 1024 searchEnabled. Example:
      // 2045 is 2047 minus 2, so query comes from the argument and the other ten fields are kept.
      return new State(
          (mask & 1) != 0 ? state.page : page,
          (mask & 2) != 0 ? state.query : query,
          (mask & 4) != 0 ? state.color : color,
          (mask & 8) != 0 ? state.model : model,
          (mask & 16) != 0 ? state.brand : brand,
          (mask & 32) != 0 ? state.colors : colors,
          (mask & 64) != 0 ? state.brands : brands,
          (mask & 128) != 0 ? state.models : cars,
          (mask & 256) != 0 ? state.error : error,
          (mask & 512) != 0 ? state.loading : loading,
          (mask & 1024) != 0 ? state.searchEnabled : searchEnabled
      );
    }

    @Override
    public String toString() {
      // Prints the fields in constructor order, with searchEnabled last followed by a closing
      // parenthesis.
      StringBuilder sb = TextUtils2.newBuilder("State(page=");
      sb.append(this.page);
      sb.append(", query=");
      sb.append(this.query);
      sb.append(", color=");
      sb.append(this.color);
      sb.append(", model=");
      sb.append(this.model);
      sb.append(", brand=");
      sb.append(this.brand);
      sb.append(", colors=");
      sb.append(this.colors);
      sb.append(", brands=");
      sb.append(this.brands);
      sb.append(", models=");
      sb.append(this.models);
      sb.append(", error=");
      sb.append(this.error);
      sb.append(", loading=");
      sb.append(this.loading);
      sb.append(", searchEnabled=");
      return TextUtils2.appendBoolean(sb, this.searchEnabled, ")");
    }

    @Override
    public int hashCode() {
      // Folds the eleven fields in constructor order with multiplier 31, counting null as 0 and
      // each boolean as 1 or 0. equals checks the same eleven fields.
      int result = (this.page != null ? this.page.hashCode() : 0) * 31;
      result = (result + (this.query != null ? this.query.hashCode() : 0)) * 31;
      result = (result + (this.color != null ? this.color.hashCode() : 0)) * 31;
      result = (result + (this.model != null ? this.model.hashCode() : 0)) * 31;
      result = (result + (this.brand != null ? this.brand.hashCode() : 0)) * 31;
      result = (result + (this.colors != null ? this.colors.hashCode() : 0)) * 31;
      result = (result + (this.brands != null ? this.brands.hashCode() : 0)) * 31;
      result = (result + (this.models != null ? this.models.hashCode() : 0)) * 31;
      result = (result + (this.error != null ? this.error.hashCode() : 0)) * 31;
      result = (result + (this.loading ? 1 : 0)) * 31;
      return result + (this.searchEnabled ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
      // The same reference returns true at once; otherwise only a State whose eleven fields all
      // match counts as equal.
      if (this != other) {
        if (other instanceof State) {
          State state = (State) other;
          if (Equality.areEqual(this.page, state.page) && Equality.areEqual(this.query, state.query) &&
              Equality.areEqual(this.color, state.color) && Equality.areEqual(this.model, state.model) &&
              Equality.areEqual(this.brand, state.brand) && Equality.areEqual(this.colors, state.colors) &&
              Equality.areEqual(this.brands, state.brands) && Equality.areEqual(this.models, state.models) &&
              Equality.areEqual(this.error, state.error) && this.loading == state.loading &&
              this.searchEnabled == state.searchEnabled) {
            return true;
          }
        }

        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * Base type of every input the reducer accepts. Each subclass carries a user choice, a load
   * Outcome, or nothing at all (the step singletons and Loading).
   */
  public static abstract class Action {
    public Action() {
    }

    public static final class QueryChanged extends Action {
      public final String query;

      public QueryChanged(String query) {
        super();
        this.query = query;
      }
    }

    public static final class ColorSelected extends Action {
      public final ColorItem color;

      public ColorSelected(ColorItem color) {
        super();
        this.color = color;
      }
    }

    public static final class BrandSelected extends Action {
      public final BrandItem brand;

      public BrandSelected(BrandItem brand) {
        super();
        this.brand = brand;
      }
    }

    public static final class ModelSelected extends Action {
      public final ModelItem model;

      public ModelSelected(ModelItem model) {
        super();
        this.model = model;
      }
    }

    public static final class ColorsLoaded extends Action {
      public final Outcome<Throwable, List<ColorItem>> colors;

      public ColorsLoaded(Outcome<? extends Throwable, ? extends List<ColorItem>> colors) {
        super();
        // The cast through raw Outcome changes only the static type from the wildcard form;
        // nothing is checked at run time.
        this.colors = (Outcome<Throwable, List<ColorItem>>) (Outcome) colors;
      }
    }

    public static final class ModelsLoaded extends Action {
      public final Outcome<Throwable, List<ModelItem>> models;

      public ModelsLoaded(Outcome<? extends Throwable, ? extends List<ModelItem>> models) {
        super();
        this.models = (Outcome<Throwable, List<ModelItem>>) (Outcome) models;
      }
    }

    public static final class BrandsLoaded extends Action {
      public final Outcome<Throwable, List<BrandItem>> brands;

      public BrandsLoaded(Outcome<? extends Throwable, ? extends List<BrandItem>> brands) {
        super();
        this.brands = (Outcome<Throwable, List<BrandItem>>) (Outcome) brands;
      }
    }

    /**
     * The reducer recognises PrevStep, NextStep and Loading by comparing them with INSTANCE, not
     * by type, so dispatch the INSTANCE objects.
     */
    public static final class PrevStep extends Action {
      public static final PrevStep INSTANCE;

      public PrevStep() {
        super();
      }

      static {
        INSTANCE = new PrevStep();
      }
    }

    public static final class NextStep extends Action {
      public static final NextStep INSTANCE;

      public NextStep() {
        super();
      }

      static {
        INSTANCE = new NextStep();
      }
    }

    public static final class Loading extends Action {
      public static final Loading INSTANCE;

      public Loading() {
        super();
      }

      static {
        INSTANCE = new Loading();
      }
    }
  }
}
