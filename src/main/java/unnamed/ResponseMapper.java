/*
 * Stateless one-argument function, shared as INSTANCE, that maps a ResponseView to its actions
 * stream of UnitValue.
 */
package unnamed;

public final class ResponseMapper extends Lambda implements Function1<ResponseView, SubscribableSource<? extends UnitValue>> {
    public static final ResponseMapper INSTANCE = new ResponseMapper();

    public ResponseMapper() {
        super(1);
    }

    public final SubscribableSource<? extends UnitValue> invoke(ResponseView responseView) {
        return responseView.actions();
    }
}
