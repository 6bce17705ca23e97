package unnamed;

import java.util.List;

/**
 * Fixes xj3's type argument to a list of RoutePoint subtypes.
 */
public final class TypedListHolder
        extends xj3<List<? extends RoutePoint>>
{}
