/*
 * Request body with a single reason id, which Gson writes under the key reason_id.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class ReasonRequest {
    @SerializedName("reason_id")
    private final int reasonId;

    public ReasonRequest(int reasonId) {
        this.reasonId = reasonId;
    }
}
