package unnamed;

/**
 * Returns unit for a successful HTTP response; any other response throws AuthException, which
 * carries that response.
 */
public final class FailOnUnsuccessful extends Lambda implements Function1<HttpResponse, UnitValue> {

  public static final FailOnUnsuccessful INSTANCE = new FailOnUnsuccessful();

  public FailOnUnsuccessful() {
    super(1);
  }

  public UnitValue invoke(HttpResponse resp) {
    if (resp.isSuccessful()) {
      return UnitValue.INSTANCE;
    }
    throw new AuthException(resp);
  }
}
