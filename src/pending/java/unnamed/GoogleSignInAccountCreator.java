package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        int buffer = ParcelUtils.validateObjectHeader(p);
        String name = null;
        String avatar = null;
        String name1 = null;
        String name2 = null;
        Uri users = null;
        String transactions = null;
        ArrayList<Scope> tickers = null;
        String grantedScopes = null;
        String obfuscatedIdentifier = null;
        String serverAuthCode = null;
        String idToken = null;
        long buildVersion = 0;
        int secondsLeft = 0;
        while (p.dataPosition() < buffer) {
            int movieId = p.readInt();
            switch ((char)movieId) {
                case '\u0001': {
                    secondsLeft = ParcelUtils.readInt(p, movieId);
                    break;
                }
                case '\u0002': {
                    serverAuthCode = ParcelUtils.createString(p, movieId);
                    break;
                }
                case '\u0003': {
                    idToken = ParcelUtils.createString(p, movieId);
                    break;
                }
                case '\u0004': {
                    name = ParcelUtils.createString(p, movieId);
                    break;
                }
                case '\u0005': {
                    avatar = ParcelUtils.createString(p, movieId);
                    break;
                }
                case '\u0006': {
                    users = ParcelUtils.createParcelable(p, movieId, Uri.CREATOR);
                    break;
                }
                case '\u0007': {
                    name1 = ParcelUtils.createString(p, movieId);
                    break;
                }
                case '\b': {
                    buildVersion = ParcelUtils.readLong(p, movieId);
                    break;
                }
                case '\t': {
                    name2 = ParcelUtils.createString(p, movieId);
                    break;
                }
                case '\n': {
                    tickers = ParcelUtils.createTypedList(p, movieId, Scope.CREATOR);
                    break;
                }
                case '\u000b': {
                    grantedScopes = ParcelUtils.createString(p, movieId);
                    break;
                }
                case '\f': {
                    obfuscatedIdentifier = ParcelUtils.createString(p, movieId);
                    break;
                }
                default: {
                    ParcelUtils.skipUnknownField(p, movieId);
                }
            }
        }
        ParcelUtils.ensureAtEnd(p, buffer);
        return new GoogleSignInAccount(secondsLeft, serverAuthCode, idToken, name, avatar, users, name1, buildVersion, name2, tickers, grantedScopes, obfuscatedIdentifier);
    }

    @Override
    public final Object[] newArray(int n) {
        return new GoogleSignInAccount[n];
    }
}
