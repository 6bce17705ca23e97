/*
 * Empty generic type tied to a MessageLite containing type.
 */
package unnamed;

public class GeneratedExtension<ContainingType extends MessageLite, Type> {
    public GeneratedExtension() {
    }
}
