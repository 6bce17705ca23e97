/*
 * Function object that turns a Throwable into a LoadFailed action, so a failed page load in
 * createPagesFlow reaches the reducer as state.
 */
package unnamed;

public final class ErrorResultWrapper extends FunctionReference implements Function1<Throwable, RegistrationViewModel.Action.LoadFailed> {

  public static final ErrorResultWrapper instance = new ErrorResultWrapper();

  public RegistrationViewModel.Action.LoadFailed invoke(Throwable p1) {
    return new RegistrationViewModel.Action.LoadFailed(p1);
  }

  public ErrorResultWrapper() {
    super(1, RegistrationViewModel.Action.LoadFailed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
  }
}
