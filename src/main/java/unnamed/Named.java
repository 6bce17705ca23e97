package unnamed;

/** Marker for a value that has a name of its own; ComposedContract joins it with Described. */
public interface Named {}
