package unnamed;

import org.threeten.bp.jdk8.DefaultInterfaceTemporalAccessor;
import org.threeten.bp.temporal.TemporalAdjuster;

/**
 * Base of the era accessors: ThreeTenBP's default temporal accessor (range, get and query as
 * defaults) that also adjusts other temporals.
 */
public abstract class AccessorBase extends DefaultInterfaceTemporalAccessor implements TemporalAdjuster {
}
