/*
 * Startable, stateful screen component that exposes its router queue and address view state.
 */
package unnamed;

public interface ProfileScreenComponent extends Stateful, Startable {
    PendingActionQueue getRouter();

    AddressFeature getViewState();
}
