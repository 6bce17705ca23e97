/*
 * Builds the effect stream for deleting the current favourite address, and with no id the stream
 * is empty. Otherwise it emits DeleteStarted, runs DeleteAddressCall and passes the result to
 * AddressRemovalHandler. It then emits AddressDeleted, and errors go to DeleteErrorHandler.
 */
package unnamed;
import kotlin.Unit;

public final class LoadSettingsFlow extends Lambda implements Function1<Unit, SubscribableSource<? extends FavoriteAddressFeature.Effect>> {
    public final FavoriteAddressFeature feature;

    public LoadSettingsFlow(FavoriteAddressFeature feature) {
        super(1);
        this.feature = feature;
    }

    @Override
    public Object invoke(Object obj) {
        Unit unit = (Unit) obj;
        Number addressId = FavoriteAddressFeature.currentState(feature).id;
        // intValue() narrows the Number, so id 42 gives DeleteAddressCall(42).
        return addressId == null ? EmptySource.INSTANCE : FlowKt.startWith(FlowKt.catchErrors(Rx.andThen(new IgnoreResultSource(new MapSingle(ModelMappersKt.toDataFlow(feature.addresses.api, new DeleteAddressCall(addressId.intValue())),
                new AddressRemovalHandler(feature.addresses, addressId.intValue()))), new ResultWrapper(FavoriteAddressFeature.Effect.AddressDeleted.INSTANCE)), DeleteErrorHandler.INSTANCE), FavoriteAddressFeature.Effect.DeleteStarted.INSTANCE);
    }
}
