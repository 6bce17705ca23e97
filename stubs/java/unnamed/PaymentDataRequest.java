/*
 * Stand-in for play-services-wallet's PaymentDataRequest (not served): the Google Pay request as
 * GooglePayRequester builds it, its JSON (the field the app sets, a_10), and the request's parcel
 * fields 1-11 as the app's ContainerCreator reads them (field 10 is that JSON).
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

public final class PaymentDataRequest {
    public String a_10;
    /** Fields 1-9 and 11, by id; field 10 is a_10. */
    private final Object[] fields = new Object[12];

    public PaymentDataRequest() {
    }

    public PaymentDataRequest(boolean field1, boolean field2, CardOptions field3, boolean field4,
                              ParcelableStringList field5, ArrayList<Integer> field6,
                              IntBundleParcel field7, AccountInfo field8, boolean field9,
                              String field10, Bundle field11) {
        Object[] in = {field1, field2, field3, field4, field5, field6, field7, field8, field9};
        System.arraycopy(in, 0, fields, 1, in.length);
        a_10 = field10;
        fields[11] = field11;
    }
}
