/*
 * AutoValue value type that exposes a list of payment items.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class PaymentItems {
    public abstract List<PaymentItem> getItems();
}
