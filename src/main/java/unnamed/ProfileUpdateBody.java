package unnamed;

/** Body of profile/client/update (v2) that ProfileUpdateRequest sends: the profile's new name. */
public final class ProfileUpdateBody {
    @JsonName("name")
    private final String name;

    public ProfileUpdateBody(String name) {
        this.name = name;
    }
}
