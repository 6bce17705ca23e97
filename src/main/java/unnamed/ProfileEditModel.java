/*
 * Backs a profile edit screen: user inputs are merged into one action stream, and a reducer store
 * folds each action into an immutable State that starts from the session's stored profile. The
 * constructor builds the stream before the store because the store consumes it; the picked-file
 * subscription lives as long as the model, while onBind attaches click and failure handlers to a
 * per-view bag. Every reducer branch changes state only through State.copy with an int mask, and
 * some branches re-read the session profile to compare or reset values.
 */
package unnamed;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Unit;

import java.io.File;

public final class ProfileEditModel extends BaseViewModel {

    public final ProfileStore session;
    public final EventChannel router;
    public final EventSubjectImpl<Pair3<Integer, File>> avatarSource;
    /**
     * Each file emitted here opens the crop screen through AvatarFileHandler for as long as the
     * model lives.
     */
    public final EventSubjectImpl<File> pickedFile;
    public final Observable<Action> actions;
    public final ReducerStore<State, Action> store;

    public ProfileEditModel(ProfileStore session, EventChannel router) {
        this.session = session;
        this.router = router;
        this.avatarSource = new EventSubjectImpl();
        this.pickedFile = new EventSubjectImpl();
        // Merges four inputs: name edits, avatar-source values, save clicks and photo clicks, the
        // two click streams passed through Rx.debounce with 500 and the photo-click result
        // observed on the main scheduler. The merged stream goes through FlowKt.shareFlow and is
        // consumed both by the store and by the failure handler in onBind.
        this.actions = FlowKt.shareFlow(FlowKt.mergeArray(new MapSource(addBinding(NameChangesSelector.INSTANCE), TextToStringMapper.INSTANCE), new MapSource(this.avatarSource, PathMapper.INSTANCE), new MapSource(Rx.debounce(addBinding(SaveClicksSelector.INSTANCE), 500L), SaveActionMapper.INSTANCE), new ObserveOnWrapper(new TransformedSource(Rx.debounce(addBinding(PhotoClicksSelector.INSTANCE), 500L), new ProfilePhotoMapper(this)), SchedulerProvider.main())));
        UserProfile profile = session.requireProfile();
        // Initial state takes the profile's avatarId and avatarUrl, no avatar path, the nickname
        // or "" if it is null, and mask 116 (64+32+16+4), which forces loading, nameChanged and
        // avatarChanged to false.
        this.store = new ReducerStore<>(new State(profile.avatarId, profile.avatarUrl, null, profile.nickname == null ? "" : profile.nickname, false, false, false, 116), new StateReducer(), this.actions);
        // This is held in the model's own disposables rather than the per-bind bag, so picked files still
        // reach the crop screen across view rebinds.
        disposables.addChild(Rx.subscribeBy(this.pickedFile, false, null, null, null, new AvatarFileHandler(), 15));
    }

    public static final State stateOf(ProfileEditModel model) {
        return (State) model.getState();
    }

    @Override
    public ReducerStore<State, Action> getStore() {
        return this.store;
    }

    @Override
    public void onBind(StateView view, CompositeDisposable disposables) {
        // Throws ClassCastException if a view of any other type is bound.
        ProfileEditUiState stateView = (ProfileEditUiState) view;
        // These subscriptions go into the bag handed in for this view, not into the model's own
        // disposables.
        disposables.addChild(Rx.subscribeBy(Rx.debounce(stateView.navigationClicks(), 500L), false, null, null, null, new PrimaryClickHandler(this), 15));
        // Avatar clicks give the handler the view as well as the model, unlike navigation clicks.
        disposables.addChild(Rx.subscribeBy(Rx.debounce(stateView.avatarClicks(), 500L), false, null, null, null, new SecondaryClickHandler(this, stateView), 15));
        // Only actions that pass ResultFilter reach FailureHandler; this is a second subscription
        // to the shared action stream, alongside the store's.
        disposables.addChild(Rx.subscribeBy(new FilteredSource(this.actions, ResultFilter.INSTANCE), false, null, null, null, new FailureHandler(stateView), 15));
    }

    /**
     * Non-static so it can reach the model's router; each call dispatches a new crop fragment
     * built from the file's absolute path, with null as the second argument.
     */
    private final class AvatarFileHandler extends LambdaBase implements Function1<File, Unit> {
        AvatarFileHandler() {
            super(1);
        }

        public final void openCrop(File it) {
            EventChannel eventChannel;
            eventChannel = ProfileEditModel.this.router;
            eventChannel.dispatch(ImageCropFragment.Companion.newInstance(it.getAbsolutePath(), null));
        }

        @Override
        public Unit invoke(Object file) {
            openCrop((File) file);
            return Unit.INSTANCE;
        }
    }

    /**
     * Every subclass calls the marker constructor with null, which only delegates to the no-arg
     * one.
     */
    public static abstract class Action {
        public Action() {
        }

        public Action(DefaultConstructorMarker marker) {
            this();
        }

        public static final class AvatarChanged extends Action {
            public final String avatarUri;

            public AvatarChanged(String str) {
                super(null);
                this.avatarUri = str;
            }
        }

        public static final class ResultReceived extends Action {
            public final Outcome<Throwable, Unit> result;

            public ResultReceived(Outcome<? extends Throwable, Unit> outcome) {
                super(null);
                // The unchecked cast only narrows the generic type; the same outcome object is
                // stored.
                this.result = (Outcome<Throwable, Unit>) outcome;
            }
        }

        public static final class Dismissed extends Action {
            /**
             * The reducer matches this action with Equality.areEqual against this instance rather
             * than with an instanceof check.
             */
            public static final Dismissed INSTANCE = new Dismissed();

            public Dismissed() {
                super(null);
            }
        }

        public static final class NameChanged extends Action {
            public final String name;

            public NameChanged(String str) {
                super(null);
                this.name = str;
            }
        }
    }

    /**
     * Immutable; every change goes through copy, and equals and hashCode cover all seven fields.
     */
    public static final class State {
        public final String avatarId;
        public final String avatarPath;
        public final String avatarUrl;
        public final boolean avatarChanged;
        public final boolean loading;
        public final String name;
        public final boolean nameChanged;

        /**
         * Argument order is avatarId, avatarUrl, avatarPath, which differs from the field
         * declaration order.
         */
        public State(String str, String str2, String str3, String str4, boolean z, boolean z2, boolean z3) {
            this.avatarId = str;
            this.avatarUrl = str2;
            this.avatarPath = str3;
            this.name = str4;
            this.loading = z;
            this.nameChanged = z2;
            this.avatarChanged = z3;
        }

        // The avatar path always starts out empty; the mask only selects defaults for the later fields.
        public State(String str, String str2, String str3, String str4, boolean z, boolean z2, boolean z3, int i) {
            // Bits 8, 16, 32 and 64 replace name with "" and the three flags with false; bits 1, 2
            // and 4 have no effect here.
            this(str, str2, null, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? false : z, (i & 32) != 0 ? false : z2, (i & 64) != 0 ? false : z3);
        }

        // Bits set in the mask keep the old value.
        public static State copy(State state, String avatarId, String avatarUrl, String avatarPath, String name, boolean loading, boolean nameChanged, boolean avatarChanged, int mask) {
            // Example: mask 87 is 1+2+4+16+64, so only name and nameChanged take the passed
            // values; mask 1 replaces everything except avatarId.
            String newAvatarId = (mask & 1) != 0 ? state.avatarId : avatarId;
            String newAvatarUrl = (mask & 2) != 0 ? state.avatarUrl : avatarUrl;
            String newAvatarPath = (mask & 4) != 0 ? state.avatarPath : avatarPath;
            String newName = (mask & 8) != 0 ? state.name : name;
            boolean newLoading = (mask & 16) != 0 ? state.loading : loading;
            boolean newNameChanged = (mask & 32) != 0 ? state.nameChanged : nameChanged;
            boolean newAvatarChanged = (mask & 64) != 0 ? state.avatarChanged : avatarChanged;
            return new State(newAvatarId, newAvatarUrl, newAvatarPath, newName, newLoading, newNameChanged, newAvatarChanged);
        }

        public boolean equals(Object obj) {
            if (this != obj) {
                // Strings are compared with Equality.areEqual, booleans with ==.
                if ((obj instanceof State) && Equality.areEqual(this.avatarId, ((State) obj).avatarId) && Equality.areEqual(this.avatarUrl, ((State) obj).avatarUrl) && Equality.areEqual(this.avatarPath, ((State) obj).avatarPath) && Equality.areEqual(this.name, ((State) obj).name) && this.loading == ((State) obj).loading && this.nameChanged == ((State) obj).nameChanged && this.avatarChanged == ((State) obj).avatarChanged) {
                    return true;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            int i = 0;
            // Folds the same seven fields with factor 31, null strings counting as 0 and booleans
            // as 1 or 0, so equal states hash equally.
            int hashCode = (((((((((((this.avatarId != null ? this.avatarId.hashCode() : 0) * 31) + (this.avatarUrl != null ? this.avatarUrl.hashCode() : 0)) * 31) + (this.avatarPath != null ? this.avatarPath.hashCode() : 0)) * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31) + (this.loading ? 1 : 0)) * 31) + (this.nameChanged ? 1 : 0)) * 31;
            if (this.avatarChanged) {
                i = 1;
            }
            return hashCode + i;
        }

        public String toString() {
            return (new StringBuilder("State(avatarId=").append(this.avatarId).append(", avatarUrl=").append(this.avatarUrl).append(", avatarPath=").append(this.avatarPath).append(", name=").append(this.name).append(", loading=").append(this.loading).append(", nameChanged=").append(this.nameChanged).append(", avatarChanged=").append(this.avatarChanged).append(")")).toString();
        }
    }

    /**
     * Inner class so each reduction can read the session's current profile; it never mutates the
     * incoming state and always returns a new one.
     */
    final class StateReducer extends LambdaBase implements Function2<State, Action, State> {
        StateReducer() {
            super(2);
        }

        @Override
        public State invoke(Object stateObject, Object actionObject) {
            State state = (State) stateObject;
            Action action = (Action) actionObject;
            String empty = "";
            State newState;
            if (action instanceof Action.NameChanged) {
                Action.NameChanged nameChanged = (Action.NameChanged) action;
                String name = nameChanged.name;
                String nickname = ProfileEditModel.this.session.requireProfile().nickname;
                // Mask 87 keeps every other field; nameChanged is true when the new name differs
                // from the stored nickname, a null nickname counting as "", so typing back the
                // original name clears it.
                newState = State.copy(state, null, null, null, name, false, !Equality.areEqual(nickname != null ? nickname : empty, nameChanged.name), false, 87);
            } else if (action instanceof Action.AvatarChanged) {
                String avatarUri = ((Action.AvatarChanged) action).avatarUri;
                // Mask 57 (1+8+16+32) keeps id, name, loading and nameChanged, sets avatarPath to
                // the new uri and sets avatarUrl to null. avatarChanged is false only when the uri
                // is null, a previous path exists and the profile has no avatarId; in every other
                // case it is true.
                newState = State.copy(state, null, null, avatarUri, null, false, false,
                        avatarUri != null || state.avatarPath == null || ProfileEditModel.this.session.requireProfile().avatarId != null, 57);
            } else if (Equality.areEqual(action, Action.Dismissed.INSTANCE)) {
                // Mask 111 keeps every field except loading, which becomes true.
                newState = State.copy(state, null, null, null, null, true, false, false, 111);
            } else {
                if (!(action instanceof Action.ResultReceived)) {
                    // Any other action subtype throws UnmatchedBranchException.
                    throw new UnmatchedBranchException();
                }
                Outcome<Throwable, Unit> result = ((Action.ResultReceived) action).result;
                if (result instanceof Outcome.Failure) {
                    // A failure only clears loading and leaves the edited fields in place.
                    newState = State.copy(state, null, null, null, null, false, false, false, 111);
                } else {
                    if (!(result instanceof Outcome.Success)) {
                        // An outcome that is neither Failure nor Success throws
                        // UnmatchedBranchException.
                        throw new UnmatchedBranchException();
                    }
                    String nickname = ProfileEditModel.this.session.requireProfile().nickname;
                    String name = nickname != null ? nickname : "";
                    // On success, mask 1 keeps only avatarId: avatarUrl and name are reloaded from
                    // the profile, avatarPath drops to null and all three flags reset to false.
                    newState = State.copy(state, null, ProfileEditModel.this.session.requireProfile().avatarUrl, null, name, false, false, false, 1);
                }
            }
            return newState;
        }
    }
}
