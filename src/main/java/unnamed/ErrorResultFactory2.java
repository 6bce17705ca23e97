/*
 * A shared function reference that wraps a Throwable in AddressListViewModel.LoadEvent.Failed,
 * turning a load error into a failure event.
 */
package unnamed;

public final class ErrorResultFactory2 extends FunctionReferenceImpl implements Function1<Throwable, AddressListViewModel.LoadEvent.Failed> {
    public static final ErrorResultFactory2 INSTANCE = new ErrorResultFactory2();

    public ErrorResultFactory2() {
        // The arguments name the Failed constructor that takes one Throwable.
        super(1, AddressListViewModel.LoadEvent.Failed.class, "<init>", "<init>(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable p1 = (Throwable) o;
        return new AddressListViewModel.LoadEvent.Failed(p1);
    }
}
