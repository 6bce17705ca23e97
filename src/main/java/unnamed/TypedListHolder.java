package unnamed;

import java.util.List;

/**
 * Fixes ItemListBase's type argument to a list of RoutePoint subtypes.
 */
public final class TypedListHolder
        extends ItemListBase<List<? extends RoutePoint>>
{}
