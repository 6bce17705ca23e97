/*
 * When its event fires, reads the favorite-address feature's current state and turns it into a
 * stream of effects that saves that address. Without an address, nothing is emitted. Otherwise the
 * state's name, type, comment and address form a ContactEntry. That entry is sent as an update
 * when the state has an id and as a create when it does not. The request is mapped, its errors are
 * converted by ErrorResultMapper4, and SaveStarted is passed to startWith as the leading effect.
 */
package unnamed;

import java.util.Objects;

public final class SaveAddressAction extends Lambda implements Function1<UnitValue, SubscribableSource<? extends FavoriteAddressFeature.Effect>> {
    public final FavoriteAddressFeature presenter;

    public SaveAddressAction(FavoriteAddressFeature favoriteAddressFeature) {
        super(1);
        this.presenter = favoriteAddressFeature;
    }

    @Override
    public Object invoke(Object obj) {
        UnitValue unitValue = (UnitValue) obj;
        ItemType itemType = FavoriteAddressFeature.currentState(this.presenter).address;
        SubscribableSource<? extends FavoriteAddressFeature.Effect> result;
        if (itemType != null) {
            FavoriteAddressFeature favoriteAddressFeature = this.presenter;
            FavoritesRepository addressRepository = favoriteAddressFeature.addresses;
            Integer num = FavoriteAddressFeature.currentState(this.presenter).id;
            String str = FavoriteAddressFeature.currentState(favoriteAddressFeature).name;
            FavoriteAddress.AddressType addressType = FavoriteAddressFeature.currentState(this.presenter).type;
            String str2 = FavoriteAddressFeature.currentState(this.presenter).comment;
            Objects.requireNonNull(addressRepository);
            // The string sent depends on the enum's declaration order: ordinals 0, 1 and 2 become
            // home, work and other, and any further constant throws UnreachableStateException.
            // Reordering or adding AddressType constants therefore changes or breaks the value
            // sent.
            int ordinal = addressType.ordinal();
            String typeName;
            if (ordinal == 0) {
                typeName = "home";
            } else if (ordinal == 1) {
                typeName = "work";
            } else if (ordinal == 2) {
                typeName = "other";
            } else {
                throw new UnreachableStateException();
            }
            ContactEntry contactEntry = new ContactEntry(typeName, str, ModelMappersKt.toDto(itemType), str2);
            MapSingle entityResponse;
            if (num != null) {
                int intValue = num.intValue();
                entityResponse = new MapSingle(ModelMappersKt.toDataFlow(addressRepository.api, new AddressSaveRequest(addressRepository, intValue, contactEntry)), new AddressUpdateResultMapper(addressRepository, intValue));
            } else {
                entityResponse = new MapSingle(ModelMappersKt.toDataFlow(addressRepository.api, new AddressCreateRequest(addressRepository, contactEntry)), new AddressCreateResultMapper(addressRepository));
            }
            result = FlowKt.startWith(FlowKt.catchErrors(new SingleAsSource(new MapSingle(entityResponse, DiagnosticItemFactory.instance)), ErrorResultMapper4.INSTANCE), FavoriteAddressFeature.Effect.SaveStarted.INSTANCE);
        } else {
            result = EmptySource.INSTANCE;
        }
        return result;
    }
}
