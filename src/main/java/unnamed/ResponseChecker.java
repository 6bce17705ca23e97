/*
 * Shared check that passes a successful HttpResponse through as UnitValue and throws an
 * AuthException carrying any unsuccessful response.
 */
package unnamed;

public final class ResponseChecker extends FunctionBase implements OneArgFunction<HttpResponse, UnitValue> {

  public static final ResponseChecker INSTANCE = new ResponseChecker();

  public ResponseChecker() {
    super(1);
  }

  @Override
  public Object invoke(Object o) {
    HttpResponse response = (HttpResponse) o;
    if (!response.isSuccessful()) {
      throw new AuthException(response);
    }

    return UnitValue.INSTANCE;
  }
}
