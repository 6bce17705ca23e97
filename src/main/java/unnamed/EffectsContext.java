package unnamed;

/**
 * Where a container's SpecialEffectsController comes from (getOrCreateController's factory).
 */
public interface EffectsContext {
}
