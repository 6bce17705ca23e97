/*
 * Shared function that maps a token item to an action on the address list.
 */
package unnamed;

public final class RecordToResult extends LambdaBase implements Function1<TokenItem, AddressFeature.Action> {
    public static final RecordToResult instance;
    
    public RecordToResult() { super(1);}
    
    @java.lang.Override 
    public Object invoke(Object o) {
        TokenItem item = (TokenItem) o;
        int index = item.index;
        // An index of -1 marks a new address and produces an add action. Any other index, say 3,
        // produces a replace action for the address at position 3.
        return (index != -1) ? new AddressFeature.Action.ReplaceAddress(index, item.address) : new AddressFeature.Action.AddAddress(item.address);
    }
    
    
    static {
        instance = new RecordToResult();
    }
}
