/*
 * Immutable parcelable record of a client: an id plus an optional nickname, avatar, phone, order
 * count and rating. copy builds a modified instance from a bit mask, and equals and hashCode cover
 * all seven fields. writeToParcel and ClientCreator must keep the same field order and null-flag
 * layout so a parceled client reads back equal.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class Client
  implements Parcelable
{
  /**
   * Android reads this static CREATOR to rebuild Client instances from a Parcel.
   */
  public static final Parcelable.Creator CREATOR = new ClientCreator();
  public final String avatarUrl;
  public final Integer avatarId;
  public final int id;
  public final String nickname;
  public final Integer ordersCount;
  public final String phone;
  public final Float rating;
  
  public Client(int paramInt, String paramString1, Integer paramInteger1, String paramString2, String paramString3, Integer paramInteger2, Float paramFloat)
  {
    id = paramInt;
    nickname = paramString1;
    avatarId = paramInteger1;
    avatarUrl = paramString2;
    phone = paramString3;
    ordersCount = paramInteger2;
    rating = paramFloat;
  }
  
  // A set bit in the mask keeps this client's value for that field; otherwise the passed argument is used
  public static Client copy(Client paramClient, int paramInt1, String paramString1, Integer paramInteger1, String paramString2, String paramString3, Integer paramInteger2, Float paramFloat, int paramInt2)
  {
    // Example: mask 0x3F keeps every field but rating, which comes from paramFloat; mask 0 takes
    // every field from the arguments.
    int i = (paramInt2 & 1) != 0 ? paramClient.id : paramInt1;
    String str1 = (paramInt2 & 2) != 0 ? paramClient.nickname : paramString1;
    Integer localInteger1 = (paramInt2 & 4) != 0 ? paramClient.avatarId : paramInteger1;
    String str2 = (paramInt2 & 8) != 0 ? paramClient.avatarUrl : paramString2;
    String str3 = (paramInt2 & 0x10) != 0 ? paramClient.phone : paramString3;
    Integer localInteger2 = (paramInt2 & 0x20) != 0 ? paramClient.ordersCount : paramInteger2;
    Float localFloat = (paramInt2 & 0x40) != 0 ? paramClient.rating : paramFloat;
    // A null paramClient throws NullPointerException, either earlier when a masked field is read
    // or here when the mask is 0.
    Objects.requireNonNull(paramClient);
    return new Client(i, str1, localInteger1, str2, str3, localInteger2, localFloat);
  }
  
  /**
   * Returns 0 because no file descriptors are written into the parcel.
   */
  public int describeContents()
  {
    return 0;
  }
  
  public boolean equals(Object paramObject)
  {
    if (this != paramObject)
    {
      if (paramObject instanceof Client)
      {
        Client localClient = (Client)paramObject;
        // Nullable fields are compared with Intrinsics.areEqual, so two nulls count as equal.
        if (id == localClient.id
            && Intrinsics.areEqual(nickname, localClient.nickname)
            && Intrinsics.areEqual(avatarId, localClient.avatarId)
            && Intrinsics.areEqual(avatarUrl, localClient.avatarUrl)
            && Intrinsics.areEqual(phone, localClient.phone)
            && Intrinsics.areEqual(ordersCount, localClient.ordersCount)
            && Intrinsics.areEqual(rating, localClient.rating)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    // Each field's hash is added and the sum multiplied by 31, and a null field adds 0; for
    // example, id 2 with every other field null gives 2 × 31^6 = 1775007362.
    int i = id * 31;
    String localString1 = nickname;
    int j = (i + (localString1 != null ? localString1.hashCode() : 0)) * 31;
    Integer localInteger1 = avatarId;
    int k = (j + (localInteger1 != null ? localInteger1.hashCode() : 0)) * 31;
    String localString2 = avatarUrl;
    int m = (k + (localString2 != null ? localString2.hashCode() : 0)) * 31;
    String localString3 = phone;
    int n = (m + (localString3 != null ? localString3.hashCode() : 0)) * 31;
    Integer localInteger2 = ordersCount;
    int i1 = (n + (localInteger2 != null ? localInteger2.hashCode() : 0)) * 31;
    Float localFloat = rating;
    return i1 + (localFloat != null ? localFloat.hashCode() : 0);
  }
  
  public String toString()
  {
    // Produces text such as Client(id=5, nickname=null, ...), printing null fields as null.
    StringBuilder localStringBuilder = StringUtils.newBuilder("Client(id=");
    localStringBuilder.append(id);
    localStringBuilder.append(", nickname=");
    localStringBuilder.append(nickname);
    localStringBuilder.append(", avatarId=");
    localStringBuilder.append(avatarId);
    localStringBuilder.append(", avatarUrl=");
    localStringBuilder.append(avatarUrl);
    localStringBuilder.append(", phone=");
    localStringBuilder.append(phone);
    localStringBuilder.append(", ordersCount=");
    localStringBuilder.append(ordersCount);
    localStringBuilder.append(", rating=");
    localStringBuilder.append(rating);
    localStringBuilder.append(")");
    return localStringBuilder.toString();
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(id);
    paramParcel.writeString(nickname);
    // Each nullable number is written as a presence int, 1 followed by the value or a lone 0, so
    // the reader knows whether a value follows; strings rely on writeString handling null.
    Object localObject = avatarId;
    if (localObject != null)
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(((Integer)localObject).intValue());
    }
    else
    {
      paramParcel.writeInt(0);
    }
    paramParcel.writeString(avatarUrl);
    paramParcel.writeString(phone);
    localObject = ordersCount;
    if (localObject != null)
    {
      paramParcel.writeInt(1);
      paramParcel.writeInt(((Integer)localObject).intValue());
    }
    else
    {
      paramParcel.writeInt(0);
    }
    localObject = rating;
    if (localObject != null)
    {
      paramParcel.writeInt(1);
      paramParcel.writeFloat(((Float)localObject).floatValue());
    }
    else
    {
      paramParcel.writeInt(0);
    }
  }
  
  public static final class ClientCreator
    implements Parcelable.Creator
  {
    public final Object createFromParcel(Parcel paramParcel)
    {
      Client localClient;
      // Arguments are evaluated left to right, matching the write order: id, nickname, avatarId
      // flag and value, avatarUrl, phone, ordersCount flag and value, then rating flag and value.
      localClient = new Client(paramParcel.readInt(), paramParcel.readString(), paramParcel.readInt() != 0 ? Integer.valueOf(paramParcel.readInt()) : null, paramParcel.readString(), paramParcel.readString(), paramParcel.readInt() != 0 ? Integer.valueOf(paramParcel.readInt()) : null, paramParcel.readInt() != 0 ? Float.valueOf(paramParcel.readFloat()) : null);
      return localClient;
    }
    
    public final Object[] newArray(int i)
    {
      // Creates a sized array whose elements start as null.
      return new Client[i];
    }
  }
}
