/*
 * Fills an HTTP request builder with a POST to the auth/phone endpoint whose JSON body holds the
 * channel's code and the formatted phone number. The body is serialized with the session's
 * converter and encoded in the charset the JSON media type declares, or in UTF-8. The method
 * returns Unit after setting url and method on the given builder.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.Objects;
import java.util.regex.Pattern;

public final class PhoneAuthRequestBuilder extends Lambda implements Function1<HttpRequest.Builder, UnitValue> {
  public final AuthSession session;
  public final ContactChannel channel;
  public final String phone;

  @Override
  public Object invoke(Object value) {
    HttpRequest.Builder builder = (HttpRequest.Builder)value;
    builder.url = TaxiUtils.buildApiUrl("auth/phone", 2);
    int code = this.channel.code;
    AuthSession session = this.session;
    String phone = this.phone;
    // The session must be non-null; requireNonNull throws NullPointerException before any
    // formatting.
    Objects.requireNonNull(session);
    String formattedPhone = AuthSession.Companion.formatPhone(phone, "");
    PhoneAuthRequest request = new PhoneAuthRequest(code, formattedPhone);
    JsonConverter gson = this.session.gson;
    MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
    String json = gson.toJson(request, (new PhoneAuthRequestType()).type);
    Charset charset = Charsets.UTF_8;
    // With no declared charset, the type gains "; charset=utf-8" and the bytes stay UTF-8, so the
    // header and body agree; a type that declares another charset keeps it, and the JSON is
    // encoded in that charset.
    if(mediaType != null) {
      Pattern pattern = MediaType.PATTERN;
      Charset declared = mediaType.charset(null);
      if(declared == null) {
        MediaType.Companion companion = MediaType.Companion;
        mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
      } else {
        charset = declared;
      }
    }

    byte[] bytes = json.getBytes(charset);
    int length = bytes.length;
    Util.checkOffsetAndCount(bytes.length, 0, length);
    RequestBody body = new RequestBody(bytes, mediaType, length, 0);
    builder.method("POST", body);
    return UnitValue.INSTANCE;
  }

  public PhoneAuthRequestBuilder(AuthSession session, ContactChannel channel, String phone) {
    super(1);
    this.session = session;
    this.channel = channel;
    this.phone = phone;
  }
}
