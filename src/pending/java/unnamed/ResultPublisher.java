package unnamed;
import kotlin.Unit;

public final class ResultPublisher extends Lambda implements Function1<DeliveryFormViewModel.Action.Idle, Unit> {

    public final DeliveryFormViewModel owner;

    @Override
    public final Unit invoke(DeliveryFormViewModel.Action.Idle event) {
        // With form errors, nothing is published and navigation is left as it is.
        if (DeliveryFormViewModel.hasNoErrors(owner)) {
            // Built from the current state, read at the moment the Idle event arrives.
            DeliveryInput deliveryInput =
                new DeliveryInput
                    (DeliveryFormViewModel.stateOf(owner).project,
                        DeliveryFormViewModel.stateOf(owner).tariff,
                        DeliveryFormViewModel.stateOf(owner).toAddress);

            // The option is published before the navigator is cleared.
            owner.tariffs.getOptions().accept
                (new PaymentOption(true,
                    deliveryInput,
                    DeliveryFormViewModel.stateOf(owner).visible));

            owner.navigator.clear();
        }
        return Unit.INSTANCE;
    }

    public ResultPublisher(DeliveryFormViewModel owner) {
        super(1);
        this.owner = owner;
    }

}
