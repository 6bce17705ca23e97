/*
 * Contract for merging two data streams and for applying options to one stream.
 */
package unnamed;

public interface ResultCombiner {
    DataStream applyOptions(DataStream dataStream, Options2 options2);

    DataStream merge(DataStream dataStream, DataStream dataStream2);
}
