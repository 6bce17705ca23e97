package unnamed;

/** A sender of reporter data, such as ReporterDataSender. */
public interface ReporterSender {}
