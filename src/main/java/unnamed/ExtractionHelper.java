package unnamed;

/** Play Core's asset-pack extractor that the extraction service's bridge keeps. */
public interface ExtractionHelper {
}
