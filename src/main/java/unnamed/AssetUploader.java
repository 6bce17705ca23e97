/*
 * Uploads a local file and returns its result as a Flow of string pairs. uploadFile builds the
 * request with MultipartUploadAction and passes it through ModelMappersKt.toDataFlow.
 * ResponseParser then decodes each HttpResponse body with the shared JsonConverter as an
 * UploadResultType.
 */
package unnamed;

public final class AssetUploader {
    public final HttpCall.Factory builder;
    public final JsonConverter dispatcher;

    public final Flow<Pair3<String, String>>uploadFile(String fileName, StorageFileType type) {
        var some = ModelMappersKt.toDataFlow(builder, new MultipartUploadAction(type, fileName));
        return new ResponseMapping(some, new ResponseParser());
    }

    public AssetUploader(HttpCall.Factory builder,JsonConverter dispatcher) {
        this.builder = builder;
        this.dispatcher = dispatcher;
    }

    private final class ResponseParser extends Lambda implements Function1<HttpResponse,Pair3<?extends String,?extends String>> {
        @Override public Object invoke(Object p1) {
            var p0 = (HttpResponse) p1;
            var body = JsonBodyParser.parseBody(dispatcher, p0, new UploadResultType(), true);

            // The first and second components of the parsed body become the pair.
            return new Pair3<>(body.first(), body.second());
        }

        ResponseParser() {
            super(1);
        }
    }
}
