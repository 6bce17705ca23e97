// Stand-in for what Firestore's ServiceContainer.Builder copy is handed last (its startupCompletion,
// kept as `handler`); nothing reads it: held only.
package unnamed;

public final class Handler {
}
