// Stand-in for Firestore's OnlineState: whether the client reaches the backend, as far as it knows.
package unnamed;

public enum OnlineState { UNKNOWN, ONLINE, OFFLINE }
