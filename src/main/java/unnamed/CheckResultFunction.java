/*
 * A one-argument function that returns the unit value for successful HTTP responses and throws
 * AuthException for any other response.
 */
package unnamed;

public final class CheckResultFunction extends Lambda implements Function1<HttpResponse, UnitValue> {

  public static final CheckResultFunction INSTANCE = new CheckResultFunction();

  @Override
  public Object invoke(Object input) {
    HttpResponse httpResponse = (HttpResponse) input;
    if (!httpResponse.isSuccessful()) {
      throw new AuthException(httpResponse);
    }
    return UnitValue.INSTANCE;
  }

  public CheckResultFunction() {
    super(1);
  }
}
