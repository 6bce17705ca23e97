package unnamed;

/** "Send again": the screen offers the channels (call, SMS); the pick asks for the new code. */
public final class ViewBinder extends Lambda implements Function1<Object, UnitValue> {
    public final SignCodeInputView view;

    public ViewBinder(SignCodeInputView view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object click) {
        view.showProviderSelector();
        return UnitValue.INSTANCE;
    }
}
