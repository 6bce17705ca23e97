package unnamed;

/** Callback options handed to MetricaReporterWrapper along with its config. */
public interface ReporterOptions {}
