package unnamed;

/**
 * Checks an HTTP response. Success gives unit, result code 15353 throws LoadFailedException, and
 * any other result throws AuthException with the response.
 */
public final class TaskResultChecker extends Lambda implements Function1<HttpResponse, UnitValue> {

  public static final TaskResultChecker INSTANCE = new TaskResultChecker();

  public TaskResultChecker() {
    super(1);
  }

  public UnitValue invoke(HttpResponse resp) {
    try {
      if (resp.isSuccessful()) {
        return UnitValue.INSTANCE;
      }
      if (ModelMappersKt.parseResultCode(resp) == 15353) {
        throw new LoadFailedException();
      }
      throw new AuthException(resp);
    } catch (Throwable thrown) {
      // The caught throwable is rethrown unchanged, so both exceptions above leave as they are.
      // sneakyThrow always throws, so its return value is never used.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
