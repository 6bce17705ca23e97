package unnamed;

/** Type token of the profile update body. */
public final class ProfileUpdateTypeToken extends ItemListBase<ProfileUpdateBody> {
}
