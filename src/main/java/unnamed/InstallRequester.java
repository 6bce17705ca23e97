package unnamed;

/** Play Core's app-update requester whose install request RequestInstallCallback answers. */
public interface InstallRequester {
}
