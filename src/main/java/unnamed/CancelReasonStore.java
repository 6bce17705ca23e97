/*
 * Holds the cancel reasons offered to clients and to drivers, loaded once in the constructor from
 * SharedPreferences. Each list is stored as a JSON array of integer codes, under
 * CLIENT_CANCEL_REASONS and DRIVER_CANCEL_REASONS. The JsonConverter parses each array, and the
 * codes are mapped to enum constants. A missing key or a null parse result leaves the list as
 * PaymentDefaults.DEFAULTS. Any exception logs the error and falls back to every value of the
 * matching enum. The two lists are loaded independently, so a failure in one does not affect the
 * other.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CancelReasonStore {
    public volatile List<? extends DriverCancelReason> driverCancelReasons;
    public volatile List<? extends CancelOrderReason> clientCancelReasons;
    public final JsonConverter gson;
    public final SharedPreferences prefs;

    public CancelReasonStore(SharedPreferences prefs, JsonConverter gson) {
        this.prefs = prefs;
        this.gson = gson;
        // Both lists start from the same default, which stays in place when no key is stored or
        // the JSON parses to null.
        List defaultClientReasons = PaymentDefaults.DEFAULTS;
        List defaultDriverReasons = defaultClientReasons;
        List clientReasons = defaultClientReasons;
        try {
            String string = prefs.getString("CLIENT_CANCEL_REASONS", null);
            List loadedClientReasons = null;
            if (string != null) {
                List list = (List) gson.fromJson(string, new ClientCancelReasonsType()
                        .type);
                if (list != null) {
                    loadedClientReasons = toClientReasons(list);
                }
            }
            if (loadedClientReasons != null) {
                clientReasons = loadedClientReasons;
            }
        } catch (Exception e) {
            // Unreadable stored reasons fall back to every known reason
            Analytics.logError(e);
            clientReasons = Arrays.asList(CancelOrderReason.values());
        }
        this.clientCancelReasons = clientReasons;
        try {
            String string2 = this.prefs.getString("DRIVER_CANCEL_REASONS", null);
            List loadedDriverReasons = null;
            if (string2 != null) {
                List list2 = (List) this.gson.fromJson(string2,
                        new DriverCancelReasonsType().type);
                if (list2 != null) {
                    loadedDriverReasons = toDriverReasons(list2);
                }
            }
            if (loadedDriverReasons != null) {
                defaultDriverReasons = loadedDriverReasons;
            }
        } catch (Exception e2) {
            // Drivers get the same fallback: log the error, then use every DriverCancelReason.
            Analytics.logError(e2);
            defaultDriverReasons = Arrays.asList(DriverCancelReason.values());
        }
        this.driverCancelReasons = defaultDriverReasons;
    }

    /**
     * Maps each code through BY_CODE and skips codes with no match, keeping input order and
     * duplicates. For codes [1, 99] where only 1 is known, the result holds one reason. A null
     * element throws on intValue(), which the constructor's catch turns into the all-values
     * fallback.
     */
    public final List<CancelOrderReason> toClientReasons(List<Integer> reasons) {
        List list = new ArrayList();
        for (Integer intValue : reasons) {
            CancelOrderReason byCode = CancelOrderReason.BY_CODE.get(intValue
                    .intValue());
            if (byCode != null) {
                list.add(byCode);
            }
        }
        return list;
    }

    /**
     * Driver codes are mapped the same way through reasonsByCode, and unknown codes are skipped.
     */
    public final List<DriverCancelReason> toDriverReasons(List<Integer> reasons) {
        List list = new ArrayList();
        for (Integer intValue : reasons) {
            DriverCancelReason byCode = DriverCancelReason
                    .reasonsByCode.get(intValue.intValue());
            if (byCode != null) {
                list.add(byCode);
            }
        }
        return list;
    }
}
