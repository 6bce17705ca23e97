package unnamed;
import kotlin.Unit;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class TokenRequestBuilder extends Lambda implements Function1<ja4.a, Unit> {

    public final AppConfig appConfig;
    public final String email;

    @Override
    public Object invoke(Object o) {
        ja4.a builder = (ja4.a) o;
        builder.a_7 = TaxiUtils.buildApiUrl("settings/email/gettoken", 2);
        EmailTokenRequest request = new EmailTokenRequest(this.email);
        dh3 serializer = appConfig.serializer;
        fa4 mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        String json = serializer.i(request, new EmailTokenRequestType().a);
        Charset charset = j74.a_5;
        // A charset declared in the media type is used for encoding; otherwise j74.a_5 is kept.
        if (mediaType != null) {
            Pattern typePattern = fa4.a_5;
            Charset declaredCharset = mediaType.a(null);
            if (declaredCharset == null) {
                // No charset given: fall back to UTF-8 and say so in the media type.
                fa4.a companion = fa4.a;
                mediaType = Outlines.appendToMediaType(mediaType, "; charset=utf-8");
            } else {
                charset = declaredCharset;
            }
        }
        // The length sent is the encoded byte count, so a non-ASCII character in the email counts
        // every byte it takes.
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        va4.c(bytes.length, 0, length);
        builder.d("POST", new ma4(bytes, mediaType, length, 0));
        return Unit.INSTANCE;
    }

    public TokenRequestBuilder(AppConfig appConfig, String email) {
        super(1);
        this.appConfig = appConfig;
        this.email = email;
    }
}
