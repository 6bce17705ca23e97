/*
 * Turns a Firestore DocumentSnapshot into SessionCredentials by parsing its data with the stored
 * key lists and scope, then pairing the order with the stored Instant.
 */
package unnamed;
import com.google.firebase.firestore.DocumentSnapshot;
import org.threeten.bp.Instant;

import java.util.List;
import java.util.Map;

/**
 * Produces SessionCredentials only when the document's data parses to a SearchOrderState. Otherwise
 * it returns null.
 */
public final class ResultMapper4 extends Lambda implements Function1<DocumentSnapshot, SessionCredentials> {
    @Override
    public Object invoke(Object object) {
        DocumentSnapshot param = (DocumentSnapshot) object;
        BaseOrder order = null;
        Map<String, Object> data = param.getData();
        // A snapshot with no data leaves order null, which leads to a null result.
        if (data != null) {
            order = ModelMappersKt.parseOrder(data, this.keys, this.extraKeys, true, this.scope);
        }
        // A null order or any order that is not a SearchOrderState becomes null here.
        SearchOrderState searchOrder = (SearchOrderState) (!(order instanceof SearchOrderState) ? null : order);
        return searchOrder != null ? new SessionCredentials(searchOrder, this.converter) : null;
    }

    public final Factor scope;
    public final Instant converter;
    public final List keys;
    public final List extraKeys;

    public ResultMapper4(Factor scope, Instant converter, Object offerListMapper, List keys, List extraKeys) {
        super(1);
        this.scope = scope;
        this.converter = converter;
        this.keys = keys;
        this.extraKeys = extraKeys;
    }
}
