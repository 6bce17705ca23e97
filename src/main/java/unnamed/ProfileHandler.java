package unnamed;

import java.util.List;

/**
 * Stores a chosen vehicle-type filter as FILTER_TYPE, the comma-separated codes that
 * OrdersPresenter's initial state parses back, and reports it as FilterChanged.
 */
public final class ProfileHandler extends LambdaBase implements Function1<List<VehicleType>, OrdersPresenter.ScreenEvent> {
    private final OrdersPresenter presenter;

    public ProfileHandler(OrdersPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        List<VehicleType> types = (List<VehicleType>) o;
        StringBuilder codes = new StringBuilder();
        for (VehicleType type : types) {
            if (codes.length() > 0) {
                codes.append(',');
            }
            codes.append(type.code);
        }
        presenter.settingsRepository.prefs.edit().putString("FILTER_TYPE", codes.toString()).apply();
        return new OrdersPresenter.ScreenEvent.FilterChanged(types);
    }
}
