package com.google.android.gms.auth.api.signin;

import android.net.Uri;

import com.google.android.gms.common.api.Scope;

import java.util.List;

/**
 * The project's way into the package-private constructor of Play services' GoogleSignInAccount
 * (used by the creator copy GoogleSignInAccountCreator, which reads the account's parcel).
 */
public final class GoogleSignInAccountAccess {
    private GoogleSignInAccountAccess() {
    }

    public static GoogleSignInAccount create(int versionCode, String id, String idToken, String email,
            String displayName, Uri photoUrl, String serverAuthCode, long expirationTimeSecs,
            String obfuscatedIdentifier, List<Scope> grantedScopes, String givenName, String familyName) {
        return new GoogleSignInAccount(versionCode, id, idToken, email, displayName, photoUrl, serverAuthCode,
                expirationTimeSecs, obfuscatedIdentifier, grantedScopes, givenName, familyName);
    }
}
