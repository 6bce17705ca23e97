/*
 * On an Idle event, publishes the owner's delivery choice only if the form reports no errors;
 * otherwise it does nothing.
 */
package unnamed;
import kotlin.Unit;

public final class ResultPublisher extends Lambda implements Function1<DeliveryFormViewModel.Event.Idle, Unit> {

    public final DeliveryFormViewModel owner;

    public final Unit invoke(DeliveryFormViewModel.Event.Idle event) {
        if (DeliveryFormViewModel.hasNoErrors(owner)) {
            // Project, from and to are read from the owner's current state at the time of the
            // event.
            DeliveryInput deliveryInput =
                new DeliveryInput
                    (DeliveryFormViewModel.stateOf(owner).project,
                        DeliveryFormViewModel.stateOf(owner).from,
                        DeliveryFormViewModel.stateOf(owner).to);

            // The DeliveryInfo carries a true flag, the input and the door-to-door choice.
            owner.tariffs.getUpdates().onResult
                (new DeliveryInfo(true,
                    deliveryInput,
                    DeliveryFormViewModel.stateOf(owner).doorToDoorSelected));

            // Runs only after the result has been handed to onResult.
            owner.navigator.clear();
        }
        return Unit.INSTANCE;
    }

    public ResultPublisher(DeliveryFormViewModel owner) {
        super(1);
        this.owner = owner;
    }

}
