/*
 * View model for choosing a font size. The constructor turns events from
 * addBinding(StreamStatusMapper.INSTANCE) into FontSizeSelected actions: they pass through
 * Rx.throttle with 500, are wrapped with a FontSizeSelector, and are merged into stateStream. A
 * ReducerStore then folds those actions into State through FontSizeReducer, starting from the size
 * stored in settings. onBind separately subscribes an EventHandler to the view's events, also
 * throttled by 500, for as long as the given composite holds it.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Set;

public final class FontSizeStore extends BaseViewModel<FontSizeStore.State, FontSizeStore.Action, StreamSource> {
    public final TaskQueue2 dispatcher;
    public final AppSettings settings;
    /**
     * Action source that feeds the store, built once in the constructor before store is created,
     * which depends on it.
     */
    public final SubscribableSource<FontSizeStore.Action.FontSizeSelected> stateStream;
    public final ReducerStore<FontSizeStore.State, FontSizeStore.Action> store;

    public FontSizeStore(TaskQueue2 dispatcher, AppSettings settings) {
        this.dispatcher = dispatcher;
        this.settings = settings;
        SubscribableSource[] sources = new SubscribableSource[1];
        SubscribableSource stream = Rx.throttle(addBinding(StreamStatusMapper.INSTANCE), 500L);
        FontSizeSelector mapper = new FontSizeSelector(this);
        // The FontSizeSelector receives this store, so it is created here, inside the constructor,
        // after dispatcher and settings are assigned.
        sources[0] = new SubscribeOnWrapper(stream, mapper);
        // mergeArray receives a one-element array, so stateStream carries just the wrapped,
        // throttled binding stream.
        this.stateStream = FlowKt.mergeArray(sources);
        // The initial state takes the saved font size. Mask 2 makes the state list every FontScale
        // value.
        this.store = new ReducerStore<>(new State(settings.getFontSize(), null, 2), FontSizeReducer.INSTANCE, this.stateStream);
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    @Override
    public void onBind(StreamSource view, CompositeDisposable compositeDisposable) {
        // The subscription returned by Rx.subscribeBy is added to the caller's
        // compositeDisposable, tying its lifetime to that container. Only the EventHandler
        // argument is non-null, and 15 is passed as the last argument.
        compositeDisposable.add(Rx.subscribeBy(Rx.throttle(view.getAllEvents(), 500L), false, null, null, null, new EventHandler(this), 15));
    }

    /**
     * Base for store actions. FontSizeSelected is the only subtype declared here and the only one
     * the reducer accepts.
     */
    public abstract static class Action {
        public static final class FontSizeSelected extends Action {
            public final FontScale fontSize;

            public FontSizeSelected(FontScale fontSize) {
                // Passing null picks the marker constructor, which simply delegates to the
                // no-argument one.
                super(null);
                this.fontSize = fontSize;
            }

            @Override
            public boolean equals(Object other) {
                // Identity short-circuits first. Other objects are equal only if they are
                // FontSizeSelected with an equal fontSize, and Equality.areEqual also handles null
                // sizes.
                if (this != other) {
                    if (other instanceof FontSizeStore.Action.FontSizeSelected) {
                        if (Equality.areEqual(this.fontSize, ((FontSizeStore.Action.FontSizeSelected) other).fontSize)) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {

                    return true;
                }
            }

            @Override
            public int hashCode() {
                FontScale it = this.fontSize;
                // A null size hashes to 0, which keeps hashCode consistent with equals when both
                // sizes are null.
                if (it == null) {
                    return 0;
                } else {
                    return it.hashCode();
                }
            }

            @Override
            public String toString() {
                return TextUtils2.newBuilder("FontSizeSelected(fontSize=").append(this.fontSize).append(")").toString();
            }
        }

        public Action() {
        }

        public Action(DefaultConstructorMarker ignore) {
            this();
        }
    }

    /**
     * Immutable snapshot of the selected FontScale and the set of offered sizes. Equality covers
     * both fields.
     */
    public static final class State {
        public final FontScale selected;
        public final Set<FontScale> fontSizes;

        public State(FontScale selected, Set<? extends FontScale> fontSizes) {
            this.selected = selected;
            // The unchecked cast only widens the generic type. The same set reference is stored,
            // not a copy.
            this.fontSizes = (Set<FontScale>) fontSizes;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof State) {
                    // Both fields must match. For example, states with the same selection but
                    // different sets are unequal.
                    if (Equality.areEqual(this.selected, ((State) other).selected) && Equality.areEqual(this.fontSizes, ((State) other).fontSizes)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {

                return true;
            }
        }

        @Override
        public int hashCode() {
            FontScale it = this.selected;
            int selectedHash;
            if (it != null) {
                selectedHash = it.hashCode();
            } else {
                selectedHash = 0;
            }

            // The result is 31 * hash(selected) + hash(fontSizes), with a null field counting as
            // 0. For example, hashes 2 and 5 give 67.
            selectedHash *= 31;
            Set it1 = this.fontSizes;
            int fontSizesHash;
            if (it1 != null) {
                fontSizesHash = it1.hashCode();
            } else {
                fontSizesHash = 0;
            }

            return selectedHash + fontSizesHash;
        }

        @Override
        public String toString() {
            return TextUtils2.newBuilder("State(selected=").append(this.selected).append(", fontSizes=").append(this.fontSizes).append(")").toString();
        }

        // With bit 2 of the mask set, all font sizes are used; otherwise the set is null.
        public State(FontScale selected, Set fontSizes, int mask) {
            // With mask 2, the set comes from FontScale.values() and the passed fontSizes is not
            // read. With mask 0, the set is null.
            this(selected, (mask & 2) != 0 ? Preconditions.toSet(FontScale.values()) : null);
        }
    }
}
