/*
 * Receives a value, casts it to String and stores it in the owner's values under the key's name. A
 * value that is not a String throws ClassCastException before anything is stored.
 */
package unnamed;

import android.webkit.ValueCallback;

public class StoreCallback implements ValueCallback{
    public StoreCallback(ValueStore owner, ValueStore.StoreKey key) {
        this.owner = owner;
        this.key =key;
    }

    @Override
    public void onReceiveValue(Object o) {
        String value =(String) o;
        owner.values.put(key.name,value);
    }

    public final ValueStore.StoreKey key;
    public final ValueStore owner;

}
