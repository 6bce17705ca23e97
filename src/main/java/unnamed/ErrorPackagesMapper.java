package unnamed;

/**
 * Turns a load error into a PackagesResult holding Outcome.Failure, so loadPackages emits it as an
 * action.
 */
public final class ErrorPackagesMapper extends Lambda implements Function1<Throwable, BoosterPackagesStore.Action.PackagesResult> {

  public static final ErrorPackagesMapper INSTANCE = new ErrorPackagesMapper();

  public ErrorPackagesMapper() {
    super(1);
  }

  public BoosterPackagesStore.Action.PackagesResult invoke(Throwable p1) {
    return new BoosterPackagesStore.Action.PackagesResult(new Outcome.Failure<>(p1));
  }
}
