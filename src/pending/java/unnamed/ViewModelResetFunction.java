package unnamed;

/**
 * Ignores its argument, resets the view model's host and returns the unit value.
 */
public final class ViewModelResetFunction extends LambdaBase implements Function1<UnitValue, UnitValue> {
    public final RingtoneSettingsModel viewModel;

    @Override
    public Object invoke(Object obj) {
        this.viewModel.host.reset();
        return UnitValue.INSTANCE;
    }

    public ViewModelResetFunction(RingtoneSettingsModel ringtoneSettingsModel) {
        super(1);
        this.viewModel = ringtoneSettingsModel;
    }
}
