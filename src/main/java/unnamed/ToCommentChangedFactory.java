/*
 * Constructor reference used as a function: each invoke wraps the given string in a new
 * ToCommentChanged event, and the shared INSTANCE serves every caller.
 */
package unnamed;

public final class ToCommentChangedFactory extends FunctionReference implements Function1<String, DeliveryFormViewModel.Event.ToCommentChanged> {
    public static final ToCommentChangedFactory INSTANCE = new ToCommentChangedFactory();
    @Override
    public Object invoke(Object object) {
        return new DeliveryFormViewModel.Event.ToCommentChanged((String)object);
    }

    public ToCommentChangedFactory() {
        super(1, DeliveryFormViewModel.Event.ToCommentChanged.class, "<init>", "<init>(Ljava/lang/String;)V", 0);
    }
}
