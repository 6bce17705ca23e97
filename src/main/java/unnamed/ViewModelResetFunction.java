package unnamed;

/**
 * Ignores its argument, takes the view model's host back one screen and returns the unit value.
 */
public final class ViewModelResetFunction extends LambdaBase implements Function1<UnitValue, UnitValue> {
    public final RingtoneSettingsModel viewModel;

    @Override
    public Object invoke(Object obj) {
        this.viewModel.host.back();
        return UnitValue.INSTANCE;
    }

    public ViewModelResetFunction(RingtoneSettingsModel ringtoneSettingsModel) {
        super(1);
        this.viewModel = ringtoneSettingsModel;
    }
}
