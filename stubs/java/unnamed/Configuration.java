// Stand-in for the last of the client components that Firestore's ServiceContainer copy holds (its
// `config`); nothing reads it: held only.
package unnamed;

public final class Configuration {
}
