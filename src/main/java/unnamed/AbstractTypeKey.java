/*
 * Holds a subject value together with an owner class, qualifier, description and prefix-match
 * flag, and lazily builds a KCallable delegate that subclasses provide through createDelegate.
 * getDelegate caches the first delegate it creates in a transient field, so after deserialization
 * the delegate is rebuilt on the next call. createMatcher turns the owner class into a declaration
 * container. The no-argument constructor leaves every field null or false, except subject, which
 * gets the NoValue singleton.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KDeclarationContainer;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class AbstractTypeKey implements KCallable, Serializable {
    public static final int NO_FLAGS = 0;
    public final Class type;
    public final String qualifier;
    public final String description;
    public final Object subject;
    public final boolean prefixMatch;
    /**
     * Transient, so it is not serialized; getDelegate refills it on demand.
     */
    public transient KCallable delegate;

    public AbstractTypeKey() {
        this.subject = AbstractTypeKey.NoValue.INSTANCE;
        this.type = null;
        this.qualifier = null;
        this.description = null;
        this.prefixMatch = false;
    }

    public KCallable getDelegate() {
        KCallable delegateBase = this.delegate;
        // There is no locking here, so two threads calling at the same time can each run
        // createDelegate, and whichever writes last is kept.
        if (delegateBase == null) {
            delegateBase = this.createDelegate();
            this.delegate = delegateBase;
        }

        return delegateBase;
    }

    public abstract KCallable createDelegate();

    // Returns null when no owning type was given.
    public KDeclarationContainer createMatcher() {
        Class ownerType = this.type;
        KDeclarationContainer reference;
        if (ownerType == null) {
            reference = null;
        } else {
            // When prefixMatch is set, the two-argument ClassReference is built with an empty
            // string; otherwise Kotlin's one-argument ClassReference is used.
            if (this.prefixMatch) {
                reference = (KDeclarationContainer) (new ClassReference(ownerType, ""));
            } else {
                reference = (KDeclarationContainer) (new kotlin.jvm.internal.ClassReference(ownerType));
            }
        }

        return reference;
    }

    public AbstractTypeKey(Object subject, Class type, String qualifier, String description, boolean prefixMatch) {
        this.subject = subject;
        this.type = type;
        this.qualifier = qualifier;
        this.description = description;
        this.prefixMatch = prefixMatch;
    }

    public static class NoValue implements Serializable {
        public static final AbstractTypeKey.NoValue INSTANCE;

        /**
         * Deserialized copies resolve to the single INSTANCE, so identity checks against INSTANCE
         * still hold after a round trip.
         */
        private Object readResolve() throws ObjectStreamException {
            return INSTANCE;
        }

        static {
            AbstractTypeKey.NoValue noValue = new AbstractTypeKey.NoValue();
            INSTANCE = noValue;
        }
    }
}
