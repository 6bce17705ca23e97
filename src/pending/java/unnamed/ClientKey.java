package unnamed;

import java.util.Arrays;

public final class ClientKey<O extends ServiceApi.Options> {
    public final int hash;
    public final ServiceApi<O> api;
    public final O options;
    public final String clientId;

    public ClientKey(ServiceApi<O> api, O options, String clientId) {
        this.api = api;
        this.options = options;
        this.clientId = clientId;
        // Computed once from the same three final fields that equals compares, so the stored hash
        // stays consistent with equals.
        this.hash = Arrays.hashCode(new Object[]{this.api, this.options, this.clientId});
    }

    @Override
    public final boolean equals(Object other) {
        // Null and other types never match; the same reference always matches.
        if (other == null) {
            return false;
        } else if (other == this) {
            return true;
        } else if (!(other instanceof ClientKey)) {
            return false;
        } else {
            ClientKey<?> key = (ClientKey) other;
            return ObjectUtils.equal(this.api, key.api) && ObjectUtils.equal(this.options, key.options) && ObjectUtils.equal(this.clientId, key.clientId);
        }
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
