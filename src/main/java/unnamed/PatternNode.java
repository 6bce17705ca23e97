/*
 * Abstract node in a chain linked upward through an optional parent. Subclasses decide the next
 * node for each character and may supply an output node, which is null by default. requireParent
 * returns the parent, or throws through Intrinsics.throwNpe when there is none.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

public abstract class PatternNode {

    public final PatternNode parent;

    public PatternNode(final PatternNode parent) {
        this.parent = parent;
    }

    public PatternNode requireParent() {
        final PatternNode parent = this.parent;
        if (parent == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            return parent;
        }
    }

    public abstract PatternNode transition(char c);

    public PatternNode getOutput() {
        return null;
    }

    @Override
    public abstract String toString();

}
