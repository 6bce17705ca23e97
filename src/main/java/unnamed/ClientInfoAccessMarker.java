package unnamed;

/** Marks AndroidClientInfo's constructor as the one its builder calls; it carries nothing. */
public final class ClientInfoAccessMarker {
    private ClientInfoAccessMarker() {
    }
}
