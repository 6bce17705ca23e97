/*
 * Holds a ride payment in final fields and lets Android pass it through a Parcel. equals and
 * hashCode cover all seven fields, and copy builds a changed instance from a bit mask.
 * writeToParcel and PaymentCreator.createFromParcel must stay in step: they handle the same fields
 * in the same order, with a 1/0 int flag before each nullable value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Payment implements Parcelable {
  public final PaymentMethod method;
  public final int initialPrice;
  public final int currentPrice;
  public final int recommendedPrice;
  public final Integer discountPrice;
  public final Integer surcharge;
  public final PaidWaiting paidWaiting;

  public Payment(PaymentMethod method, int initialPrice, int currentPrice, int recommendedPrice,
                 Integer discountPrice, Integer surcharge, PaidWaiting paidWaiting) {
    this.method = method;
    this.initialPrice = initialPrice;
    this.currentPrice = currentPrice;
    this.recommendedPrice = recommendedPrice;
    this.discountPrice = discountPrice;
    this.surcharge = surcharge;
    this.paidWaiting = paidWaiting;
  }

  // A set bit in i3 keeps the value of the given payment; the passed argument is used otherwise.
  public static Payment copy(Payment payment, PaymentMethod paymentMethod, int i, int i1, int i2, Integer num, Integer num2, PaidWaiting paidWaiting, int i3) {
    // Example: i3 = 5 (bits 1 and 4) keeps the given payment's method and currentPrice and takes
    // the other five values from the arguments.
    PaymentMethod method = (i3 & 1) != 0 ? payment.method : paymentMethod;
    int initialPrice = (i3 & 2) != 0 ? payment.initialPrice : i;
    int currentPrice = (i3 & 4) != 0 ? payment.currentPrice : i1;
    int recommendedPrice = (i3 & 8) != 0 ? payment.recommendedPrice : i2;
    Integer discountPrice = (i3 & 16) != 0 ? payment.discountPrice : num;
    Integer surcharge = (i3 & 32) != 0 ? payment.surcharge : num2;
    PaidWaiting waiting = (i3 & 64) != 0 ? payment.paidWaiting : paidWaiting;
    // With i3 = 0 no field of payment is read, but a null payment still throws
    // NullPointerException here.
    Objects.requireNonNull(payment);
    return new Payment(method, initialPrice, currentPrice, recommendedPrice, discountPrice, surcharge, waiting);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Payment)) {
      return false;
    }
    Payment payment = (Payment) obj;
    // Reference fields are compared with Equality.areEqual and the three int prices with ==,
    // matching the fields that hashCode mixes.
    return Equality.areEqual(this.method, payment.method) && this.initialPrice == payment.initialPrice && this.currentPrice == payment.currentPrice && this.recommendedPrice == payment.recommendedPrice && Equality.areEqual(this.discountPrice, payment.discountPrice) && Equality.areEqual(this.surcharge, payment.surcharge) && Equality.areEqual(this.paidWaiting, payment.paidWaiting);
  }

  @Override
  public int hashCode() {
    PaymentMethod paymentMethod = this.method;
    // Each field is added and the sum multiplied by 31, with null counting as 0; int overflow
    // wraps silently. Example: with only initialPrice = 1 set, the five later multiplications give
    // 31^5 = 28629151.
    int hashCode = (((((((paymentMethod != null ? paymentMethod.hashCode() : 0) * 31) + this.initialPrice) * 31) + this.currentPrice) * 31) + this.recommendedPrice) * 31;
    Integer num = this.discountPrice;
    int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
    Integer num2 = this.surcharge;
    int hashCode3 = (hashCode2 + (num2 != null ? num2.hashCode() : 0)) * 31;
    PaidWaiting paidWaiting = this.paidWaiting;
    return hashCode3 + (paidWaiting != null ? paidWaiting.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Payment(method=");
    sb.append(this.method);
    sb.append(", initialPrice=");
    sb.append(this.initialPrice);
    sb.append(", currentPrice=");
    sb.append(this.currentPrice);
    sb.append(", recommendedPrice=");
    sb.append(this.recommendedPrice);
    sb.append(", discountPrice=");
    sb.append(this.discountPrice);
    sb.append(", surcharge=");
    sb.append(this.surcharge);
    sb.append(", paidWaiting=");
    sb.append(this.paidWaiting);
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // The write order here is the read order in createFromParcel; reordering either side corrupts
    // every field after the change.
    parcel.writeParcelable(method, flags);
    parcel.writeInt(initialPrice);
    parcel.writeInt(currentPrice);
    parcel.writeInt(recommendedPrice);
    Integer discountPrice = this.discountPrice;
    if (discountPrice != null) {
      // A nullable Integer is written as flag 1 followed by the value, or as flag 0 with no value.
      parcel.writeInt(1);
      parcel.writeInt(discountPrice);
    } else {
      parcel.writeInt(0);
    }
    Integer surcharge = this.surcharge;
    if (surcharge != null) {
      parcel.writeInt(1);
      parcel.writeInt(surcharge);
    } else {
      parcel.writeInt(0);
    }
    PaidWaiting paidWaiting = this.paidWaiting;
    if (paidWaiting != null) {
      parcel.writeInt(1);
      // PaidWaiting is written inline with flags 0 and read back through PaidWaiting.CREATOR, so
      // no class name goes into the parcel.
      paidWaiting.writeToParcel(parcel, 0);
    } else {
      parcel.writeInt(0);
    }
  }

  public static final class PaymentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      // Java evaluates arguments left to right, so each flag is read just before its optional
      // value, mirroring writeToParcel.
      return new Payment((PaymentMethod) parcel.readParcelable(Payment.class.getClassLoader()), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt() != 0 ? (PaidWaiting) PaidWaiting.CREATOR.createFromParcel(parcel) : null);
    }

    @Override
    public final Object[] newArray(int i) {
      return new Payment[i];
    }
  }

  /**
   * Android looks up this static CREATOR field to rebuild Payment objects from a parcel.
   */
  public static final Parcelable.Creator CREATOR = new PaymentCreator();
}
