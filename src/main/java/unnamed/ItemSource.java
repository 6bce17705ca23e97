package unnamed;

/**
 * Interface for a source that exposes its SourceItem values as a stream.
 */
public interface ItemSource {

  ValueStream<SourceItem> observeItems();

}
