package unnamed;

import com.android.billingclient.api.PurchasesUpdatedListener;

/**
 * Has no body. It only provides a PurchasesUpdatedListener type.
 */
public final class EmptyPurchasesUpdatedListener implements PurchasesUpdatedListener {

}
