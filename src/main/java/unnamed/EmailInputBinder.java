package unnamed;

/** The email screen's toolbar back: the router (EmailViewModel's emailGateway) goes back one screen. */
public final class EmailInputBinder extends Lambda implements Function1<UnitValue, UnitValue> {
    public final EmailViewModel viewModel;

    public EmailInputBinder(EmailViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object click) {
        viewModel.emailGateway.back();
        return UnitValue.INSTANCE;
    }
}
