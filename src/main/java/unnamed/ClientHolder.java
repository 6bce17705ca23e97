/*
 * Holds a MapHandle; the constructor throws NullPointerException with "null reference" when it is
 * given null.
 */
package unnamed;

import java.util.Objects;

public final class ClientHolder {

    public final MapHandle apiClient;

    public ClientHolder(MapHandle client) {
        Objects.requireNonNull(client, "null reference");
        this.apiClient = client;
    }
}
