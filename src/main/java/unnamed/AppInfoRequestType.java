package unnamed;

/** Type token of the init request's body. */
public final class AppInfoRequestType extends ItemListBase<AppInfoRequest> {
}
