/*
 * Fills an HTTP request builder with a POST to order/price/minimal whose JSON body holds the
 * project id, an optional schedule time and an optional attribute id. The order type picks the
 * attribute id and the schedule mode picks the time, and each is left null where none applies. The
 * method returns Unit after setting url and method.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class PriceRequestBuilder extends Lambda implements Function1<HttpRequest.Builder, UnitValue> {
  public final RouteApi api;
  public final OrderType orderType;
  public final int projectId;
  public final ScheduleMode scheduleMode;

  @Override
  public Object invoke(Object value) {
    HttpRequest.Builder builder = (HttpRequest.Builder)value;
    Integer attributeId;
    // The mapping uses ordinals: 0 to 2 send no attribute, 3 (AUTO_RICKSHAW) sends 20 and 4
    // (MOTORCYCLE) sends 19, and any other ordinal throws UnreachableStateException. Reordering
    // the OrderType constants changes which id is sent.
    switch(this.orderType.ordinal()) {
      case 0:
      case 1:
      case 2:
        attributeId = null;
        break;
      case 3: {
        Attribute attribute = Attribute.AUTO_RICKSHAW;
        attributeId = 20;
        break;
      }
      case 4: {
        Attribute attribute = Attribute.MOTORCYCLE;
        attributeId = 19;
        break;
      }
      default:
        throw new UnreachableStateException();
    }

    builder.url = TaxiUtils.buildApiUrl("order/price/minimal", 2);
    int projectId = this.projectId;
    ScheduleMode mode = this.scheduleMode;
    Long millis;
    // Immediate sends a null time and Scheduled sends its getMillis value; any other ScheduleMode
    // throws UnreachableStateException.
    if(Equality.areEqual(mode, ScheduleMode.Immediate.INSTANCE)) {
      millis = null;
    } else {
      if(!(mode instanceof ScheduleMode.Scheduled)) {
        throw new UnreachableStateException();
      }

      millis = ((ScheduleMode.Scheduled)this.scheduleMode).getMillis();
    }

    OrderParams params = new OrderParams(projectId, millis, attributeId);
    JsonConverter gson = this.api.gson;
    MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
    String json = gson.toJson(params, (new OrderParamsType()).type);
    Charset charset = Charsets.UTF_8;
    // Without a declared charset, the media type gets "; charset=utf-8" and the JSON is encoded as
    // UTF-8; with one, the JSON is encoded in that charset.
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
    // The body wraps the whole encoded array, so its length counts bytes, not characters; one
    // non-ASCII letter such as é takes 2 bytes in UTF-8.
    RequestBody body = new RequestBody(bytes, mediaType, length, 0);
    builder.method("POST", body);
    return UnitValue.INSTANCE;
  }

  public PriceRequestBuilder(RouteApi api, OrderType orderType, int projectId, ScheduleMode scheduleMode) {
    super(1);
    this.api = api;
    this.orderType = orderType;
    this.projectId = projectId;
    this.scheduleMode = scheduleMode;
  }
}
