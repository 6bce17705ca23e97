/*
 * Stand-in for com.google.android.gms.wallet.FullWallet (play-services-wallet is not served): the
 * full wallet's fields in the order the app's FullWalletCreator reads them (parcel fields 2-12),
 * written back under the same ids.
 */
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.identity.intents.model.UserAddress;

import unnamed.FullWalletCreator;
import unnamed.PaymentInfo;
import unnamed.SettingParcel;
import unnamed.WalletAddressParcel;
import unnamed.WalletCardParcel;

/**
 * No getters exist here, so the fields are only written back to a parcel; the library's FullWallet
 * exposes them through getters such as getGoogleTransactionId and getPaymentMethodToken.
 */
public final class FullWallet implements Parcelable {
    public static final Parcelable.Creator<FullWallet> CREATOR = new FullWalletCreator();
    private final String[] strings = new String[6];
    private final Parcelable[] parcels = new Parcelable[13];
    private final String[] field8;
    private final SettingParcel[] field11;

    public FullWallet(String field2, String field3, WalletCardParcel field4, String field5,
                      WalletAddressParcel field6, WalletAddressParcel field7, String[] field8,
                      UserAddress field9, UserAddress field10, SettingParcel[] field11,
                      PaymentInfo field12) {
        strings[2] = field2;
        strings[3] = field3;
        strings[5] = field5;
        parcels[4] = field4;
        parcels[6] = field6;
        parcels[7] = field7;
        parcels[9] = field9;
        parcels[10] = field10;
        parcels[12] = field12;
        this.field8 = field8;
        this.field11 = field11;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        for (int id = 2; id <= 12; id++) {
            if (id == 8) {
                SafeParcelWriter.writeStringArray(parcel, 8, field8, false);
            } else if (id == 11) {
                SafeParcelWriter.writeTypedArray(parcel, 11, field11, flags, false);
            } else if (parcels[id] != null) {
                SafeParcelWriter.writeParcelable(parcel, id, parcels[id], flags, false);
            } else if (id < strings.length) {
                SafeParcelWriter.writeString(parcel, id, strings[id], false);
            }
        }
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
