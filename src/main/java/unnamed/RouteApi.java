/*
 * Requests an estimated route for a list of points and turns the answer into an EstimatedRoute.
 * fetchRoute pairs two lambdas: RouteRequest fills the HTTP builder with a JSON POST body, and
 * RouteResponseMapper checks the result code and converts the parsed body. The request lambda is
 * given to toDataFlow, and the resulting flow is wrapped in MappedSingle with the mapper, so each
 * response passes through the mapper. Both lambdas capture the same four arguments.
 */
package unnamed;

import kotlin.text.Charsets;

import okhttp3.internal.Util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RouteApi {

    /**
     * Used with the request lambda to build the flow that runs the call.
     */
    public final HttpCall.Factory clientBuilder;
    /**
     * Shared by both lambdas: it serializes the request body and parses the response.
     */
    public final JsonConverter gson;

    public RouteApi(HttpCall.Factory clientBuilder, JsonConverter gson) {
        this.clientBuilder = clientBuilder;
        this.gson = gson;
    }

    /**
     * The points are sent as the route stops and are also reused, unchanged, as the stops of the
     * returned DrawingRoute. routeCount is sent as it is.
     */
    public final Flow<EstimatedRoute> fetchRoute(int routeCount, List<GeoPoint> points,
                                                 ScheduleMode scheduleMode, OrderType orderType) {

        final class RouteResponseMapper extends LambdaBase implements Function1<HttpResponse, EstimatedRoute> {

            public final int routeCount;
            public final List points;
            public final ScheduleMode scheduleMode;
            public final OrderType orderType;

            public RouteResponseMapper(int routeCount, List points, ScheduleMode scheduleMode,
                                       OrderType orderType) {
                super(1);
                this.routeCount = routeCount;
                this.points = points;
                this.scheduleMode = scheduleMode;
                this.orderType = orderType;
            }

            @Override
            public Object invoke(Object p1) {
                HttpResponse httpResponse = (HttpResponse) p1;

                HttpResponse request = httpResponse;
                // Any result code other than 14110 becomes an AuthException carrying the response,
                // before the body is parsed.
                int parsed = ModelMappersKt.parseResultCode(request);
                int authCode = 14110;
                boolean authSuccess = parsed == authCode;

                if (!authSuccess) {
                    throw new AuthException(request);
                }

                JsonConverter converter = RouteApi.this.gson;
                RoutePointTypeToken tokenType = new RoutePointTypeToken();
                // The body is parsed through the wrapped-body helper with a type token for the
                // route response, then cast.
                Object apiResponse = JsonBodyParser.parseWrappedBody(converter, httpResponse,
                        tokenType);

                RouteResponse routeResponse = (RouteResponse) apiResponse;

                List pointList = this.points;

                // Each value of the route map is one polyline, given as a list of points. The map
                // keys are not used.
                Iterable routeValues = routeResponse.getRoute().values();

                // The list is sized from the number of values, with 10 passed as the fallback
                // capacity.
                int mapCap = Preconditions.collectionSizeOrDefault(routeValues, 10);
                ArrayList routesList = new ArrayList(mapCap);

                for (Object next : routeValues) {

                    List routeSegments = (List) next;

                    Iterable innerIterable =  routeSegments;

                    int innerSize = Preconditions.collectionSizeOrDefault(innerIterable, 10);
                    ArrayList pointsList = new ArrayList(innerSize);

                    Iterator innerIterator = innerIterable.iterator();
                    while (innerIterator.hasNext()) {

                        GeoPoint2 next2 = (GeoPoint2) innerIterator.next();
                        double latitude = next2.getLatitude();
                        double longitude = next2.getLongitude();

                        // Points are copied into GeoPoint so the result uses the same point type
                        // as the request input; for example, GeoPoint2 at 1.5, 2.5 becomes
                        // GeoPoint(1.5, 2.5).
                        GeoPoint ymPoint = new GeoPoint(latitude, longitude);
                        pointsList.add(ymPoint);
                    }

                    routesList.add(pointsList);
                }

                // The request stops and the returned polylines are combined into one drawable
                // route.
                DrawingRoute drawingRoute = new DrawingRoute(pointList, routesList);

                int recommendedPrice = routeResponse.getRecommendedPrice();
                int minimumPrice = routeResponse.getMinimumPrice();

                int rating = routeResponse.getFactor();
                Factor factor = new Factor(rating);

                int maximumBonuses = routeResponse.getMaximumBonuses();
                int maximumDiscount = routeResponse.getMaximumDiscount();

                Number driverSearchTime = routeResponse.getArrivalTime();

                // A missing arrival time gives a null duration rather than zero. A present one is
                // truncated to an int, so 12.7 becomes 12 before Duration.of.
                Duration delayDuration =  driverSearchTime != null ? Duration.of(driverSearchTime.intValue()) : null;

                return new EstimatedRoute(drawingRoute, recommendedPrice, minimumPrice, factor,
                        maximumBonuses, maximumDiscount, delayDuration);
            }
        }

        final class RouteRequest extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {

            public final int routeCount;
            public final List points;
            public final ScheduleMode scheduleMode;
            public final OrderType orderType;

            public RouteRequest(int routeCount, List points, ScheduleMode scheduleMode,
                                OrderType orderType) {
                super(1);
                this.routeCount = routeCount;
                this.points = points;
                this.scheduleMode = scheduleMode;
                this.orderType = orderType;
            }

            @Override
            public Object invoke(Object p1) {
                HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) p1;

                httpRequestBuilder.url = TaxiUtils.buildApiUrl("order/route/get", 2);

                Iterable pointsList = this.points;

                int capacity = Preconditions.collectionSizeOrDefault(pointsList, 10);
                ArrayList pointsValues = new ArrayList(capacity);
                Iterator pointsIterator = pointsList.iterator();
                while (pointsIterator.hasNext()) {

                    GeoPoint ymPoint = (GeoPoint) pointsIterator.next();

                    double latitude = ymPoint.latitude;
                    double longitude = ymPoint.longitude;

                    // Each GeoPoint is converted to the GeoPoint2 form used in the request body,
                    // keeping input order.
                    GeoPoint2 routePoint = new GeoPoint2(latitude, longitude);

                    pointsValues.add(routePoint);
                }

                ScheduleMode scheduleMode = this.scheduleMode;
                long millis;

                // Immediate orders send 0 as the time, and scheduled ones send their millis. Any
                // other schedule mode throws UnreachableStateException.
                if (Equality.areEqual(scheduleMode, ScheduleMode.Immediate.INSTANCE)) {
                    millis = 0L;
                }
                else {
                    if ((scheduleMode instanceof ScheduleMode.Scheduled)) {
                        millis = ((ScheduleMode.Scheduled) this.scheduleMode).getMillis();
                    }
                    else {
                        throw new UnreachableStateException();
                    }
                }

                Integer orderTypeCode = null;

                OrderType mode = this.orderType;

                // only the fourth and fifth order types carry a vehicle code
                if (mode != null) {
                    // A null order type, or ordinals 0 to 2, leave the code null. Ordinal 3 sends
                    // 20, ordinal 4 sends 19, and any higher ordinal throws.
                    int ordinal = mode.ordinal();
                    if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                        if (ordinal != 3) {
                            if (ordinal != 4) {
                                throw new UnreachableStateException();
                            }
                            Attribute kq1 = (Attribute.MOTORCYCLE);
                            orderTypeCode = 19;
                        } else {
                            Attribute kq2 = (Attribute.AUTO_RICKSHAW);
                            orderTypeCode = 20;
                        }
                    }
                }

                // routeCount, the converted points, the time and the optional code make up the
                // body.
                RouteRequestParams routeRequest = new RouteRequestParams(this.routeCount, pointsValues,
                        millis, orderTypeCode);

                JsonConverter converter = gson;
                MediaType jsonMediaType = JsonBodyParser.JSON_MEDIA_TYPE;

                // Serialized with the type from a type token rather than a class, so the converter
                // sees the full generic type.
                String serialized = converter.toJson(routeRequest, new RouteRequestTypeToken().type);

                Charset charset = Charsets.UTF_8;
                MediaType mediaType = jsonMediaType;

                // If the media type declares a charset, it encodes the bytes. Without one, UTF-8
                // is used and "; charset=utf-8" is appended, so the declared type matches the
                // bytes.
                if (mediaType != null) {
                    Charset negotiated = mediaType.charset(null);
                    if (negotiated != null) {
                        charset = negotiated;
                    } else {
                        MediaType.Companion companion = MediaType.Companion;
                        mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
                    }
                }

                // The length counts encoded bytes, not characters, so non-ASCII text is measured
                // correctly.
                byte[] bytes = serialized.getBytes(charset);
                int length = bytes.length;
                // Offset 0 with the array's own length always passes this bounds check.
                Util.checkOffsetAndCount(bytes.length, 0, length);

                httpRequestBuilder.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));

                return UnitValue.INSTANCE;
            }
        }

        // The request lambda goes to toDataFlow with the client factory. The mapper is built
        // separately and is applied only through MappedSingle.
        Flow flow = ModelMappersKt.toDataFlow(clientBuilder, new RouteRequest(routeCount, points,
                scheduleMode, orderType));

        RouteResponseMapper mapper = new RouteResponseMapper(routeCount, points, scheduleMode,
                orderType);

        // The caller gets the mapped flow, whose items are EstimatedRoute values produced by the
        // mapper.
        return new MappedSingle(flow, mapper);
    }
}
