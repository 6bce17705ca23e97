// Stand-in for Play services' listener of a connection, as a connection task holds it.
package unnamed;

public interface ConnectionListener {
}
