package unnamed;

import java.util.Map;

/**
 * Describes a policy by its name, priority and availability.
 * Instances are compared by identity.
 */
public abstract class ServiceConfig extends PolicyTypes.Entry {

    /**
     * Shared result returned by parseConfig for any map, unless a subclass overrides it.
     */
    public static final NameResolver.ParseResult DEFAULT_CONFIG = new NameResolver.ParseResult(new UnusedConfig());

    /**
     * Returns the name of the policy this {@code ServiceConfig} is attached to.
     * @return The string name of the policy
     */
    public abstract String getPolicyName();

    /**
     * Returns a numeric priority associated with this service config.
     * @return the priority
     */
    public abstract int getPriority();

    /**
     * Returns {@code true} if the policy of this service config is available.
     * @return {@code true} if the policy implementation is available
     */
    public abstract boolean isAvailable();

    public NameResolver.ParseResult parseConfig(Map<String, ?> configMap) {
        return DEFAULT_CONFIG;
    }

    /**
     * Identity equality is used for {@code ServiceConfig}.
     */
    @Override
    public final boolean equals(Object other) {
        // Two configs with the same name, priority and availability are still unequal unless they
        // are the same object.
        return this == other;
    }

    /**
     * See {@link #equals(Object)}.
     */
    @Override
    public final int hashCode() {
        // This is Object's identity hash, so it agrees with the identity equals above.
        return super.hashCode();
    }

    @Override
    public final String toString() {
        // This calls the abstract getters, so subclasses must be able to answer them whenever the
        // object is printed.
        ToStringFormatter d = CommonChecks.toStringHelper(this);
        d.add("policy", getPolicyName());
        d.add("priority", getPriority());
        d.add("available", isAvailable());
        return d.toString();
    }

    public static final class UnusedConfig {
        @Override
        public String toString() {
            return "service config is unused";
        }
    }
}
