package unnamed;

/**
 * A session that a StatsSink hands out by key.
 */
public interface StatsSession {
}
