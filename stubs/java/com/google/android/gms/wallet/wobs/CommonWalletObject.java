/*
 * Stand-in for com.google.android.gms.wallet.wobs.CommonWalletObject (play-services-wallet is not
 * served): the wallet object's common fields, in the order the app's CommonWalletObjectCreator
 * reads them (parcel fields 2-20), written back under the same ids. WalletObjectParcel sets its
 * value (field 2) directly as a_5.
 */
package com.google.android.gms.wallet.wobs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;
import java.util.List;

public final class CommonWalletObject implements Parcelable {
    /**
     * Field 2 is reachable only through this public field. The library's CommonWalletObject
     * returns it from getId and is built with newBuilder, and this class has no getters for its
     * other fields.
     */
    public String a_5;
    /** Fields 3-9, 14 and 15 are strings. */
    private final String[] strings = new String[16];
    private int field10;
    /** Fields 11, 13, 16, 18, 19 and 20 are lists of parcelables. */
    private final List[] lists = new List[21];
    private Parcelable field12;
    private boolean field17;

    public CommonWalletObject() {
    }

    public CommonWalletObject(String field2, String field3, String field4, String field5, String field6,
                              String field7, String field8, String field9, int field10, ArrayList field11,
                              Parcelable field12, ArrayList field13, String field14, String field15,
                              ArrayList field16, boolean field17, ArrayList field18, ArrayList field19,
                              ArrayList field20) {
        a_5 = field2;
        String[] in = {field3, field4, field5, field6, field7, field8, field9};
        System.arraycopy(in, 0, strings, 3, in.length);
        strings[14] = field14;
        strings[15] = field15;
        this.field10 = field10;
        this.field12 = field12;
        this.field17 = field17;
        lists[11] = field11;
        lists[13] = field13;
        lists[16] = field16;
        lists[18] = field18;
        lists[19] = field19;
        lists[20] = field20;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, a_5, false);
        for (int id = 3; id <= 20; id++) {
            if (id == 10) {
                SafeParcelWriter.writeInt(parcel, 10, field10);
            } else if (id == 12) {
                SafeParcelWriter.writeParcelable(parcel, 12, field12, flags, false);
            } else if (id == 17) {
                SafeParcelWriter.writeBoolean(parcel, 17, field17);
            } else if (lists[id] != null) {
                SafeParcelWriter.writeTypedList(parcel, id, (List<Parcelable>) lists[id], false);
            } else if (id < strings.length) {
                SafeParcelWriter.writeString(parcel, id, strings[id], false);
            }
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
