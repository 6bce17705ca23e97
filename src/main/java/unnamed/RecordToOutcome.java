/*
 * Shared function that turns a token item into an address-changed effect carrying only that item's
 * address.
 */
package unnamed;

public final class RecordToOutcome extends LambdaBase implements Function1<TokenItem, FavoriteAddressFeature.Effect.AddressChanged> {
    public static final RecordToOutcome instance;
    
    public RecordToOutcome() { super(1);}
    
    @java.lang.Override 
    public Object invoke(Object o) {
        TokenItem item = (TokenItem) o;
        return new FavoriteAddressFeature.Effect.AddressChanged(item.address);
    }
    
    
    static {
        instance = new RecordToOutcome();
    }
}
