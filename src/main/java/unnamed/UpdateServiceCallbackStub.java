package unnamed;

/** Play Core's binder base of the callbacks that the app-update service answers on. */
public abstract class UpdateServiceCallbackStub extends BinderStub {
    public UpdateServiceCallbackStub() {
        super("com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback");
    }
}
