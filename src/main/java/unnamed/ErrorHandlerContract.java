package unnamed;

import java.io.File;

/** Receives the file ImagePicker produced for the request code the pick was opened with. */
public interface ErrorHandlerContract {
    void onFilePicked(int requestCode, File file);
}
