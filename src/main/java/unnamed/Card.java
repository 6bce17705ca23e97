/*
 * Parcelable value holding a uid, an Icon brand and a mask string, compared and hashed by all
 * three. The parcel holds three strings read back by position, so writeToParcel and CardCreator
 * must keep the same field order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class Card implements Parcelable {
  public final String uid;
  public final Icon cardBrand;
  public final String mask;

  public Card(String uid, Icon cardBrand, String mask) {
    this.uid = uid;
    this.cardBrand = cardBrand;
    this.mask = mask;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Card)) return false;
    Card card = (Card) o;
    return Equality.areEqual(uid, card.uid) && Equality.areEqual(cardBrand, card.cardBrand)
        && Equality.areEqual(mask, card.mask);
  }

  @Override
  public int hashCode() {
    int result = uid != null ? uid.hashCode() : 0;
    result = 31 * result + (cardBrand != null ? cardBrand.hashCode() : 0);
    result = 31 * result + (mask != null ? mask.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "Card(" +
        "uid=" + uid + ", " +
        "cardBrand=" + cardBrand + ", " +
        "mask=" + mask + ")";
  }

  /**
   * Nothing such as a file descriptor is written, so no content flags are reported.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The brand is written as its enum constant name, so cardBrand must be non-null here, and the
   * order uid, brand, mask must match createFromParcel.
   */
  @Override public void writeToParcel(Parcel out, int flags) {
    out.writeString(uid);
    out.writeString(cardBrand.name());
    out.writeString(mask);
  }

  public static final Creator CREATOR = new CardCreator();

  public static final class CardCreator implements Creator {
    @Override public Object createFromParcel(Parcel in) {
      // Reads the strings back in write order; Icon.valueOf throws IllegalArgumentException if the
      // stored name matches no constant.
      return new Card(in.readString(), Icon.valueOf(in.readString()), in.readString());
    }

    @Override public Object[] newArray(int size) {
      return new Card[size];
    }
  }
}
