/*
 * Factory contract producing a CodedBlob from three int ids.
 */
package unnamed;

public interface ScreenFactory {
	CodedBlob create(int movieId, int photoId, int withRepertoireSourceId);
}
