/*
 * Keeps the ringtone settings screen's state in a ReducerStore. The initial State is read from
 * AppSettings and its preferences, nine merged binding streams supply Actions, and
 * RingtoneStateReducer folds each Action into a new State. onBind connects a
 * RingtoneSettingsView's toolbar click and three picker clicks to handlers, each subscription
 * added to the CompositeDisposable it is given. The nine Action subclasses are value objects for
 * three ringtone paths, three enabled flags and three use-system-sound flags, and State is
 * immutable, changed only by building copies.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class RingtoneSettingsModel extends BaseViewModel {
    /**
     * Supplies the stored ringtones and the prefs read in the constructor to build the initial
     * State.
     */
    public final AppSettings settings;
    public final TaskQueue2 host;
    /**
     * Merged Action stream from the nine bindings; the store's constructor receives it.
     */
    public final SubscribableSource<Action> effects;
    /**
     * Holds the current State and applies RingtoneStateReducer to each Action that arrives from
     * effects.
     */
    public final ReducerStore<State, Action> store;

    /**
     * Each binding handler is created with this model, so every handler can reach its public
     * fields.
     */
    public RingtoneSettingsModel(AppSettings settings, TaskQueue2 host) {
        this.settings = settings;
        this.host = host;
        // Nine bindings are merged into one stream. Each pairs an addBinding source with its
        // handler and is observed on SchedulerProvider.main() (the store reduces on the main thread). The extract,
        // string-source, string-value and use-system-status bindings are debounced by 500L, so
        // rapid repeats collapse into one event. The other five pass every event through.
        this.effects = FlowKt.shareFlow(FlowKt.mergeArray(
                new SubscribableSource[]{
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        addBinding(NewOrderRingtoneSource.INSTANCE),
                                        new NewOrderRingtoneHandler(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        addBinding(DistributionRingtoneSource.INSTANCE),
                                        new BooleanMapper(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        Rx.debounce(addBinding(ExtractSourceFunction.INSTANCE), 500L),
                                        new ExtractSourceHandler(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        Rx.debounce(addBinding(StringSourceMapper.INSTANCE), 500L),
                                        new StringSourceHandler(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        Rx.debounce(addBinding(StringValueSelector.INSTANCE), 500L),
                                        new StringValueHandler(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        Rx.debounce(addBinding(UseSystemStatusSoundSource.INSTANCE), 500L),
                                        new UseSystemStatusSoundHandler(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        addBinding(UseSystemNewOrderSource.INSTANCE),
                                        new SoundPreferenceSetter(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        addBinding(UseSystemDistributionSource.INSTANCE),
                                        new UseSystemDistributionHandler(this)
                                ),
                                SchedulerProvider.main()
                        ),
                        new ScheduledSource(
                                new SubscribeOnWrapper(
                                        addBinding(ResetSource.INSTANCE),
                                        new ResetHandler(this)
                                ),
                                SchedulerProvider.main()
                        )
                }
        ));
        // Must stay after effects is assigned, because it reads this.effects, which would still be
        // null any earlier. The three preference flags default to false when absent and are passed
        // in the State constructor's order: status order, new order, then distribution, which
        // differs from the order of the ringtone arguments above them.
        this.store = new ReducerStore<>(
                new RingtoneSettingsModel.State(
                        settings.getNewOrderRingtone(),
                        settings.getDistributionRingtone(),
                        settings.getStatusOrderRingtone(),
                        settings.prefs.getBoolean(
                                "USE_SYSTEM_SOUND_OF_STATUS_ORDER",
                                false
                        ),
                        settings.prefs.getBoolean(
                                "USE_SYSTEM_SOUND_OF_NEW_ORDER",
                                false
                        ),
                        settings.prefs.getBoolean(
                                "USE_SYSTEM_SOUND_OF_DISTRIBUTION",
                                false
                        )
                ),
                RingtoneStateReducer.INSTANCE,
                this.effects
        );
    }

    /**
     * Returns the same store built in the constructor on every call.
     */
    @Override
    public ReducerStore<RingtoneSettingsModel.State, RingtoneSettingsModel.Action> getStore() {
        return this.store;
    }

    /**
     * Makes four subscriptions, all added to disposable, so disposing it ends every one of them.
     */
    @Override
    public void onBind(StateView stateView, CompositeDisposable disposable) {
        // onBind only works with a RingtoneSettingsView; any other StateView throws
        // ClassCastException here.
        RingtoneSettingsView view = (RingtoneSettingsView) stateView;
        // Toolbar clicks go to a ViewModelResetFunction built on this model.
        disposable.addChild(
                Rx.subscribeWith(
                        Rx.debounce(
                                view.observeToolbarClick(),
                                500L
                        ),
                        false,
                        null,
                        null,
                        null,
                        new ViewModelResetFunction(this),
                        15
                )
        );
        // The first RingtonePickCallback argument tells the three pickers apart: 0 for new order, 1
        // for distribution and 2 for status order. Keep the values distinct and matched to the
        // stream each one is attached to.
        disposable.addChild(
                Rx.subscribeWith(
                        Rx.debounce(
                                view.observeNewOrderClick(),
                                500L
                        ),
                        false,
                        null,
                        null,
                        null,
                        new RingtonePickCallback(
                                0,
                                this,
                                view
                        ),
                        15
                )
        );
        // Distribution picker, id 1.
        disposable.addChild(
                Rx.subscribeWith(
                        Rx.debounce(
                                view.observeDistributionClick(),
                                500L
                        ),
                        false,
                        null,
                        null,
                        null,
                        new RingtonePickCallback(
                                1,
                                this,
                                view
                        ),
                        15
                )
        );
        // Status-order picker, id 2.
        disposable.addChild(
                Rx.subscribeWith(
                        Rx.debounce(
                                view.observeStatusOrderClick(),
                                500L
                        ),
                        false,
                        null,
                        null,
                        null,
                        new RingtonePickCallback(
                                2,
                                this,
                                view
                        ),
                        15
                )
        );
    }

    /**
     * Base of the nine actions RingtoneStateReducer handles; the reducer throws
     * UnreachableStateException for any subclass it does not test.
     */
    public abstract static class Action {
        public Action() {
        }

        /**
         * Every subclass here calls this constructor with null; its body is as empty as the
         * no-argument one.
         */
        public Action(DefaultConstructorMarker marker) {
        }

        /**
         * Path chosen for the new-order ringtone; the reducer passes it to Ringtone.copy and
         * replaces only newOrderRingtoneNotification.
         */
        public final static class RingtonePathNewOrderSelected
                extends RingtoneSettingsModel.Action {
            /**
             * May be null; equals and hashCode both handle that case.
             */
            public final String value;

            public RingtonePathNewOrderSelected(String value) {
                super(null);
                this.value = value;
            }

            @Override
            public boolean equals(Object o) {
                // True for the same object, or for another RingtonePathNewOrderSelected whose
                // value is equal, where Intrinsics.areEqual counts two nulls as equal.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.RingtonePathNewOrderSelected ? Intrinsics.areEqual(
                        this.value,
                        ((RingtoneSettingsModel.Action.RingtonePathNewOrderSelected) o).value
                ) : false) : true;
            }

            @Override
            public int hashCode() {
                String value = this.value;
                // A null value hashes to 0, which matches equals treating two nulls as equal.
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                // Text is built through TextUtils2 from the class-name prefix, the value and a
                // closing parenthesis.
                return TextUtils2.appendTwo(
                        TextUtils2.newBuilder(
                                "RingtonePathNewOrderSelected(value="
                        ),
                        this.value,
                        ")"
                );
            }
        }

        /**
         * Path chosen for the distribution ringtone; the reducer uses it to replace only
         * distributionRingtoneNotification.
         */
        public final static class RingtonePathDistributionSelected
                extends RingtoneSettingsModel.Action {
            public final String value;

            public RingtonePathDistributionSelected(String value) {
                super(null);
                this.value = value;
            }

            @Override
            public boolean equals(Object o) {
                // Same rule as the new-order variant: identity, then the exact type, then a
                // null-safe comparison of the value.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.RingtonePathDistributionSelected ? Intrinsics.areEqual(
                        this.value,
                        ((RingtoneSettingsModel.Action.RingtonePathDistributionSelected) o).value
                ) : false) : true;
            }

            @Override
            public int hashCode() {
                String value = this.value;
                // Null-safe, so equal values always give equal hashes.
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.appendTwo(
                        TextUtils2.newBuilder(
                                "RingtonePathDistributionSelected(value="
                        ),
                        this.value,
                        ")"
                );
            }
        }

        /**
         * Path chosen for the status-order ringtone; the reducer uses it to replace only
         * statusOrderRingtoneNotification.
         */
        public final static class RingtonePathStatusOrderSelected
                extends RingtoneSettingsModel.Action {
            public final String value;

            public RingtonePathStatusOrderSelected(String value) {
                super(null);
                this.value = value;
            }

            @Override
            public boolean equals(Object o) {
                // An instance of another path action with the same text is not equal, because the
                // type check comes first.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.RingtonePathStatusOrderSelected ? Intrinsics.areEqual(
                        this.value,
                        ((RingtoneSettingsModel.Action.RingtonePathStatusOrderSelected) o).value
                ) : false) : true;
            }

            @Override
            public int hashCode() {
                String value = this.value;
                // Null hashes to 0, and any other value uses String.hashCode.
                return value != null ? value.hashCode() : 0;
            }

            @Override
            public String toString() {
                return TextUtils2.appendTwo(
                        TextUtils2.newBuilder(
                                "RingtonePathStatusOrderSelected(value="
                        ),
                        this.value,
                        ")"
                );
            }
        }

        /**
         * New value for isUseSystemOfDistributionSound; the reducer applies it with mask 31,
         * keeping the other five State fields.
         */
        public final static class UseSystemSoundOfDistributionChanged
                extends RingtoneSettingsModel.Action {
            public final boolean value;

            public UseSystemSoundOfDistributionChanged(boolean value) {
                super(null);
                this.value = value;
            }

            @Override
            public String toString() {
                // Built through TextUtils2 from the class-name prefix, the flag and a closing
                // parenthesis.
                return TextUtils2.appendBoolean(
                        TextUtils2.newBuilder(
                                "UseSystemSoundOfDistributionChanged(value="
                        ),
                        this.value,
                        ")"
                );
            }

            @Override
            public int hashCode() {
                // true hashes to 1 and false to 0; the second step keeps that, so value=true gives
                // 1, then 1 != 0 returns 1.
                int hash = this.value ? 1 : 0;
                return hash != 0 ? 1 : hash;
            }

            @Override
            public boolean equals(Object o) {
                // The flags are compared with ==, and the instanceof check keeps other Action
                // types with the same flag apart.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.UseSystemSoundOfDistributionChanged ? this.value
                        == ((RingtoneSettingsModel.Action.UseSystemSoundOfDistributionChanged) o).value : false) : true;
            }
        }

        /**
         * New value for isUseSystemOfNewOrderSound; the reducer applies it with mask 47.
         */
        public final static class UseSystemSoundOfNewOrderChanged
                extends RingtoneSettingsModel.Action {
            public final boolean value;

            public UseSystemSoundOfNewOrderChanged(boolean value) {
                super(null);
                this.value = value;
            }

            @Override
            public String toString() {
                return TextUtils2.appendBoolean(
                        TextUtils2.newBuilder(
                                "UseSystemSoundOfNewOrderChanged(value="
                        ),
                        this.value,
                        ")"
                );
            }

            @Override
            public int hashCode() {
                // Yields 1 for true and 0 for false, in line with equals on the single flag.
                int hash = this.value ? 1 : 0;
                return hash != 0 ? 1 : hash;
            }

            @Override
            public boolean equals(Object o) {
                // Equal only to the same type carrying the same flag.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.UseSystemSoundOfNewOrderChanged ? this.value
                        == ((RingtoneSettingsModel.Action.UseSystemSoundOfNewOrderChanged) o).value : false) : true;
            }
        }

        /**
         * New value for isUseSystemOfStatusOrderSound; the reducer applies it with mask 55.
         */
        public final static class UseSystemSoundOfStatusOrderChanged
                extends RingtoneSettingsModel.Action {
            public final boolean value;

            public UseSystemSoundOfStatusOrderChanged(boolean value) {
                super(null);
                this.value = value;
            }

            @Override
            public String toString() {
                return TextUtils2.appendBoolean(
                        TextUtils2.newBuilder(
                                "UseSystemSoundOfStatusOrderChanged(value="
                        ),
                        this.value,
                        ")"
                );
            }

            @Override
            public int hashCode() {
                // Yields 1 for true and 0 for false.
                int hash = this.value ? 1 : 0;
                return hash != 0 ? 1 : hash;
            }

            @Override
            public boolean equals(Object o) {
                // Equal only to another UseSystemSoundOfStatusOrderChanged with the same flag.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.UseSystemSoundOfStatusOrderChanged ? this.value
                        == ((RingtoneSettingsModel.Action.UseSystemSoundOfStatusOrderChanged) o).value : false) : true;
            }
        }

        /**
         * The flag goes to Ringtone.copy for the new-order ringtone, and mask 62 keeps every other
         * State field.
         */
        public final static class RingtoneEnabledNewOrderChanged
                extends RingtoneSettingsModel.Action {
            public final boolean value;

            public RingtoneEnabledNewOrderChanged(boolean value) {
                super(null);
                this.value = value;
            }

            @Override
            public String toString() {
                return TextUtils2.appendBoolean(
                        TextUtils2.newBuilder(
                                "RingtoneEnabledNewOrderChanged(value="
                        ),
                        this.value,
                        ")"
                );
            }

            @Override
            public int hashCode() {
                // Yields 1 for true and 0 for false.
                int hash = this.value ? 1 : 0;
                return hash != 0 ? 1 : hash;
            }

            @Override
            public boolean equals(Object o) {
                // Equal only to the same type with the same flag, so a
                // RingtoneEnabledDistributionChanged(true) does not match.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.RingtoneEnabledNewOrderChanged ? this.value
                        == ((RingtoneSettingsModel.Action.RingtoneEnabledNewOrderChanged) o).value : false) : true;
            }
        }

        /**
         * The flag goes to Ringtone.copy for the distribution ringtone, applied with mask 61.
         */
        public final static class RingtoneEnabledDistributionChanged
                extends RingtoneSettingsModel.Action {
            public final boolean value;

            public RingtoneEnabledDistributionChanged(boolean value) {
                super(null);
                this.value = value;
            }

            @Override
            public String toString() {
                return TextUtils2.appendBoolean(
                        TextUtils2.newBuilder(
                                "RingtoneEnabledDistributionChanged(value="
                        ),
                        this.value,
                        ")"
                );
            }

            @Override
            public int hashCode() {
                // Yields 1 for true and 0 for false.
                int hash = this.value ? 1 : 0;
                return hash != 0 ? 1 : hash;
            }

            @Override
            public boolean equals(Object o) {
                // Identity first, then type, then the flag.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.RingtoneEnabledDistributionChanged ? this.value
                        == ((RingtoneSettingsModel.Action.RingtoneEnabledDistributionChanged) o).value : false) : true;
            }
        }

        /**
         * The flag goes to Ringtone.copy for the status-order ringtone, applied with mask 59.
         */
        public final static class RingtoneEnabledStatusOrderChanged
                extends RingtoneSettingsModel.Action {
            public final boolean value;

            public RingtoneEnabledStatusOrderChanged(boolean value) {
                super(null);
                this.value = value;
            }

            @Override
            public String toString() {
                return TextUtils2.appendBoolean(
                        TextUtils2.newBuilder(
                                "RingtoneEnabledStatusOrderChanged(value="
                        ),
                        this.value,
                        ")"
                );
            }

            @Override
            public int hashCode() {
                // Yields 1 for true and 0 for false.
                int hash = this.value ? 1 : 0;
                return hash != 0 ? 1 : hash;
            }

            @Override
            public boolean equals(Object o) {
                // Identity first, then type, then the flag.
                return this != o ? (o
                        instanceof RingtoneSettingsModel.Action.RingtoneEnabledStatusOrderChanged ? this.value
                        == ((RingtoneSettingsModel.Action.RingtoneEnabledStatusOrderChanged) o).value : false) : true;
            }
        }
    }

    /**
     * Immutable snapshot of the screen holding three ringtones and three use-system-sound flags;
     * the reducer changes it only by building copies.
     */
    public final static class State {
        /**
         * The ringtone fields may be null; equals and hashCode both allow for that.
         */
        public final Ringtone newOrderRingtoneNotification;
        public final Ringtone distributionRingtoneNotification;
        public final Ringtone statusOrderRingtoneNotification;
        /**
         * The three flags are declared, passed and masked in this order: status order, new order,
         * distribution.
         */
        public final boolean isUseSystemOfStatusOrderSound;
        public final boolean isUseSystemOfNewOrderSound;
        public final boolean isUseSystemOfDistributionSound;

        /**
         * Callers must pass the flags in the order status order, new order, distribution, because
         * all three are plain booleans and a swap would still compile.
         */
        public State(
                Ringtone newOrderRingtoneNotification,
                Ringtone distributionRingtoneNotification,
                Ringtone statusOrderRingtoneNotification,
                boolean isUseSystemOfStatusOrderSound,
                boolean isUseSystemOfNewOrderSound,
                boolean isUseSystemOfDistributionSound
        ) {
            this.newOrderRingtoneNotification = newOrderRingtoneNotification;
            this.distributionRingtoneNotification = distributionRingtoneNotification;
            this.statusOrderRingtoneNotification = statusOrderRingtoneNotification;
            this.isUseSystemOfStatusOrderSound = isUseSystemOfStatusOrderSound;
            this.isUseSystemOfNewOrderSound = isUseSystemOfNewOrderSound;
            this.isUseSystemOfDistributionSound = isUseSystemOfDistributionSound;
        }

        // The screen's (NotificationSettingsFragment's) names for the fields.
        public Ringtone getNewOrderRingtone() { return newOrderRingtoneNotification; }
        public Ringtone getDistributionRingtone() { return distributionRingtoneNotification; }
        public Ringtone getStatusOrderRingtone() { return statusOrderRingtoneNotification; }
        public boolean getUseSystemOfStatusOrderSound() { return isUseSystemOfStatusOrderSound; }
        public boolean getUseSystemOfNewOrderSound() { return isUseSystemOfNewOrderSound; }
        public boolean getUseSystemOfDistributionSound() { return isUseSystemOfDistributionSound; }

        // Every set bit in mask keeps the state's current value for the matching field
        public static RingtoneSettingsModel.State copy(
                RingtoneSettingsModel.State state,
                Ringtone newOrder,
                Ringtone distribution,
                Ringtone statusOrder,
                boolean statusOrderSound,
                boolean newOrderSound,
                boolean distributionSound,
                int mask
        ) {
            // Example: mask 62 is binary 111110, so bit 1 is clear and newOrder comes from the
            // argument while the other five fields keep the state's values.
            Ringtone newOrderValue = (mask & 1) != 0 ? state.newOrderRingtoneNotification : newOrder;
            Ringtone distributionValue = (mask & 2) != 0 ? state.distributionRingtoneNotification : distribution;
            Ringtone statusOrderValue = (mask & 4) != 0 ? state.statusOrderRingtoneNotification : statusOrder;
            // Bits 8, 0x10 and 0x20 guard the three flags in constructor order: status order, new
            // order, distribution.
            boolean statusOrderSoundValue = (mask & 8) != 0 ? state.isUseSystemOfStatusOrderSound : statusOrderSound;
            boolean newOrderSoundValue = (mask & 0x10) != 0 ? state.isUseSystemOfNewOrderSound : newOrderSound;
            boolean distributionSoundValue = (mask & 0x20) != 0 ? state.isUseSystemOfDistributionSound : distributionSound;
            Objects.requireNonNull(state);
            return new RingtoneSettingsModel.State(
                    newOrderValue,
                    distributionValue,
                    statusOrderValue,
                    statusOrderSoundValue,
                    newOrderSoundValue,
                    distributionSoundValue
            );
        }

        @Override
        public String toString() {
            // Lists all six fields in declaration order, with the last flag appended through
            // TextUtils2 before the closing parenthesis.
            return TextUtils2.appendBoolean(
                    TextUtils2.newBuilder(
                                    "State(newOrderRingtoneNotification="
                            ).append(this.newOrderRingtoneNotification)
                            .append(", distributionRingtoneNotification=").append(this.distributionRingtoneNotification)
                            .append(", statusOrderRingtoneNotification=").append(this.statusOrderRingtoneNotification)
                            .append(", isUseSystemOfStatusOrderSound=").append(this.isUseSystemOfStatusOrderSound)
                            .append(", isUseSystemOfNewOrderSound=").append(this.isUseSystemOfNewOrderSound)
                            .append(", isUseSystemOfDistributionSound="),
                    this.isUseSystemOfDistributionSound,
                    ")"
            );
        }

        /**
         * Folds the fields in declaration order with factor 31, treating null ringtones as 0 and
         * flags as 1 or 0.
         */
        @Override
        public int hashCode() {
            Ringtone newOrder = this.newOrderRingtoneNotification;
            int result = (newOrder != null ? newOrder.hashCode() : 0) * 31;
            Ringtone distribution = this.distributionRingtoneNotification;
            result = (result + (distribution != null ? distribution.hashCode() : 0)) * 31;
            Ringtone statusOrder = this.statusOrderRingtoneNotification;
            result = (result + (statusOrder != null ? statusOrder.hashCode() : 0)) * 31;
            int statusOrderSound = this.isUseSystemOfStatusOrderSound ? 1 : 0;
            // Example: three null ringtones with flags false, true, false give 0 up to this point,
            // then (0 + 1) * 31 = 31 for the new-order flag, and the final step returns 31 + 0 =
            // 31.
            result = (result + (statusOrderSound != 0 ? 1 : statusOrderSound)) * 31;
            int newOrderSound = this.isUseSystemOfNewOrderSound ? 1 : 0;
            result = (result + (newOrderSound != 0 ? 1 : newOrderSound)) * 31;
            int distributionSound = this.isUseSystemOfDistributionSound ? 1 : 0;
            return result + (distributionSound == 0 ? distributionSound : 1);
        }

        @Override
        public boolean equals(Object o) {
            // Identity short-circuits to true.
            if (this != o) {
                if (o instanceof RingtoneSettingsModel.State) {
                    RingtoneSettingsModel.State other = (RingtoneSettingsModel.State) o;
                    // Ringtones use null-safe Intrinsics.areEqual and flags use ==; any mismatch,
                    // or an object that is not a State, falls through to false.
                    if (Intrinsics.areEqual(
                            this.newOrderRingtoneNotification,
                            other.newOrderRingtoneNotification
                    ) && Intrinsics.areEqual(
                            this.distributionRingtoneNotification,
                            other.distributionRingtoneNotification
                    ) && Intrinsics.areEqual(
                            this.statusOrderRingtoneNotification,
                            other.statusOrderRingtoneNotification
                    ) && this.isUseSystemOfStatusOrderSound
                            == other.isUseSystemOfStatusOrderSound && this.isUseSystemOfNewOrderSound
                            == other.isUseSystemOfNewOrderSound && this.isUseSystemOfDistributionSound
                            == other.isUseSystemOfDistributionSound) {
                        return true;
                    }
                }

                return false;
            }

            return true;
        }
    }
}
