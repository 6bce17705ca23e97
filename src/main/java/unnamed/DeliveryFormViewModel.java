/*
 * Runs a delivery form with a from address and a to address. The constructor binds view streams
 * through addBinding, maps each one to an Event, merges them into one shared errorFlow and feeds
 * that into a ReducerStore driven by DeliveryFormStateReducer, starting from a State built from
 * DeliveryFormArgs. onBind subscribes throttled click streams to WorkerActionHandler actions, the
 * can-submit stream to CanSubmitHandler and the Idle-filtered events to the submit path. stateOf
 * and hasNoErrors read the current State through getState.
 */
package unnamed;

import java.util.Objects;

/**
 * The constructor's tariff flag goes into both the initial State and the reducer, so the two
 * agree.
 */
public final class DeliveryFormViewModel extends BaseViewModel {
    public static final Companion Companion = new Companion(null);
    public final boolean buyAndDelivery;
    public final TaskQueue2 navigator;
    public final UpdateSource2 tariffs;
    public final OrderRepository projects;
    public final TaskQueue2 analytics;
    /**
     * fromInput and phoneInput feed the merged event stream, through ItemTransform and
     * TokenFactory respectively.
     */
    public final TypedSupplier<TokenItem> fromInput;
    public final TypedSupplier<TokenItem> toInput;
    public final TypedSupplier<String> phoneInput;
    /**
     * Feeds two consumers: CanSubmitMapper turns its values into events in the merged stream, and
     * onBind sends them, throttled, to CanSubmitHandler.
     */
    public final SubscribableSource<Boolean> canSubmit;
    /**
     * The single event stream: the store reduces it into State, and onBind's submit path reads it
     * again after IdleFilter.
     */
    public final SubscribableSource<Event> errorFlow;
    public final ReducerStore<State, Event> store;

    /**
     * buyAndDeliveryTariff and buyAndDelivery are separate flags; the first drives State and the
     * reducer, and the second is kept in the buyAndDelivery field.
     */
    public DeliveryFormViewModel(Project project, boolean buyAndDeliveryTariff, DeliveryFormArgs args, boolean buyAndDelivery, TaskQueue2 navigator, UpdateSource2 tariffs, OrderRepository projects, TaskQueue2 analytics) {
        this.buyAndDelivery = buyAndDelivery;
        this.navigator = navigator;
        this.tariffs = tariffs;
        this.projects = projects;
        this.analytics = analytics;
        this.fromInput = new EventSubjectImpl();
        this.toInput = new EventSubjectImpl();
        this.phoneInput = new EventSubjectImpl();
        // canSubmit must be assigned before the merge below reads this.canSubmit; reading it
        // earlier would give null.
        this.canSubmit = addBinding(CanSubmitSelector.instance);
        // Each view stream is mapped to an Event, and the results are merged into one stream.
        // addBinding takes a selector over the bound Titled view, as CanSubmitSelector and
        // SearchResultsMapper show. DeliveryFlowSelector (Done) is the only input throttled (500) before it
        // is mapped.
        SubscribableSource errors = FlowKt.merge(new SubscribableSource[]{
                new TransformingSubscriber(this.fromInput, new ItemTransform(this)),
                new SubscribeOnWrapper(this.canSubmit, CanSubmitMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(ToCommentSource.INSTANCE), ToCommentChangedFactory.INSTANCE),
                new SubscribeOnWrapper(addBinding(StringFieldGetter.INSTANCE), StringFieldMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(NameSource.INSTANCE), NameMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(PhoneSource.INSTANCE), PhoneMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(StringFlowSelector.INSTANCE), StringFlowMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(EntranceSource.INSTANCE), EntranceMapper.INSTANCE),
                new SubscribeOnWrapper(this.phoneInput, TokenFactory.INSTANCE),
                new SubscribeOnWrapper(addBinding(StringSource.INSTANCE), StringToItemMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(FloorSource.INSTANCE), FloorMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(TitleGetter.INSTANCE), CommentMapper.INSTANCE),
                new SubscribeOnWrapper(addBinding(TitleMapper2.instance), TitleFilter.INSTANCE),
                new SubscribeOnWrapper(addBinding(FlatSource.INSTANCE), TitleResolver.INSTANCE),
                new SubscribeOnWrapper(addBinding(IconSource.INSTANCE), DeviceIdMapper.instance),
                new SubscribeOnWrapper(addBinding(CarSource.INSTANCE), CarMapper.INSTANCE),
                new SubscribeOnWrapper(Rx.throttle(addBinding(DeliveryFlowSelector.INSTANCE), 500L), ValidationMapper.INSTANCE)
        });
        // shareFlow wraps the merge once, so the store and onBind use the same errorFlow object.
        this.errorFlow = FlowKt.shareFlow(errors);

        // Starts with the from and to addresses and the mode taken from args and every error flag
        // false, so no error is reported until the first Idle event is reduced.
        State initialState = new State(buyAndDeliveryTariff, project, args.from, args.to, args.doorToDoorSelected,
                false, false, false, false, false, false, false, false, false, false, false);
        // The store is built after errorFlow exists because it takes that stream as its input.
        this.store = new ReducerStore<>(initialState, new DeliveryFormStateReducer(buyAndDeliveryTariff), this.errorFlow);

        // Opens the entrance sheet (on the form's own queue, "analytics") over the "from" point's entrance
        final class SearchResultsHandler extends LambdaBase implements Func1<UnitValue, UnitValue> {
            @Override
            public Object invoke(Object o) {
                // The state is read when the event fires, not when it is subscribed, so the sheet
                // opens on the current "from" address. from and its address must be non-null here.
                // needsSeparator picks NUMBER, otherwise STRING.
                DeliveryAddress from = DeliveryFormViewModel.stateOf(DeliveryFormViewModel.this).from;
                TaskQueue2 analytics = DeliveryFormViewModel.this.analytics;
                ItemType address = from.address;
                // The entrance type follows the same needsSeparator test the reducer uses to
                // decide whether the from entrance is required.
                analytics.cancelTask(EntranceInputFragment.newInstance(address.shortName,
                        AddressFormatter.needsSeparator(address) ? ValueType.NUMBER : ValueType.STRING));
                return UnitValue.INSTANCE;
            }

            public SearchResultsHandler() {
                super(1);
            }
        }
        SubscribableSource<UnitValue> searchResults = addBinding(SearchResultsMapper.instance);
        // This subscription goes into the view model's own disposables in the constructor, not
        // into the per-bind container that onBind fills.
        disposables.addChild(Rx.subscribe(Rx.throttle(searchResults, 500L), false, null, null, null, new SearchResultsHandler(), 15));
    }

    /**
     * Casts getState to State; SearchResultsHandler uses it to read the current from address when
     * an event fires.
     */
    public static final State stateOf(DeliveryFormViewModel viewModel) {
        return (State) viewModel.getState();
    }

    /**
     * Returns true only when all eleven error flags are false, calling getState again for each
     * flag. Example: after Idle with an empty from name, nameFromRequiredError is true and this
     * returns false.
     */
    public static final boolean hasNoErrors(DeliveryFormViewModel viewModel) {
        return !((State) viewModel.getState()).nameFromRequiredError && !((State) viewModel.getState()).phoneFromRequiredError
                && !((State) viewModel.getState()).commentFromRequiredError
                && !((State) viewModel.getState()).floorFromRequiredError && !((State) viewModel.getState()).flatFromRequiredError
                && !((State) viewModel.getState()).addressFromEntranceRequiredError
                && !((State) viewModel.getState()).nameToRequiredError && !((State) viewModel.getState()).phoneToRequiredError
                && !((State) viewModel.getState()).floorToRequiredError
                && !((State) viewModel.getState()).flatToRequiredError && !((State) viewModel.getState()).addressToEntranceRequiredError;
    }

    @Override
    public ReducerStore<State, Event> getStore() {
        return this.store;
    }

    /**
     * The view must be a Titled, since it is cast without a check. Each subscription goes into the
     * disposable passed in, so whoever owns that container ends them.
     */
    @Override
    public void onBind(StateView view, CompositeDisposable disposable) {
        Titled titled = (Titled) view;
        // The first int picks the WorkerActionHandler action. Action 1 is the only one given the
        // view instead of the view model. Every click stream is throttled at 500 before it reaches
        // its handler.
        disposable.addChild(Rx.subscribe(Rx.throttle(titled.closeClicks(), 500L), false, null, null, null, new WorkerActionHandler(0, this), 15));
        // Submit path: the shared event stream is narrowed by IdleFilter and
        // ValidateDeliveryCast, then passed through OrderTrackingReporter, and each result goes to
        // ResultPublisher.
        disposable.addChild(Rx.subscribe(TaxiUtils.mapFlow(new SubscribeOnWrapper(new SafeSource(this.errorFlow, IdleFilter.INSTANCE), ValidateDeliveryCast.instance), new OrderTrackingReporter(this)),
                false, null, null, null, new ResultPublisher(this), 15));
        disposable.addChild(Rx.subscribe(Rx.throttle(titled.infoClicks(), 500L), false, null, null, null, new WorkerActionHandler(1, titled), 15));
        disposable.addChild(Rx.subscribe(Rx.throttle(titled.fromAddressClicks(), 500L), false, null, null, null, new WorkerActionHandler(2, this), 15));
        disposable.addChild(Rx.subscribe(Rx.throttle(titled.toAddressClicks(), 500L), false, null, null, null, new WorkerActionHandler(3, this), 15));
        // canSubmit is the binding already merged into errorFlow; this second subscription passes
        // its values to CanSubmitHandler, which holds the view.
        disposable.addChild(Rx.subscribe(Rx.throttle(this.canSubmit, 500L), false, null, null, null, new CanSubmitHandler(titled), 15));
    }

    /**
     * All fields are final, and a change is made by building a new State through copy. There are
     * six from-side error flags and five to-side ones; the to side has no comment flag.
     */
    public static final class State {
        /**
         * Decides which from-side fields Idle requires; the reducer never changes it.
         */
        public final boolean buyAndDeliveryTariff;
        /**
         * Replaced only when a FromAddressSelected event is reduced.
         */
        public final Project project;
        public final DeliveryAddress from;
        public final DeliveryAddress to;
        /**
         * Changed only by DoorToDoorChanged; when true, Idle also checks the to side's floor, flat
         * number and entrance.
         */
        public final boolean doorToDoorSelected;
        public final boolean nameFromRequiredError;
        /**
         * Error flags are set by Idle and cleared by a mode change; every flag except
         * commentFromRequiredError is also cleared by an edit to its field.
         */
        public final boolean commentFromRequiredError;
        public final boolean phoneFromRequiredError;
        public final boolean floorFromRequiredError;
        public final boolean flatFromRequiredError;
        public final boolean addressFromEntranceRequiredError;
        public final boolean nameToRequiredError;
        public final boolean phoneToRequiredError;
        public final boolean floorToRequiredError;
        public final boolean flatToRequiredError;
        public final boolean addressToEntranceRequiredError;

        public State(boolean buyAndDeliveryTariff, Project project, DeliveryAddress from, DeliveryAddress to, boolean doorToDoorSelected,
                     boolean nameFromRequiredError, boolean commentFromRequiredError, boolean phoneFromRequiredError, boolean floorFromRequiredError,
                     boolean flatFromRequiredError, boolean addressFromEntranceRequiredError, boolean nameToRequiredError, boolean phoneToRequiredError,
                     boolean floorToRequiredError, boolean flatToRequiredError, boolean addressToEntranceRequiredError) {
            this.buyAndDeliveryTariff = buyAndDeliveryTariff;
            this.project = project;
            this.from = from;
            this.to = to;
            this.doorToDoorSelected = doorToDoorSelected;
            this.nameFromRequiredError = nameFromRequiredError;
            this.commentFromRequiredError = commentFromRequiredError;
            this.phoneFromRequiredError = phoneFromRequiredError;
            this.floorFromRequiredError = floorFromRequiredError;
            this.flatFromRequiredError = flatFromRequiredError;
            this.addressFromEntranceRequiredError = addressFromEntranceRequiredError;
            this.nameToRequiredError = nameToRequiredError;
            this.phoneToRequiredError = phoneToRequiredError;
            this.floorToRequiredError = floorToRequiredError;
            this.flatToRequiredError = flatToRequiredError;
            this.addressToEntranceRequiredError = addressToEntranceRequiredError;
        }

        /**
         * Each argument is used only when its mask bit is clear; a set bit keeps the value from
         * state. Bits run 1, 2, 4 up to 32768 in parameter order, so 65535 returns an equal copy.
         * Example: mask 65531, which is 65535 minus 4, takes only from from the arguments.
         */
        public static State copy(State state, boolean buyAndDeliveryTariff, Project project, DeliveryAddress from, DeliveryAddress to, boolean doorToDoorSelected,
                                 boolean nameFromRequiredError, boolean commentFromRequiredError, boolean phoneFromRequiredError,
                                 boolean floorFromRequiredError, boolean flatFromRequiredError, boolean addressFromEntranceRequiredError,
                                 boolean nameToRequiredError, boolean phoneToRequiredError, boolean floorToRequiredError, boolean flatToRequiredError,
                                 boolean addressToEntranceRequiredError, int mask) {
            boolean newBuyAndDeliveryTariff = (mask & 1) != 0 ? state.buyAndDeliveryTariff : buyAndDeliveryTariff;
            Project newProject = (mask & 2) != 0 ? state.project : project;
            DeliveryAddress newFrom = (mask & 4) != 0 ? state.from : from;
            DeliveryAddress newTo = (mask & 8) != 0 ? state.to : to;
            boolean newDoorToDoor = (mask & 16) != 0 ? state.doorToDoorSelected : doorToDoorSelected;
            boolean newNameFrom = (mask & 32) != 0 ? state.nameFromRequiredError : nameFromRequiredError;
            boolean newCommentFrom = (mask & 64) != 0 ? state.commentFromRequiredError : commentFromRequiredError;
            boolean newPhoneFrom = (mask & 128) != 0 ? state.phoneFromRequiredError : phoneFromRequiredError;
            boolean newFloorFrom = (mask & 256) != 0 ? state.floorFromRequiredError : floorFromRequiredError;
            boolean newFlatFrom = (mask & 512) != 0 ? state.flatFromRequiredError : flatFromRequiredError;
            boolean newAddressFrom = (mask & 1024) != 0 ? state.addressFromEntranceRequiredError : addressFromEntranceRequiredError;
            boolean newNameTo = (mask & 2048) != 0 ? state.nameToRequiredError : nameToRequiredError;
            boolean newPhoneTo = (mask & 4096) != 0 ? state.phoneToRequiredError : phoneToRequiredError;
            boolean newFloorTo = (mask & 8192) != 0 ? state.floorToRequiredError : floorToRequiredError;
            boolean newFlatTo = (mask & 16384) != 0 ? state.flatToRequiredError : flatToRequiredError;
            boolean newAddressTo = (mask & 32768) != 0 ? state.addressToEntranceRequiredError : addressToEntranceRequiredError;
            Objects.requireNonNull(state);
            return new State(newBuyAndDeliveryTariff, newProject, newFrom, newTo, newDoorToDoor, newNameFrom, newCommentFrom, newPhoneFrom, newFloorFrom,
                    newFlatFrom, newAddressFrom, newNameTo, newPhoneTo, newFloorTo, newFlatTo, newAddressTo);
        }

        /**
         * Compares all sixteen fields; project and the two addresses go through Equality.areEqual
         * and the flags through ==.
         */
        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof State) {
                    State other = (State) obj;
                    if (this.buyAndDeliveryTariff == other.buyAndDeliveryTariff && Equality.areEqual(this.project, other.project) && Equality.areEqual(this.from, other.from)
                            && Equality.areEqual(this.to, other.to) && this.doorToDoorSelected == other.doorToDoorSelected
                            && this.nameFromRequiredError == other.nameFromRequiredError && this.commentFromRequiredError == other.commentFromRequiredError
                            && this.phoneFromRequiredError == other.phoneFromRequiredError && this.floorFromRequiredError == other.floorFromRequiredError
                            && this.flatFromRequiredError == other.flatFromRequiredError
                            && this.addressFromEntranceRequiredError == other.addressFromEntranceRequiredError
                            && this.nameToRequiredError == other.nameToRequiredError && this.phoneToRequiredError == other.phoneToRequiredError
                            && this.floorToRequiredError == other.floorToRequiredError && this.flatToRequiredError == other.flatToRequiredError
                            && this.addressToEntranceRequiredError == other.addressToEntranceRequiredError) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * Folds the fields in equals order with multiplier 31. Each boolean adds 1 or 0 and a null
         * reference adds 0, and int overflow wraps. Example: with null references and only
         * addressToEntranceRequiredError true, every step before the last is 0, so the result is
         * 1.
         */
        @Override
        public int hashCode() {
            int tariffBit = this.buyAndDeliveryTariff ? 1 : 0;
            int trueBit = 1;
            int withTariff = (tariffBit != 0 ? 1 : tariffBit) * 31;
            Project project = this.project;
            int withProject = (withTariff + (project != null ? project.hashCode() : 0)) * 31;
            DeliveryAddress from = this.from;
            int withFrom = (withProject + (from != null ? from.hashCode() : 0)) * 31;
            DeliveryAddress to = this.to;
            int withTo = (withFrom + (to != null ? to.hashCode() : 0)) * 31;
            int doorToDoor = this.doorToDoorSelected ? 1 : 0;
            int withDoorToDoor = (withTo + (doorToDoor != 0 ? 1 : doorToDoor)) * 31;
            int nameFromBit = this.nameFromRequiredError ? 1 : 0;
            int withNameFrom = (withDoorToDoor + (nameFromBit != 0 ? 1 : nameFromBit)) * 31;
            int commentFromBit = this.commentFromRequiredError ? 1 : 0;
            int withCommentFrom = (withNameFrom + (commentFromBit != 0 ? 1 : commentFromBit)) * 31;
            int phoneFromBit = this.phoneFromRequiredError ? 1 : 0;
            int withPhoneFrom = (withCommentFrom + (phoneFromBit != 0 ? 1 : phoneFromBit)) * 31;
            int floorFromBit = this.floorFromRequiredError ? 1 : 0;
            int withFloorFrom = (withPhoneFrom + (floorFromBit != 0 ? 1 : floorFromBit)) * 31;
            int flatFromBit = this.flatFromRequiredError ? 1 : 0;
            int withFlatFrom = (withFloorFrom + (flatFromBit != 0 ? 1 : flatFromBit)) * 31;
            int entranceFromBit = this.addressFromEntranceRequiredError ? 1 : 0;
            int withEntranceFrom = (withFlatFrom + (entranceFromBit != 0 ? 1 : entranceFromBit)) * 31;
            int nameToBit = this.nameToRequiredError ? 1 : 0;
            int withNameTo = (withEntranceFrom + (nameToBit != 0 ? 1 : nameToBit)) * 31;
            int phoneToBit = this.phoneToRequiredError ? 1 : 0;
            int withPhoneTo = (withNameTo + (phoneToBit != 0 ? 1 : phoneToBit)) * 31;
            int floorToBit = this.floorToRequiredError ? 1 : 0;
            int withFloorTo = (withPhoneTo + (floorToBit != 0 ? 1 : floorToBit)) * 31;
            int flatToBit = this.flatToRequiredError ? 1 : 0;
            int withFlatTo = (withFloorTo + (flatToBit != 0 ? 1 : flatToBit)) * 31;
            int entranceToBit = this.addressToEntranceRequiredError ? 1 : 0;
            return withFlatTo + (entranceToBit == 0 ? entranceToBit : trueBit);
        }

        /**
         * Lists every field as name=value in declaration order; the last flag and the closing
         * parenthesis are added through TextUtils2.appendBoolean.
         */
        @Override
        public String toString() {
            return TextUtils2.appendBoolean(TextUtils2.newBuilder("State(buyAndDeliveryTariff=").append(this.buyAndDeliveryTariff).append(", project=").append(this.project)
                    .append(", from=").append(this.from).append(", to=").append(this.to).append(", doorToDoorSelected=").append(this.doorToDoorSelected)
                    .append(", nameFromRequiredError=").append(this.nameFromRequiredError).append(", commentFromRequiredError=").append(this.commentFromRequiredError)
                    .append(", phoneFromRequiredError=").append(this.phoneFromRequiredError).append(", floorFromRequiredError=").append(this.floorFromRequiredError)
                    .append(", flatFromRequiredError=").append(this.flatFromRequiredError).append(", addressFromEntranceRequiredError=").append(this.addressFromEntranceRequiredError)
                    .append(", nameToRequiredError=").append(this.nameToRequiredError).append(", phoneToRequiredError=").append(this.phoneToRequiredError)
                    .append(", floorToRequiredError=").append(this.floorToRequiredError).append(", flatToRequiredError=").append(this.flatToRequiredError)
                    .append(", addressToEntranceRequiredError="), this.addressToEntranceRequiredError, ")");
        }
    }

    /**
     * Base of every input the reducer handles; each subclass carries the raw value that the
     * reducer stores or parses.
     */
    public static abstract class Event {
        public Event() {}
        /**
         * Every subclass calls this constructor with null, and the marker argument is ignored.
         */
        public Event(ConstructorMarker marker) {}

        /**
         * When reduced, selected becomes doorToDoorSelected and all error flags are cleared.
         */
        public static final class DoorToDoorChanged extends Event {
            public final boolean selected;
            public DoorToDoorChanged(boolean selected) {
                super(null);
                this.selected = selected;
            }
        }

        public static final class FromCommentChanged extends Event {
            public final String value;
            public FromCommentChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class ToCommentChanged extends Event {
            public final String value;
            public ToCommentChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        /**
         * Phone text is stored as typed; the reducer does not parse it.
         */
        public static final class FromPhoneChanged extends Event {
            public final String value;
            public FromPhoneChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class ToPhoneChanged extends Event {
            public final String value;
            public ToPhoneChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        /**
         * An empty or null entrance is stored as null by the reducer; the to variant's value must
         * be non-null.
         */
        public static final class FromAddressEntranceChanged extends Event {
            public final String value;
            public FromAddressEntranceChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class ToAddressEntranceChanged extends Event {
            public final String value;
            public ToAddressEntranceChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class FromNameChanged extends Event {
            public final String value;
            public FromNameChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class ToNameChanged extends Event {
            public final String value;
            public ToNameChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        /**
         * Floor, flat and flat-number values arrive as strings and are converted by the reducer
         * with StringParsing.parseOrNull.
         */
        public static final class FromFloorChanged extends Event {
            public final String value;
            public FromFloorChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class ToFloorChanged extends Event {
            public final String value;
            public ToFloorChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class FromFlatChanged extends Event {
            public final String value;
            public FromFlatChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class ToFlatChanged extends Event {
            public final String value;
            public ToFlatChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class FromFlatNumberChanged extends Event {
            public final String value;
            public FromFlatNumberChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        public static final class ToFlatNumberChanged extends Event {
            public final String value;
            public ToFlatNumberChanged(String value) {
                super(null);
                this.value = value;
            }
        }

        /**
         * The only event that carries a project; reducing it replaces State.project as well as the
         * from address.
         */
        public static final class FromAddressSelected extends Event {
            public final ItemType address;
            public final Project project;
            public FromAddressSelected(ItemType address, Project project) {
                super(null);
                this.address = address;
                this.project = project;
            }
        }

        /**
         * Replaces only the to address; the name and project stay as they were.
         */
        public static final class ToAddressSelected extends Event {
            public final ItemType address;
            public ToAddressSelected(ItemType address) {
                super(null);
                this.address = address;
            }
        }

        /**
         * Triggers validation in the reducer, which recognises it by comparing the event with
         * INSTANCE.
         */
        public static final class Idle extends Event {
            public static final Idle INSTANCE = new Idle();
            public Idle() {
                super(null);
            }
        }
    }

    public static final class Companion {
        public Companion(ConstructorMarker marker) {}
    }
}
