package unnamed;

import java.util.List;

/**
 * Type token for a list of mark descriptions.
 */
public final class RatingListTypeToken extends ItemListBase<List<? extends MarkDescription>> { }
