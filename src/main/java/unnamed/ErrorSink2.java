/*
 * Error handler that turns a failure into an event on the owning ResolutionViewModel: a
 * ResolutionException is wrapped in ResolutionResult.Failed, and any other Throwable becomes the
 * shared GenericError.
 */
package unnamed;

public final class ErrorSink2 extends FunctionBase implements OneArgFunction<Throwable, UnitValue> {

  public final ResolutionViewModel owner;

  public UnitValue invoke(Throwable e) {

    if (e instanceof ResolutionException) {
      owner.events.accept(new ResolutionResult.Failed((ResolutionException) e));
    } else {
      owner.events.accept(ResolutionResult.GenericError.INSTANCE);
    }
    return UnitValue.INSTANCE;
  }

  public ErrorSink2(ResolutionViewModel owner) {
    super(1);
    this.owner = owner;
  }
}
