/*
 * Contract for anything that can supply its SessionData through getSession.
 */
package unnamed;

public interface Session {
    SessionData getSession();
}
