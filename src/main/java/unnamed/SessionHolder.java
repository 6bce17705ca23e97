/*
 * Startable component that also exposes a WithdrawFeature through getSession.
 */
package unnamed;

public interface SessionHolder extends Startable {
    WithdrawFeature getSession();
}
