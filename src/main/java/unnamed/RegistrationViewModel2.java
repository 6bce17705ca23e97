/*
 * Runs a multi-page registration form as a reducer store. View events, three public relays and a
 * page-loading request are each turned into RegistrationAction values, merged into one shared
 * action stream, and folded by a local reducer into immutable RegistrationState snapshots. A
 * snapshot holds the pages of cells, the current page index, the chosen vehicle type and a sync
 * status text, and every reducer branch builds the next one with RegistrationState.copy and a bit
 * mask that names the fields to keep. Navigation clicks are handled outside the store by
 * subscriptions that clear or enqueue into the navigator, two of them reading the current state at
 * the moment of the click. onBind adds per-view subscriptions that pass message and error actions
 * straight from the action stream to the view, and createSyncFlow builds a project request whose
 * result and errors are mapped into actions.
 */
package unnamed;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import kotlin.Pair;
import kotlin.Unit;

/**
 * A view model typed by its state, action and view types; addBinding, getState and disposables are
 * not declared here and come from BaseViewModel, which reads the reducer store through getStore.
 */
public final class RegistrationViewModel2 extends BaseViewModel<RegistrationViewModel2.RegistrationState, RegistrationViewModel2.RegistrationAction, RegistrationView> {
    public final Project project;
    /**
     * The only calls made on it here are clear() from StepNavigation kinds 0 and 1 and
     * enqueue(fragment) from StepNavigation kind 2 and CarPickerNavigation.
     */
    public final TaskQueue2 navigator;
    /**
     * createSyncFlow hands this holder and its listenerKey to the request and to
     * ProjectResponseParser.
     */
    public final RequestHolder projectStore;
    public final AssetUploader settings;
    public final String projectName;
    /**
     * Created in the constructor and public, so other code can push Integer/File pairs into it;
     * each pair is mapped one-to-one by ImageSelectionMapper into an action through sources[11].
     */
    public final TypedSupplier<Pair<Integer, File>> imageFilesRelay;
    /**
     * Each CarPair pushed here is mapped by OptionSelectionMapper into an action through
     * sources[8].
     */
    public final TypedSupplier<CarValue.CarPair> optionSubject;
    /**
     * Unlike imageFilesRelay, each pair pushed here is flat-mapped by ImageUploadHandler, so one
     * pair can yield a whole stream of actions through sources[6].
     */
    public final TypedSupplier<Pair<Integer, File>> imageUploadsRelay;
    /**
     * A single merged stream that both the store and the two onBind filters subscribe to.
     */
    public final SubscribableSource<RegistrationAction> actions;
    public final ReducerStore<RegistrationState, RegistrationAction> store;

    /**
     * Order matters here: the three relays must be assigned before the sources that wrap them,
     * actions must exist before the store that consumes it, and the reducer class must be declared
     * before it is instantiated.
     */
    public RegistrationViewModel2(boolean canSkip, Project project, TaskQueue2 navigator, RequestHolder projectStore, AssetUploader settings, String projectName) {
        this.project = project;
        this.navigator = navigator;
        this.projectStore = projectStore;
        this.settings = settings;
        this.projectName = projectName;
        imageFilesRelay = new EventSubjectImpl<>();
        optionSubject = new EventSubjectImpl<>();
        imageUploadsRelay = new EventSubjectImpl<>();

        // Twelve producers of actions: the save, send, back, forward and reset clicks go through
        // Rx.delay with 500, while cell clicks, text changes and relay sources do not. Save, send,
        // uploads and page results use FlatMapSource because their handlers return a stream per
        // input; the rest map one event to one action.
        SubscribableSource[] sources = new SubscribableSource[12];
        sources[0] = new FlatMapSource(Rx.delay(addBinding(SaveClickSelector.INSTANCE), 500L), new SavePageHandler(this));
        sources[1] = new FlatMapSource(Rx.delay(addBinding(SendClickSelector.INSTANCE), 500L), new SendPageHandler(this));
        sources[2] = new MappedObservable(Rx.delay(addBinding(BackClickSelector.INSTANCE), 500L), PreviousPageMapper.INSTANCE);
        sources[3] = new MappedObservable(Rx.delay(addBinding(ForwardClickSelector.INSTANCE), 500L), NextPageMapper.INSTANCE);
        sources[4] = new MappedObservable(addBinding(CellClickSelector.INSTANCE), CellClickMapper.INSTANCE);
        sources[5] = new MappedObservable(addBinding(TextChangeSelector.INSTANCE), TextChangeMapper.INSTANCE);
        sources[6] = new FlatMapSource(imageUploadsRelay, new ImageUploadHandler(this));
        // Page loading starts from a CallableSource around PagesRequest, and PagesResultFilter
        // runs before any mapping, so a result it rejects produces no action at all.
        PagesRequest pagesRequest = new PagesRequest(this);
        CallableSource pagesSource = new CallableSource(pagesRequest);
        FilteredSource pagesResults = new FilteredSource(pagesSource, PagesResultFilter.INSTANCE);
        MappedObservable mappedPagesResults = new MappedObservable(pagesResults, PagesResultMapper.INSTANCE);
        sources[7] = new FlatMapSource(mappedPagesResults, new PagesResultHandler(this));
        sources[8] = new MappedObservable(optionSubject, OptionSelectionMapper.INSTANCE);
        sources[9] = new MappedObservable(addBinding(TextPairChangeSelector.INSTANCE), TextPairChangeMapper.INSTANCE);
        sources[10] = new MappedObservable(Rx.delay(addBinding(ResetClickSelector.INSTANCE), 500L), ResetPageMapper.INSTANCE);
        sources[11] = new MappedObservable(imageFilesRelay, ImageSelectionMapper.INSTANCE);
        // Merging combines all twelve sources into one stream, and FlowKt.share wraps it so the
        // store and onBind read it through one field.
        actions = FlowKt.share(FlowKt.merge(sources));

        // Local class, so it can pass RegistrationViewModel2.this to findFirstIncompletePage. It
        // never mutates the incoming state; every branch that touches cells rebuilds the page and
        // cell lists and returns a new snapshot.
        final class RegistrationViewModel2Reducer extends Lambda implements Function2<RegistrationState, RegistrationAction, RegistrationState> {
            RegistrationViewModel2Reducer() {
                super(2);
            }
            public RegistrationState invoke(RegistrationState state, RegistrationAction action) {
                RegistrationState result;
                if (Objects.equals(action, RegistrationAction.StartRegistration.instance)) {
                    // Mask 240 (0xF0) keeps pages, vehicle type, page index and sync status; step
                    // becomes REGISTRATION, loadingPages becomes true, the error is cleared and
                    // canSkip is reset to false.
                    result = RegistrationState.copy(state, RegistrationStep.REGISTRATION, false, true, null, null, null, 0, null, 240);
                } else if (action instanceof RegistrationAction.LoadPages) {
                    // The page index jumps to the first page that still has a non-remote cell,
                    // e.g. 1 when page 0 is fully remote and page 1 has a local value.
                    List<RegistrationPage> loadedPages = ((RegistrationAction.LoadPages) action).pageSettings;
                    int pageIndex = findFirstIncompletePage(RegistrationViewModel2.this, loadedPages);
                    // Mask 163 (0xA3) keeps step, canSkip, vehicle type and sync status, and
                    // replaces loadingPages (false), the error (null), the pages and the page
                    // index.
                    result = RegistrationState.copy(state, null, false, false, null, loadedPages, null, pageIndex, null, 163);
                } else if (action instanceof RegistrationAction.LoadError) {
                    // Mask 243 (0xF3) keeps everything except loadingPages, set to false, and the
                    // error, set to the action's throwable.
                    result = RegistrationState.copy(state, null, false, false, ((RegistrationAction.LoadError) action).error, null, null, 0, null, 243);
                } else if (Objects.equals(action, RegistrationAction.PreviousPage.instance)) {
                    int index = state.pagesProgress;
                    // Mask 191 (0xBF) replaces only the page index. The index stops at its lower
                    // bound: 2 becomes 1, 0 stays 0, and the initial -1 also stays -1.
                    result = RegistrationState.copy(state, null, false, false, null, null, null, index > 0 ? index - 1 : index, null, 191);
                } else if (Objects.equals(action, RegistrationAction.NextPage.instance)) {
                    int index = state.pagesProgress;
                    // With three pages, index 1 becomes 2 and index 2 stays 2; with no pages,
                    // size()-1 is -1, so the index never moves.
                    result = RegistrationState.copy(state, null, false, false, null, null, null,
                            index < state.settings.size() - 1 ? index + 1 : index, null, 191);
                } else if (action instanceof RegistrationAction.SelectVehicle) {
                    RegistrationAction.SelectVehicle selectVehicle = (RegistrationAction.SelectVehicle) action;
                    // Ids are matched across every page, not just the current one, so all cells
                    // sharing the action's index are cleared.
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            if (cell.getId() == selectVehicle.index) {
                                cell = cell.cleared();
                            }
                            cells.add(cell);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    // Mask 239 (0xEF) replaces only the page list; the page index, step and sync
                    // status carry over unchanged.
                    result = RegistrationState.copy(state, null, false, false, null, pages, null, 0, null, 239);
                } else if (action instanceof RegistrationAction.TextChanged) {
                    RegistrationAction.TextChanged textChanged = (RegistrationAction.TextChanged) action;
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            if (cell.getId() == textChanged.index) {
                                // Typed text is always stored as a Local value, even when it
                                // equals what the server already has; TextInput is the branch that
                                // keeps unchanged remote values.
                                cell = cell.withValue(new Either.Local<>(textChanged.text), null);
                            }
                            cells.add(cell);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    result = RegistrationState.copy(state, null, false, false, null, pages, null, 0, null, 239);
                } else if (action instanceof RegistrationAction.SelectImage) {
                    RegistrationAction.SelectImage selectImage = (RegistrationAction.SelectImage) action;
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            if (cell.getId() == selectImage.index) {
                                // The picked file is wrapped as a Storage.LocalStorage inside a
                                // Local value.
                                Storage.LocalStorage picked = new Storage.LocalStorage(selectImage.image);
                                cell = cell.withValue(new Either.Local<>(picked), null);
                            }
                            cells.add(cell);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    result = RegistrationState.copy(state, null, false, false, null, pages, null, 0, null, 239);
                } else if (Objects.equals(action, RegistrationAction.ResetPage.instance)) {
                    // pageIndex counts positions by hand because the loop is a for-each; only the
                    // page at pagesProgress is cleared, so while the index is still the initial -1
                    // nothing is cleared.
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    int pageIndex = 0;
                    for (RegistrationPage page : state.settings) {
                        if (pageIndex == state.pagesProgress) {
                            List<Cell> cells = new ArrayList<>(page.cells.size());
                            for (Cell cell : page.cells) {
                                // Every cell on the current page is cleared, whatever its id.
                                cells.add(cell.cleared());
                            }
                            page = RegistrationPage.copy(page, 0, null, cells, 3);
                        }
                        pages.add(page);
                        pageIndex++;
                    }
                    result = RegistrationState.copy(state, null, false, false, null, pages, null, 0, null, 239);
                } else if (action instanceof RegistrationAction.TextPairChanged) {
                    RegistrationAction.TextPairChanged textPairChanged = (RegistrationAction.TextPairChanged) action;
                    // Like TextChanged, this rewrites only the cells whose id equals the action's
                    // index, on any page.
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            if (cell.getId() == textPairChanged.index) {
                                // The two strings are stored as a Storage.RemoteStorage (id, url), but still
                                // wrapped in Local, so the cell still counts as not remote.
                                Storage.RemoteStorage uploaded = new Storage.RemoteStorage(textPairChanged.value1, textPairChanged.value2);
                                cell = cell.withValue(new Either.Local<>(uploaded), null);
                            }
                            cells.add(cell);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    result = RegistrationState.copy(state, null, false, false, null, pages, null, 0, null, 239);
                } else if (action instanceof RegistrationAction.UploadingImages) {
                    RegistrationAction.UploadingImages uploadingImages = (RegistrationAction.UploadingImages) action;
                    // The string resource receives two format arguments in this order: the
                    // action's index, then its serverId.
                    Object[] formatArgs = new Object[2];
                    formatArgs[0] = uploadingImages.index;
                    formatArgs[1] = uploadingImages.serverId;
                    // Mask 127 (0x7F) replaces only the sync status; pages and the page index are
                    // untouched while uploads run.
                    result = RegistrationState.copy(state, null, false, false, null, null, null, 0,
                            new UiText.ResourceText(com.vtaxi.app.R.string.registration_uploading_images, formatArgs), 127);
                } else if (action instanceof RegistrationAction.UploadError) {
                    // The error is not stored in state; this branch only clears the sync status,
                    // so any error display must come from the action stream, as in onBind.
                    result = RegistrationState.copy(state, null, false, false, null, null, null, 0, null, 127);
                } else if (Objects.equals(action, RegistrationAction.UpdatingCells.instance)) {
                    // The updating-cells resource gets an empty format argument array.
                    Object[] formatArgs = new Object[0];
                    result = RegistrationState.copy(state, null, false, false, null, null, null, 0,
                            new UiText.ResourceText(com.vtaxi.app.R.string.registration_updating_cells, formatArgs), 127);
                } else if (action instanceof RegistrationAction.ShowMessage) {
                    // The message text is not kept in state; the branch only clears the sync
                    // status.
                    result = RegistrationState.copy(state, null, false, false, null, null, null, 0, null, 127);
                } else if (action instanceof RegistrationAction.ApplyErrors) {
                    RegistrationAction.ApplyErrors applyErrors = (RegistrationAction.ApplyErrors) action;
                    // Each cell is checked against every error in turn, so this costs cells times
                    // errors comparisons.
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            TaggedValue match = null;
                            // TaggedValue.code is compared with the cell id; when two errors share
                            // a code, the first one in the list wins.
                            for (TaggedValue error : applyErrors.errors) {
                                if (error.code == cell.getId()) {
                                    match = error;
                                    break;
                                }
                            }
                            Cell updated;
                            if (match != null) {
                                updated = Cell.withValue$default(cell, null, new UiText.PlainText(match.message), 1, null);
                            } else {
                                // Cells with no matching error lose any earlier error, so each
                                // ApplyErrors replaces the previous set of errors instead of
                                // adding to it.
                                updated = cell.withoutError();
                            }
                            cells.add(updated);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    // Mask 47 (0x2F) replaces the pages, the page index and the sync status (to
                    // null). The new index is the first page with a non-remote cell, which need
                    // not be the page that holds the errors.
                    result = RegistrationState.copy(state, null, false, false, null, pages, null,
                            findFirstIncompletePage(RegistrationViewModel2.this, pages), null, 47);
                } else if (action instanceof RegistrationAction.SelectOption) {
                    // The pair is written into every CarValue cell on every page; no id is
                    // checked.
                    CarValue.CarPair pair = ((RegistrationAction.SelectOption) action).pair;
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            if (cell instanceof CarValue) {
                                cell = CarValue.copy((CarValue) cell, 0, false, new Either.Local<>(pair), null, null, 19);
                            }
                            cells.add(cell);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    result = RegistrationState.copy(state, null, false, false, null, pages, null, 0, null, 239);
                } else if (action instanceof RegistrationAction.SelectVehicleType) {
                    // The chosen type is also stored in state, where CarPickerNavigation and
                    // StepNavigation kind 2 read it later.
                    VehicleType vehicleType = ((RegistrationAction.SelectVehicleType) action).vehicleType;
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            // Every VehicleFieldState gets the type's name as its value. The boolean
                            // argument is true only for the cell whose id equals vehicleType.code.
                            if (cell instanceof VehicleFieldState) {
                                VehicleFieldState vehicleTypeCell = (VehicleFieldState) cell;
                                String name = vehicleType.name();
                                if (cell.getId() == vehicleType.code) {
                                    cell = VehicleFieldState.copy(vehicleTypeCell, 0, false, new Either.Local<>(name), null, true, 3);
                                } else {
                                    cell = VehicleFieldState.copy(vehicleTypeCell, 0, false, new Either.Local<>(name), null, false, 3);
                                }
                            }
                            cells.add(cell);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    // Mask 207 (0xCF) replaces the pages and the vehicle type and keeps everything
                    // else.
                    result = RegistrationState.copy(state, null, false, false, null, pages, vehicleType, 0, null, 207);
                } else {
                    // Any action that matched no branch above ends up here and is cast to
                    // TextInput, so a new action type added without its own branch throws
                    // ClassCastException. The same happens to a new instance of a singleton
                    // action, because the classes inherit Object's identity equals.
                    RegistrationAction.TextInput textInput = (RegistrationAction.TextInput) action;
                    List<RegistrationPage> pages = new ArrayList<>(state.settings.size());
                    for (RegistrationPage page : state.settings) {
                        List<Cell> cells = new ArrayList<>(page.cells.size());
                        for (Cell cell : page.cells) {
                            // A Remote value yields its remote field and a Local value its local
                            // field; a null or other value yields null, and then the input always
                            // becomes a new Local value.
                            Either current = (Either) cell.getValue();
                            Object currentValue;
                            if (current instanceof Either.Remote) {
                                currentValue = ((Either.Remote) current).remote;
                            } else if (current instanceof Either.Local) {
                                currentValue = ((Either.Local) current).local;
                            } else {
                                currentValue = null;
                            }
                            // Example: a cell holding Remote("abc") that receives "abc" keeps its
                            // Remote value, so findFirstIncompletePage can still skip its page;
                            // "abd" would make it Local.
                            if (cell.getId() == textInput.index) {
                                Either newValue;
                                // an unchanged value keeps its current (possibly remote) state
                                if (currentValue != null && Objects.equals(currentValue, textInput.value)) {
                                    newValue = (Either) cell.getValue();
                                } else {
                                    newValue = new Either.Local<>(textInput.value);
                                }
                                cell = cell.withValue(newValue, null);
                            }
                            cells.add(cell);
                        }
                        pages.add(RegistrationPage.copy(page, 0, null, cells, 3));
                    }
                    result = RegistrationState.copy(state, null, false, false, null, pages, null, 0, null, 239);
                }
                return result;
            }
        }
        // Mask 253 (0xFD) keeps only canSkip from the arguments; the rest take their defaults:
        // step INFORMATION, loadingPages false, no error, empty pages, vehicle type AUTO, page
        // index -1, no sync status.
        store = new ReducerStore<>(new RegistrationState(null, canSkip, false, null, null, null, 0, null, 253), new RegistrationViewModel2Reducer(), actions);

        // Next and previous clicks share one subscription, and StepNavigation kind 0 only clears
        // the navigator. These subscriptions go into disposables, which is not per view, unlike
        // the onBind ones.
        disposables.addChild(Rx.subscribeTo(Rx.delay(FlowKt.merge(addBinding(StepSource.NEXT), addBinding(StepSource.PREVIOUS)), 500L),
                false, null, null, null, new StepNavigation(0, this), 15));
        // Auto clicks use kind 1, which also only clears the navigator.
        disposables.addChild(Rx.subscribeTo(Rx.delay(addBinding(StepSource.AUTO), 500L), false, null, null, null, new StepNavigation(1, this), 15));

        // Ignores the CarValue it receives and reads the vehicle type from state at emission time,
        // so the picker gets AUTO's code until a SelectVehicleType action has been reduced.
        final class CarPickerNavigation extends Lambda implements Function1<CarValue, Unit> {
            CarPickerNavigation() {
                super(1);
            }
            public Unit invoke(CarValue carValue) {
                RegistrationViewModel2 viewModel = RegistrationViewModel2.this;
                viewModel.navigator.enqueue(CarPickerFragment.newInstance(stateOf(viewModel).vehicleType.code));
                return Unit.INSTANCE;
            }
        }
        // ProjectStateSource supplies view.getCarValues() as the trigger for the car picker.
        disposables.addChild(Rx.subscribeTo(Rx.delay(addBinding(ProjectStateSource.INSTANCE), 500L), false, null, null, null, new CarPickerNavigation(), 15));
        // Sync clicks pass through TaxiUtils.mapFlowWithTag with a fixed tag string before
        // StepNavigation kind 2 opens the booster packages screen.
        disposables.addChild(Rx.subscribeTo(TaxiUtils.mapFlowWithTag(Rx.delay(addBinding(StepSource.SYNC), 500L), "Тестовый заказ (Водитель)", null, 2),
                false, null, null, null, new StepNavigation(2, this), 15));
    }

    /**
     * A static accessor for getState, used by the local CarPickerNavigation class.
     */
    public static final RegistrationState stateOf(RegistrationViewModel2 viewModel) {
        return viewModel.getState();
    }

    /**
     * Index of the first page that has a cell whose value is not remote, or 0 if there is none.
     */
    public static final int findFirstIncompletePage(RegistrationViewModel2 viewModel, List<RegistrationPage> pages) {
        // -1 marks "not found" and is turned into 0 on return, so an empty list and a list whose
        // cells are all remote both give 0.
        int result = -1;
        int i = 0;
        for (RegistrationPage page : pages) {
            boolean allRemote = true;
            for (Cell cellViewObject : page.cells) {
                // A null value also fails instanceof, so it counts as not remote. A page with no
                // cells passes the inner loop as all remote and is skipped, e.g. [empty, all
                // remote, one local] gives 2.
                if (!(cellViewObject.getValue() instanceof Either.Remote)) {
                    allRemote = false;
                    break;
                }
            }
            if (!allRemote) {
                result = i;
                break;
            }
            ++i;
        }

        return result != -1 ? result : 0;
    }

    /**
     * The request is built from the project id and an empty field list, and its HTTP response is
     * parsed by ProjectResponseParser before ProjectResultMapper turns the result into an action.
     */
    public static final SubscribableSource createSyncFlow(RegistrationViewModel2 viewModel) {
        RequestHolder projectStore = viewModel.projectStore;
        int projectId = viewModel.project.id;
        // The form is driver/registration's answer to the project id with no fields sent.
        SingleSourceBase<HttpResponse> call = ModelMappersKt.toDataFlow(projectStore.listenerKey,
                new DriverRegistrationBlock(projectStore, Collections.emptyList(), projectId));
        ProjectResponseParser parser = new ProjectResponseParser(projectStore);
        MappedSingle parsedCall = new MappedSingle(call, parser);
        SingleAsSource callSource = new SingleAsSource(parsedCall);
        // The call source is subscribed on the scheduler from Schedulers.io() before its result is
        // mapped.
        Clock2 scheduler = Schedulers.io();
        ObservableSubscribeOn scheduled = new ObservableSubscribeOn(callSource, scheduler);
        ProjectResultMapper mapper = new ProjectResultMapper(viewModel);
        // startWith makes StartRegistration the first action, so the reducer switches to
        // REGISTRATION with loadingPages true before any response arrives; failures are handed to
        // ProjectErrorMapper.
        return FlowKt.catchErrors(FlowKt.startWith(new MappedObservable(scheduled, mapper), RegistrationAction.StartRegistration.instance),
                ProjectErrorMapper.INSTANCE);
    }

    @Override
    public ReducerStore<RegistrationState, RegistrationAction> getStore() {
        return store;
    }

    @Override
    public void onBind(RegistrationView view, CompositeDisposable viewDisposables) {
        SubscribableSource<RegistrationAction> actions = this.actions;
        FilteredSource messages = new FilteredSource(actions, RegistrationActionFilter.MESSAGES);
        viewDisposables.addChild(Rx.subscribeTo(new MappedObservable(messages, RegistrationMessageMapper.INSTANCE), false, null, null, null,
                new MessageRenderer(view), 15));
        SubscribableSource<RegistrationAction> errorActions = this.actions;
        FilteredSource errors = new FilteredSource(errorActions, RegistrationActionFilter.ERRORS);
        viewDisposables.addChild(Rx.subscribeTo(new MappedObservable(errors, RegistrationErrorMapper.INSTANCE), false, null, null, null,
                new ErrorRenderer(view), 15));
    }

    /**
     * Picks one of the view's click streams by kind; the four shared instances cover kinds 0 to 3.
     */
    public static final class StepSource extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends Unit>> {
        public static final StepSource NEXT = new StepSource(0);
        public static final StepSource PREVIOUS = new StepSource(1);
        public static final StepSource AUTO = new StepSource(2);
        public static final StepSource SYNC = new StepSource(3);
        public final int kind;

        public StepSource(int kind) {
            super(1);
            this.kind = kind;
        }
        public SubscribableSource<? extends Unit> invoke(RegistrationView view) {
            switch (kind) {
                case 0:
                    return view.nextClicks();

                case 1:
                    return view.previousClicks();

                case 2:
                    return view.autoClicks();

                case 3:
                    return view.syncClicks();

                default:
                    // throw null throws a NullPointerException for any kind outside 0 to 3.
                    throw null;
            }
        }
    }

    /**
     * Supplies the view's CarValue stream as the trigger for CarPickerNavigation.
     */
    public static final class ProjectStateSource extends Lambda implements Function1<RegistrationView, SubscribableSource<? extends CarValue>> {
        public static final ProjectStateSource INSTANCE = new ProjectStateSource();

        public ProjectStateSource() {
            super(1);
        }
        public SubscribableSource<? extends CarValue> invoke(RegistrationView view) {
            return view.getCarValues();
        }
    }

    /**
     * target is typed Object and cast to RegistrationViewModel2 in every case, so it must be the
     * view model. Kinds 0 and 1 behave the same, and any other kind throws a NullPointerException.
     */
    public static final class StepNavigation extends Lambda implements Function1<Unit, Unit> {
        public final int kind;
        public final Object target;

        public StepNavigation(int kind, Object target) {
            super(1);
            this.kind = kind;
            this.target = target;
        }
        public Unit invoke(Unit unused) {
            switch (kind) {
                case 0: {
                    RegistrationViewModel2 viewModel = (RegistrationViewModel2) target;
                    viewModel.navigator.clear();

                    return Unit.INSTANCE;
                }

                case 1: {
                    RegistrationViewModel2 viewModel = (RegistrationViewModel2) target;
                    viewModel.navigator.clear();

                    return Unit.INSTANCE;
                }

                case 2: {
                    RegistrationViewModel2 viewModel = (RegistrationViewModel2) target;
                    TaskQueue2 navigator = viewModel.navigator;
                    final Project project = viewModel.project;
                    // The vehicle type is read from state at click time, so it reflects the last
                    // SelectVehicleType or the default AUTO.
                    final VehicleType vehicleType = viewModel.getState().vehicleType;
                    BaseFragment fragment = new BoosterPackagesFragment();
                    Bundle arguments = fragment.getArguments();
                    // A fragment that already has arguments keeps them; only the two keys below
                    // are added or overwritten.
                    if (arguments == null) {
                        arguments = new Bundle();
                    }
                    // The receiving fragment must read these exact keys, "PROJECT" as a Parcelable
                    // and "VEHICLE_TYPE" as a Serializable.
                    arguments.putParcelable("PROJECT", project);
                    arguments.putSerializable("VEHICLE_TYPE", vehicleType);
                    fragment.setArguments(arguments);

                    navigator.enqueue(fragment);
                    return Unit.INSTANCE;
                }

                default:
                    throw null;
            }
        }
    }

    /**
     * An immutable snapshot of the form; the reducer replaces it whole through copy rather than
     * changing fields.
     */
    public static final class RegistrationState {

        public final RegistrationStep step;
        public final boolean canSkip;
        public final boolean loadingPages;
        /**
         * Set by LoadError and cleared by LoadPages and StartRegistration; toString prints it as
         * loadingPagesError.
         */
        public final Throwable messagesError;
        /**
         * The pages shown by the form; the two main constructors never leave it null, since they
         * call size() on it.
         */
        public final List<RegistrationPage> settings;
        public final VehicleType vehicleType;
        /**
         * The current page index, -1 in the default state; PreviousPage and NextPage keep it
         * inside 0 to size()-1 once it is valid.
         */
        public final int pagesProgress;
        /**
         * A status text set by UploadingImages and UpdatingCells and cleared by UploadError,
         * ShowMessage and ApplyErrors.
         */
        public final UiText syncStatus;
        /**
         * False only on the last non-empty page while no page has a local cell value.
         */
        public final boolean isComplete;

        /**
         * pages must not be null, because the completeness check calls pages.size() first; callers
         * that want an empty list go through the mask constructor.
         */
        public RegistrationState(RegistrationStep step, boolean canSkip, boolean loadingPages, Throwable messagesError, List<RegistrationPage> pages, VehicleType vehicleType, int pagesProgress, UiText syncStatus) {
            this.step = step;
            this.canSkip = canSkip;
            this.loadingPages = loadingPages;
            this.messagesError = messagesError;
            this.settings = pages;
            this.vehicleType = vehicleType;
            this.pagesProgress = pagesProgress;
            this.syncStatus = syncStatus;
            boolean complete = true;
            // Example: three pages, index 2, every cell Remote gives false; one Local cell on any
            // page gives true; index 1 gives true. An empty list always gives true.
            if (pagesProgress == pages.size() - 1 && !pages.isEmpty()) {
                complete = false;
                for (RegistrationPage page : pages) {
                    for (Cell cellViewObject : page.cells) {
                        if (cellViewObject.getValue() instanceof Either.Local) {
                            complete = true;
                            break;
                        }
                    }
                    if (complete) {
                        break;
                    }
                }
            }
            this.isComplete = complete;
        }

        /**
         * Each set bit of {@code mask} keeps the corresponding field of {@code state} instead of the given value.
         */
        public static RegistrationState copy(RegistrationState state, RegistrationStep step, boolean canSkip, boolean loadingPages, Throwable messagesError, List<RegistrationPage> pages, VehicleType vehicleType, int pagesProgress, UiText syncStatus, int mask) {
            // Example: mask 191 is 0xBF, which sets every bit except 0x40, so the result equals
            // state except that pagesProgress comes from the argument.
            RegistrationStep newStep = (mask & 1) != 0 ? state.step : step;
            boolean newCanSkip = (mask & 2) != 0 ? state.canSkip : canSkip;
            boolean newLoadingPages = (mask & 4) != 0 ? state.loadingPages : loadingPages;
            Throwable newError = (mask & 8) != 0 ? state.messagesError : messagesError;
            List<RegistrationPage> newPages = (mask & 0x10) != 0 ? state.settings : pages;
            VehicleType newVehicleType = (mask & 0x20) != 0 ? state.vehicleType : vehicleType;
            int newProgress = (mask & 0x40) != 0 ? state.pagesProgress : pagesProgress;
            UiText newSyncStatus = (mask & 0x80) != 0 ? state.syncStatus : syncStatus;
            return new RegistrationState(newStep, newCanSkip, newLoadingPages, newError, newPages, newVehicleType, newProgress, newSyncStatus);
        }

        /**
         * Each set bit of {@code mask} replaces the corresponding argument with its default value.
         */
        public RegistrationState(RegistrationStep step, boolean canSkip, boolean loadingPages, Throwable messagesError, List<RegistrationPage> pages, VehicleType vehicleType, int pagesProgress, UiText syncStatus, int mask) {
            // Bit order matches copy: 1 step, 2 canSkip, 4 loadingPages, 8 error, 0x10 pages, 0x20
            // vehicle type, 0x40 page index, 0x80 sync status.
            this((mask & 1) != 0 ? RegistrationStep.INFORMATION : step,
                    (mask & 2) != 0 ? false : canSkip,
                    (mask & 4) != 0 ? false : loadingPages,
                    (mask & 8) != 0 ? null : messagesError,
                    (mask & 0x10) != 0 ? Collections.<RegistrationPage>emptyList() : pages,
                    (mask & 0x20) != 0 ? VehicleType.AUTO : vehicleType,
                    (mask & 0x40) != 0 ? -1 : pagesProgress,
                    (mask & 0x80) != 0 ? null : syncStatus);
        }

        public RegistrationState() {
            // Mask 255 replaces every argument with its default, so the null page list passed here
            // becomes an empty list.
            this(null, false, false, null, null, null, 0, null, 255);
        }

        @Override
        public boolean equals(Object other) {
            // isComplete is not compared, since the constructor computes it from the compared
            // fields.
            if (this != other) {
                if (other instanceof RegistrationState) {
                    RegistrationState state = (RegistrationState) other;
                    if (Objects.equals(step, state.step) && canSkip == state.canSkip && loadingPages == state.loadingPages
                            && Objects.equals(messagesError, state.messagesError) && Objects.equals(settings, state.settings)
                            && Objects.equals(vehicleType, state.vehicleType) && pagesProgress == state.pagesProgress
                            && Objects.equals(syncStatus, state.syncStatus)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes the same eight fields as equals, each step multiplied by 31, so equal states
            // give equal hashes.
            int result = (step != null ? step.hashCode() : 0) * 31;
            result = (result + (canSkip ? 1 : 0)) * 31;
            result = (result + (loadingPages ? 1 : 0)) * 31;
            result = (result + (messagesError != null ? messagesError.hashCode() : 0)) * 31;
            result = (result + (settings != null ? settings.hashCode() : 0)) * 31;
            result = ((result + (vehicleType != null ? vehicleType.hashCode() : 0)) * 31 + pagesProgress) * 31;
            return result + (syncStatus != null ? syncStatus.hashCode() : 0);
        }

        @Override
        public String toString() {
            // Some labels differ from the field names: step prints as type, messagesError as
            // loadingPagesError, settings as pages and pagesProgress as currentPageIndex.
            return new StringBuilder("State(type=").append(step).append(", canSkip=").append(canSkip).append(", loadingPages=").append(loadingPages)
                    .append(", loadingPagesError=").append(messagesError).append(", pages=").append(settings).append(", vehicleType=")
                    .append(vehicleType).append(", currentPageIndex=").append(pagesProgress).append(", syncStatus=").append(syncStatus)
                    .append(")").toString();
        }
    }

    /**
     * The actions the reducer accepts. The argument-free ones are singletons compared by identity,
     * so code must emit their instance field rather than a new object.
     */
    public abstract static class RegistrationAction {
        public RegistrationAction() {
        }

        public static final class StartRegistration extends RegistrationAction {
            public static final RegistrationAction.StartRegistration instance = new RegistrationAction.StartRegistration();
        }

        public static final class LoadPages extends RegistrationAction {
            /**
             * The full page list, which replaces the state's pages as is.
             */
            public final List<RegistrationPage> pageSettings;

            public LoadPages(List<RegistrationPage> pageSettings) {
                this.pageSettings = pageSettings;
            }
        }

        public static final class LoadError extends RegistrationAction {
            public final Throwable error;

            public LoadError(Throwable error) {
                this.error = error;
            }
        }

        public static final class PreviousPage extends RegistrationAction {
            public static final RegistrationAction.PreviousPage instance = new RegistrationAction.PreviousPage();
        }

        public static final class NextPage extends RegistrationAction {
            public static final RegistrationAction.NextPage instance = new RegistrationAction.NextPage();
        }

        public static final class SelectVehicle extends RegistrationAction {
            /**
             * Compared with cell.getId() on every page; every match is cleared.
             */
            public final int index;

            public SelectVehicle(int index) {
                this.index = index;
            }
        }

        public static final class SelectImage extends RegistrationAction {
            public final int index;
            /**
             * Wrapped in Storage.LocalStorage inside a Local value for the matching cells.
             */
            public final File image;

            public SelectImage(int index, File image) {
                this.index = index;
                this.image = image;
            }
        }

        public static final class TextChanged extends RegistrationAction {
            public final int index;
            public final String text;

            public TextChanged(int index, String text) {
                this.index = index;
                this.text = text;
            }
        }

        public static final class ResetPage extends RegistrationAction {
            public static final RegistrationAction.ResetPage instance = new RegistrationAction.ResetPage();
        }

        public static final class TextPairChanged extends RegistrationAction {
            public final int index;
            /**
             * value1 and value2 become the two RemoteStorage constructor arguments in that order.
             */
            public final String value1;
            public final String value2;

            public TextPairChanged(int index, String value1, String value2) {
                this.index = index;
                this.value1 = value1;
                this.value2 = value2;
            }
        }

        public static final class UploadingImages extends RegistrationAction {
            public final int index;
            /**
             * Passed as the second argument of the uploading-images status text, after index.
             */
            public final int serverId;

            public UploadingImages(int index, int serverId) {
                this.index = index;
                this.serverId = serverId;
            }
        }

        public static final class UploadError extends RegistrationAction {
            public final Throwable error;

            public UploadError(Throwable error) {
                this.error = error;
            }
        }

        public static final class UpdatingCells extends RegistrationAction {
            public static final RegistrationAction.UpdatingCells instance = new RegistrationAction.UpdatingCells();
        }

        public static final class ShowMessage extends RegistrationAction {
            public final String message;

            public ShowMessage(String message) {
                this.message = message;
            }
        }

        public static final class ApplyErrors extends RegistrationAction {
            /**
             * Each TaggedValue's code is matched against cell ids and its message becomes that
             * cell's plain-text error.
             */
            public final List<TaggedValue> errors;

            public ApplyErrors(String field, List<TaggedValue> errors) {
                this.errors = errors;
            }
        }

        public static final class SelectOption extends RegistrationAction {
            /**
             * Written into every CarValue cell, regardless of id.
             */
            public final CarValue.CarPair pair;

            public SelectOption(CarValue.CarPair pair) {
                this.pair = pair;
            }
        }

        public static final class SelectVehicleType extends RegistrationAction {
            /**
             * Its code selects the one VehicleFieldState cell copied with true, and its name()
             * becomes the value of every such cell.
             */
            public final VehicleType vehicleType;

            public SelectVehicleType(VehicleType vehicleType) {
                this.vehicleType = vehicleType;
            }
        }

        public static final class TextInput extends RegistrationAction {
            public final int index;
            /**
             * Compared with the cell's current value to decide whether a remote value is kept.
             */
            public final String value;

            public TextInput(int index, String value) {
                this.index = index;
                this.value = value;
            }
        }
    }

    /**
     * INFORMATION is the default step; StartRegistration switches to REGISTRATION, and no branch
     * of the reducer switches back.
     */
    public enum RegistrationStep {
        INFORMATION,
        REGISTRATION;
    }
}
