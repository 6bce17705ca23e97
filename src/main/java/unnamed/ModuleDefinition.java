package unnamed;

/**
 * A module that a ContextModule provides.
 */
public class ModuleDefinition {
}
