/*
 * An immutable key made of an API, its options and a client id, for use in hash-based lookups. The
 * hash is computed once in the constructor from the same three fields that equals compares, so
 * equal keys share a hash as long as those objects keep their own hashes stable.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class ClientKey<O extends Api.ApiOptions> {
    public final int hash;
    public final Api<O> api;
    public final O options;
    public final String clientId;

    public ClientKey(Api<O> api, O options, String clientId) {
        this.api = api;
        this.options = options;
        this.clientId = clientId;
        this.hash = Arrays.hashCode(new Object[]{this.api, this.options, this.clientId});
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof ClientKey)) {
            return false;
        } else {
            ClientKey<?> key = (ClientKey) other;
            // Objects.equal treats two nulls as equal, so null options or a null clientId still
            // match.
            return Objects.equal(this.api, key.api) && Objects.equal(this.options, key.options) && Objects.equal(this.clientId, key.clientId);
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
