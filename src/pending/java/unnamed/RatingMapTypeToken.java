package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Type token for a map from mark string to a list of option ids.
 */
public final class RatingMapTypeToken extends ItemListBase<Map<String, ? extends List<? extends Integer>>> { }
