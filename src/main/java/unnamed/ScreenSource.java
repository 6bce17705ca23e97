/*
 * Startable that can also resolve the NewsFeature it targets.
 */
package unnamed;

public interface ScreenSource extends Startable {

    NewsFeature resolveTarget();
}
