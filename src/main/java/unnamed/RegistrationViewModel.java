/*
 * Drives the driver registration screen. View events, profile updates and a single page load are
 * merged into one Action stream, which a ReducerStore folds into ViewState through
 * RegistrationStateReducer. The constructor builds the vehicle-type page first, then the stream,
 * then the store, and each step relies on the one before it. onBind adds view-side effects for
 * failure and message actions, while attach events open the car picker with the current vehicle
 * type. ViewState also derives vehicleTypeChanged and isValid from its fields.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RegistrationViewModel extends BaseViewModel<RegistrationViewModel.ViewState, RegistrationViewModel.Action, PersonalDataContract> {

  /**
   * Queue that receives the car picker screen.
   */
  public final TaskQueue2 navigator;
  /**
   * Provides the listener key and the request used by createPagesFlow.
   */
  public final RequestHolder vehicleRepository;
  public final AssetUploader config;
  public final ProfileStore userSettings;
  /**
   * Supplies the configured vehicle types and the id sent with the page request.
   */
  public final Project registrationArgs;

  /**
   * The one merged stream; the store and the effects added in onBind both read this shared stream.
   */
  public final SubscribableSource<Action> actionStream;
  /**
   * Returned by getStore.
   */
  public final ReducerStore<ViewState, Action> stateHolder;

  /**
   * These subjects are fed from outside the constructor. Change requests become car actions, while
   * page and refresh requests both go through the IMAGE mapper.
   */
  public final TypedSupplier<CarValue.CarPair> changeRequests;
  public final TypedSupplier<Pair3<Integer, File>> pageRequests;
  public final TypedSupplier<Pair3<Integer, File>> refreshRequests;

  public RegistrationViewModel(TaskQueue2 navigator, RequestHolder vehicleRepository, AssetUploader config, ProfileStore userSettings, Project registrationArgs) {
    this.navigator = navigator;
    this.vehicleRepository = vehicleRepository;
    this.config = config;
    this.userSettings = userSettings;
    this.registrationArgs = registrationArgs;

    pageRequests = new EventSubjectImpl();
    changeRequests = new EventSubjectImpl();
    refreshRequests = new EventSubjectImpl();

    // the vehicle type stored in the driver's profile, AUTO when there is none
    UserProfile profile = userSettings.currentProfile();
    DriverProfile driverProfile;
    VehicleType currentVehicleType;
    // Each assignment inside the condition runs only while the link before it is non-null.
    if (profile == null || (driverProfile = profile.driverProfile) == null || (currentVehicleType = driverProfile.vehicleType) == null) {
      currentVehicleType = VehicleType.AUTO;
    }
    String vehicleTypeName = currentVehicleType.name();
    Iterable<VehicleType> vehicleTypes = registrationArgs.settings.vehicleTypes;
    ArrayList<VehicleFieldState> vehicleTypeCells = new ArrayList<>(CollectionUtils.sizeOrDefault(vehicleTypes, 10));
    for (VehicleType type : vehicleTypes) {
      // Only the cell for the current type starts with a Local value holding the type name and
      // true as its last flag; the other cells start empty.
      Either.Local<String> value = type == currentVehicleType ? new Either.Local<>(vehicleTypeName) : null;
      vehicleTypeCells.add(new VehicleFieldState(type.code, true, value, null, type == currentVehicleType));
    }
    VehicleType autoType = VehicleType.AUTO;
    Either.Local<String> autoValue = autoType == currentVehicleType ? new Either.Local<>(vehicleTypeName) : null;
    // An AUTO cell with id 18 is always appended, and distinct drops it when an equal cell was
    // already built from the settings. With no configured types, this one cell is all that
    // remains.
    List allCells = kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.plus(vehicleTypeCells, new VehicleFieldState(18, true, autoValue, null, autoType == currentVehicleType)));
    RegistrationPage vehicleTypesPage = new RegistrationPage(Integer.MAX_VALUE, "", allCells);
    // a page holding only the AUTO cell is not shown
    Action.VehicleTypeSelected vehicleTypeSelected = allCells.size() == 1
        ? new Action.VehicleTypeSelected(null, currentVehicleType)
        : new Action.VehicleTypeSelected(vehicleTypesPage, currentVehicleType);

    // Fourteen sources are merged. NEXT, BACK and TEXT pass through Rx.debounce with 500. The
    // profile flow is observed on the main thread, filtered with DRIVER_PROFILE and mapped with
    // VEHICLE_TYPE. The JustSource emits the initial vehicle selection.
    actionStream = FlowKt.share(
        FlowKt.merge(new SubscribableSource[] {
            createPagesFlow(),
            new FlatMapSource(Rx.debounce(addBinding(PersonalDataEvents.NEXT), 500L), new RegistrationActions(RegistrationActions.NEXT, this)),
            new FlatMapSource(addBinding(PersonalDataEvents.RETRY), new RegistrationActions(RegistrationActions.RETRY, this)),
            FlowKt.map(Rx.debounce(addBinding(PersonalDataEvents.BACK), 500L), new RegistrationActions(RegistrationActions.BACK, this)),
            new MappedObservable(addBinding(PersonalDataEvents.PAGES), PersonalDataMapper.PAGE_INDEX),
            new MappedObservable(addBinding(PersonalDataEvents.PAGES), PersonalDataMapper.PAGE_MODE),
            FlowKt.map(refreshRequests, PersonalDataMapper.IMAGE),
            new MappedObservable(changeRequests, PersonalDataMapper.CAR),
            new FlatMapSource(new MappedObservable(new FilteredSource(new ObserveOnWrapper<>(userSettings.profileFlow(), Schedulers.mainThread()), PersonalDataMapper.DRIVER_PROFILE), PersonalDataMapper.VEHICLE_TYPE), new RegistrationActions(RegistrationActions.PROFILE, this)),
            new JustSource<>(vehicleTypeSelected),
            new MappedObservable(addBinding(PersonalDataEvents.VEHICLE_TYPES), PersonalDataMapper.VEHICLE_TYPE_SET),
            new MappedObservable(Rx.debounce(addBinding(PersonalDataEvents.TEXT), 500L), PersonalDataMapper.TEXT),
            FlowKt.map(pageRequests, PersonalDataMapper.IMAGE),
            new MappedObservable(addBinding(PersonalDataEvents.CLEARS), PersonalDataMapper.CLEAR)
        })
    );

    // Created after actionStream because the store consumes it, starting from the default
    // ViewState.
    stateHolder = new ReducerStore<>(new ViewState(), RegistrationStateReducer.instance, actionStream);

    // The debounced attach events of each bound view open the car picker. This subscription lives
    // in the view model's own disposables rather than the bind-scoped one.
    this.disposables.addChild(Rx.subscribeBy(Rx.debounce(addBinding(ScreenFlowMapper.instance), 500L), false, null, null, null, new NavigateToCarPicker(), 15));
  }

  private final class NavigateToCarPicker extends Lambda implements Function1<CarValue, UnitValue> {
    NavigateToCarPicker() {
      super(1);
    }

    public UnitValue invoke(CarValue carValue) {
      // Reads the state when the event arrives, so the picker gets whichever vehicle type was
      // reduced last.
      navigator.enqueue(CarPickerFragment.newInstance(stateOf(RegistrationViewModel.this).vehicleType.code));
      return UnitValue.INSTANCE;
    }
  }

  /**
   * Static access to getState for the inner class.
   */
  public static ViewState stateOf(RegistrationViewModel vm) {
    return vm.getState();
  }

  @Override
  public ReducerStore<ViewState, Action> getStore() {
    return stateHolder;
  }

  @Override
  public void onBind(PersonalDataContract view, CompositeDisposable cancellable) {
    PersonalDataContract personalDataFragment = view;
    // Both subscriptions go into the bind-scoped cancellable. The first constructor argument, 0 or
    // 1, separates the failure effect from the message effect.
    cancellable.addChild(Rx.subscribeBy(new FilteredSource(actionStream, PersonalDataMapper.FAILURES), false, null, null, null, new PersonalDataEffects(0, personalDataFragment),  15));
    cancellable.addChild(Rx.subscribeBy(new FilteredSource(actionStream, PersonalDataMapper.MESSAGES), false, null, null, null, new PersonalDataEffects(1, personalDataFragment),  15));
  }

  public SubscribableSource<Action> createPagesFlow() {
    // The request runs on Schedulers.io. Its result is mapped by ItemListBuilder and then to
    // PagesLoaded. Idle is emitted first, so loading shows and old errors clear. An error becomes
    // LoadFailed in place of further items, and everything is delivered on the main thread.
    return new ObserveOnWrapper(
        FlowKt.onErrorReturn(
            FlowKt.startWith(
                new MappedObservable(
                    new ObservableSubscribeOn(new SingleAsSource(
                        new MappedSingle(ModelMappersKt.toDataFlow(vehicleRepository.listenerKey, new DriverRegistrationBlock(vehicleRepository, java.util.Collections.emptyList(), registrationArgs.id)), new ItemListBuilder(vehicleRepository))), Schedulers.io()),
                    PagesResultWrapper.instance),
                Action.Idle.instance
            ),
            ErrorResultWrapper.instance
        ),
        Schedulers.mainThread()
    );
  }


  /**
   * Snapshot of the screen state. isValid and vehicleTypeChanged are derived in the constructor
   * and left out of equals, hashCode and toString, since they follow from the other fields.
   */
  public static final class ViewState {

    public enum DisplayMode {
      LIST, PAGE
    }

    public final DisplayMode type;
    /**
     * Snapshot taken on load or when entering list mode; DisplayModeChanged restores pages from
     * it, and ClearSelection falls back to it.
     */
    public final List<RegistrationPage> oldPages;
    public final List<RegistrationPage> pages;
    /**
     * Null until a VehicleTypeSelected carries a page; it stays null when only the AUTO cell was
     * built.
     */
    public final RegistrationPage vehicleTypesPage;
    /**
     * -1 means no current page, and isValid is then false unless isPageVehicleType is set.
     */
    public final int currentPageIndex;
    public final VehicleType vehicleType;
    /**
     * Set only by VehicleTypeSelected. VehicleTypeSet changes just vehicleType, so differing
     * values mark a pending type change.
     */
    public final VehicleType oldVehicleType;
    public final boolean isPageVehicleType;
    public final Throwable error;
    public final boolean loading;
    public final UiText syncStatus;
    public final boolean vehicleTypeChanged;
    public final boolean isValid;

    public ViewState(DisplayMode type, List<RegistrationPage> oldPages, List<RegistrationPage> pages, RegistrationPage vehicleTypesPage, int currentPageIndex,

        VehicleType vehicleType, VehicleType oldVehicleType, boolean isPageVehicleType, Throwable error, boolean loading, UiText syncStatus) {
      this.type = type;
      this.oldPages = oldPages;
      this.pages = pages;
      this.vehicleTypesPage = vehicleTypesPage;
      this.currentPageIndex = currentPageIndex;
      this.vehicleType = vehicleType;
      this.oldVehicleType = oldVehicleType;
      this.isPageVehicleType = isPageVehicleType;
      this.error = error;
      this.loading = loading;
      this.syncStatus = syncStatus;

      vehicleTypeChanged = vehicleType != oldVehicleType;
      // The vehicle-type page is always treated as valid.
      if (isPageVehicleType) {
        isValid = true;
      } else {
        // pages.get throws if currentPageIndex lies past the end of pages. For example, page
        // pageId 3 after a type change, with the vehicle page present, needs every cell Local; a
        // page with no cells passes.
        if (currentPageIndex >= 0 && pages.get(currentPageIndex).pageId == 3 && vehicleTypeChanged && this.vehicleTypesPage != null) {
          // every cell of the page has to hold a locally entered value
          boolean allLocal = true;
          for (Cell cell : pages.get(currentPageIndex).cells) {
            if (!(cell.getValue() instanceof Either.Local)) {
              allLocal = false;
              break;
            }
          }
          isValid = allLocal;
        } else {
          // at least one cell of the current page has to hold a locally entered value
          boolean anyLocal = false;
          // With index -1 the loop is skipped and isValid is false; a page with no cells is also
          // invalid here.
          if (currentPageIndex >= 0) {
            for (Cell cell : pages.get(currentPageIndex).cells) {
              if (cell.getValue() instanceof Either.Local) {
                anyLocal = true;
                break;
              }
            }
          }
          isValid = anyLocal;
        }
      }
    }

    /**
     * Initial state: list mode, both page lists set to PaymentDefaults.EMPTY, no current page
     * (-1), AUTO for both types and loading true, which makes isValid false.
     */
    public ViewState() {
      this(
          DisplayMode.LIST,
          PaymentDefaults.EMPTY,
          PaymentDefaults.EMPTY,
          null,
          -1,
          VehicleType.AUTO,
          VehicleType.AUTO,
          false,
          null,
          true,
          null
      );
    }

    // each set bit of mask keeps the corresponding value of state
    public static ViewState copy(
        ViewState state,
        DisplayMode type,
        List oldPages,
        List pages,
        RegistrationPage vehicleTypesPage,
        int currentPageIndex,
        VehicleType vehicleType,
        VehicleType oldVehicleType,
        boolean isPageVehicleType,
        Throwable error,
        boolean loading,
        UiText syncStatus,
        int mask) {
      // Bits follow the parameter order, from 1 for type to 0x400 for syncStatus, so 2047 keeps
      // everything. For example, mask 1023 keeps every field except syncStatus.
      return new ViewState(
          (mask & 1) != 0 ? state.type : type,
          (mask & 2) != 0 ? state.oldPages : oldPages,
          (mask & 4) != 0 ? state.pages : pages,
          (mask & 8) != 0 ? state.vehicleTypesPage : vehicleTypesPage,
          (mask & 0x10) != 0 ? state.currentPageIndex : currentPageIndex,
          (mask & 0x20) != 0 ? state.vehicleType : vehicleType,
          (mask & 0x40) != 0 ? state.oldVehicleType : oldVehicleType,
          (mask & 0x80) != 0 ? state.isPageVehicleType : isPageVehicleType,
          (mask & 0x100) != 0 ? state.error : error,
          (mask & 0x200) != 0 ? state.loading : loading,
          (mask & 0x400) != 0 ? state.syncStatus : syncStatus);
    }

    @Override
    public boolean equals(Object other) {
      // The same object is equal at once; otherwise all eleven stored fields must match.
      if (this != other) {
        if (other instanceof ViewState) {
          ViewState state = (ViewState) other;
          if (Equality.areEqual(type, state.type) && Equality.areEqual(oldPages, state.oldPages) && Equality.areEqual(pages, state.pages)
              && Equality.areEqual(vehicleTypesPage, state.vehicleTypesPage) && currentPageIndex == state.currentPageIndex
              && Equality.areEqual(vehicleType, state.vehicleType) && Equality.areEqual(oldVehicleType, state.oldVehicleType)
              && isPageVehicleType == state.isPageVehicleType && Equality.areEqual(error, state.error) && loading == state.loading
              && Equality.areEqual(syncStatus, state.syncStatus)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Multiply-by-31 hash over the same eleven fields, where null counts as 0 and booleans count
      // as 1 or 0.
      int result = (type != null ? type.hashCode() : 0) * 31;
      result = (result + (oldPages != null ? oldPages.hashCode() : 0)) * 31;
      result = (result + (pages != null ? pages.hashCode() : 0)) * 31;
      result = ((result + (vehicleTypesPage != null ? vehicleTypesPage.hashCode() : 0)) * 31 + currentPageIndex) * 31;
      result = (result + (vehicleType != null ? vehicleType.hashCode() : 0)) * 31;
      result = (result + (oldVehicleType != null ? oldVehicleType.hashCode() : 0)) * 31;
      result = (result + (isPageVehicleType ? 1 : 0)) * 31;
      result = (result + (error != null ? error.hashCode() : 0)) * 31;
      result = (result + (loading ? 1 : 0)) * 31;
      return result + (syncStatus != null ? syncStatus.hashCode() : 0);
    }

    @Override
    public String toString() {
      return new StringBuilder("State(type=").append(type).append(", oldPages=").append(oldPages).append(", pages=").append(pages)
          .append(", vehicleTypesPage=").append(vehicleTypesPage).append(", currentPageIndex=").append(currentPageIndex)
          .append(", vehicleType=").append(vehicleType).append(", oldVehicleType=").append(oldVehicleType)
          .append(", isPageVehicleType=").append(isPageVehicleType).append(", error=").append(error).append(", loading=")
          .append(loading).append(", syncStatus=").append(syncStatus).append(")").toString();
    }
  }

  /**
   * Events the reducer handles. Idle, Refresh and UpdatingCells are matched by comparing with
   * their shared instances, and the others by type.
   */
  public abstract static class Action {

    public static final class Refresh extends Action {

      public static final Refresh instance = new Refresh();

      public Refresh() {
      }
    }

    public static final class FieldEdited extends Action {

      /**
       * Compared with cell ids, not with a list position.
       */
      public final int index;
      public final String key;
      public final String value;

      public FieldEdited(int index, String key, String value) {
        this.index = index;
        this.key = key;
        this.value = value;
      }
    }

    public static final class ValidationError extends Action {

      public final int index;
      public final String message;

      public ValidationError(int index, String message) {
        this.index = index;
        this.message = message;
      }
    }

    public static final class Failure extends Action {

      public final Throwable error;

      public Failure(Throwable error) {
        this.error = error;
      }
    }

    public static final class ListModeSet extends Action {

      public final String message;

      public ListModeSet(String message) {
        this.message = message;
      }
    }

    public static final class ErrorsReceived extends Action {

      public final List<TaggedValue> errors;

      /**
       * Only the error list is kept; the reducer matches each entry's code against cell ids.
       */
      public ErrorsReceived(String message, List<TaggedValue> errors) {
        this.errors = errors;
      }
    }

    public static final class UpdatingCells extends Action {

      public static final UpdatingCells instance = new UpdatingCells();

      public UpdatingCells() {
      }
    }

    public static final class UploadingImages extends Action {

      public final int index;
      /**
       * Upload position and total, formatted into syncStatus.
       */
      public final int count;

      public UploadingImages(int index, int count) {
        this.index = index;
        this.count = count;
      }
    }


    public static final class VehicleTypeSet extends Action {

      public final VehicleType vehicleType;

      public VehicleTypeSet(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
      }
    }

    public static final class ClearSelection extends Action {

      public static final ClearSelection instance = new ClearSelection();

      public ClearSelection() {
      }
    }

    public Action() {
    }

    public static final class PagesLoaded extends Action {

      public final List<RegistrationPage> pages;

      public PagesLoaded(List<RegistrationPage> pages) {
        this.pages = pages;
      }
    }

    public static final class LoadFailed extends Action {

      public final Throwable error;

      public LoadFailed(Throwable error) {
        this.error = error;
      }
    }

    public static final class DisplayModeChanged extends Action {

      public final ViewState.DisplayMode type;

      public DisplayModeChanged(ViewState.DisplayMode type) {
        this.type = type;
      }
    }

    public static final class VehicleTypeSelected extends Action {

      /**
       * Null when the vehicle-type page would hold only the AUTO cell.
       */
      public final RegistrationPage page;
      public final VehicleType vehicleType;

      public VehicleTypeSelected(RegistrationPage page, VehicleType vehicleType) {
        this.page = page;
        this.vehicleType = vehicleType;
      }
    }

    public static final class PageIndexChanged extends Action {

      /**
       * Position in ViewState.pages; it must lie within the list, since the reducer calls
       * pages.get with it.
       */
      public final int index;

      public PageIndexChanged(int index) {
        this.index = index;
      }
    }

    public static final class VehicleTypeToggled extends Action {

      /**
       * Matched against cell ids on every page.
       */
      public final int vehicleTypeId;

      public VehicleTypeToggled(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
      }
    }

    public static final class TextChanged extends Action {

      public final int index;
      public final String text;

      public TextChanged(int index, String text) {
        this.index = index;
        this.text = text;
      }
    }

    public static final class ImageCaptured extends Action {

      public final int index;
      public final File file;

      public ImageCaptured(int index, File file) {
        this.index = index;
        this.file = file;
      }
    }

    public static final class ItemChanged extends Action {

      /**
       * Applied to every CarValue cell, whatever its id.
       */
      public final CarValue.CarPair value;

      public ItemChanged(CarValue.CarPair value) {
        this.value = value;
      }
    }

    public static final class Idle extends Action {

      public static final Idle instance = new Idle();

      public Idle() {
      }
    }
  }
}
