/*
 * Reads an ExtendedWalletObject back out of a parcel by the same scheme as the CommonWalletObject
 * reader, but with field ids 2 to 23. It finds where the object's fields end, reads one header at
 * a time, chooses a reader by id, and builds the object once the end is reached. Ids with no case
 * are skipped, and newArray backs typed array creation.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public final class WalletObjectCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      // The loop stops at end, so data after this object in the parcel is left for the caller.
      int end = ParcelReader.readHeaderEnd(parcel);
      // Missing fields keep these defaults: empty lists, null strings and parcelables, 0 for the
      // int and false for the boolean.
      ArrayList field13 = new ArrayList();
      ArrayList field15 = new ArrayList();
      ArrayList field18 = new ArrayList();
      ArrayList field20 = new ArrayList();
      ArrayList field21 = new ArrayList();
      ArrayList field22 = new ArrayList();
      String field2 = null;
      String field3 = null;
      String field4 = null;
      String field5 = null;
      String field6 = null;
      String field7 = null;
      String field8 = null;
      String field9 = null;
      String field10 = null;
      String field11 = null;
      String field16 = null;
      String field17 = null;
      LongPairParcel field14 = null;
      WalletPointsData field23 = null;
      int field12 = 0;
      boolean field19 = false;

      // Each header holds the field id in its low 16 bits.
      while(parcel.dataPosition() < end) {
         int header = parcel.readInt();
         // The char cast drops the upper 16 bits: header 0x00050017 gives 23 and reads a
         // WalletPointsData, and header 0x0005000C gives 12 and reads the int.
         switch((char) header) {
         // Fields can arrive in any order, and a repeated id keeps only the last value read.
         case 2:
            field2 = ParcelReader.readString(parcel, header);
            break;
         case 3:
            field3 = ParcelReader.readString(parcel, header);
            break;
         case 4:
            field4 = ParcelReader.readString(parcel, header);
            break;
         case 5:
            field5 = ParcelReader.readString(parcel, header);
            break;
         case 6:
            field6 = ParcelReader.readString(parcel, header);
            break;
         case 7:
            field7 = ParcelReader.readString(parcel, header);
            break;
         case 8:
            field8 = ParcelReader.readString(parcel, header);
            break;
         case 9:
            field9 = ParcelReader.readString(parcel, header);
            break;
         case 10:
            field10 = ParcelReader.readString(parcel, header);
            break;
         case 11:
            field11 = ParcelReader.readString(parcel, header);
            break;
         case 12:
            // Id 12 is the only int and id 19 the only boolean; the other ids are strings, lists
            // or single parcelables.
            field12 = ParcelReader.readInt(parcel, header);
            break;
         case 13:
            field13 = ParcelReader.readList(parcel, header, AutocompleteMetadata.CREATOR);
            break;
         case 14:
            field14 = ParcelReader.readParcelable(parcel, header, LongPairParcel.CREATOR);
            break;
         case 15:
            field15 = ParcelReader.readList(parcel, header, LatLng.CREATOR);
            break;
         case 16:
            field16 = ParcelReader.readString(parcel, header);
            break;
         case 17:
            field17 = ParcelReader.readString(parcel, header);
            break;
         case 18:
            // Id 18 holds ParcelableStringPairList items, while ids 20 to 22 hold
            // ParcelableStringPair items.
            field18 = ParcelReader.readList(parcel, header, ParcelableStringPairList.CREATOR);
            break;
         case 19:
            field19 = ParcelReader.readBoolean(parcel, header);
            break;
         case 20:
            field20 = ParcelReader.readList(parcel, header, ParcelableStringPair.CREATOR);
            break;
         case 21:
            field21 = ParcelReader.readList(parcel, header, ParcelableStringPair.CREATOR);
            break;
         case 22:
            field22 = ParcelReader.readList(parcel, header, ParcelableStringPair.CREATOR);
            break;
         case 23:
            // Id 23 has no counterpart in the CommonWalletObject reader; when it is absent,
            // field23 stays null.
            field23 = ParcelReader.readParcelable(parcel, header, WalletPointsData.CREATOR);
            break;
         default:
            // Ids 0, 1 and anything above 23 go to skipField instead of ending the read.
            ParcelReader.skipField(parcel, header);
         }
      }

      // The final position is checked against end once, after the loop.
      ParcelReader.checkEnd(parcel, end);
      // Arguments follow ascending field id from 2 to 23, so the constructor's parameter order
      // must match the ids.
      return new ExtendedWalletObject(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field17, field18, field19, field20, field21, field22, field23);
   }

   @Override
   public final Object[] newArray(int size) {
      // Returns a null-filled array typed as ExtendedWalletObject, even though the declared return
      // type is Object[].
      return new ExtendedWalletObject[size];
   }
}
