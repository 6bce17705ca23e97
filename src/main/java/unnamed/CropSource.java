package unnamed;

/**
 * The crop screen's work as a source (ImageCropClickListener defers it to a background thread):
 * each subscriber gets the file that BitmapWriter writes from the photo view, or its error.
 */
public final class CropSource implements Function0<CallableSource<java.io.File>> {
    public final ImageCropFragment fragment;

    public CropSource(ImageCropFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public CallableSource<java.io.File> invoke() {
        BitmapWriter writer = new BitmapWriter(fragment);
        return new CallableSource<>(() -> (java.io.File) writer.invoke());
    }
}
