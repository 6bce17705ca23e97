package unnamed;

import kotlin.jvm.internal.markers.KMutableList;

/** Kotlin's marker for a mutable list, under the name the Java copies use. */
public interface MutableList extends KMutableList {}
