/*
 * Reduces the promo-code activation screen's state for each action, always through State.copy:
 * Failure carries an Outcome whose error picks a string resource, ApplyPromocode stores the
 * entered code, and Idle passes true for the boolean flag. Any other action, or an Outcome of
 * neither kind, throws UnreachableStateException.
 */
package unnamed;

import com.vtaxi.app.R;

public final class PromocodeActivationStateReducer extends Lambda implements Function2<PromocodeActivationViewModel.State, PromocodeActivationViewModel.Action, PromocodeActivationViewModel.State> {

    public static final PromocodeActivationStateReducer INSTANCE = new PromocodeActivationStateReducer();

    public PromocodeActivationStateReducer() {
        super(2);
    }

    public final PromocodeActivationViewModel.State invoke(PromocodeActivationViewModel.State state, PromocodeActivationViewModel.Action action) {
        PromocodeActivationViewModel.State newState;
        if (action instanceof PromocodeActivationViewModel.Action.Failure) {
            Outcome<Throwable, Integer> outcome = ((PromocodeActivationViewModel.Action.Failure) action).error;
            // On the Outcome's Failure side a message is chosen; its Success side clears the error
            // instead.
            if (outcome instanceof Outcome.Failure) {
                Object value = ((Outcome.Failure) outcome).error;
                Object error = (Throwable) value;
                boolean isPromoCodeError = error instanceof PromoCodeException;
                // This default stays for reason ordinal 6.
                int messageId = R.string.promocode_his;
                int errorRes;
                if (isPromoCodeError) {
                    // The message follows the reason's ordinal, so reordering the reason enum's
                    // constants changes which message shows; an ordinal above 6 throws.
                    switch (((PromoCodeException) value).reason.ordinal()) {
                        case 0:
                            messageId = R.string.promocode_inactive;
                            break;
                        case 1:
                            messageId = R.string.promocode_inactive_in_this_project;
                            break;
                        case 2:
                            messageId = R.string.promocode_only_no_orders;
                            break;
                        case 3:
                            messageId = R.string.promocode_only_completed_order;
                            break;
                        case 4:
                            messageId = R.string.promocode_already_active;
                            break;
                        case 5:
                            messageId = R.string.promocode_only_new_client;
                            break;
                        case 6:
                            break;
                        default:
                            throw new UnreachableStateException();
                    }
                    errorRes = messageId;

                } else {
                    // Apart from PromoCodeException, a WrappedIOException gives the network
                    // message and any other error the generic activation failure.
                    if (error instanceof WrappedIOException) {
                        errorRes = R.string.network_unavailable_try_later;
                    } else {
                        errorRes = R.string.promocode_failed_to_activate;
                    }
                }
                // The chosen resource is the fourth argument, and the boolean is false.
                newState = PromocodeActivationViewModel.State.copy(state, null, 0, null, errorRes, false, 7);
            } else if (outcome instanceof Outcome.Success) {
                // Passes null where the Failure side passes the resource.
                newState = PromocodeActivationViewModel.State.copy(state, null, 0, null, null, false, 7);
            } else {
                throw new UnreachableStateException();
            }
        } else if (action instanceof PromocodeActivationViewModel.Action.ApplyPromocode) {
            // The entered code goes in as the third argument, with a null error and false for the
            // boolean.
            newState = PromocodeActivationViewModel.State.copy(state, null, 0, ((PromocodeActivationViewModel.Action.ApplyPromocode) action).promocode, null, false, 19);

        } else if (Equality.areEqual(action, PromocodeActivationViewModel.Action.Idle.instance)) {
            // Idle is the only branch that passes true for the boolean.
            newState = PromocodeActivationViewModel.State.copy(state, null, 0, null, null, true, 15);
        } else {
            throw new UnreachableStateException();
        }
        return newState;
    }
}
