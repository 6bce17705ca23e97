/*
 * Reports the device's position to the server and applies the server's user/state reply to local
 * storage. sendLocation posts the point to the coordinates endpoint and concatenates that with
 * send, which posts the same point and parses the reply. A null point makes send use GET instead.
 * The reply handler stages the driver fields in one SharedPreferences editor and republishes the
 * profile state. It also sets the current project, the booking and the history page index. Each
 * network step is a flow wrapped in a Subscription that reports only completion or failure.
 */
package unnamed;

import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.internal.Util;

public final class DriverStateSender {

    /**
     * These collaborators are held for the sender's lifetime. localConfigStore supplies the
     * Project for a reply's project code, and bookingRepository and historyMapper receive the
     * parsed booking and page index.
     */
    public final HttpCall.Factory httpCallFactory;
    public final JsonConverter jsonConverter;
    public final ProfileStore profileStore;
    public final AppSettings appSettings;
    public final OrderRepository localConfigStore;
    public final BookingRepository bookingRepository;
    public final HistoryMapper historyMapper;

    public DriverStateSender(
            HttpCall.Factory httpCallFactory,
            JsonConverter jsonConverter,
            ProfileStore profileStore,
            final AppSettings appSettings,
            OrderRepository localConfigStore,
            BookingRepository bookingRepository,
            HistoryMapper historyMapper
    ) {
        this.httpCallFactory = httpCallFactory;
        this.jsonConverter = jsonConverter;
        this.profileStore = profileStore;
        this.appSettings = appSettings;
        this.localConfigStore = localConfigStore;
        this.bookingRepository = bookingRepository;
        this.historyMapper = historyMapper;
    }

    /**
     * The driver service's position (its locationRepository()): POST position/driverscoords v3
     * (PositionUpdateRequest), then the same point to user/state, whose answer refreshes the
     * driver's state, balance and booking. Completes when both have been answered.
     */
    public Subscription sendLocation(GeoPoint point) {
        // Only StatusCodeChecker looks at the coordinates reply, which is then reduced to
        // completion; its body is not read here.
        Flow<HttpResponse> coords = ModelMappersKt.toDataFlow(httpCallFactory, new PositionUpdateRequest(this, point));
        // The position post comes first and send(point) second, so user/state receives the same
        // point as a POST body rather than as a GET.
        return new ConcatCompletable(new CompletionSubscription(new MappedSingle<>(coords, StatusCodeChecker.instance)), send(point));
    }

    /**
     * Builds the user/state request and maps its reply into local driver, project, booking and
     * paging state.
     */
    public Subscription send(final GeoPoint point) {
        Flow<HttpResponse> sendFlow =
                ModelMappersKt.toDataFlow(
                        httpCallFactory,
                        new Function1<HttpRequest.HttpRequestBuilder, UnitValue>() {
                            @Override public Object invoke(Object builder) {
                                HttpRequest.HttpRequestBuilder request = (HttpRequest.HttpRequestBuilder) builder;
                                request.url = ApiUrls.resolve("user/state", 3);
                                // With a null point the request is a GET with no body, so the
                                // server returns state without receiving a position.
                                if (point == null) {
                                    request.method("GET", null);
                                } else {
                                    GeoPoint3 body = new GeoPoint3(point.latitude, point.longitude);
                                    String json = jsonConverter.toJson(body, GeoPoint3.class);
                                    MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
                                    Charset charset = TextCharsets.UTF_8;
                                    // If the media type is null, the body is encoded as UTF-8 and
                                    // null is passed on as its media type.
                                    if (mediaType != null) {
                                        Pattern parameterPattern = MediaType.PARAMETER;
                                        Charset declared = mediaType.charset(null);
                                        if (declared == null) {
                                            // no charset declared: send as UTF-8 and say so
                                            MediaType.Companion companion = MediaType.Companion;
                                            mediaType = TextUtils2.withCharset(mediaType, "; charset=utf-8");
                                        } else {
                                            // A declared charset, for example charset=utf-16, is
                                            // used to encode the JSON so the bytes match the
                                            // header.
                                            charset = declared;
                                        }
                                    }
                                    byte[] bytes = json.getBytes(charset);
                                    int length = bytes.length;
                                    Util.checkOffsetAndCount(bytes.length, 0, length);
                                    request.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));
                                }
                                return UnitValue.INSTANCE;
                            }
                        }
                );
        MappedSingle<HttpResponse, UnitValue> parsedFlow = new MappedSingle<>(
                sendFlow,
                new Function1<HttpResponse, UnitValue>() {
                    @Override
                    public Object invoke(Object responseObject) {
                        HttpResponse httpResponse = (HttpResponse) responseObject;
                        ResponseType response = JsonBodyParser.parseBody(
                                jsonConverter, httpResponse, new ResponseTypeToken(), true);
                        // The project is looked up before any profile work and stored after both
                        // branches, whether or not a driver block is present.
                        int projectCode = response.getProjectCode();
                        final Project project = localConfigStore.findProject(projectCode);

                        final ResponseType.DriverInfo info = response.getDriver();

                        // BUSY is the fallback for any state code not matched below; the no-driver
                        // branch never uses it.
                        DriverProfile.DriverStatus status = DriverProfile.DriverStatus.BUSY;

                        // All preference changes are staged in this editor and written by the
                        // single apply() after both branches; an exception thrown before that
                        // point discards them.
                        SharedPreferences.Editor editor = profileStore.preferences.edit();
                        Booking bookingRef = null;
                        // A reply without a driver block means the user is not a driver, so the
                        // driver keys are cleared, IS_DRIVER becomes false and the profile loses
                        // its driver part.
                        if (info == null) {
                            editor
                                    .remove("DRIVER_STATE")
                                    .remove("DRIVER_BALANCE")
                                    .remove("DRIVER_RATING")
                                    .remove("DRIVER_MARK")
                                    .putBoolean("IS_DRIVER", false);
                            ObservableState<UserProfile> profileValue = profileStore.profileState;
                            UserProfile current = profileValue.getValue();
                            // drop the driver profile, keep the rest (7167 marks the defaulted arguments)
                            profileValue.setValue(current != null
                                    ? UserProfile.copy$default(current, 0, null, null, false, null, null, null, null, null, 0, null, null, 0.0F, 7167)
                                    : null);
                        } else {
                            // server state codes; anything else counts as busy
                            int stateCode = info.getState();
                            // For example, state 31 gives ON_ORDER, while a code such as 40
                            // matches nothing and keeps BUSY.
                            if (stateCode == 11) {
                                status = DriverProfile.DriverStatus.FREE;
                            } else if (stateCode == 31) {
                                status = DriverProfile.DriverStatus.ON_ORDER;
                            } else if (stateCode == 51) {
                                status = DriverProfile.DriverStatus.BLOCKED;
                            } else if (stateCode == 61) {
                                status = DriverProfile.DriverStatus.ON_MODERATION;
                            }
                            // The status is saved by its ordinal, so reordering the DriverStatus
                            // constants would change how saved DRIVER_STATE values read back.
                            editor
                                    .putInt("DRIVER_STATE", status.ordinal())
                                    .putInt("DRIVER_BALANCE", info.getBalance())
                                    .putInt("DRIVER_VEHICLE", info.getVehicle())
                                    .putInt("DRIVER_RATING", info.getRating())
                                    .putFloat("DRIVER_MARK", info.getMark())
                                    .putBoolean("IS_DRIVER", true);
                            final UserProfile profile = profileStore.profileState.getValue();
                            final DriverProfile display = profile != null ? profile.driverProfile : null;

                            final DriverProfile driverProfile;
                            // With no driver profile on screen, a new one is built from the reply
                            // plus the promo code and phone kept in preferences. Otherwise the
                            // displayed one is copied with the new status, balance, rating and
                            // vehicle.
                            if (display == null) {
                                int balance = info.getBalance();
                                int rating = info.getRating();
                                String promoCode = profileStore.preferences.getString("DRIVER_PROMOCODE", "");
                                // A null promo code throws here, which aborts the handler before
                                // editor.apply(), so none of the staged writes are saved.
                                if (promoCode == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                String phone = profileStore.preferences.getString("SBER_PHONE", null);
                                Float mark = info.getMark();
                                // A vehicle code that fromCode cannot map yields null and falls
                                // back to AUTO, here and in the copy branch.
                                VehicleType vehicle = VehicleType.Companion.fromCode(info.getVehicle());
                                driverProfile = new DriverProfile(
                                        null, null, null, null, status,
                                        balance, rating,
                                        mark,
                                        phone,
                                        promoCode,
                                        vehicle == null ? VehicleType.AUTO : vehicle);
                            } else {
                                int balance = info.getBalance();
                                int rating = info.getRating();
                                VehicleType vehicle = VehicleType.Companion.fromCode(info.getVehicle());
                                // 911 marks the arguments left as they are
                                driverProfile = DriverProfile.copy(display, null, null, null, null, status, balance, rating, null, null, null,
                                        vehicle == null ? VehicleType.AUTO : vehicle, 911);
                            }
                            // The profile state is reassigned only when the rebuilt driver profile
                            // differs from the displayed one, so an unchanged reply notifies no
                            // observers; a null profile stays null.
                            if (!Equality.areEqual(driverProfile, display)) {
                                profileStore.profileState.setValue(profile != null
                                        ? UserProfile.copy$default(profile, 0, null, null, false, null, null, null, null, null, 0, driverProfile, null, 0.0F, 7167)
                                        : null);
                            }
                        }
                        editor.apply();

                        // The project is set on every reply, with or without a driver block.
                        appSettings.setProject(project);

                        DriverSettingsResponse.Order booking = response.getBooking();
                        if (booking != null) {
                            String value = booking.getCurrent();
                            if (value != null) {
                                // a malformed value leaves the booking unset
                                try {
                                    // If splitting on '/' gives the pieces a, 12, b and 34, parts
                                    // 1 and 3 make Booking(12, 34). Fewer pieces or non-numeric
                                    // ones throw and are swallowed.
                                    List parts = StringUtils.split(value, new char[]{'/'}, false, 0, 6);
                                    int first = Integer.parseInt((String) parts.get(1));
                                    int second = Integer.parseInt((String) parts.get(3));
                                    bookingRef = new Booking(first, second);
                                } catch (Throwable e) {}
                            }
                        }
                        // setBooking is called even when bookingRef is null, so a reply without a
                        // current booking clears the stored one.
                        bookingRepository.setBooking(bookingRef);

                        historyMapper.setPageIndex(response.getPageIndex());

                        return UnitValue.INSTANCE;
                    }
                }
        );
        // Callers see only completion or failure; the UnitValue results of the mapping are
        // dropped.
        return new CompletionSubscription(parsedFlow);
    }
}
