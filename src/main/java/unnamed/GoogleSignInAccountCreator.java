package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInAccountAccess;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator
        implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel p) {
        int buffer = ParcelReader.validateObjectHeader(p);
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
                    secondsLeft = ParcelReader.readInt(p, movieId);
                    break;
                }
                case '\u0002': {
                    serverAuthCode = ParcelReader.createString(p, movieId);
                    break;
                }
                case '\u0003': {
                    idToken = ParcelReader.createString(p, movieId);
                    break;
                }
                case '\u0004': {
                    name = ParcelReader.createString(p, movieId);
                    break;
                }
                case '\u0005': {
                    avatar = ParcelReader.createString(p, movieId);
                    break;
                }
                case '\u0006': {
                    users = ParcelReader.createParcelable(p, movieId, Uri.CREATOR);
                    break;
                }
                case '\u0007': {
                    name1 = ParcelReader.createString(p, movieId);
                    break;
                }
                case '\b': {
                    buildVersion = ParcelReader.readLong(p, movieId);
                    break;
                }
                case '\t': {
                    name2 = ParcelReader.createString(p, movieId);
                    break;
                }
                case '\n': {
                    tickers = ParcelReader.createTypedList(p, movieId, Scope.CREATOR);
                    break;
                }
                case '\u000b': {
                    grantedScopes = ParcelReader.createString(p, movieId);
                    break;
                }
                case '\f': {
                    obfuscatedIdentifier = ParcelReader.createString(p, movieId);
                    break;
                }
                default: {
                    ParcelReader.skipUnknownField(p, movieId);
                }
            }
        }
        ParcelReader.ensureAtEnd(p, buffer);
        return GoogleSignInAccountAccess.create(secondsLeft, serverAuthCode, idToken, name, avatar, users, name1, buildVersion, name2, tickers, grantedScopes, obfuscatedIdentifier);
    }

    @Override
    public final Object[] newArray(int n) {
        return new GoogleSignInAccount[n];
    }
}
