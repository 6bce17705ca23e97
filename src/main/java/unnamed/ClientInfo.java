/*
 * Immutable holder of a client's id, contact details, avatar url, active flag, rating and trip
 * count, built by either a full or a short constructor.
 */
package unnamed;

public class ClientInfo {

    public final String clientId;

    public final String name;

    public final String phone;

    public final String email;

    public final String avatarUrl;

    public final boolean active;

    public final int rating;

    public final int tripCount;

    public ClientInfo(String clientId, String name, String phone, String email, String avatarId, String avatarUrl, boolean active, int rating, int tripCount) {
        this.clientId = clientId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.active = active;
        this.rating = rating;
        this.tripCount = tripCount;
    }

    /**
     * Short form for clients without avatar or stats: avatarUrl becomes null, and rating and
     * tripCount both start at zero.
     */
    public ClientInfo(String clientId, String name, String phone, String email, boolean active) {
        this.clientId = clientId;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.avatarUrl = null;
        this.rating = 0;
        this.tripCount = 0;
        this.active = active;
    }
}
