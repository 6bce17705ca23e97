/*
 * Drives the add, change or delete email screen. The constructor merges three action streams into
 * the shared actions stream: two are debounced by 500 ms and go through TokenLoader and
 * StateLoader on Schedulers.main(), and one is mapped by CharSequenceMapper. A ReducerStore then
 * folds that stream with EmailReducer, starting from the profile's email. onBind filters the same
 * stream twice, sending save responses to ErrorEventHandler and delete responses to ErrorReporter,
 * and passes debounced toolbar clicks to EmailInputBinder.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class EmailViewModel extends BaseViewModel {
  /**
   * The state holder that getStore returns; this view model never replaces it.
   */
  public final ReducerStore<EmailState, EmailAction> state;
  public final ProfileStore session;
    public final TaskQueue2 emailGateway;
  /**
   * One merged stream that the store and both onBind branches read; it is assigned before the
   * store is built, because the store takes it.
   */
  public final SubscribableSource<EmailAction> actions;

  /**
   * Emits attempt + 1 ticks, the first at once and then one every 1000 ms on the computation
   * scheduler, and then completes. With attempt 3, ticks come at 0, 1, 2 and 3 s, and each tick is
   * mapped by RetryMapper(attempt).
   */
  public static final SubscribableSource createRetryDelay(EmailViewModel vm, int attempt) {
    SubscribableSource ticks = new RxSource<>(io.reactivex.Observable.interval(0L, TimeUnit.SECONDS.toMillis(1L),
        TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation()).take(attempt + 1));
    RetryMapper mapper = new RetryMapper(attempt);
    return new SubscribeOnWrapper(ticks, mapper);
  }

    @Override
  public ReducerStore<EmailState, EmailAction> getStore() {
    return this.state;
  }

  @Override
  public void onBind(StateView inbound, CompositeDisposable disposables) {
    // inbound must be an AddEmailView; any other view fails here with ClassCastException before
    // any subscription is added.
    AddEmailView view = (AddEmailView) inbound;
    // Toolbar (back) taps are debounced by 500 ms before they reach EmailInputBinder, so fast
    // taps yield one back per pause.
    disposables.addChild(Rx.subscribeTo(Rx.debounce(view.toolbarClicks(), 500L), false, null, null, null,
        new EmailInputBinder(this), 15));
    // Only the actions matched by SAVE_RESPONSE_MATCHER pass here; they are mapped to save responses and
    // go to ErrorEventHandler.
    SubscribableSource<EmailAction> saveActions = this.actions;
    TypeMatcher saveMatcher = TypeMatcher.SAVE_RESPONSE_MATCHER;
    SafeSource saveSource = new SafeSource(saveActions, saveMatcher);
    EmailSaveResponseMapper saveMapper = EmailSaveResponseMapper.INSTANCE;
    disposables.addChild(
        Rx.subscribeTo(new SubscribeOnWrapper(saveSource, saveMapper), false, null, null, null,
            new ErrorEventHandler(view), 15));
    // Same pattern as the save branch, with DELETE_RESPONSE_MATCHER, delete responses and ErrorReporter.
    SubscribableSource<EmailAction> deleteActions = this.actions;
    TypeMatcher deleteMatcher = TypeMatcher.DELETE_RESPONSE_MATCHER;
    SafeSource deleteSource = new SafeSource(deleteActions, deleteMatcher);
    EmailDeleteResponseCaster deleteMapper = EmailDeleteResponseCaster.INSTANCE;
    disposables.addChild(
        Rx.subscribeTo(new SubscribeOnWrapper(deleteSource, deleteMapper), false, null, null, null,
            new ErrorReporter(view), 15));
  }

  public EmailViewModel(ProfileStore session, TaskQueue2 emailGateway) {
    this.session = session;
    this.emailGateway = emailGateway;
    SubscribableSource[] sources = new SubscribableSource[3];
    // The first two sources are debounced by 500 ms; their loaders run the requests on the io
    // scheduler and their actions are observed on the main thread, where the reducer runs.
    SubscribableSource emailSource = Rx.debounce(this.addBinding(EmailSelector.INSTANCE), 500L);
    TokenLoader tokenLoader = new TokenLoader(this);
    TransformedSource debounced = new TransformedSource(emailSource, tokenLoader);
    SourceFactory scheduler = Schedulers.main();
    sources[0] = new ScheduledSource(debounced, scheduler);
    SubscribableSource deferredSource = Rx.debounce(this.addBinding(DeferredSelector.INSTANCE), 500L);
    StateLoader stateLoader = new StateLoader(this);
    FlatMapSource transforming = new FlatMapSource(deferredSource, stateLoader);
    // This is Schedulers.main() again, so both loader branches use the same scheduler whatever
    // this variable's name says.
    SourceFactory ioScheduler = Schedulers.main();
    sources[1] = new ScheduledSource(transforming, ioScheduler);
    // The text branch has no debounce, so each emission is mapped at once.
    SubscribableSource textSource = this.addBinding(ToCharSequenceMapper.instance);
    CharSequenceMapper textMapper = CharSequenceMapper.INSTANCE;
    sources[2] = new SubscribeOnWrapper(textSource, textMapper);
    this.actions = FlowKt.share(FlowKt.merge(sources));
    // Flags 56 are bits 8, 16 and 32, so loading and emailValidated start false and the timer
    // starts as Duration.ZERO. email and oldEmail both take the profile's email, so canSubmit
    // stays false until a different, valid address is typed.
    EmailState initialState = new EmailState(session.requireProfile().email, session.requireProfile().email,
        session.requireProfile().isEmailConfirmed, false, false, null, 56);
    EmailReducer reducer = EmailReducer.INSTANCE;
    // Built last, because it needs both the initial state and actions.
    this.state = new ReducerStore<>(initialState, reducer, this.actions);
  }

    /**
     * Immutable; the reducer derives each next state through copy instead of changing fields.
     */
    public static final class EmailState {
        public final String email;
        public final String oldEmail;
        public final boolean emailConfirm;
        public final boolean loading;
        public final boolean emailValidated;
        /**
         * The countdown that canSubmit waits on through isFinished.
         */
        public final Duration timer;

        public EmailState(String email, String oldEmail, boolean emailConfirm, boolean loading, boolean emailValidated, Duration timer) {
            this.email = email;
            this.oldEmail = oldEmail;
            this.emailConfirm = emailConfirm;
            this.loading = loading;
            this.emailValidated = emailValidated;
            this.timer = timer;
        }

        /**
         * Each set bit in flags discards the matching argument and keeps that field from state.
         * Example: 38 = 32 + 4 + 2 keeps timer, emailConfirm and oldEmail, while email, loading
         * and emailValidated come from the arguments.
         */
        public static EmailState copy(EmailState state, String email, String oldEmail, boolean emailComfirm, boolean loading, boolean emailValidated, Duration timer, int flags) {
            if ((flags & 1) != 0) {
                email = state.email;
            }
            if ((flags & 2) != 0) {
                oldEmail = state.oldEmail;
            }
            if ((flags & 4) != 0) {
                emailComfirm = state.emailConfirm;
            }
            if ((flags & 8) != 0) {
                loading = state.loading;
            }
            if ((flags & 16) != 0) {
                emailValidated = state.emailValidated;
            }
            if ((flags & 32) != 0) {
                timer = state.timer;
            }
            Objects.requireNonNull(state);
            return new EmailState(email, oldEmail, emailComfirm, loading, emailValidated, timer);
        }

    /**
     * A null oldEmail gives ADD; otherwise a confirmed address gives DELETE and an unconfirmed one
     * gives CHANGE.
     */
    public final ChangeType getChangeType() {
      String oldEmail = this.oldEmail;
      if (oldEmail == null) {
        return ChangeType.ADD;
      }
      return this.emailConfirm ? ChangeType.DELETE : ChangeType.CHANGE;
    }

    /**
     * All three must hold: the countdown has finished, the email matched the address pattern, and
     * it differs from oldEmail. Retyping the saved address therefore gives false even when it is
     * valid.
     */
    public final boolean canSubmit() {
            return timer.isFinished() && this.emailValidated && !Equality.areEqual(this.email, this.oldEmail);
        }

        /**
         * Reads only bits 8, 16 and 32: 8 forces loading false, 16 forces emailValidated false,
         * and 32 gives a timer of Duration.ZERO. email, oldEmail and emailConfirm are stored as
         * passed.
         */
        public EmailState(String email, String oldEmail, boolean emailConfirm, boolean loading, boolean emailValidated, Duration timer, int flags) {
            // Without flag 32 the timer argument is ignored and left null
            if ((flags & 32) != 0) {
                timer = Duration.ZERO;
            } else {
                timer = null;
            }

            boolean loadingValue = (flags & 8) != 0 ? false : loading;
            boolean validatedValue = (flags & 16) != 0 ? false : emailValidated;
            this.email = email;
            this.oldEmail = oldEmail;
            this.emailConfirm = emailConfirm;
            this.loading = loadingValue;
            this.emailValidated = validatedValue;
            this.timer = timer;
        }

        /**
         * Compares all six fields, with the strings and the timer going through Equality.areEqual.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof EmailState) {
                    EmailState state = (EmailState)other;
                    if (!Equality.areEqual(this.email, state.email)) {
                        return false;
                    }

                    if (!Equality.areEqual(this.oldEmail, state.oldEmail)) {
                        return false;
                    }

                    if (this.emailConfirm != state.emailConfirm) {
                        return false;
                    }

                    if (this.loading != state.loading) {
                        return false;
                    }

                    if (this.emailValidated != state.emailValidated) {
                        return false;
                    }

                    if (!Equality.areEqual(this.timer, state.timer)) {
                        return false;
                    }

                    return true;
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds the same six fields as equals, multiplying by 31 after each of the first five,
         * with booleans as 1 or 0 and null as 0; a state with all null and all false fields hashes
         * to 0.
         */
        @Override
        public int hashCode() {
            String email = this.email;
            int result = (email != null ? email.hashCode() : 0) * 31;
            String oldEmail = this.oldEmail;
            result = (result + (oldEmail != null ? oldEmail.hashCode() : 0)) * 31;
            result = (result + (this.emailConfirm ? 1 : 0)) * 31;
            result = (result + (this.loading ? 1 : 0)) * 31;
            result = (result + (this.emailValidated ? 1 : 0)) * 31;
            Duration timer = this.timer;
            return result + (timer != null ? timer.hashCode() : 0);
        }

        /**
         * Labels emailConfirm as emailComfirm and starts with State(, so logs show those names.
         */
        @Override
        public String toString() {
            return TextUtils2.newBuilder("State(email=").append(this.email).append(", oldEmail=").append(this.oldEmail).append(", emailComfirm=").append(this.emailConfirm).append(", loading=").append(this.loading).append(", emailValidated=").append(this.emailValidated).append(", timer=").append(this.timer).append(")").toString();
        }
    }

  //region Actions
  public static abstract  class EmailAction {
    public EmailAction() {
    }

    /**
     * The marker is ignored; every subclass here calls this form with null.
     */
    public EmailAction(ConstructorMarker marker) {
    }

    public static final class Loading extends EmailAction {
      /**
       * The reducer recognizes Loading only by Equality.areEqual against this instance, and
       * Loading does not override equals.
       */
      public static final EmailAction.Loading INSTANCE = new EmailAction.Loading();

      public Loading() {
        super(null);
      }
    }

      public static final class EmailDeleteResponse extends EmailAction {
          /**
           * The reducer accepts only Failure or Success here and throws UnreachableStateException
           * for any other Outcome.
           */
          public final Outcome<Throwable, UnitValue> either;

          public EmailDeleteResponse(Outcome<? extends Throwable, UnitValue> either) {
              super(null);
              // Unchecked cast that only widens the static type; nothing is checked at runtime.
              this.either = (Outcome<Throwable, UnitValue>) either;
          }

          /**
           * Two responses are equal when their outcomes are equal through Equality.areEqual.
           * hashCode uses the outcome's hash, or 0 for null, to match.
           */
          @Override
          public boolean equals(Object other) {
              if (this != other) {
                  if (other instanceof EmailAction.EmailDeleteResponse) {
                      EmailAction.EmailDeleteResponse response = (EmailAction.EmailDeleteResponse)other;
                      if (Equality.areEqual(this.either, response.either)) {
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
              Outcome either = this.either;
              int hash;
              if (either != null) {
                  hash = either.hashCode();
              } else {
                  hash = 0;
              }

              return hash;
          }

          @Override
          public String toString() {
              return TextUtils2.newBuilder("EmailDeleteResponse(either=").append(this.either).append(")").toString();
          }
      }

      public static final class EmailSaveResponse extends EmailAction {
          /**
           * On Success the value is the saved address, which the reducer writes into both email
           * and oldEmail.
           */
          public final Outcome<Throwable, String> either;

          public EmailSaveResponse(Outcome<? extends Throwable, String> either) {
              super(null);
              // Same unchecked widening cast as in EmailDeleteResponse.
              this.either = (Outcome<Throwable, String>) either;
          }

          @Override
          public boolean equals(Object other) {
              if (this != other) {
                  if (other instanceof EmailAction.EmailSaveResponse) {
                      EmailAction.EmailSaveResponse response = (EmailAction.EmailSaveResponse)other;
                      if (Equality.areEqual(this.either, response.either)) {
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
              Outcome either = this.either;
              int hash;
              if (either != null) {
                  hash = either.hashCode();
              } else {
                  hash = 0;
              }

              return hash;
          }

          @Override
          public String toString() {
              return TextUtils2.newBuilder("EmailSaveResponse(either=").append(this.either).append(")").toString();
          }
      }

      public static final class StartCountDown extends EmailAction {
          /**
           * The reducer copies this timer into the state unchanged.
           */
          public final Duration timer;

          public StartCountDown(Duration timer) {
              super(null);
              this.timer = timer;
          }

          @Override
          public boolean equals(Object other) {
              if (this != other) {
                  if (other instanceof EmailAction.StartCountDown) {
                      EmailAction.StartCountDown action = (EmailAction.StartCountDown)other;
                      if (Equality.areEqual(this.timer, action.timer)) {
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
              Duration timer = this.timer;
              int hash;
              if (timer != null) {
                  hash = timer.hashCode();
              } else {
                  hash = 0;
              }

              return hash;
          }

          @Override
          public String toString() {
              // Prints as CountDownTimer(timeout=...) rather than under the class name.
              return TextUtils2.newBuilder("CountDownTimer(timeout=").append(this.timer).append(")").toString();
          }
      }

      public static final class ChangeEmail extends EmailAction {
          /**
           * Raw typed text; the reducer checks it against Patterns.EMAIL_ADDRESS.
           */
          public final String email;

          public ChangeEmail(String email) {
              super(null);
              this.email = email;
          }

          @Override
          public boolean equals(Object other) {
              if (this != other) {
                  if (other instanceof EmailAction.ChangeEmail) {
                      EmailAction.ChangeEmail action = (EmailAction.ChangeEmail)other;
                      if (Equality.areEqual(this.email, action.email)) {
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
              String email = this.email;
              int hash;
              if (email != null) {
                  hash = email.hashCode();
              } else {
                  hash = 0;
              }

              return hash;
          }

          @Override
          public String toString() {
              return TextUtils2.appendTwo(TextUtils2.newBuilder("ChangeEmail(email="), this.email, ")");
          }
      }
  }
  //endregion

}
