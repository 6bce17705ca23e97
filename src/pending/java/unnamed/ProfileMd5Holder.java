package unnamed;

public final class ProfileMd5Holder {
    /**
     * Stored under the JSON key profile_md5; the class holds nothing else.
     */
    @JsonName("profile_md5")
    private final String profileMd5;

    public ProfileMd5Holder(String profileMd5) {
        this.profileMd5 = profileMd5;
    }
}
