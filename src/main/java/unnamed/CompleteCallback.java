/*
 * Function reference that calls onComplete on the subscriber given at construction and returns the
 * unit value.
 */
package unnamed;

public final class CompleteCallback extends FunctionReference implements Function0 {

    @Override
    public Object invoke() {
        ((Subscriber)this.receiver).onComplete();
        return UnitValue.INSTANCE;
    }

    public CompleteCallback(Subscriber subscriber) {
        super(0, subscriber, Subscriber.class, "onComplete", "onComplete()V", 0);
    }

}
