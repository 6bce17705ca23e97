/*
 * Holds a request's name, origin, parameters and timestamp as mutable fields and converts them to
 * and from StreamInfo.
 */
package unnamed;

import android.os.Bundle;

public final class SavedRequest {
    public String name;
    public String origin;
    public Bundle params;
    public long timestamp;

    public SavedRequest(String str, String str2, Bundle bundle, long j) {
        this.name = str;
        this.origin = str2;
        this.params = bundle;
        this.timestamp = j;
    }

    public static SavedRequest fromRequest(StreamInfo request) {
        return new SavedRequest(request.name, request.origin, request.bundle.copyBundle(), request.timestamp);
    }

    public final StreamInfo toRequest() {
        // A new Bundle is built from params, so the returned request does not hold this snapshot's
        // own Bundle instance. StreamInfo takes the bundle second and the origin third, unlike
        // this class's constructor.
        return new StreamInfo(this.name, new ParcelableBundle(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        String str = this.origin;
        String str2 = this.name;
        String valueOf = String.valueOf(this.params);
        // The 21 is the combined length of the fixed parts "origin=", ",name=" and ",params=" (7 +
        // 6 + 8).
        StringBuilder stringBuilder = new StringBuilder((((String.valueOf(str).length() + 21) + String.valueOf(str2).length()) + valueOf.length()));
        stringBuilder.append("origin=");
        stringBuilder.append(str);
        stringBuilder.append(",name=");
        stringBuilder.append(str2);
        return TextUtils2.appendTwo(stringBuilder, ",params=", valueOf);
    }
}
