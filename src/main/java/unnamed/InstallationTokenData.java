/*
 * Immutable value holding an installation token with its expiration and creation timestamps.
 * Equality works against any InstallationToken implementation through its getters. hashCode mixes
 * the same three values that equals compares, and toString gives a readable form.
 */
package unnamed;

public final class InstallationTokenData extends InstallationToken {
    public final String token;

    public final long tokenExpirationTimestamp;

    public final long tokenCreationTimestamp;

    public InstallationTokenData(String token, long expirationTimestamp, long creationTimestamp, TokenResultBuilder builder) {
        this.token = token;
        this.tokenExpirationTimestamp = expirationTimestamp;
        this.tokenCreationTimestamp = creationTimestamp;
    }

    @Override
    public String getToken() {
        return this.token;
    }

    @Override
    public long getTokenCreationTimestamp() {
        return tokenCreationTimestamp;
    }

    @Override
    public long getTokenExpirationTimestamp() {
        return tokenExpirationTimestamp;
    }

    public boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        // Any InstallationToken can be equal to this object, not only this class.
        if (!(obj instanceof InstallationToken)) {
            return false;
        }
        InstallationToken installationToken = (InstallationToken) obj;
        // token must be non-null here, or equals throws a NullPointerException.
        if (!token.equals(installationToken.getToken()) || tokenExpirationTimestamp != installationToken.getTokenExpirationTimestamp() || tokenCreationTimestamp != installationToken.getTokenCreationTimestamp()) {
            z = false;
        }
        return z;
    }

    public int hashCode() {
        long j = tokenExpirationTimestamp;
        long j2 = tokenCreationTimestamp;
        // Each long is folded to an int by XOR-ing its high and low 32 bits. The folded value is
        // then mixed into the running hash by multiplying by 1000003 and XOR-ing.
        return ((((token.hashCode() ^ 1000003) * 1000003) ^ ((int) (j ^ (j >>> 32)))) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)));
    }

    public String toString() {
        // The result looks like InstallationTokenResult{token=abc, tokenExpirationTimestamp=10,
        // tokenCreationTimestamp=5}.
        StringBuilder appendable = TextUtils2.newBuilder("InstallationTokenResult{token=");
        appendable.append(token);
        appendable.append(", tokenExpirationTimestamp=");
        appendable.append(tokenExpirationTimestamp);
        appendable.append(", tokenCreationTimestamp=");
        appendable.append(tokenCreationTimestamp);
        appendable.append("}");
        return appendable.toString();
    }
}
