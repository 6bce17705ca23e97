/*
 * Stand-in for the taxi backend, account side (see TaxiBackend): start-up (version check, init
 * dictionaries with md5s, countries), profile and mode, settings and email, phone change, Sberbank
 * phone, promo codes and bonuses, cards and balance, favourite addresses, support issues, news,
 * billing sessions, uploaded files and driver registration. All state is per user in memory and
 * every answer is computed from the request.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stub.backend.TaxiBackend.ApiError;
import stub.backend.TaxiBackend.Call;
import stub.backend.TaxiBackend.Raw;
import stub.backend.TaxiBackend.User;

final class AccountDesk {
    /** The oldest app version still served and the newest one, as "major.minor.patch". */
    static final String MIN_VERSION = "4.0.0", CURRENT_VERSION = "4.3.15";

    private final TaxiBackend backend;
    final Map<String, byte[]> files = new LinkedHashMap<>();
    private final List<JsonObject> news = new ArrayList<>();
    private final Map<Integer, JsonObject> sessions = new LinkedHashMap<>();
    private int nextId = 1;

    /** settings/update fields that are the profile's notification flags (booleans). */
    static final java.util.List<String> NOTIFICATION_FLAGS =
            java.util.Arrays.asList("deny_bidding", "push_notify", "sms_notify", "call_notify");

    AccountDesk(TaxiBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.open("GET", "version/android", this::version);
        backend.open("POST", "init", this::init).wrapped();
        backend.open("GET", "settings/countries/?", c -> countries(c, false));
        backend.open("GET", "settings/countries/at_and_list", c -> countries(c, true));
        backend.authed("POST", "changemode", this::changeMode).code(12120);
        backend.authed("POST", "profile/get", this::profileAnswer).code(12130);
        backend.authed("POST", "profile/client/update", this::updateProfile);
        backend.open("POST", "settings/update", this::updateSettings);
        backend.authed("POST", "settings/email/gettoken", this::emailToken).wrapped().code(12330);
        backend.authed("POST", "settings/email/delete", c -> {
            User u = backend.user(c);
            if (u.email == null) throw new ApiError(404, 10404, "not_found", "No email to delete");
            u.email = null;
            return profile(u);
        });
        backend.authed("POST", "phone_change/get_code", this::phoneCode);
        backend.authed("POST", "phone_change/confirm", this::phoneConfirm);
        backend.authed("POST", "profile/sberbank_online/phone", this::phoneCode);
        backend.authed("POST", "profile/sberbank_online/phone/confirm", this::phoneConfirm);
        backend.authed("DELETE", "profile/sberbank_online/phone", c -> {
            User u = backend.user(c);
            if (u.sberPhone == null) throw new ApiError(404, 10404, "not_found", "No Sberbank Online phone to delete");
            u.sberPhone = null;
            return profile(u);
        });
        backend.authed("POST", "promo/activate", this::activatePromo).wrapped().code(32210);
        backend.authed("POST", "promo/check/balance", c -> {
            User u = backend.user(c);
            JsonObject out = new JsonObject();
            out.addProperty("bonuses", u.bonuses);
            out.addProperty("promo_code", u.promoCode);
            out.addProperty("project_id", c.num(0, "project_id"));
            return out;
        });
        backend.authed("GET", "acquiring/cards", c -> cards(backend.user(c)));
        backend.authed("POST", "acquiring/cards/register", this::registerCard);
        // RegisterCardRequest names only the URL, so the app asks with the builder's default GET.
        backend.authed("GET", "acquiring/cards/register", this::registerCard);
        backend.authed("DELETE", "acquiring/cards/([\\w-]+)", this::deleteCard);
        backend.authed("POST", "acquiring/cards/([\\w-]+)/replenish/driver", this::replenish);
        // The CKassa top-up page of the user's account (its number is the phone's digits, as the
        // ways-adding-funds screen shows it).
        backend.authed("GET", "ckassa/replenish", c -> {
            JsonObject out = new JsonObject();
            out.addProperty("url", backend.baseUrl() + "ckassa/pay/" + TaxiBackend.digits(backend.user(c).phone));
            return out;
        });
        // The CKassa wallet (WalletScreen): the account's balance and its top-up page.
        backend.authed("GET", "ckassa/wallet", c -> {
            User u = backend.user(c);
            JsonObject out = new JsonObject();
            out.addProperty("balance", u.balance);
            out.addProperty("link", backend.baseUrl() + "ckassa/pay/" + TaxiBackend.digits(u.phone));
            return out;
        });
        backend.authed("GET", "favorites/addresses/?", c -> favourites(backend.user(c))).wrapped();
        backend.authed("POST", "favorites/addresses/?", c -> saveFavourite(c, 0)).wrapped();
        backend.authed("PUT", "favorites/addresses/(\\d+)", c -> saveFavourite(c, c.id(1))).wrapped();
        backend.authed("POST", "favorites/addresses/(\\d+)", c -> saveFavourite(c, c.id(1))).wrapped();
        backend.authed("DELETE", "favorites/addresses/(\\d+)", c -> {
            User u = backend.user(c);
            if (u.favourites.remove(c.id(1)) == null) throw new ApiError(404, 10404, "not_found", "No address " + c.id(1));
            return favourites(u);
        });
        backend.authed("GET", "support/issues/?", this::issues);
        backend.authed("POST", "support/issues/?", this::createIssue);
        backend.authed("GET", "support/issues/(\\d+)", c -> issue(backend.user(c), c.id(1)));
        backend.authed("POST", "support/issues/(\\d+)/messages", this::issueMessage);
        backend.authed("GET", "support/issues/(\\d+)/messages", this::issueMessages);
        backend.authed("POST", "driver/callback", c -> {
            // One call back at a time: asked again while the first is open, it is refused.
            for (JsonObject issue : backend.user(c).issues) {
                if ("Callback request".equals(issue.get("title").getAsString()) && "open".equals(issue.get("state").getAsString())) {
                    throw new ApiError(409, 10409, "conflict", "A call back is already asked for");
                }
            }
            c.body.addProperty("title", "Callback request");
            return createIssue(c);
        });
        backend.authed("GET", "news/?", this::news);
        backend.authed("POST", "news/?", this::addNews);
        backend.authed("POST", "news/(\\d+)/read", this::readNews);
        backend.authed("GET", "billing/sessions/?", this::sessions);
        backend.authed("POST", "billing/sessions/(\\d+)/buy", this::buy);
        backend.authed("GET", "billing/packages", this::packages);
        backend.authed("POST", "billing/packages/(\\d+)/buy", this::buyPackage);
        backend.authed("GET", "billing/packages/purchases", this::purchases);
        backend.authed("GET", "billing/packages/purchases/archive", this::archive);
        backend.authed("DELETE", "billing/packages/purchases/(\\d+)", this::deletePurchase);
        backend.authed("POST", "storage/files", this::upload);
        backend.authed("GET", "storage/files/(\\d+)", this::file);
        backend.authed("POST", "driver/registration", this::registration);
        backend.authed("GET", "moderation/dictionaries/car/colors", c -> colors());
        backend.authed("POST", "moderation/dictionaries/vehicles/models", this::models);
    }

    static int[] parseVersion(String v) {
        String[] parts = v.split("[.-]");
        int[] out = new int[3];
        for (int i = 0; i < 3 && i < parts.length; i++) {
            try {
                out[i] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                throw new ApiError(400, 10400, "validation", "Bad version " + v);
            }
        }
        return out;
    }

    static int compare(String a, String b) {
        int[] x = parseVersion(a), y = parseVersion(b);
        for (int i = 0; i < 3; i++) if (x[i] != y[i]) return Integer.compare(x[i], y[i]);
        return 0;
    }

    /**
     * version/android?version= → ProductStatus: the current and the oldest supported version
     * (current, supported) and whether the asked one is current / still supported (isCurrent,
     * isSupported, the flags the app reads).
     */
    Object version(Call c) {
        String v = c.query.get("version");
        if (v == null) throw new ApiError(400, 10400, "validation", "version is required");
        JsonObject out = new JsonObject();
        out.addProperty("current", CURRENT_VERSION);
        out.addProperty("supported", MIN_VERSION);
        out.addProperty("isCurrent", compare(v, CURRENT_VERSION) >= 0);
        out.addProperty("isSupported", compare(v, MIN_VERSION) >= 0);
        return out;
    }

    private JsonArray projectsJson() {
        JsonArray out = new JsonArray();
        for (OrderDesk.Project p : backend.orders.projects) {
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("town", p.town);
            o.addProperty("country_code", p.countryCode);
            o.addProperty("currency", p.currency);
            o.addProperty("lat", p.lat);
            o.addProperty("lon", p.lon);
            o.addProperty("tariff_base", p.base);
            o.addProperty("tariff_km", p.perKm);
            o.addProperty("tariff_minute", p.perMinute);
            o.addProperty("minimum_price", p.minimum);
            // The app's RegionInfo: active 3 (clients and drivers), its currency and the config
            // the app maps (order settings, allowed payment methods).
            o.addProperty("active", 3);
            o.addProperty("currency_iso", p.currency);
            // The symbol amounts are shown with (the rouble's sign; other currencies by their code).
            o.addProperty("currency_symbol", "RUB".equals(p.currency) ? "\u20bd" : p.currency);
            o.addProperty("default_overlay_id", 1);
            o.addProperty("bidding_step", 10);
            // The rest of what the app reads of a project; each feature is on in one project at
            // least (Moscow: promo codes and bonuses; Minsk: stops, Sberbank Online, contract and
            // Google Pay; Dhaka: Google Pay and its vehicle types).
            boolean moscow = p.id == 1, minsk = p.id == 2;
            o.addProperty("region", p.town);
            o.addProperty("district", p.town);
            o.addProperty("country", p.countryCode);
            for (String[] country : COUNTRIES) if (country[1].equals(p.countryCode)) o.addProperty("default_language", country[4]);
            o.addProperty("state_number_mask", "RU".equals(p.countryCode) ? "A000AA000" : "");
            o.addProperty("change_step", 10);
            o.addProperty("bonus_step", 10);
            o.addProperty("need_div", false);
            o.addProperty("force_client_geolocation", false);
            JsonObject config = new JsonObject();
            // Orders may be made for later (10 minutes to a day ahead); three wishes are offered.
            JsonObject order = new JsonObject();
            order.addProperty("preorder_available", true);
            order.addProperty("preorder_min_time", 600);
            order.addProperty("preorder_max_time", 86400);
            // A driver may offer up to 20 % over an order's price, in steps of the project's bidding_step.
            order.addProperty("max_bid_percent", 20);
            order.addProperty("max_stops", minsk ? 2 : 0);
            order.addProperty("order_bonus_available", moscow);
            order.addProperty("order_bonus_percent", moscow ? 10 : 0);
            order.addProperty("order_bonus_amount", moscow ? 500 : 0);
            order.addProperty("client_bonus_count", moscow ? 300 : 0);
            order.addProperty("client_bonus_orders_count", moscow ? 1 : 0);
            order.addProperty("client_bonus_days_for_order", moscow ? 30 : 0);
            order.addProperty("driver_bonus_count", moscow ? 300 : 0);
            order.addProperty("driver_bonus_orders_count", moscow ? 3 : 0);
            order.addProperty("driver_bonus_unique_clients", moscow ? 2 : 0);
            order.addProperty("driver_bonus_days_for_order", moscow ? 30 : 0);
            order.addProperty("waiting_free", 180);
            order.addProperty("waiting_cancel", 600);
            order.addProperty("show_driver_lastname", true);
            order.addProperty("booked_preorder_confirmation_allowed_time", 1800);
            order.addProperty("booked_preorder_interval_between_orders", 3600);
            config.add("order", order);
            config.addProperty("show_client_promo", moscow);
            config.addProperty("show_driver_promo", moscow);
            config.addProperty("use_proxy", false);
            config.addProperty("autodistribution_time", 15);
            config.add("vehicle_types", p.id == 3 ? codes(18, 19, 20, 21) : new JsonArray());
            // PaymentType codes: 1 cash, 2 card, 3 contract, 6 Google Pay, 13 Sberbank Online.
            config.add("payment_methods", minsk ? codes(1, 3, 6, 13) : p.id == 3 ? codes(1, 2, 6) : codes(1, 2, 3, 6));
            // Minsk also offers delivery (attribute 8): the create-order screen then has its delivery tariffs.
            config.add("attributes", minsk ? codes(1, 3, 4, 8) : codes(1, 3, 4));
            config.add("proxy_excluded_hosts", new JsonArray());
            o.add("config", config);
            out.add(o);
        }
        return out;
    }

    private static JsonArray codes(int... values) {
        JsonArray out = new JsonArray();
        for (int v : values) out.add(v);
        return out;
    }

    private static JsonArray named(String... names) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("name", names[i]);
            out.add(o);
        }
        return out;
    }

    /** AppInfoRequest with the app's cached md5s → DriverProfile: a dictionary part is sent only when its md5 differs. */
    Object init(Call c) {
        String version = c.need("version");
        if (compare(version, MIN_VERSION) < 0) throw new ApiError(426, 10426, "update_required", "Version " + version + " is no longer served");
        User u = c.user;
        Map<String, JsonElement> parts = new LinkedHashMap<>();
        parts.put("projects", projectsJson());
        // As the app's DriverSettingsResponse reads them: reason codes (client 501-505, driver
        // 1-5), overlays {id, name, link, description}, rate marks as mark -> option ids, and the
        // client mark descriptions {mark, description}.
        parts.put("cancel_reasons", codes(501, 502, 503, 504, 505));
        parts.put("took_off_reasons", codes(1, 2, 3, 4, 5));
        JsonArray overlays = named("Standard", "Night");
        for (JsonElement overlay : overlays) {
            JsonObject o = overlay.getAsJsonObject();
            o.addProperty("link", "https://tiles.taxi.example/" + o.get("id").getAsInt() + "/${z}/${x}/${y}.png");
            o.addProperty("description", o.get("name").getAsString());
        }
        parts.put("overlays", overlays);
        JsonObject rateMarks = new JsonObject();
        rateMarks.add("1", codes(1, 2));
        rateMarks.add("2", codes(1, 2));
        rateMarks.add("3", codes(3));
        rateMarks.add("4", codes(3, 4));
        rateMarks.add("5", codes(3, 4));
        parts.put("rate_marks", rateMarks);
        JsonArray marks = new JsonArray();
        String[] descriptions = {"Bad", "Poor", "Fine", "Good", "Excellent"};
        for (int i = 0; i < descriptions.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("mark", i + 1);
            o.addProperty("description", descriptions[i]);
            marks.add(o);
        }
        parts.put("client_mark_descriptions", marks);
        if (u != null) parts.put("profile", profile(u));
        JsonObject dict = new JsonObject();
        boolean changed = false;
        for (Map.Entry<String, JsonElement> e : parts.entrySet()) {
            String md5 = TaxiBackend.md5(e.getValue());
            dict.addProperty(e.getKey() + "_md5", md5);
            if (!md5.equals(c.str(e.getKey() + "_md5"))) {
                dict.add(e.getKey(), e.getValue());
                changed = true;
            }
        }
        // 12110: the dictionaries changed and are sent; 12111: the app's copies are current.
        c.resultCode = changed ? 12110 : 12111;
        JsonObject out = new JsonObject();
        out.add("dict", dict);
        out.addProperty("mode", u == null ? null : TaxiBackend.modeCode(u.mode));
        out.addProperty("phone", u == null ? null : u.phone);
        out.addProperty("is_fraud", false);
        // No proxy for the app (the answer's default_proxy_url stays absent).
        out.add("default_proxy_excluded_hosts", new JsonArray());
        out.addProperty("message_not_read", u == null ? 0 : (int) u.issues.stream()
                .filter(i -> i.get("unread").getAsBoolean()).count());
        out.addProperty("driver_state", u == null ? null : OrderDesk.stateCode(u.state));
        JsonObject order = new JsonObject();
        // "current" is the current order's reference "projects/{project}/orders/{id}" (a string, as
        // DriverSettingsResponse.Order reads it), taken from the user/state answer.
        JsonElement current = u == null ? null : backend.orders.userState(u).get("order");
        if (current != null && current.isJsonObject()) order.add("current", current.getAsJsonObject().get("current"));
        out.add("order", order);
        out.addProperty("language", c.str("language"));
        return out;
    }

    private static final String[][] COUNTRIES = {
            // id, code, local name, English name, language, phone prefix, currency, lon, lat
            {"1", "RU", "Россия", "Russia", "ru", "7", "RUB", "37.6173", "55.7558"},
            {"2", "BY", "Беларусь", "Belarus", "be", "375", "BYN", "27.5615", "53.9045"},
            {"3", "BD", "বাংলাদেশ", "Bangladesh", "bn", "880", "BDT", "90.4125", "23.8103"}};

    private static JsonObject country(String[] c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(c[0]));
        o.addProperty("code", c[1]);
        o.addProperty("name", c[2]);
        o.addProperty("name_en", c[3]);
        o.addProperty("language", c[4]);
        o.addProperty("phone_prefix", c[5]);
        o.addProperty("currency", c[6]);
        o.addProperty("center", "POINT (" + c[7] + " " + c[8] + ")");
        return o;
    }

    /** v4 settings/countries[/at_and_list?point=lat,lon]: {result: {countries}, current_country} without the envelope. */
    Object countries(Call c, boolean withPoint) {
        JsonArray list = new JsonArray();
        for (String[] row : COUNTRIES) list.add(country(row));
        JsonObject result = new JsonObject();
        result.add("countries", list);
        JsonObject out = new JsonObject();
        out.add("result", result);
        if (withPoint) {
            String point = c.query.get("point");
            String[] ll = point == null ? new String[0] : point.split("[,; ]+");
            if (ll.length != 2) throw new ApiError(400, 10400, "validation", "point must be lat,lon");
            double lat, lon;
            try {
                lat = Double.parseDouble(ll[0]);
                lon = Double.parseDouble(ll[1]);
            } catch (NumberFormatException e) {
                throw new ApiError(400, 10400, "validation", "point must be lat,lon");
            }
            String[] best = null;
            double bestDistance = Double.MAX_VALUE;
            for (String[] row : COUNTRIES) {
                double d = OrderDesk.distance(lat, lon, Double.parseDouble(row[8]), Double.parseDouble(row[7]));
                if (d < bestDistance) {
                    bestDistance = d;
                    best = row;
                }
            }
            // Farther than 3000 km from every served country: no current country.
            out.add("current_country", bestDistance < 3_000_000 ? country(best) : null);
        }
        return new Raw(out);
    }

    /**
     * profile/get {profile_md5}: the profile's fields, and, as ResponseCodeChecker reads it, the
     * profile with its md5 (only when the sent hash differs), the phone and driver_state.
     */
    JsonObject profileAnswer(Call c) {
        User u = backend.user(c);
        JsonObject o = profile(u);
        JsonObject profile = profile(u);
        String md5 = TaxiBackend.md5(profile);
        if (!md5.equals(c.str("profile_md5"))) {
            o.add("profile", profile);
            o.addProperty("profile_md5", md5);
        }
        o.addProperty("driver_state", OrderDesk.stateCode(u.state));
        return o;
    }

    JsonObject profile(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("name", u.name);
        o.addProperty("lastname", u.lastname);
        o.addProperty("email", u.email);
        // An email is bound only once confirmed (confirmEmail); a pending one is not shown.
        o.addProperty("email_confirmed", u.email != null);
        o.addProperty("mode", TaxiBackend.modeCode(u.mode));
        o.addProperty("balance", u.balance);
        o.addProperty("bonuses", u.bonuses);
        o.addProperty("rating", u.rating);
        o.addProperty("photo_id", u.photoId);
        o.addProperty("promo_code", u.promoCode);
        o.addProperty("sberbank_online_phone", u.sberPhone);
        o.addProperty("is_driver_registered", u.car != null);
        // The same under the names the app's profile model (UserProfile2) reads.
        o.addProperty("user_id", u.id);
        o.addProperty("firstname", u.name);
        o.addProperty("client_promo_code", u.promoCode);
        o.addProperty("driver_promo_code", u.promoCode);
        o.addProperty("profile_photo_id", u.photoId);
        o.addProperty("is_driver", u.car != null);
        int project = projectOf(u);
        if (project != 0) o.addProperty("project_id", project);
        JsonArray cards = new JsonArray();
        for (JsonObject card : u.cards.values()) cards.add(card.deepCopy());
        o.add("cards", cards);
        JsonObject settings = TaxiBackend.GSON.toJsonTree(u.settings).getAsJsonObject();
        // Unset flags: bidding allowed, call notifications on (AppConfig's own defaults).
        for (String flag : NOTIFICATION_FLAGS) {
            if (!settings.has(flag)) settings.addProperty(flag, !flag.equals("deny_bidding"));
        }
        o.add("settings", settings);
        return o;
    }

    /** The user's project: the first of the phone's country (the town its orders go to). */
    int projectOf(User u) {
        String digits = u.phone == null ? "" : u.phone.replaceAll("\\D", "");
        for (String[] country : COUNTRIES) {
            if (!digits.startsWith(country[5])) continue;
            for (OrderDesk.Project p : backend.orders.projects) {
                if (p.countryCode.equals(country[1])) return p.id;
            }
        }
        return 0;
    }

    /**
     * ModeHolder {mode}: 1 (client) or 2 (driver), as AppConfig sends it, or "client"/"driver";
     * without a mode the current one flips. Answers X-Result-Code 12120 and the profile.
     */
    Object changeMode(Call c) {
        User u = backend.user(c);
        String mode = c.str("mode");
        if ("1".equals(mode)) mode = "client";
        if ("2".equals(mode)) mode = "driver";
        if (mode == null) mode = "client".equals(u.mode) ? "driver" : "client";
        if (!mode.equals("client") && !mode.equals("driver")) throw new ApiError(400, 10400, "validation", "Unknown mode " + mode);
        u.mode = mode;
        u.state = "driver".equals(mode) ? "free" : "offline";
        return profile(u);
    }

    Object updateProfile(Call c) {
        User u = backend.user(c);
        String name = c.str("name", "nickname");
        if (name != null) {
            if (name.trim().isEmpty() || name.length() > 64) throw new ApiError(400, 10400, "validation", "Bad name");
            u.name = name.trim();
        }
        String lastname = c.str("lastname", "surname");
        if (lastname != null) u.lastname = lastname.trim();
        String photo = c.str("photo_id", "avatar_id", "file_id");
        if (photo != null) {
            if (!files.containsKey(photo)) throw new ApiError(404, 10404, "not_found", "No file " + photo);
            u.photoId = Integer.parseInt(photo);
        }
        return profile(u);
    }

    /** Push tokens of devices sent before any sign-in (the splash syncs the token on every first start). */
    final Set<String> devicePushTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();

    Object updateSettings(Call c) {
        if (c.user == null && c.body != null && c.body.size() == 1 && c.body.has("push_token")) {
            // Signed out, a device may only register its push token.
            devicePushTokens.add(c.body.get("push_token").getAsString());
            JsonObject out = new JsonObject();
            out.add("push_token", c.body.get("push_token"));
            return out;
        }
        User u = backend.user(c);
        for (String k : c.body.keySet()) {
            JsonElement v = c.body.get(k);
            if (NOTIFICATION_FLAGS.contains(k)) {
                // The profile's notification flags (UserProfile2.NotificationSettings) stay booleans.
                if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isBoolean()) {
                    throw new ApiError(400, 10400, "validation", k + " must be true or false");
                }
                u.settings.put(k, v.getAsBoolean());
            } else {
                u.settings.put(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        return TaxiBackend.GSON.toJsonTree(u.settings);
    }

    /** EmailTokenRequest {email}: sends a code to the address ({"data": {"email", "result"}}); auth/confirm {login: email, code} binds it. */
    Object emailToken(Call c) {
        User u = backend.user(c);
        String email = c.need("email");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, 10400, "validation", "Bad email " + email);
        long since = System.currentTimeMillis() - u.emailTokenAt;
        if (since < 30_000) {
            // Too soon for another code: result code 12331 with the seconds still to wait.
            c.resultCode = 12331;
            JsonObject wait = new JsonObject();
            wait.addProperty("result", (30_000 - since + 999) / 1000);
            return wait;
        }
        u.emailTokenAt = System.currentTimeMillis();
        u.pendingEmail = email;
        u.emailToken = String.format("%06d", backend.random.nextInt(1_000_000));
        JsonObject out = new JsonObject();
        out.addProperty("email", email);
        // result: the seconds before another code may be asked (the screen counts them down).
        out.addProperty("result", 30);
        return out;
    }

    /** The code a user's pending email would carry (for tests and the launcher), or null. */
    public String emailCode(String phone) {
        User u = backend.usersByPhone.get(TaxiBackend.digits(phone));
        return u == null ? null : u.emailToken;
    }

    Object confirmEmail(Call c, String email, String code) {
        User u = backend.user(c);
        if (!email.equals(u.pendingEmail) || !code.equals(u.emailToken)) {
            throw new ApiError(400, 11120, "wrong_code", "Wrong or expired confirmation code");
        }
        u.email = email;
        u.pendingEmail = null;
        u.emailToken = null;
        return profile(u);
    }

    Object phoneCode(Call c) {
        User u = backend.user(c);
        String phone = TaxiBackend.digits(c.need("phone"));
        if (phone.length() < 10) throw new ApiError(400, 11118, "contact_rejected", "Phone number rejected");
        boolean sber = c.feature.startsWith("profile/sberbank");
        if (!sber && backend.usersByPhone.containsKey(phone)) throw new ApiError(409, 10409, "conflict", "Phone is taken");
        u.pendingPhone = phone;
        u.emailToken = String.format("%04d", backend.random.nextInt(10_000));
        JsonObject out = new JsonObject();
        out.addProperty("default_delay", 60);
        out.addProperty("alternate_delay", 120);
        out.addProperty("code_length", 4);
        return out;
    }

    Object phoneConfirm(Call c) {
        User u = backend.user(c);
        String phone = TaxiBackend.digits(c.need("phone"));
        String code = c.need("confirmation_code", "code");
        if (!phone.equals(u.pendingPhone)) throw new ApiError(404, 10404, "not_found", "No code was sent to " + phone);
        if (!code.equals(u.emailToken)) {
            // 403 with the seconds to wait (none) is what the app shows as a wrong code.
            JsonObject details = new JsonObject();
            details.addProperty("details", 0);
            throw new ApiError(403, 10403, "wrong_code", "Wrong confirmation code").data(details);
        }
        if (c.feature.startsWith("profile/sberbank")) {
            u.sberPhone = phone;
        } else {
            backend.usersByPhone.remove(u.phone);
            u.phone = phone;
            backend.usersByPhone.put(phone, u);
        }
        u.pendingPhone = null;
        u.emailToken = null;
        return profile(u);
    }

    /**
     * Another user's promo code gives the user 10000 (X-Result-Code 32210; refusals 32211-32217)
     * and its owner 5000 bonuses, once per user.
     */
    Object activatePromo(Call c) {
        User u = backend.user(c);
        String code = c.need("code").trim().toUpperCase();
        User owner = null;
        for (User other : backend.usersById.values()) if (code.equals(other.promoCode)) owner = other;
        if (owner == null) throw new ApiError(404, 32211, "not_found", "Unknown promo code " + code);
        if (owner == u) throw new ApiError(400, 32217, "validation", "Own promo code");
        if (u.promoUsed) throw new ApiError(409, 32215, "conflict", "A promo code was already activated");
        u.promoUsed = true;
        // A driver gets the amount on the balance, a client as bonuses (as BalanceUpdateMapper credits it).
        if ("driver".equals(u.mode)) u.balance += 10000;
        else u.bonuses += 10000;
        owner.bonuses += 5000;
        JsonObject out = new JsonObject();
        out.addProperty("amount", 10000);
        return out;
    }

    JsonArray cards(User u) {
        JsonArray out = new JsonArray();
        u.cards.values().forEach(out::add);
        return out;
    }

    /** Binds a card: a PAN (Luhn-checked) gives its mask and type; the balance account starts at 0. */
    Object registerCard(Call c) {
        User u = backend.user(c);
        String pan = TaxiBackend.digits(c.str("pan", "card_number", "number"));
        if (!pan.isEmpty() && !luhn(pan)) throw new ApiError(400, 10400, "validation", "Card number fails the check");
        if (pan.isEmpty()) pan = "2200" + String.format("%012d", Math.abs(backend.random.nextLong()) % 1_000_000_000_000L);
        JsonObject card = new JsonObject();
        String uid = backend.token();
        card.addProperty("uid", uid);
        card.addProperty("card_mask", pan.substring(0, 6) + "******" + pan.substring(pan.length() - 4));
        card.addProperty("card_type", pan.startsWith("4") ? "VISA" : pan.startsWith("5") ? "MasterCard" : pan.startsWith("2") ? "Mir" : "Maestro");
        card.addProperty("acquiring_id", 1);
        card.addProperty("acquiring_name", "stand-in acquiring");
        card.addProperty("created_at", System.currentTimeMillis() / 1000);
        u.cards.put(uid, card);
        JsonObject out = card.deepCopy();
        out.addProperty("url", backend.baseUrl() + "acquiring/confirm/" + uid);
        return out;
    }

    static boolean luhn(String pan) {
        int sum = 0;
        for (int i = 0; i < pan.length(); i++) {
            int d = pan.charAt(pan.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return pan.length() >= 12 && sum % 10 == 0;
    }

    Object deleteCard(Call c) {
        User u = backend.user(c);
        if (u.cards.remove(c.groups[1]) == null) throw new ApiError(404, 10404, "not_found", "No card " + c.groups[1]);
        return cards(u);
    }

    Object replenish(Call c) {
        User u = backend.user(c);
        if (!u.cards.containsKey(c.groups[1])) throw new ApiError(404, 10404, "not_found", "No card " + c.groups[1]);
        long amount = c.num(0, "amount", "sum");
        if (amount <= 0 || amount > 10_000_000) throw new ApiError(400, 10400, "validation", "Bad amount " + amount);
        u.balance += amount;
        JsonObject out = new JsonObject();
        out.addProperty("id", nextId++);
        out.addProperty("balance_after", u.balance);
        return out;
    }

    JsonArray favourites(User u) {
        JsonArray out = new JsonArray();
        u.favourites.values().forEach(out::add);
        return out;
    }

    /** ContactEntry {kind, name, address, comment}; "home" and "work" stay unique per user. */
    Object saveFavourite(Call c, int id) {
        User u = backend.user(c);
        String kind = c.str("kind");
        if (kind == null) kind = "other";
        if (!kind.equals("home") && !kind.equals("work") && !kind.equals("other")) throw new ApiError(400, 10400, "validation", "Bad kind");
        if (!c.body.has("address")) throw new ApiError(400, 10400, "validation", "address is required");
        if (id != 0 && !u.favourites.containsKey(id)) throw new ApiError(404, 10404, "not_found", "No address " + id);
        if (!kind.equals("other")) {
            final String k = kind;
            final int keep = id;
            u.favourites.values().removeIf(f -> f.get("kind").getAsString().equals(k) && f.get("id").getAsInt() != keep);
        }
        int newId = id != 0 ? id : nextId++;
        JsonObject entry = new JsonObject();
        entry.addProperty("id", newId);
        entry.addProperty("kind", kind);
        entry.addProperty("name", c.str("name"));
        entry.add("address", c.body.get("address"));
        entry.addProperty("comment", c.str("comment"));
        u.favourites.put(newId, entry);
        return entry;
    }

    static JsonObject page(List<JsonObject> all, Map<String, String> query) {
        int limit = parse(query.get("limit"), 20), offset = parse(query.get("offset"), 0);
        if (limit <= 0 || offset < 0) throw new ApiError(400, 10400, "validation", "Bad limit or offset");
        JsonArray items = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + limit); i++) items.add(all.get(i));
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.addProperty("limit", limit);
        out.addProperty("offset", offset);
        out.addProperty("count", all.size());
        return out;
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(400, 10400, "validation", "Not a number: " + s);
        }
    }

    Object issues(Call c) {
        List<JsonObject> newestFirst = new ArrayList<>(backend.user(c).issues);
        java.util.Collections.reverse(newestFirst);
        return page(newestFirst, c.query);
    }

    Object createIssue(Call c) {
        User u = backend.user(c);
        JsonObject issue = new JsonObject();
        issue.addProperty("id", nextId++);
        issue.addProperty("title", c.str("title", "subject") == null ? "Request" : c.str("title", "subject"));
        issue.addProperty("order_id", c.num(0, "order_id"));
        issue.addProperty("amount", c.num(0, "amount", "sum"));
        issue.addProperty("state", "open");
        issue.addProperty("unread", false);
        issue.addProperty("created_at", System.currentTimeMillis() / 1000);
        // The list's fields (support/issues items): the trouble's type code (1 a ride, 2 the app,
        // 3 a payment, 4 another, 5 a withdrawal), its params (a ride's orderId) and the count of
        // support's messages not read yet.
        long orderId = c.num(0, "order_id", "orderId");
        JsonObject params = c.body.has("params") && c.body.get("params").isJsonObject()
                ? c.body.getAsJsonObject("params") : new JsonObject();
        if (orderId > 0 && !params.has("orderId")) params.addProperty("orderId", orderId);
        issue.addProperty("type", c.num(orderId > 0 ? 1 : 4, "type"));
        issue.add("params", params);
        issue.addProperty("unread_count", 0);
        JsonArray messages = new JsonArray();
        String text = c.str("message", "text", "comment");
        if (text != null) messages.add(message(u.id, text));
        issue.add("messages", messages);
        u.issues.add(issue);
        return issue;
    }

    /**
     * A message of an issue, in the shape the chat reads (id, author_id, created_at, is_operator,
     * content_type "text", content {"text"}), with its text also as "message" and its time as
     * "time". Author 0 is support.
     */
    private JsonObject message(int author, String text) {
        JsonObject m = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        m.addProperty("id", nextId++);
        m.addProperty("author_id", author);
        m.addProperty("message", text);
        m.addProperty("time", now);
        m.addProperty("created_at", now);
        m.addProperty("is_operator", author == 0);
        m.addProperty("content_type", "text");
        JsonObject content = new JsonObject();
        content.addProperty("text", text);
        m.add("content", content);
        return m;
    }

    /** GET support/issues/{id}/messages?limit&offset: the issue's messages, newest first. */
    Object issueMessages(Call c) {
        JsonArray messages = issue(backend.user(c), c.id(1)).getAsJsonArray("messages");
        List<JsonObject> newestFirst = new ArrayList<>();
        for (JsonElement m : messages) newestFirst.add(0, m.getAsJsonObject());
        return page(newestFirst, c.query);
    }

    JsonObject issue(User u, int id) {
        for (JsonObject i : u.issues) {
            if (i.get("id").getAsInt() == id) {
                i.addProperty("unread", false);
                i.addProperty("unread_count", 0);
                return i;
            }
        }
        throw new ApiError(404, 10404, "not_found", "No issue " + id);
    }

    /** A message to an issue, kept as the user sent it; the answer is that message. */
    Object issueMessage(Call c) {
        User u = backend.user(c);
        JsonObject issue = issue(u, c.id(1));
        if ("closed".equals(issue.get("state").getAsString())) throw new ApiError(409, 10409, "conflict", "Issue is closed");
        JsonObject sent = message(u.id, c.need("message", "text"));
        issue.getAsJsonArray("messages").add(sent);
        return sent;
    }

    /** An operator's answer to a user's issue (the stand-in has no operators: a caller posts it); it is unread. */
    JsonObject operatorMessage(User u, int issueId, String text) {
        JsonObject issue = issue(u, issueId);
        JsonObject answer = message(0, text);
        issue.getAsJsonArray("messages").add(answer);
        issue.addProperty("unread", true);
        issue.addProperty("unread_count", issue.get("unread_count").getAsInt() + 1);
        return answer;
    }

    /** News are posted through POST news (title, text, type news|promotion) and read in pages, newest first. */
    Object addNews(Call c) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId++);
        n.addProperty("title", c.need("title"));
        n.addProperty("text", c.str("text", "body"));
        n.addProperty("type", c.str("type") == null ? "news" : c.str("type"));
        n.addProperty("created_at", System.currentTimeMillis() / 1000);
        news.add(0, n);
        return n;
    }

    /** news/?type=&is_read=: each item says whether this user has read it; is_read filters on that. */
    Object news(Call c) {
        User u = backend.user(c);
        String type = c.query.get("type");
        String read = c.query.get("is_read");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : news) {
            if (type != null && !type.equals(n.get("type").getAsString())) continue;
            boolean isRead = u.readNews.contains(n.get("id").getAsInt());
            if (read != null && Boolean.parseBoolean(read) != isRead) continue;
            JsonObject item = n.deepCopy();
            item.addProperty("is_read", isRead);
            list.add(item);
        }
        return page(list, c.query);
    }

    /** The user has been shown a news item: later news/?is_read=false leaves it out. */
    Object readNews(Call c) {
        User u = backend.user(c);
        int id = c.id(1);
        boolean known = false;
        for (JsonObject n : news) known |= n.get("id").getAsInt() == id;
        if (!known) throw new ApiError(404, 10404, "not_found", "No news " + id);
        u.readNews.add(id);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("is_read", true);
        return out;
    }

    /** billing/sessions/?date=yyyy-MM-dd: the day's shifts (morning, day, night), priced by length. */
    Object sessions(Call c) {
        User u = backend.user(c);
        String date = c.query.get("date");
        LocalDate day;
        try {
            day = date == null ? LocalDate.now() : LocalDate.parse(date.length() > 10 ? date.substring(0, 10) : date);
        } catch (RuntimeException e) {
            throw new ApiError(400, 10400, "validation", "Bad date " + date);
        }
        JsonArray out = new JsonArray();
        for (int i = 0; i < SHIFTS.length; i++) {
            JsonObject s = session(u, day, i);
            sessions.put(s.get("id").getAsInt(), s);
            out.add(s);
        }
        return out;
    }

    /** A day's shifts: {start hour (UTC), hours}. */
    private static final int[][] SHIFTS = {{6, 6}, {12, 12}, {22, 8}};

    /** The day's i-th shift as the user sees it now (its id: the day's epoch day * 10 + i). */
    private static JsonObject session(User u, LocalDate day, int i) {
        int[][] shifts = SHIFTS;
        int id = (int) (day.toEpochDay() * 10 + i);
        long start = day.atTime(shifts[i][0], 0).toEpochSecond(java.time.ZoneOffset.UTC);
        long end = start + shifts[i][1] * 3600L;
        long now = System.currentTimeMillis() / 1000;
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("billing_id", id);
        s.addProperty("billing_type", "shift");
        s.addProperty("name", shifts[i][1] + " h from " + shifts[i][0] + ":00");
        s.addProperty("cost", shifts[i][1] * 5000);
        s.addProperty("duration", shifts[i][1] * 3600);
        s.addProperty("start_date", start);
        s.addProperty("end_date", end);
        s.addProperty("is_current", now >= start && now < end);
        s.addProperty("is_future", now < start);
        s.addProperty("is_expired", now >= end);
        s.addProperty("is_completed", now >= end);
        s.addProperty("orders_count", 0);
        s.addProperty("orders_count_limit", shifts[i][1] * 3);
        s.addProperty("bought", u.purchases.contains(id));
        return s;
    }

    Object buy(Call c) {
        User u = backend.user(c);
        int id = c.id(1);
        JsonObject s = sessions.get(id);
        if (s == null) throw new ApiError(404, 10404, "not_found", "No session " + id);
        if (s.get("is_expired").getAsBoolean()) throw new ApiError(409, 10409, "conflict", "Session is over");
        if (u.purchases.contains(id)) throw new ApiError(409, 10409, "conflict", "Already bought");
        int cost = s.get("cost").getAsInt();
        if (u.balance < cost) throw new ApiError(402, 10402, "payment_required", "Balance " + u.balance + " is below " + cost);
        u.balance -= cost;
        u.purchases.add(id);
        u.boughtAt.put(id, System.currentTimeMillis() / 1000);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("balance", u.balance);
        out.addProperty("user_id", u.id);
        return out;
    }

    /** The booster packages on sale: {id, name, hours, price (minor units), required rating}. */
    private static final Object[][] PACKAGES = {{1, "Day", 24, 30000, 4}, {2, "Week", 168, 150000, 5},
            {3, "Elite day", 24, 50000, 6}};

    /** billing/packages: the packages with the user's bought ones marked. */
    Object packages(Call c) {
        User u = backend.user(c);
        JsonArray out = new JsonArray();
        for (Object[] p : PACKAGES) {
            JsonObject o = new JsonObject();
            o.addProperty("id", (Integer) p[0]);
            o.addProperty("name", (String) p[1]);
            o.addProperty("duration", (Integer) p[2] * 3600);
            o.addProperty("price", (Integer) p[3]);
            o.addProperty("required_rating", (Integer) p[4]);
            o.addProperty("available", true);
            o.addProperty("orders_count_limit", 0);
            o.addProperty("bought", u.purchases.contains(-(Integer) p[0]));
            out.add(o);
        }
        return out;
    }

    /**
     * billing/packages/{id}/buy: 404 no such package, 403 the rating is below the package's, 409
     * already bought, 402 the balance is below its price; else the price is taken from the balance.
     */
    Object buyPackage(Call c) {
        User u = backend.user(c);
        int id = c.id(1);
        Object[] p = null;
        for (Object[] row : PACKAGES) if ((Integer) row[0] == id) p = row;
        if (p == null) throw new ApiError(404, 10404, "not_found", "No package " + id);
        if (Math.round(u.rating) < (Integer) p[4]) throw new ApiError(403, 10403, "forbidden", "Rating below " + p[4]);
        // Bought packages are kept beside the bought sessions, under their negated id.
        if (u.purchases.contains(-id)) throw new ApiError(409, 10409, "conflict", "Already bought");
        int price = (Integer) p[3];
        if (u.balance < price) throw new ApiError(402, 10402, "payment_required", "Balance " + u.balance + " is below " + price);
        u.balance -= price;
        u.purchases.add(-id);
        u.boughtAt.put(-id, System.currentTimeMillis() / 1000);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("balance", u.balance);
        return out;
    }

    /**
     * billing/packages/purchases: the user's bought shifts and packages that have not ended, by
     * start ({id, type, name, start_date, end_date (epoch s), price, is_current}). A package runs
     * from its purchase for its hours; its id is the negated package id (as purchases keeps it).
     */
    Object purchases(Call c) {
        User u = backend.user(c);
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> out = new ArrayList<>();
        for (int key : u.purchases) {
            JsonObject o = purchase(u, key);
            if (o != null && o.get("end_date").getAsLong() > now) out.add(o);
        }
        out.sort((a, b) -> Long.compare(a.get("start_date").getAsLong(), b.get("start_date").getAsLong()));
        JsonArray array = new JsonArray();
        out.forEach(array::add);
        return array;
    }

    /**
     * billing/packages/purchases/archive?limit=&offset=: the user's purchases that have ended, the
     * latest first, limit of them from offset on.
     */
    Object archive(Call c) {
        User u = backend.user(c);
        int limit, offset;
        try {
            limit = Integer.parseInt(c.query.getOrDefault("limit", "50"));
            offset = Integer.parseInt(c.query.getOrDefault("offset", "0"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, 10400, "validation", "Bad limit or offset");
        }
        if (limit <= 0 || offset < 0) throw new ApiError(400, 10400, "validation", "Bad limit or offset");
        long now = System.currentTimeMillis() / 1000;
        List<JsonObject> ended = new ArrayList<>();
        for (int key : u.purchases) {
            JsonObject o = purchase(u, key);
            if (o != null && o.get("end_date").getAsLong() <= now) ended.add(o);
        }
        ended.sort((a, b) -> Long.compare(b.get("start_date").getAsLong(), a.get("start_date").getAsLong()));
        JsonArray array = new JsonArray();
        for (int i = offset; i < Math.min(ended.size(), offset + limit); i++) array.add(ended.get(i));
        return array;
    }

    /** A purchase by its key (a session's id, or a package's negated id); null when unknown. */
    private JsonObject purchase(User u, int key) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject o = new JsonObject();
        o.addProperty("id", key);
        if (key > 0) {
            if (key % 10 >= SHIFTS.length) return null;
            JsonObject s = session(u, LocalDate.ofEpochDay(key / 10), key % 10);
            o.addProperty("type", "shift");
            o.addProperty("name", s.get("name").getAsString());
            o.add("start_date", s.get("start_date"));
            o.add("end_date", s.get("end_date"));
            o.add("price", s.get("cost"));
        } else {
            Object[] p = null;
            for (Object[] row : PACKAGES) if ((Integer) row[0] == -key) p = row;
            if (p == null) return null;
            long start = u.boughtAt.getOrDefault(key, now);
            o.addProperty("type", "package");
            o.addProperty("name", (String) p[1]);
            o.addProperty("start_date", start);
            o.addProperty("end_date", start + (Integer) p[2] * 3600L);
            o.addProperty("price", (Integer) p[3]);
        }
        long start = o.get("start_date").getAsLong();
        o.addProperty("is_current", start <= now && now < o.get("end_date").getAsLong());
        return o;
    }

    /**
     * DELETE billing/packages/purchases/{id}: gives back a bought shift that has not begun, its
     * cost returned to the balance; 404 not bought, 409 it has begun.
     */
    Object deletePurchase(Call c) {
        User u = backend.user(c);
        int id = c.id(1);
        JsonObject o = u.purchases.contains(id) ? purchase(u, id) : null;
        if (o == null) throw new ApiError(404, 10404, "not_found", "No purchase " + id);
        if (o.get("start_date").getAsLong() <= System.currentTimeMillis() / 1000) {
            throw new ApiError(409, 10409, "conflict", "The shift has begun");
        }
        u.purchases.remove(Integer.valueOf(id));
        u.boughtAt.remove(id);
        u.balance += o.get("price").getAsInt();
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("balance", u.balance);
        return out;
    }

    /** storage/files?type=: keeps the uploaded bytes (multipart or raw) and answers their id (the app's UploadResult). */
    Object upload(Call c) {
        backend.user(c);
        String type = c.query.get("type");
        if (type == null) throw new ApiError(400, 10400, "validation", "type is required");
        if (c.raw.length == 0) throw new ApiError(400, 10400, "validation", "Empty file");
        String id = String.valueOf(nextId++);
        files.put(id, c.raw);
        JsonObject out = new JsonObject();
        out.addProperty("id", id);
        out.addProperty("url", fileUrl(id));
        out.addProperty("type", type);
        out.addProperty("size", c.raw.length);
        return out;
    }

    /** storage/files/{id}: the uploaded file's bytes (of a multipart upload, its part's content). */
    Object file(Call c) {
        byte[] raw = files.get(c.groups[1]);
        if (raw == null) throw new ApiError(404, 10404, "not_found", "No file " + c.groups[1]);
        String text = new String(raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        if (!text.startsWith("--")) return raw;
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = text.indexOf("\r\n" + text.substring(0, text.indexOf("\r\n")), start);
        return java.util.Arrays.copyOfRange(raw, start, end);
    }

    /** Where an uploaded file is named in answers (storage/files/{id} at this stand-in). */
    String fileUrl(String id) {
        return backend.baseUrl() + "mobile/v4/storage/files/" + id;
    }

    /**
     * Registration form: {id, name, title, type, page, required}; pages 1 "Driver", 2 "Car" and 3
     * "Documents" (optional), with every field kind the app's cells draw (text, car, plate, date, int,
     * enum, avatar and image, the photos uploaded to storage/files first).
     */
    private static final String[][] FORM = {{"1", "name", "Name", "text", "1", "1"}, {"2", "lastname", "Last name", "text", "1", "1"},
            {"3", "car", "Car", "car", "2", "1"}, {"4", "gos_number", "Plate number", "car_gos_number", "2", "1"},
            {"5", "birth_date", "Date of birth", "date", "3", "0"}, {"6", "experience", "Driving experience, years", "int", "3", "0"},
            {"7", "city", "City of work", "enum", "3", "0"}, {"8", "photo", "Your photo", "avatar", "3", "0"},
            {"9", "licence_photo", "Driving licence", "image", "3", "0"}};
    /** Entered registration values per user id, by field name. */
    final Map<Integer, Map<String, JsonElement>> registrations = new HashMap<>();

    /**
     * driver/registration {projectId, fields: [{id|name, value}]}: keeps the sent values (a user's
     * earlier ones stay) and answers the form's pages, each field with its kept value. An empty
     * fields list only reads the form. The car is sent as its colour/brand/model ids and answered
     * with their names from the dictionaries (colours, vehicles/models). The answer is {sections}
     * (SectionsResponse); a date field's pattern gives its format, the int field's its digits.
     */
    Object registration(Call c) {
        User u = backend.user(c);
        long project = c.num(0, "projectId", "project_id");
        backend.orders.project(project);
        Map<String, JsonElement> values = registrations.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        // The pages a field was sent of: their required fields left empty get a remark.
        java.util.Set<String> sentPages = new java.util.HashSet<>();
        if (c.body.has("fields") && c.body.get("fields").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("fields")) {
                JsonObject f = e.getAsJsonObject();
                String key = f.has("name") ? f.get("name").getAsString() : f.has("id") ? f.get("id").getAsString() : null;
                for (String[] row : FORM) {
                    if (row[0].equals(key)) key = row[1];
                    if (row[1].equals(key)) sentPages.add(row[4]);
                }
                if (key != null && f.has("value") && !f.get("value").isJsonNull()) values.put(key, f.get("value"));
            }
        }
        boolean complete = true;
        JsonArray out = new JsonArray();
        for (String page : new String[]{"1", "2", "3"}) {
            JsonArray fields = new JsonArray();
            for (String[] f : FORM) {
                if (!f[4].equals(page)) continue;
                JsonElement v = values.get(f[1]);
                JsonObject field = new JsonObject();
                field.addProperty("id", Integer.parseInt(f[0]));
                field.addProperty("name", f[1]);
                field.addProperty("title", f[2]);
                field.addProperty("type", f[3]);
                boolean required = f[5].equals("1");
                field.addProperty("required", required);
                field.add("value", v == null ? null : f[3].equals("car") ? carDetails(v) : v);
                field.addProperty("state", v == null ? "empty" : "filled");
                if (v != null && (f[3].equals("image") || f[3].equals("avatar"))) field.addProperty("url", fileUrl(v.getAsString()));
                if (f[3].equals("enum")) {
                    JsonArray options = new JsonArray();
                    for (String town : new String[]{"Moscow", "Minsk"}) {
                        JsonObject option = new JsonObject();
                        option.addProperty("title", town);
                        option.addProperty("value", town.toLowerCase());
                        options.add(option);
                    }
                    field.add("availableValues", options);
                }
                // A field's input pattern: the date's typed format, the years' digits and length.
                JsonObject pattern = new JsonObject();
                if (f[3].equals("date")) pattern.addProperty("dateFormat", "dd.MM.yyyy");
                if (f[3].equals("int")) {
                    pattern.addProperty("regex", "[0-9]{0,2}");
                    pattern.addProperty("maxLength", 2);
                }
                if (pattern.size() > 0) field.add("pattern", pattern);
                if (required && v == null && sentPages.contains(page)) field.addProperty("comment", "Fill in this field");
                complete &= !required || v != null;
                fields.add(field);
            }
            JsonObject section = new JsonObject();
            section.addProperty("id", Integer.parseInt(page));
            // The last page is named after the form's outcome once every field is kept.
            section.addProperty("title", page.equals("1") ? "Driver" : page.equals("2") ? "Car" : complete ? "Registration sent." : "Documents");
            section.add("fields", fields);
            out.add(section);
        }
        if (complete) {
            u.name = values.get("name").getAsString();
            u.lastname = values.get("lastname").getAsString();
            JsonObject details = carDetails(values.get("car"));
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("vehicle_type_id", 1);
            car.put("brand", details.getAsJsonObject("brand").get("name").getAsString());
            car.put("model", details.getAsJsonObject("model").get("name").getAsString());
            car.put("color_rgb", details.getAsJsonObject("color").get("hex").getAsString());
            car.put("color_short", details.getAsJsonObject("color").get("name").getAsString());
            car.put("gos_number", values.get("gos_number").getAsString());
            u.car = car;
        }
        JsonObject answer = new JsonObject();
        answer.add("sections", out);
        return answer;
    }

    /** The car's ids {color_id, brand_id, model_id} as {brand, color, model} with their names. */
    static JsonObject carDetails(JsonElement ids) {
        JsonObject in = ids.isJsonObject() ? ids.getAsJsonObject() : new JsonObject();
        int color = in.has("color_id") ? in.get("color_id").getAsInt() : 0;
        int brand = in.has("brand_id") ? in.get("brand_id").getAsInt() : 0;
        int model = in.has("model_id") ? in.get("model_id").getAsInt() : 0;
        boolean knownBrand = brand >= 1 && brand <= MODELS.length;
        JsonObject b = new JsonObject();
        b.addProperty("id", brand);
        b.addProperty("name", knownBrand ? MODELS[brand - 1][0] : "Brand " + brand);
        b.add("logo", com.google.gson.JsonNull.INSTANCE);
        JsonObject cl = new JsonObject();
        cl.addProperty("id", color);
        cl.addProperty("name", color >= 1 && color <= COLORS.length ? COLORS[color - 1][0] : "Colour " + color);
        cl.addProperty("hex", color >= 1 && color <= COLORS.length ? COLORS[color - 1][1] : "#808080");
        JsonObject m = new JsonObject();
        m.addProperty("id", model);
        // A model's id is its brand's id * 100 + its number (vehicles/models).
        int number = model - brand * 100;
        m.addProperty("name", knownBrand && number >= 1 && number < MODELS[brand - 1].length ? MODELS[brand - 1][number] : "Model " + model);
        JsonObject out = new JsonObject();
        out.add("brand", b);
        out.add("color", cl);
        out.add("model", m);
        return out;
    }

    private static final String[][] COLORS = {{"white", "#FFFFFF"}, {"black", "#000000"}, {"silver", "#C0C0C0"},
            {"red", "#D32F2F"}, {"blue", "#1976D2"}, {"yellow", "#FBC02D"}};

    Object colors() {
        JsonArray out = new JsonArray();
        for (int i = 0; i < COLORS.length; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.addProperty("name", COLORS[i][0]);
            o.addProperty("rgb", COLORS[i][1]);
            out.add(o);
        }
        return out;
    }

    private static final String[][] MODELS = {{"Lada", "Vesta", "Granta", "Largus"}, {"Kia", "Rio", "Optima"},
            {"Hyundai", "Solaris", "Creta"}, {"Toyota", "Camry", "Corolla"}};

    /**
     * {brand?} → brands, or that brand's models. The car picker's form, {vehicle_type, brand_id}:
     * brand_id 0 → the brands as [{id, name, logo}], else that brand's models as [{id, name}]
     * (a brand's id is its row number from 1, a model's id brand id * 100 + its number).
     */
    Object models(Call c) {
        if (c.str("vehicle_type") != null) {
            long brandId = c.num(0, "brand_id");
            JsonArray items = new JsonArray();
            if (brandId < 0 || brandId > MODELS.length) {
                throw new ApiError(404, 10404, "not_found", "No brand " + brandId);
            }
            if (brandId == 0) {
                for (int b = 0; b < MODELS.length; b++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", b + 1);
                    o.addProperty("name", MODELS[b][0]);
                    o.add("logo", com.google.gson.JsonNull.INSTANCE);
                    items.add(o);
                }
            } else {
                String[] row = MODELS[(int) brandId - 1];
                for (int i = 1; i < row.length; i++) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", brandId * 100 + i);
                    o.addProperty("name", row[i]);
                    items.add(o);
                }
            }
            return items;
        }
        String brand = c.str("brand", "brand_name");
        JsonArray out = new JsonArray();
        for (String[] row : MODELS) {
            if (brand == null) {
                out.add(row[0]);
            } else if (row[0].equalsIgnoreCase(brand)) {
                for (int i = 1; i < row.length; i++) out.add(row[i]);
            }
        }
        if (brand != null && out.size() == 0) throw new ApiError(404, 10404, "not_found", "No brand " + brand);
        return out;
    }
}
