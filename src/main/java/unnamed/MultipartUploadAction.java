/*
 * Configures an HTTP request builder as a POST to the storage files endpoint. The file type goes
 * in the query string, and the file at filePath is sent as a single multipart form part named
 * file.
 */
package unnamed;

import okio.ByteString;
import okhttp3.internal.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public final class MultipartUploadAction extends Lambda implements Function1<HttpRequest.HttpRequestBuilder,UnitValue> {
    @Override public Object invoke(Object p1) {
        var p0 = (HttpRequest.HttpRequestBuilder) p1;
        p0.url = TaxiUtils.buildApiUrl("storage/files?type=" + type.name(), 4);
        var file = new File(filePath);
        // A new random UUID is made for each call, UTF-8 encoded, and handed to
        // MultipartRequestBody with the form type and parts.
        var some = UUID.randomUUID().toString();
        var body = ByteString.encodeUtf8(some);
        var c = MultipartRequestBody.DEFAULT_TYPE;
        var list = new ArrayList<MultipartRequestBody.Part>();
        var multipart = MultipartRequestBody.FORM_TYPE;
        // FORM_TYPE must have the top-level type multipart, otherwise IllegalArgumentException is
        // thrown.
        if (!Equality.areEqual(multipart.type,"multipart")) {
            throw new IllegalArgumentException(("multipart != " + multipart).toString());
        }
        // The part's filename is only the last path segment, taken from File.getName.
        list.add(MultipartRequestBody.Part.create("file", file.getName(), new FileRequestBody(file,null)));
        // This holds here because one part was just added.
        if (!(!list.isEmpty()))
            throw new IllegalStateException("Multipart body must have at least one part.".toString());

        p0.method("POST", new MultipartRequestBody(body,multipart, Util.toImmutableList(list)));

        return UnitValue.INSTANCE;
    }

    public final StorageFileType type;
    public final String filePath;
    public MultipartUploadAction(StorageFileType type,String filePath) {
        super(1);
        this.type = type;
        this.filePath = filePath;
    }
}
