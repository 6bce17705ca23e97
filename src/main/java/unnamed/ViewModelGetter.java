/*
 * Zero-argument function that returns the view model's state source. The field is read at each
 * call, so the source current at that moment is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Получатель состояния из вью-модели
 */
public final class ViewModelGetter extends Lambda<SubscribableSource<? extends DriverOrderFeature.Effect>> implements Function0<SubscribableSource<? extends DriverOrderFeature.Effect>> {

    public final DriverOrderFeature viewModel;

    public ViewModelGetter(DriverOrderFeature viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    public SubscribableSource<? extends DriverOrderFeature.Effect> invoke() {
        return this.viewModel.state;
    }
}
