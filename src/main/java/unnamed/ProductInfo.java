/*
 * Immutable record of one billing product and, where present, its purchase: price, currency,
 * introductory offer, subscription period, and purchase token, signature and JSON. equals and
 * hashCode cover all fourteen fields in the same order, so instances can serve as map keys or set
 * members. type, sku, priceCurrency, signature, purchaseToken and purchaseOriginalJson are
 * dereferenced without null checks in both methods, so they must be non-null. Only the two
 * BillingPeriod fields may be null.
 */
package unnamed;

public class ProductInfo {
    public final ProductType type;
    public final String sku;
    public final int quantity;
    public final long priceMicros;
    public final String priceCurrency;
    public final long introductoryPriceMicros;
    public final BillingPeriod introductoryPricePeriod;
    public final int introductoryPriceCycles;
    public final BillingPeriod subscriptionPeriod;
    public final String signature;
    public final String purchaseToken;
    public final long purchaseTime;
    public final boolean autoRenewing;
    public final String purchaseOriginalJson;

    public ProductInfo(ProductType type, String sku, int quantity, long priceMicros, String priceCurrency, long introductoryPriceMicros, BillingPeriod introductoryPricePeriod, int introductoryPriceCycles, BillingPeriod subscriptionPeriod, String signature, String purchaseToken, long purchaseTime, boolean autoRenewing, String purchaseOriginalJson) {
        this.type = type;
        this.sku = sku;
        this.quantity = quantity;
        this.priceMicros = priceMicros;
        this.priceCurrency = priceCurrency;
        this.introductoryPriceMicros = introductoryPriceMicros;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.introductoryPriceCycles = introductoryPriceCycles;
        this.subscriptionPeriod = subscriptionPeriod;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.autoRenewing = autoRenewing;
        this.purchaseOriginalJson = purchaseOriginalJson;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && ProductInfo.class == o.getClass()) {
            ProductInfo other = (ProductInfo)o;
            // The cheap primitive fields are checked first, so most mismatches return before any
            // string comparison.
            if (this.quantity != other.quantity) {
                return false;
            } else if (this.priceMicros != other.priceMicros) {
                return false;
            } else if (this.introductoryPriceMicros != other.introductoryPriceMicros) {
                return false;
            } else if (this.introductoryPriceCycles != other.introductoryPriceCycles) {
                return false;
            } else if (this.purchaseTime != other.purchaseTime) {
                return false;
            } else if (this.autoRenewing != other.autoRenewing) {
                return false;
            } else if (this.type != other.type) {
                return false;
            } else if (!this.sku.equals(other.sku)) {
                return false;
            } else if (!this.priceCurrency.equals(other.priceCurrency)) {
                return false;
            } else {
                // Both periods are compared null-safely: two nulls match, and a null paired with a
                // non-null does not.
                BillingPeriod period = this.introductoryPricePeriod;
                if (period != null) {
                    if (!period.equals(other.introductoryPricePeriod)) {
                        return false;
                    }
                } else if (other.introductoryPricePeriod != null) {
                    return false;
                }

                period = this.subscriptionPeriod;
                if (period != null) {
                    if (!period.equals(other.subscriptionPeriod)) {
                        return false;
                    }
                } else if (other.subscriptionPeriod != null) {
                    return false;
                }

                // The purchase fields are compared last, and the JSON comparison gives the final
                // answer.
                if (!this.signature.equals(other.signature)) {
                    return false;
                } else if (!this.purchaseToken.equals(other.purchaseToken)) {
                    return false;
                } else {
                    return this.purchaseOriginalJson.equals(other.purchaseOriginalJson);
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XOR with its upper 32 bits; e.g. 4294967296L gives
        // (int)(4294967296 ^ 1), which is 1.
        int head = ((((this.type.hashCode() * 31 + this.sku.hashCode()) * 31 + this.quantity) * 31 + (int)(this.priceMicros ^ this.priceMicros >>> 32)) * 31 + this.priceCurrency.hashCode()) * 31 + (int)(this.introductoryPriceMicros ^ this.introductoryPriceMicros >>> 32);
        BillingPeriod period = this.introductoryPricePeriod;
        // A null period contributes 0, which matches the null-tolerant check in equals.
        int subscriptionHash = 0;
        int introductoryHash;
        if (period != null) {
            introductoryHash = period.hashCode();
        } else {
            introductoryHash = 0;
        }

        period = this.subscriptionPeriod;
        if (period != null) {
            subscriptionHash = period.hashCode();
        }

        // Continues the same multiply-by-31 chain in field order after the introductory period
        // hash; autoRenewing adds 1 or 0.
        return (((((((introductoryHash + head * 31) * 31 + this.introductoryPriceCycles) * 31 + subscriptionHash) * 31 + this.signature.hashCode()) * 31 + this.purchaseToken.hashCode()) * 31 + (int)(this.purchaseTime ^ this.purchaseTime >>> 32)) * 31 + (this.autoRenewing ? 1 : 0)) * 31 + this.purchaseOriginalJson.hashCode();
    }

    @Override
    public String toString() {
        // The output includes the signature, purchase token and raw purchase JSON exactly as
        // stored.
        return "ProductInfo{type=" + this.type + ", sku='" + this.sku + '\'' + ", quantity=" + this.quantity + ", priceMicros=" + this.priceMicros + ", priceCurrency='" + this.priceCurrency + '\'' + ", introductoryPriceMicros=" + this.introductoryPriceMicros + ", introductoryPricePeriod=" + this.introductoryPricePeriod + ", introductoryPriceCycles=" + this.introductoryPriceCycles + ", subscriptionPeriod=" + this.subscriptionPeriod + ", signature='" + this.signature + '\'' + ", purchaseToken='" + this.purchaseToken + '\'' + ", purchaseTime=" + this.purchaseTime + ", autoRenewing=" + this.autoRenewing + ", purchaseOriginalJson='" + this.purchaseOriginalJson + '\'' + '}';
    }
}
