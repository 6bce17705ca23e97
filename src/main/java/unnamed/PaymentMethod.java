/*
 * Sealed-style hierarchy of parcelable payment choices. Each subclass fixes its PaymentType in the
 * constructor. Only card and Google Pay carry data. Cash, Sberbank, contract and Apple Pay are
 * stateless singletons whose parcel form is a single marker int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class PaymentMethod implements Parcelable {
    public final PaymentType paymentMethod;

    /**
     * The marker argument is ignored, and every subclass passes null for it.
     */
    public PaymentMethod(PaymentType paymentMethod, ConstructorMarker marker) {
        this.paymentMethod = paymentMethod;
    }

    /**
     * The base token is null. Card returns its uid, Google Pay returns its gToken, and Apple Pay
     * throws instead.
     */
    public String getToken() {
        return null;
    }

    public static final class CardMethod extends PaymentMethod {
        public final String uid;
        public final Icon brand;
        public final String mask;

        public CardMethod(String uid, Icon brand, String mask) {
            super(PaymentType.CARD, null);
            this.uid = uid;
            this.brand = brand;
            this.mask = mask;
        }

        @Override
        public String getToken() {
            return uid;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof CardMethod)) return false;
            CardMethod cardMethod = (CardMethod) o;
            return Equality.areEqual(uid, cardMethod.uid) &&
                    Equality.areEqual(brand, cardMethod.brand) &&
                    Equality.areEqual(mask, cardMethod.mask);
        }

        @Override
        public int hashCode() {
            // Null fields contribute 0, so a card with all fields null hashes to 0. This matches
            // equals, which compares the same three fields null-aware.
            int result = uid != null ? uid.hashCode() : 0;
            result = 31 * result + (brand != null ? brand.hashCode() : 0);
            result = 31 * result + (mask != null ? mask.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return StringHelpers.appendStringAndBuild(StringUtils.newBuilder("Card(uid=").append(uid)
                    .append(", brand=").append(brand).append(", mask="), mask, ")");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Brand is written as a presence flag followed by the enum constant's name. A null brand
         * writes only 0, and the reader skips the name string in that case.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            if (brand != null) {
                dest.writeInt(1);
                dest.writeString(brand.name());
            } else {
                dest.writeInt(0);
            }
            dest.writeString(mask);
        }

        public static final Parcelable.Creator
        CREATOR = new Parcelable.Creator<CardMethod>() {
            @Override
            public CardMethod createFromParcel(Parcel in) {
                // Java evaluates the arguments left to right, so the reads follow the write order:
                // uid, flag, optional brand name, mask.
                return new CardMethod(
                        in.readString(),
                        in.readInt() != 0 ? Icon.valueOf(in.readString()) : null,
                        in.readString());
            }

            @Override
            public CardMethod[] newArray(int size) {
                return new CardMethod[size];
            }
        };
    }

    public static final class CashMethod extends PaymentMethod {
        public static final CashMethod INSTANCE = new CashMethod();

        public CashMethod() {
            super(PaymentType.CASH, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the marker 1 is written. On read, a nonzero marker returns the shared INSTANCE,
            // so the singleton's identity survives unparceling.
            dest.writeInt(1);
        }

        public static final Parcelable.Creator<CashMethod>
                CREATOR = new Parcelable.Creator<CashMethod>() {
            @Override
            public CashMethod createFromParcel(Parcel in) {
                // A zero marker yields null rather than the singleton.
                return in.readInt() != 0 ? INSTANCE : null;
            }

            @Override
            public CashMethod[] newArray(int size) {
                return new CashMethod[size];
            }
        };
    }

    public static final class SberbankMethod extends PaymentMethod {
        public static final SberbankMethod INSTANCE = new SberbankMethod();

        public SberbankMethod() {
            super(PaymentType.SBERBANK, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1);
        }

        public static final Parcelable.Creator<SberbankMethod>
                CREATOR = new Parcelable.Creator<SberbankMethod>() {
            @Override
            public SberbankMethod createFromParcel(Parcel in) {
                return in.readInt() != 0 ? INSTANCE : null;
            }

            @Override
            public SberbankMethod[] newArray(int size) {
                return new SberbankMethod[size];
            }
        };
    }

    public static final class ContractMethod extends PaymentMethod {
        public static final ContractMethod INSTANCE = new ContractMethod();

        public ContractMethod() {
            super(PaymentType.CONTRACT, null);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1);
        }

        public static final Parcelable.Creator<ContractMethod>
                CREATOR = new Parcelable.Creator<ContractMethod>() {
            @Override
            public ContractMethod createFromParcel(Parcel in) {
                return in.readInt() != 0 ? INSTANCE : null;
            }

            @Override
            public ContractMethod[] newArray(int size) {
                return new ContractMethod[size];
            }
        };
    }

    public static final class ApplePayMethod extends PaymentMethod {
        public static final ApplePayMethod INSTANCE = new ApplePayMethod();

        public ApplePayMethod() {
            super(PaymentType.APPLE_PAY, null);
        }

        /**
         * Asking an Apple Pay method for a token throws IllegalStateException, so callers must
         * branch on the type before calling.
         */
        @Override
        public String getToken() {
            throw new IllegalStateException();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(1);
        }

        public static final Parcelable.Creator<ApplePayMethod>
                CREATOR = new Parcelable.Creator<ApplePayMethod>() {
            @Override
            public ApplePayMethod createFromParcel(Parcel in) {
                return in.readInt() != 0 ? INSTANCE : null;
            }

            @Override
            public ApplePayMethod[] newArray(int size) {
                return new ApplePayMethod[size];
            }
        };
    }

    public static final class GooglePayMethod extends PaymentMethod {
        public final String gToken;

        public GooglePayMethod(final String gToken) {
            super(PaymentType.GOOGLE_PAY, null);
            this.gToken = gToken;
        }

        // Default-argument constructor: the token always falls back to null.
        public GooglePayMethod(final String gToken, final int defaultsMask) {
            this(null);
        }

        /**
         * Goes through the defaults constructor, which also yields a null token.
         */
        public GooglePayMethod() {
            this(null, 1);
        }

        @Override
        public String getToken() {
            return gToken;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof GooglePayMethod)) return false;
            final GooglePayMethod other = (GooglePayMethod) o;
            // Only paymentMethod is compared, and it is always GOOGLE_PAY. So any two
            // GooglePayMethod objects are equal whatever their tokens, and hashCode agrees by
            // hashing that type alone.
            if (this.paymentMethod != other.paymentMethod) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.paymentMethod.hashCode();
        }

        @Override
        public String toString() {
            return StringHelpers.appendStringAndBuild(StringUtils.newBuilder("GooglePay(gToken="), this.gToken, ")");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the token is written, and the creator rebuilds the object from it. A null token
            // round-trips as null.
            dest.writeString(gToken);
        }

        public static final Parcelable.Creator<GooglePayMethod>
                CREATOR = new Parcelable.Creator<GooglePayMethod>() {
            @Override
            public GooglePayMethod createFromParcel(Parcel in) {
                return new GooglePayMethod(in.readString());
            }

            @Override
            public GooglePayMethod[] newArray(int size) {
                return new GooglePayMethod[size];
            }
        };
    }
}
