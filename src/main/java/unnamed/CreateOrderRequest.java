/*
 * Holds the parameters of a new order and, when invoked with an HTTP request builder, sets up a
 * POST to the URL that TaxiUtils.buildApiUrl builds from "order/create" and 3. invoke maps the
 * captured route, payment method, attributes, bonuses and schedule into an OrderRequest DTO. It
 * serializes the DTO to JSON with the repository's serializer, encodes the JSON to bytes and
 * attaches them as the request body.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class CreateOrderRequest extends Lambda implements Function1<HttpRequest.HttpRequestBuilder, Unit> {
    public CreateOrderRequest(BookingRepository bookingRepository, Project project, List route, PaymentMethod paymentMethod, Set attributes, String comment, Integer bonuses, int clientSum, ScheduleMode preorder) {
        super(1);
        this.bookingRepository = bookingRepository;
        this.project = project;
        this.route = route;
        this.paymentMethod = paymentMethod;
        this.attributes = attributes;
        this.comment = comment;
        this.bonuses = bonuses;
        this.clientSum = clientSum;
        this.preorder = preorder;
    }

    public Object invoke(Object input) {
        HttpRequest.HttpRequestBuilder builder = (HttpRequest.HttpRequestBuilder)input;
        builder.url = TaxiUtils.buildApiUrl("order/create", 3);
        int projectId = this.project.id;
        List<Address> routeDto = ModelMappersKt.toDtoList(this.route);
        PaymentMethod payment = this.paymentMethod;
        OrderRequest.PaymentMethod paymentDto = new OrderRequest.PaymentMethod(payment.paymentMethod.code, payment.getToken());
        Iterable attributeItems = this.attributes;
        // The capacity comes from Preconditions.collectionSizeOrDefault, with 10 as its default.
        // Each attribute contributes its code, in the set's iteration order.
        ArrayList<Integer> attributeIds = new ArrayList<>(Preconditions.collectionSizeOrDefault(attributeItems, 10));
        for (Attribute attribute : (Iterable<Attribute>) attributeItems) {
            attributeIds.add(Integer.valueOf(attribute.code));
        }
        // A null bonus count is sent as 0.
        int bonusAmount = this.bonuses != null?this.bonuses.intValue():0;
        Long preorderTime;
        // Immediate sends no preorder time (null) and Scheduled sends its millis. Any other
        // ScheduleMode subtype throws NoWhenBranchMatchedException.
        if (Intrinsics.areEqual(this.preorder, ScheduleMode.Immediate.INSTANCE)) {
            preorderTime = null;
        } else {
            if (!(this.preorder instanceof ScheduleMode.Scheduled)) {
                throw new NoWhenBranchMatchedException();
            }
            preorderTime = ((ScheduleMode.Scheduled)this.preorder).getMillis();
        }
        OrderRequest dto = new OrderRequest(projectId, routeDto, paymentDto, attributeIds, this.comment, bonusAmount, this.clientSum, preorderTime);
        JsonConverter serializer = this.bookingRepository.jsonSerializer;
        MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
        // The type from OrderRequestTypeToken tells the serializer which generic type to write the
        // DTO as.
        String json = serializer.toJson(dto, new OrderRequestTypeToken().type);
        // Encode with the media type's charset, falling back to UTF-8 and declaring it.
        Charset charset = Charsets.UTF_8;
        if (mediaType != null) {
            Charset declared = mediaType.charset(null);
            if (declared == null) {
                // Labelling the media type with utf-8 keeps the declared charset in step with the
                // UTF-8 bytes produced below.
                mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
            } else {
                charset = declared;
            }
        }
        byte[] bytes = json.getBytes(charset);
        int length = bytes.length;
        // Checks that offset 0 plus the count fits inside the byte array before the array is
        // wrapped.
        Util.checkOffsetAndCount(bytes.length, 0, length);
        // The body gets the resolved media type, the byte count and offset 0. For example, 120
        // ASCII characters encoded as UTF-8 give a 120-byte body.
        builder.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));
        return Unit.INSTANCE;
    }

    /**
     * These are the order inputs captured at construction and read on each invoke. bonuses may be
     * null, and preorder must be Immediate or Scheduled.
     */
    public final BookingRepository bookingRepository;
    public final Project project;
    public final List route;
    public final PaymentMethod paymentMethod;
    public final Set attributes;
    public final String comment;
    public final Integer bonuses;
    public final int clientSum;
    public final ScheduleMode preorder;
}
