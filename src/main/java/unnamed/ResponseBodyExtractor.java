/*
 * Stateless function, shared through INSTANCE, that maps a ProjectActions to its retryClicks
 * source, so each retry click arrives as a Unit value.
 */
package unnamed;

public final class ResponseBodyExtractor extends LambdaBase implements Function1<ProjectActions, SubscribableSource<? extends UnitValue>> {
    public static final ResponseBodyExtractor INSTANCE = new ResponseBodyExtractor();

    public ResponseBodyExtractor() {
        super(1);
    }

    @Override
    public Object invoke(Object actions) {
        return ((ProjectActions) actions).retryClicks();
    }
}
