package unnamed;

/** Marker for a value that can be described; ComposedContract joins it with Named. */
public interface Described {}
