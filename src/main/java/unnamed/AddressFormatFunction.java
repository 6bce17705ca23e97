/*
 * Adapts AddressFormatter's formatting to a one-argument function. invoke casts its argument to
 * Address and calls formatFullAddress with no context, both flags false, both strings null and 31
 * as the final argument.
 */
package unnamed;

import android.text.SpannedString;

public final class AddressFormatFunction extends FunctionReferenceImpl implements Function1<Address, SpannedString> {

    public static final AddressFormatFunction INSTANCE = new AddressFormatFunction();

    public AddressFormatFunction() {
        super(1, AddressFormatter.class, "format", "format(Lru/syrelio/data/address/Address;Landroid/content/Context;ZZLjava/lang/String;Ljava/lang/String;)Landroid/text/SpannedString;", 1);
    }

    @Override
    public Object invoke(Object o) {
        return AddressFormatter.formatFullAddress((Address) o, null, false, false, null, null, 31);
    }
}
