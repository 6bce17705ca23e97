/*
 * Deprecated contract for objects that expose a title and a subtitle.
 */
package unnamed;

@Deprecated
public interface LegacyLabeled {
    String getTitle();
    String getSubtitle();
}
