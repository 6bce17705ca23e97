package unnamed;

import org.json.JSONObject;

/**
 * How the Facebook SDK copies put shared content into the JSON of a web dialog.
 */
public final class ShareJson {
    private ShareJson() {
    }

    /** Turns a shared image into its JSON form (ShareImageJsonBuilder). */
    public interface Builder {
        JSONObject buildImageJson(ImageParcelable imageParcelable);
    }
}
