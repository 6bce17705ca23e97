package unnamed;

/** Type token of the profile/get body. */
public final class ProfileMd5HolderType extends ItemListBase<ProfileMd5Holder> {
}
