/*
 * Wraps a java.lang.Class as a ClassContainer, with equality and hash code taken from the wrapped
 * class alone.
 */
package unnamed;

public final class ClassReference implements ClassContainer {
    public final Class<?> jClass;

    /**
     * moduleName is accepted but not stored, so it never affects equality.
     */
    public ClassReference(Class<?> jClass, String moduleName) {
        super();

        this.jClass = jClass;
    }

    @Override
    public Class<?> getJClass() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object other) {
        return (other instanceof ClassReference) && Equality.areEqual(jClass, ((ClassReference) other).jClass);
    }

    @Override
    public int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public String toString() {
        // For example, String.class prints as "class java.lang.String (Kotlin reflection is not
        // available)".
        return this.jClass.toString() + " (Kotlin reflection is not available)";
    }
}
