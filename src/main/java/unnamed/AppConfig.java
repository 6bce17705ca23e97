/*
 * Keeps the signed-in user's profile, with SharedPreferences as the store and an ObservableState
 * holding the UserProfile built from it. The constructor loads any stored profile at once.
 * saveProfile writes a server profile to the store and then reloads it, so observers get a profile
 * rebuilt from the stored keys rather than the input object. changeMode posts the new mode to the
 * API and, on the expected result code, writes MODE and swaps the role in the held profile.
 * sendRequest posts a phone number through PhoneRequest, which uses stripNonDigits.
 */
package unnamed;
import kotlin.text.Regex;

import kotlin.text.Charsets;

import okhttp3.internal.Util;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.SharedPreferences;

import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Objects;
import java.util.regex.Pattern;

public class AppConfig {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every instance; matches any single character outside 0-9.
     */
    public static final Regex nonDigitsRegex = new Regex("[^0-9]");
    public final HttpCall.Factory dispatcher;
    public final AssetUploader networkClient;
    public final OrderRepository projectRepository;
    public final SharedPreferences preferences;
    /**
     * Null until a stored profile loads; read through currentProfile, requireProfile and
     * profileFlow, and replaced by loadProfile and the changeMode response handler.
     */
    public final ObservableState<UserProfile> profileState;
    public final JsonConverter serializer;

    /**
     * Deletes every character that is not 0-9, so "(12) 34-5" becomes "12345"; the AppConfig
     * argument is only null-checked, since the regex is static.
     */
    public static final String stripNonDigits(AppConfig appConfig, String str) {
        Objects.requireNonNull(appConfig);
        return nonDigitsRegex.replace(str, "");
    }

    public AppConfig(SharedPreferences preferences, OrderRepository projectRepository, AssetUploader networkClient, HttpCall.Factory http, JsonConverter serializer) {
        this.preferences = preferences;
        this.projectRepository = projectRepository;
        this.networkClient = networkClient;
        this.dispatcher = http;
        this.serializer = serializer;
        this.profileState = new ObservableState<>(null);
        // Loads without rethrowing, so an unreadable store at startup is logged and the state
        // stays null instead of failing construction.
        loadProfile(false);
    }

    /**
     * If bit 2 of i is set, the channel is CALL; otherwise the given channel is used. PhoneRequest reads the
     * channel's code, so it must not be null when the request runs.
     */
    public static Flow sendRequest(AppConfig appConfig, String str, ContactChannel contactChannel, int i) {
        ContactChannel callMode;
        if ((i & 2) != 0) {
            callMode = ContactChannel.CALL;
        } else {
            callMode = contactChannel;
        }
        // The HTTP flow built from PhoneRequest is mapped through a PhoneSaveHandler that gets the
        // same phone and channel.
        return new ResponseMapping<>(ModelMappersKt.toDataFlow(appConfig.dispatcher, new PhoneRequest(appConfig, callMode, str)), new PhoneSaveHandler(appConfig, str, callMode));
    }

    /**
     * Wraps the current profile state and subscribes on the io scheduler.
     */
    public final SubscribableSource<UserProfile> profileFlow() {
        ObservableState<UserProfile> profileState = this.profileState;
        HiddenSource source = new HiddenSource(profileState);
        SourceFactory clock = SchedulerProvider.io();
        return new ObservableSubscribeOn(source, clock);
    }

    /**
     * Returns the held profile or throws IllegalArgumentException when none has loaded; changeMode
     * depends on this.
     */
    public final UserProfile requireProfile() {
        Object value = this.profileState.getValue();
        if (value == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return (UserProfile) value;
    }

    /**
     * Like requireProfile, but returns null when no profile is held.
     */
    public final UserProfile currentProfile() {
        return this.profileState.getValue();
    }

    /**
     * Writes the profile fields to preferences through one editor, then reloads with rethrow on,
     * so a store that can't be read back fails the caller instead of being logged. Phones are
     * formatted before storing, and the nullable mark, rating, balance and avatar fields are
     * removed rather than stored when absent.
     */
    public final void saveProfile(UserProfile2 profile, String profileHash, String phone, int driverStateCode) {
        DriverProfile.DriverStatus driverState;
        SharedPreferences.Editor editorEdit = this.preferences.edit();
        editorEdit.putInt("USER_ID", profile.getUserId());
        editorEdit.putInt("MODE", profile.getMode());
        editorEdit.putString("NICKNAME", profile.getNickname());
        PhoneFormatter instance = PhoneFormatter.INSTANCE;
        String noPhone = null;
        editorEdit.putString("PHONE", PhoneFormatter.format(instance, phone, null, null, 6));
        editorEdit.putString("EMAIL", profile.getEmail());
        editorEdit.putBoolean("IS_EMAIL_CONFIRMED", profile.getEmailConfirmed());
        editorEdit.putInt("BONUSES_COUNT", profile.getBonuses());
        editorEdit.putString("NAME", profile.getFirstname());
        editorEdit.putString("SURNAME", profile.getLastname());
        editorEdit.putFloat("CLIENT_MARK", profile.getClientMark());
        // Server state codes; anything unknown is stored as busy.
        if (driverStateCode == 10) {
            driverState = DriverProfile.DriverStatus.BUSY;
        } else if (driverStateCode == 11) {
            driverState = DriverProfile.DriverStatus.FREE;
        } else if (driverStateCode == 31) {
            driverState = DriverProfile.DriverStatus.ON_ORDER;
        } else if (driverStateCode != 51) {
            if (driverStateCode != 61) {
                driverState = DriverProfile.DriverStatus.BUSY;
            } else {
                driverState = DriverProfile.DriverStatus.ON_MODERATION;
            }
        } else {
            driverState = DriverProfile.DriverStatus.BLOCKED;
        }
        // Stored as the enum ordinal, so reordering DriverStatus would change how existing stored
        // values are read back; e.g. code 61 stores the ordinal of ON_MODERATION.
        editorEdit.putInt("DRIVER_STATE", driverState.ordinal());
        if (profile.getMark() == null) {
            editorEdit.remove("DRIVER_MARK");
        } else {
            editorEdit.putFloat("DRIVER_MARK", profile.getMark().floatValue());
        }
        if (profile.getRating() == null) {
            editorEdit.remove("DRIVER_RATING");
        } else {
            editorEdit.putInt("DRIVER_RATING", profile.getRating().intValue());
        }
        if (profile.getBalance() == null) {
            editorEdit.remove("DRIVER_BALANCE");
        } else {
            editorEdit.putInt("DRIVER_BALANCE", profile.getBalance().intValue());
        }
        editorEdit.putBoolean("IS_DRIVER", profile.isDriver());
        editorEdit.putInt("PROJECT_ID", profile.getProjectId());
        editorEdit.putBoolean("NOTIFY_BY_CALL", profile.getSettings().getCallNotify());
        editorEdit.putBoolean("DISABLE_BIDDING", profile.getSettings().getDenyBidding());
        if (profile.getProfilePhotoId() != null) {
            editorEdit.putString("CLIENT_AVATAR_ID", profile.getProfilePhotoId());
        } else {
            editorEdit.remove("CLIENT_AVATAR_ID");
        }
        if (profile.getProfilePhotoUrl() != null) {
            editorEdit.putString("CLIENT_AVATAR_URL", profile.getProfilePhotoUrl());
        } else {
            editorEdit.remove("CLIENT_AVATAR_URL");
        }
        if (profile.getDriverPhotoId() != null) {
            editorEdit.putString("DRIVER_AVATAR_ID", profile.getDriverPhotoId());
        } else {
            editorEdit.remove("DRIVER_AVATAR_ID");
        }
        if (profile.getDriverPhotoUrl() != null) {
            editorEdit.putString("DRIVER_AVATAR_URL", profile.getDriverPhotoUrl());
        } else {
            editorEdit.remove("DRIVER_AVATAR_URL");
        }
        editorEdit.putString("CLIENT_PROMOCODE", profile.getClientPromoCode());
        editorEdit.putString("DRIVER_PROMOCODE", profile.getDriverPromoCode());
        String sberbankOnlinePhone = profile.getSberbankOnlinePhone();
        editorEdit.putString("SBER_PHONE", sberbankOnlinePhone != null ? PhoneFormatter.format(instance, sberbankOnlinePhone, null, null, 6) : noPhone);
        editorEdit.putString("PROFILE_HASH", profileHash);
        editorEdit.putBoolean("PAYMENT_BY_CONTRACT_AVAILABLE", profile.isAgreement());
        // apply updates the in-memory preferences at once and writes to disk later, so the reload
        // below already sees these values.
        editorEdit.apply();
        loadProfile(true);
    }

    public final Subscription changeMode() {
        // Throws if no profile is held; only the first two role ordinals are handled, and any
        // other throws UnreachableStateException.
        int iOrdinal = requireProfile().mode.ordinal();
        // A client switches to driver mode (2), a driver back to client mode (1).
        int mode = 1;
        if (iOrdinal != 0) {
            if (iOrdinal != 1) {
                throw new UnreachableStateException();
            }
        } else {
            mode = 2;
        }
        final int newMode = mode;
        // Request builder: POSTs the new mode, serialized by the shared JsonConverter, to the
        // changemode API path.
        final class ToApiUrl extends LambdaBase implements Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
            @Override
            public Object invoke(Object request) {
                HttpRequest.HttpRequestBuilder httpRequestBuilder = (HttpRequest.HttpRequestBuilder) request;
                httpRequestBuilder.url = TaxiUtils.buildApiUrl("changemode", 2);
                ModeHolder changemode = new ModeHolder(newMode);
                JsonConverter serializer = AppConfig.this.serializer;
                MediaType mediaType = JsonBodyParser.JSON_MEDIA_TYPE;
                String json = serializer.toJson(changemode, new ChangeModeTypeToken().type);
                Charset charset = Charsets.UTF_8;
                // With a declared charset the JSON is encoded in it; otherwise UTF-8 is used and
                // "; charset=utf-8" is appended, so the header matches the bytes.
                if (mediaType != null) {
                    Pattern parameterPattern = MediaType.PARAMETER_PATTERN;
                    Charset declaredCharset = mediaType.charset(null);
                    if (declaredCharset == null) {
                        MediaType.Companion contentTypes = MediaType.Companion;
                        mediaType = MediaTypeUtils.appendParameter(mediaType, "; charset=utf-8");
                    } else {
                        charset = declaredCharset;
                    }
                }
                byte[] bytes = json.getBytes(charset);
                int length = bytes.length;
                Util.checkOffsetAndCount(bytes.length, 0, length);
                httpRequestBuilder.method("POST", new ByteArrayRequestBody(bytes, mediaType, length, 0));
                return UnitValue.INSTANCE;
            }

            ToApiUrl() {
                super(1);
            }
        }
        Flow<HttpResponse> call = ModelMappersKt.toDataFlow(this.dispatcher, new ToApiUrl());
        // Runs on the response: it checks the result code, stores the new mode and updates the
        // role in the held profile; a wrong code throws AuthException before anything is written.
        final class ModeChangeHandler extends LambdaBase implements Function1<HttpResponse, UnitValue> {
            ModeChangeHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object result) {
                HttpResponse response = (HttpResponse) result;
                UserProfile.UserRole clientRole = UserProfile.UserRole.CLIENT;
                // Any other result code means the mode change failed.
                if (ModelMappersKt.parseResultCode(response) != 12120) {
                    throw new AuthException(response);
                }
                SharedPreferences.Editor editorEdit = AppConfig.this.preferences.edit();
                Regex regex = AppConfig.nonDigitsRegex;
                Companion companion = AppConfig.Companion;
                // Only MODE is written here; the full profile is not reloaded from preferences.
                editorEdit.putInt("MODE", newMode);
                editorEdit.apply();
                ObservableState<UserProfile> profileState = AppConfig.this.profileState;
                UserProfile current = profileState.getValue();
                UserProfile updatedProfile = null;
                if (current != null) {
                    int i = newMode;
                    // Mode 1 keeps CLIENT and mode 2 becomes DRIVER.
                    if (i != 1) {
                        clientRole = i == 2 ? UserProfile.UserRole.DRIVER : UserProfile.UserRole.CLIENT;
                    }
                    // 6143 (binary 1011111111111) leaves only bit 11 clear, matching the twelfth
                    // argument, clientRole, which is the only argument given a real value.
                    updatedProfile = UserProfile.copy$default(current, 0, null, null, false, null, null, null, null, null, 0, null, clientRole, 0.0f, 6143);
                }
                // When no profile was held, the state is set to null again.
                profileState.setValue(updatedProfile);
                return UnitValue.INSTANCE;
            }
        }
        ModeChangeHandler handler = new ModeChangeHandler();
        ResponseMapping mapping = new ResponseMapping(call, handler);
        return new CompletionSubscription(mapping);
    }

    /**
     * Rebuilds the UserProfile from preferences and publishes it to profileState; does nothing
     * when USER_ID was never stored. On any exception the held profile stays as it was, and the
     * error is rethrown when rethrow is true or logged to Analytics otherwise.
     */
    public final void loadProfile(boolean rethrow) {
        if (this.preferences.contains("USER_ID")) {
            try {
                int userId = this.preferences.getInt("USER_ID", -1);
                // PHONE and CLIENT_PROMOCODE are required and throw when missing; most other keys
                // fall back to defaults.
                String phone = this.preferences.getString("PHONE", null);
                if (phone == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                String email = this.preferences.getString("EMAIL", null);
                boolean emailConfirmed = this.preferences.getBoolean("IS_EMAIL_CONFIRMED", false);
                String clientAvatarId = this.preferences.getString("CLIENT_AVATAR_ID", null);
                String clientAvatarUrl = this.preferences.getString("CLIENT_AVATAR_URL", null);
                String nickname = this.preferences.getString("NICKNAME", null);
                int projectId = this.preferences.getInt("PROJECT_ID", -1);
                Project project = null;
                // -1 means no project was stored; otherwise the first project in the repository
                // with a matching id is used, and null is kept when none matches.
                if (projectId != -1) {
                    Iterator<Project> it = this.projectRepository.projects.iterator();
                    while (it.hasNext()) {
                        Project next = it.next();
                        if (next.id == projectId) {
                            project = next;
                            break;
                        }
                    }
                }
                // Argument order matches ProfileSettings: DISABLE_BIDDING, NOTIFY_BY_CALL (default
                // true), then PAYMENT_BY_CONTRACT_AVAILABLE.
                ProfileSettings profileSettings = new ProfileSettings(project, this.preferences.getBoolean("DISABLE_BIDDING", false), this.preferences.getBoolean("NOTIFY_BY_CALL", true), this.preferences.getBoolean("PAYMENT_BY_CONTRACT_AVAILABLE", false));
                String clientPromoCode = this.preferences.getString("CLIENT_PROMOCODE", null);
                if (clientPromoCode == null) {
                    throw new IllegalArgumentException("Required value was null.".toString());
                }
                int bonuses = this.preferences.getInt("BONUSES_COUNT", 0);
                DriverProfile driver;
                // Driver data is read only when IS_DRIVER is set; a client gets a null driver.
                if (this.preferences.getBoolean("IS_DRIVER", false)) {
                    String firstName = this.preferences.getString("NAME", null);
                    String lastName = this.preferences.getString("SURNAME", null);
                    String driverAvatarId = this.preferences.getString("DRIVER_AVATAR_ID", null);
                    String driverAvatarUrl = this.preferences.getString("DRIVER_AVATAR_URL", null);
                    int driverStateIndex = this.preferences.getInt("DRIVER_STATE", -1);
                    // A missing DRIVER_STATE reads as -1, which makes this lookup throw
                    // ArrayIndexOutOfBoundsException, handled like any other failure below.
                    DriverProfile.DriverStatus driverState = DriverProfile.DriverStatus.values()[driverStateIndex];
                    int balance = this.preferences.getInt("DRIVER_BALANCE", 0);
                    int rating = this.preferences.getInt("DRIVER_RATING", 0);
                    // Removed mark, rating and balance keys read back as 0 rather than null.
                    Float mark = this.preferences.getFloat("DRIVER_MARK", 0.0f);
                    String driverPromoCode = this.preferences.getString("DRIVER_PROMOCODE", null);
                    if (driverPromoCode == null) {
                        throw new IllegalArgumentException("Required value was null.".toString());
                    }
                    String sberPhone = this.preferences.getString("SBER_PHONE", null);
                    VehicleType.Companion vehicleTypes = VehicleType.Companion;
                    VehicleType defaultVehicle = VehicleType.AUTO;
                    VehicleType storedVehicle = vehicleTypes.fromCode(this.preferences.getInt("DRIVER_VEHICLE", 18));
                    // When fromCode returns null for the stored or default code, AUTO is used.
                    VehicleType vehicleType = storedVehicle != null ? storedVehicle : defaultVehicle;
                    driver = new DriverProfile(firstName, lastName, driverAvatarId, driverAvatarUrl, driverState, balance, rating, mark, sberPhone, driverPromoCode, vehicleType);
                } else {
                    driver = null;
                }
                int mode = this.preferences.getInt("MODE", -1);
                UserProfile.UserRole clientRole = UserProfile.UserRole.CLIENT;
                // Only mode 2 gives DRIVER; 1, a missing MODE (-1) or any other value gives
                // CLIENT.
                if (mode == 2) {
                    clientRole = UserProfile.UserRole.DRIVER;
                }
                UserProfile userProfile = new UserProfile(userId, phone, email, emailConfirmed, clientAvatarId, clientAvatarUrl, nickname, profileSettings, clientPromoCode, bonuses, driver, clientRole, this.preferences.getFloat("CLIENT_MARK", 0.0f));
                this.profileState.setValue(userProfile);
            } catch (Exception e) {
                if (rethrow) {
                    throw e;
                }
                Analytics.log(e);
            }
        }
    }

    /**
     * Empty holder reached only through the static Companion field.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
