/*
 * Holds one shared array of sixteen integer ids, created once when the class loads.
 */
package unnamed;

public final class ThemeAttributes
{
    public static final int[] themeAttributeIds;
    
    static {
        themeAttributeIds = new int[] { 2130903651, 2130903652, 2130903653, 2130903654, 2130903655, 2130903656, 2130903657, 2130903658, 2130903659, 2130903660, 2130903661, 2130903662, 2130903663, 2130903664, 2130903665, 2130903666 };
    }
}
