/*
 * Parcelable carrier for an IntentSender, a fill-in Intent, and a flags mask and value pair. The
 * Parcel constructor must read the fields in the same order that writeToParcel writes them:
 * sender, intent, mask, then values.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class IntentRequest implements Parcelable
{
	public IntentRequest(Parcel parcel)
	{
		// Each Parcelable is loaded with its own class's loader. The two ints are then read mask
		// first, matching writeToParcel.
		this((IntentSender)parcel.readParcelable(IntentSender.class.getClassLoader()),
			(Intent)parcel.readParcelable(Intent.class.getClassLoader()),
			parcel.readInt(),
			parcel.readInt());
	}

	public final IntentSender sender;
	public final Intent fillInIntent;
	public final int flagsMask;
	public final int flagsValues;

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeParcelable(sender, i);
		parcel.writeParcelable(fillInIntent, i);
		parcel.writeInt(flagsMask);
		parcel.writeInt(flagsValues);
	}

	public IntentRequest(IntentSender sender, Intent intent, int flagsMask, int flagsValues)
	{
		this.sender = sender;
		this.fillInIntent = intent;
		this.flagsMask = flagsMask;
		this.flagsValues = flagsValues;
	}

	/**
	 * Android finds this static CREATOR to rebuild instances from a Parcel and to size typed
	 * arrays of them.
	 */
	public static final Parcelable.Creator<IntentRequest> CREATOR = new Parcelable.Creator()
	{
		@Override
		public IntentRequest createFromParcel(Parcel parcel)
		{
			return new IntentRequest(parcel);
		}

		@Override
		public Object[] newArray(int i)
		{
			return new IntentRequest[i];
		}
	};

	@Override
	public int describeContents()
	{
		// Zero declares that no file descriptors are among the parcel contents.
		return 0;
	}
}
