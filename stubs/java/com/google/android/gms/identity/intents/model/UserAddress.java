/*
 * Stand-in for com.google.android.gms.identity.intents.model.UserAddress (play-services-wallet is
 * not served): the postal address the wallet hands back, fields in the order the app's
 * UserAddressCreator reads them (parcel fields 2-16).
 */
package com.google.android.gms.identity.intents.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserAddress implements Parcelable {
    /** Fields 2-13 and 15-16 are strings; field 14 is the boolean. */
    private final String[] strings = new String[17];
    private final boolean isPostBox;

    public UserAddress(String name, String address1, String address2, String address3, String address4,
                       String address5, String administrativeArea, String locality, String countryCode,
                       String postalCode, String sortingCode, String phoneNumber, boolean isPostBox,
                       String companyName, String emailAddress) {
        String[] in = {name, address1, address2, address3, address4, address5, administrativeArea, locality,
                countryCode, postalCode, sortingCode, phoneNumber};
        System.arraycopy(in, 0, strings, 2, in.length);
        this.isPostBox = isPostBox;
        strings[15] = companyName;
        strings[16] = emailAddress;
    }

    /**
     * Only the name, postal code, phone number and post-box getters exist here. The library's
     * UserAddress also has getters for the address lines, area, locality, country, sorting code,
     * company and email, which this class stores but cannot return.
     */
    public String getName() {
        return strings[2];
    }

    public String getPostalCode() {
        return strings[11];
    }

    public String getPhoneNumber() {
        return strings[13];
    }

    public boolean isPostBox() {
        return isPostBox;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        for (int id = 2; id <= 16; id++) {
            if (id == 14) {
                SafeParcelWriter.writeBoolean(parcel, 14, isPostBox);
            } else {
                SafeParcelWriter.writeString(parcel, id, strings[id], false);
            }
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public static final Creator<UserAddress> CREATOR = new Creator<UserAddress>() {
        @Override
        public UserAddress createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String[] s = new String[17];
            boolean postBox = false;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                int id = SafeParcelReader.getFieldId(header);
                if (id == 14) {
                    postBox = SafeParcelReader.readBoolean(parcel, header);
                } else if (id >= 2 && id <= 16) {
                    s[id] = SafeParcelReader.createString(parcel, header);
                } else {
                    SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UserAddress(s[2], s[3], s[4], s[5], s[6], s[7], s[8], s[9], s[10], s[11], s[12], s[13],
                    postBox, s[15], s[16]);
        }

        @Override
        public UserAddress[] newArray(int size) {
            return new UserAddress[size];
        }
    };
}
