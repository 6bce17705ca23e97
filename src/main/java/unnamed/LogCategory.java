package unnamed;

/**
 * A kind of message the Facebook SDK copies may log; Core.logCategories holds the ones switched
 * on. The code names no category, so none is switched on.
 */
public enum LogCategory {
}
