/*
 * AutoValue key that pairs a label with a primary value.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class OfferKey {

    public abstract String getLabel();

    public abstract PrimaryValue getPrimary();
}
