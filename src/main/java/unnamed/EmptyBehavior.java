/*
 * Stateless behavior whose instances all compare equal and share one hash code, so INSTANCE can
 * stand for any of them.
 */
package unnamed;

public final class EmptyBehavior extends BaseBehavior {
    public static final EmptyBehavior INSTANCE = new EmptyBehavior();

    @Deprecated
    public EmptyBehavior() {
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof EmptyBehavior);
    }

    @Override
    public int hashCode() {
        return EmptyBehavior.class.hashCode();
    }
}
