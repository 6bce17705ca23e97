/*
 * Drives the booster shifts screen. An initial load and three ShiftsListView event sources are
 * merged into one shared Action stream, and ReducerStore folds that stream through ActionReducer
 * into State. State holds seven dates starting today, the selected day index, the shift list, two
 * loading flags, an error, the project and a locale chosen from the language setting. Picking a
 * day emits ShiftSelected and reloads that day, confirming a shift runs the purchase under
 * full-screen loading, and retry reloads the selected day. Requests run on the io scheduler and
 * their results are observed on main, with errors mapped into actions instead of ending the
 * stream.
 */
package unnamed;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.LocalDate;

public final class BoosterShiftsViewModel extends BaseViewModel {
    public final AppSettings settings;
    public final PackagesRouter nextSevenDays;
    /**
     * Both the store and onBind subscribe to this one stream.
     */
    public final Observable<Action> actions;
    public final ReducerStore<State, Action> store;
    /**
     * Its client executes both the shift list request and the buy request.
     */
    public final Analytics2 interactor;

    public abstract static class Action {

        public static final class BuyResult extends Action {
            /**
             * Success carries the bought shift's id; Failure only stops full-screen loading.
             */
            public final Outcome<Throwable, Integer> result;

            public BuyResult(Outcome<? extends Throwable, Integer> result) {
                super(null);
                this.result = (Outcome<Throwable, Integer>) result;
            }
        }

        public static final class ShiftsLoaded extends Action {
            public final Outcome<Throwable, List<ImageMetrics.ShiftItem>> result;

            public ShiftsLoaded(Outcome<? extends Throwable, ? extends List<ImageMetrics.ShiftItem>> result) {
                super(null);
                this.result = (Outcome<Throwable, List<ImageMetrics.ShiftItem>>) (Outcome) result;
            }
        }

        public static final class ShiftSelected extends Action {
            /**
             * Used as an index into State.nextSevenDays.days, so it must lie between 0 and 6, or
             * the reload and retry lookups throw.
             */
            public final int selected;

            public ShiftSelected(int selected) {
                super(null);
                this.selected = selected;
            }
        }

        public static final class FullScreenLoading extends Action {
            /**
             * The reducer matches this instance with Intrinsics.areEqual; without an equals
             * override, that means identity.
             */
            public static final FullScreenLoading INSTANCE = new FullScreenLoading();

            public FullScreenLoading() {
                super(null);
            }
        }

        public static final class ListLoading extends Action {
            /**
             * Matched by identity in the reducer, the same way as FullScreenLoading.
             */
            public static final ListLoading INSTANCE = new ListLoading();

            public ListLoading() {
                super(null);
            }
        }

        public Action() {
        }

        public Action(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Immutable; ActionReducer derives each new state through copy$default.
     */
    public static final class State {
        public final int selected;
        public final boolean fullScreenLoading;
        public final Project project;
        public final Throwable error;
        public final boolean listLoading;
        public final Locale locale;
        public final NextSevenDays nextSevenDays;
        public final List<ImageMetrics.ShiftItem> shifts;

        public State(int selected, List<ImageMetrics.ShiftItem> list, boolean listLoading, boolean fullScreenLoading, Throwable error, NextSevenDays nextSevenDays, Project project, Locale locale) {
            this.selected = selected;
            this.shifts = list;
            this.listLoading = listLoading;
            this.fullScreenLoading = fullScreenLoading;
            this.error = error;
            this.nextSevenDays = nextSevenDays;
            this.project = project;
            this.locale = locale;
        }

        // Set bits in defaultValue replace selected, shifts and the loading flags with their defaults; error starts empty
        public State(int casesId, List list, boolean listLoading, boolean fullScreenLoading, Throwable error, NextSevenDays nextSevenDays, Project project, Locale locale, int defaultValue) {
            this((defaultValue & 1) != 0 ? 0 : casesId, (defaultValue & 2) != 0 ? EmptyList.INSTANCE : null, (defaultValue & 4) != 0 ? false : listLoading, (defaultValue & 8) != 0 ? false : fullScreenLoading, null, nextSevenDays, project, locale);
        }

        // Each set bit in mask keeps the current value of the matching field
        public static State copy$default(State state, int selected, List shifts, boolean listLoading, boolean fullScreenLoading, Throwable error, NextSevenDays nextSevenDays, Project project, Locale locale, int mask) {
            int newSelected = (mask & 1) != 0 ? state.selected : selected;
            List newShifts = (mask & 2) != 0 ? state.shifts : shifts;
            boolean newListLoading = (mask & 4) != 0 ? state.listLoading : listLoading;
            boolean newFullScreenLoading = (mask & 8) != 0 ? state.fullScreenLoading : fullScreenLoading;
            Throwable newError = (mask & 0x10) != 0 ? state.error : error;
            // Unlike the fields above, these three become null, not the passed argument, when
            // their bit is clear. Every mask ActionReducer passes has bits 0x20, 0x40 and 0x80
            // set.
            NextSevenDays newNextSevenDays = (mask & 0x20) != 0 ? state.nextSevenDays : null;
            Project newProject = (mask & 0x40) != 0 ? state.project : null;
            Locale newLocale = (mask & 0x80) != 0 ? state.locale : null;
            Objects.requireNonNull(state);
            return new State(newSelected, newShifts, newListLoading, newFullScreenLoading, newError, newNextSevenDays, newProject, newLocale);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof State) {
                    State state = (State) other;
                    // Field-by-field value equality, where Intrinsics.areEqual treats two nulls as
                    // equal.
                    if (this.selected == state.selected && Intrinsics.areEqual(this.shifts, state.shifts) && this.listLoading == state.listLoading && this.fullScreenLoading == state.fullScreenLoading && Intrinsics.areEqual(this.error, state.error) && Intrinsics.areEqual(this.nextSevenDays, state.nextSevenDays) && Intrinsics.areEqual(this.project, state.project) && Intrinsics.areEqual(this.locale, state.locale)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the fields in declaration order with multiplier 31, counting null and false as
            // 0 and true as 1, so equal states hash equally.
            int result = this.selected * 31;
            result = (result + (this.shifts != null ? this.shifts.hashCode() : 0)) * 31;
            result = (result + (this.listLoading ? 1 : 0)) * 31;
            result = (result + (this.fullScreenLoading ? 1 : 0)) * 31;
            result = (result + (this.error != null ? this.error.hashCode() : 0)) * 31;
            result = (result + (this.nextSevenDays != null ? this.nextSevenDays.hashCode() : 0)) * 31;
            result = (result + (this.project != null ? this.project.hashCode() : 0)) * 31;
            return result + (this.locale != null ? this.locale.hashCode() : 0);
        }

        @Override
        public String toString() {
            return StringBuilders.create("State(selected=").append(this.selected).append(", shifts=").append(this.shifts).append(", listLoading=").append(this.listLoading).append(", fullScreenLoading=").append(this.fullScreenLoading).append(", error=").append(this.error).append(", nextSevenDays=").append(this.nextSevenDays).append(", project=").append(this.project).append(", locale=").append(this.locale).append(")").toString();
        }
    }

    /**
     * The fields are assigned first, because building the stream below calls loadShiftsFor at
     * once, and that reads interactor.client.
     */
    public BoosterShiftsViewModel(Analytics2 analytics2, AppSettings driverSource, PackagesRouter shiftDays) {
        this.interactor = analytics2;
        this.settings = driverSource;
        this.nextSevenDays = shiftDays;
        // Reference to buyShift: buys the clicked shift while the full screen shows loading
        final class BuyShiftHandler extends FunctionReferenceImpl implements Function1<ImageMetrics.ShiftItem, Observable<? extends Action>> {
            public BuyShiftHandler(BoosterShiftsViewModel viewModel) {
                super(1, viewModel, BoosterShiftsViewModel.class, "buyShift", "buyShift(Lru/syrelio/data/unlimits/booster/Booster$Shift;)Lcom/badoo/reaktive/observable/Observable;", 0);
            }

            @Override
            public Observable<Action> invoke(Object clicked) {
                ImageMetrics.ShiftItem shift = (ImageMetrics.ShiftItem) clicked;
                BoosterShiftsViewModel viewModel = (BoosterShiftsViewModel) this.receiver;
                Analytics2 interactor = viewModel.interactor;
                // Emits FullScreenLoading first. The buy request for the clicked shift then runs
                // through interactor.client on io, and BuyShiftResponseMapper maps the response.
                // ProgressValueMapper maps it again on main, and BuyShiftFailureMapper turns any
                // error into an action.
                return FlowKt.startWith(FlowKt.catchErrors(new SubscribeOnWrapper(new ObserveOnWrapper(new ObservableSubscribeOn(new SingleToObservable(new MappedSingle(ModelMappersKt.toDataFlow(interactor.client, new BillingBuyAction(interactor, shift)), new BuyShiftResponseMapper(interactor, shift))), Schedulers.io()), Schedulers.main()), new ProgressValueMapper(viewModel, shift)), BuyShiftFailureMapper.INSTANCE), Action.FullScreenLoading.INSTANCE);
            }
        }
        // Merges the first load for today with the day-index, confirm and retry subjects, each
        // bound from the view and passed through AsyncUtils.debounce with 500 ms.
        Observable<Action> mergeArray = FlowKt.mergeArray(loadShiftsFor(TaxiUtils.getToday()), new TransformedSource(AsyncUtils.debounce(addBinding(SelectedIndexSource.INSTANCE), 500L), new Function1<Integer, Observable<? extends Action>>() {
            public Observable<Action> invoke(Object clicked) {
                int shiftId = (Integer) clicked;
                // ShiftSelected is emitted before the load, so the reducer records the day before
                // ListLoading and ShiftsLoaded arrive. For example, index 2 loads days[2], two
                // days after today. State is read when the event arrives.
                return FlowKt.startWith(loadShiftsFor(stateOf(BoosterShiftsViewModel.this).nextSevenDays.days[shiftId]), new Action.ShiftSelected(shiftId));
            }
        }), new FlatMapSource(AsyncUtils.debounce(addBinding(ShiftsSource.INSTANCE), 500L), new BuyShiftHandler(this)), new FlatMapSource(AsyncUtils.debounce(addBinding(ShiftsRetrySource.INSTANCE), 500L), new Function1<Unit, Observable<? extends Action>>() {
            public Observable<Action> invoke(Object click) {
                // Reloads the currently selected day; with selected 0, that is today.
                return loadShiftsFor(stateOf(BoosterShiftsViewModel.this).nextSevenDays.days[stateOf(BoosterShiftsViewModel.this).selected]);
            }
        }));
        this.actions = FlowKt.shareFlow(mergeArray);
        LocalDate today = TaxiUtils.getToday();
        LocalDate[] days = new LocalDate[7];
        // days[i] is today plus i days, so days[0] is today and days[6] is six days later.
        for (int i = 0; i < 7; i++) {
            days[i] = today.plusDays(i);
        }
        NextSevenDays nextSevenDays = new NextSevenDays(days, null);
        Project project = driverSource.getProject();
        // Language ordinals 0, 1 and 2 pick the three region locales; any other ordinal throws.
        int ordinal = settings.getLanguage2().ordinal();
        Locale locale;
        if (ordinal == 0) {
            LocaleFormatter localeConstants = LocaleFormatter.INSTANCE;
            locale = LocaleFormatter.firstRegionLocale;
        } else if (ordinal == 1) {
            LocaleFormatter localeConstants2 = LocaleFormatter.INSTANCE;
            locale = LocaleFormatter.secondRegionLocale;
        } else if (ordinal == 2) {
            LocaleFormatter localeConstants3 = LocaleFormatter.INSTANCE;
            locale = LocaleFormatter.thirdRegionLocale;
        } else {
            throw new NoWhenBranchMatchedException();
        }
        // Default bits 31 give selected 0, an empty shift list, both flags false and no error,
        // while the dates, project and locale are taken as passed.
        this.store = new ReducerStore<>(new State(0, null, false, false, null, nextSevenDays, project, locale, 31), ActionReducer.INSTANCE, this.actions);
    }

    /**
     * Static accessor for the anonymous handlers; it casts getState() to State.
     */
    public static final State stateOf(BoosterShiftsViewModel viewModel) {
        return (State) viewModel.getState();
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    public final Observable<Action> loadShiftsFor(LocalDate from) {
        // Emits ListLoading first, then a single ShiftsLoaded. The request for the given date runs
        // on io, ShiftsResponseMapper maps the response, and on main the result is wrapped as
        // Success, or any error as Failure.
        return FlowKt.startWith(FlowKt.catchErrors(new SubscribeOnWrapper(new ObserveOnWrapper(new ObservableSubscribeOn(new SingleToObservable(new MappedSingle(ModelMappersKt.toDataFlow(this.interactor.client, new SessionsRequestInitializer(from)), new ShiftsResponseMapper(this.interactor))), Schedulers.io()), Schedulers.main()), ShiftsSuccessMapper.INSTANCE), ShiftsFailureMapper.INSTANCE), Action.ListLoading.INSTANCE);
    }

    @Override
    public void onBind(final StateView stateView, CompositeDisposable compositeDisposable) {
        ShiftsListView boosterView = (ShiftsListView) stateView;
        // Purchase subject events, debounced by 500 ms and mapped by DayChangeMapper, are passed
        // to DaySelectionHandler along with the view.
        compositeDisposable.add(AsyncUtils.collect(new SubscribeOnWrapper(AsyncUtils.debounce(boosterView.getPurchaseSubject(), 500L), new DayChangeMapper(this)), false, null, null, null, new DaySelectionHandler(this, boosterView), 15));
        // Reads the same shared actions stream the store uses, keeps the items that pass
        // TypeCheckPredicate, converts them with BuyShiftCaster and hands them to
        // BoosterShiftsResultHandler.
        compositeDisposable.add(AsyncUtils.collect(new SubscribeOnWrapper(new SafeSource(this.actions, TypeCheckPredicate.instance), BuyShiftCaster.INSTANCE), false, null, null, null, new BoosterShiftsResultHandler(boosterView), 15));
    }
}
