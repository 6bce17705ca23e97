package unnamed;

/**
 * A row of the profile editor, the element type of ProfileEditorList. No caller reads a member of it.
 */
public class ProfileEditorItem {
}
