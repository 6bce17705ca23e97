/*
 * Three kinds of change: an entry added, changed or deleted.
 */
package unnamed;

public enum ChangeType
{
    ADD,
    CHANGE,
    DELETE
}
