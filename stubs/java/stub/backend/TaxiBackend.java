/*
 * Stand-in for the taxi backend (https://api.taxi.example/mobile/v{N}/<feature> and
 * https://api-v{N}.taxi.example/<feature>), which can't be had here: a small HTTP server on this
 * machine (JDK com.sun.net.httpserver + Gson) for the endpoints the app calls. Paths, methods and
 * JSON fields come from the project's request and response classes. State is kept in memory and
 * every answer is computed from the requests. Start: `TaxiBackend.main` (port argument, default
 * 8089) or `TaxiBackend.start(port)`; point the app at it with -Dtaxi.api.base=<baseUrl()>.
 *
 * This file: the server, the routing, the JSON envelope ({"data": ...} on success, the
 * ApiErrorResponse shape {"type","message","fields"} plus an X-Result-Code header on failure),
 * users, confirmation codes and tokens. Orders live in OrderDesk, the rest of the account in
 * AccountDesk.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class TaxiBackend {

    /** Receives the order documents that the app watches in Firestore (path, fields). */
    public interface DocumentSink {
        /** Writes the document at path; null fields delete it. */
        void put(String path, Map<String, Object> fields);
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String feature;
        public final int version;
        public final Map<String, String> query;
        public final JsonObject body;
        public final byte[] raw;
        public final String contentType;
        public final String[] groups;
        User user;
        /** Set by a handler whose success code depends on the answer; else the route's code. */
        int resultCode;

        Call(String method, String feature, int version, Map<String, String> query, JsonObject body, byte[] raw,
             String contentType, String[] groups) {
            this.method = method;
            this.feature = feature;
            this.version = version;
            this.query = query;
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
            this.groups = groups;
        }

        String str(String... names) {
            for (String name : names) {
                JsonElement e = body.get(name);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        String need(String... names) {
            String v = str(names);
            if (v == null || v.isEmpty()) throw new ApiError(400, 10400, "validation", "Field required: " + names[0]);
            return v;
        }

        long num(long fallback, String... names) {
            String v = str(names);
            if (v == null) return fallback;
            try {
                return (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, 10400, "validation", "Not a number: " + names[0]);
            }
        }

        int id(int group) {
            try {
                return Integer.parseInt(groups[group]);
            } catch (RuntimeException e) {
                throw new ApiError(404, 10404, "not_found", "No such id: " + groups[group]);
            }
        }
    }

    /** A failure answered as ApiErrorResponse with X-Result-Code. */
    public static final class ApiError extends RuntimeException {
        final int status;
        final int resultCode;
        final String type;
        JsonElement data;

        public ApiError(int status, int resultCode, String type, String message) {
            super(message);
            this.status = status;
            this.resultCode = resultCode;
            this.type = type;
        }

        /** Details that the app reads from {"data": ...} for this failure. */
        ApiError data(JsonElement data) {
            this.data = data;
            return this;
        }
    }

    /** A client or driver account, found by phone. */
    static final class User {
        final int id;
        String phone;
        String name = "";
        String lastname = "";
        String email;
        String pendingEmail;
        String emailToken;
        /** When the last email code was sent (ms); another may be asked 30 s later. */
        long emailTokenAt;
        String mode = "client";
        String sberPhone;
        String pendingPhone;
        int balance;
        int bonuses;
        int photoId;
        float rating = 5f;
        String promoCode;
        boolean promoUsed;
        final Map<String, Object> settings = new LinkedHashMap<>();
        final Map<String, JsonObject> cards = new LinkedHashMap<>();
        final Map<Integer, JsonObject> favourites = new LinkedHashMap<>();
        final List<JsonObject> issues = new ArrayList<>();
        final List<Integer> purchases = new ArrayList<>();
        /** When each purchase was bought (epoch s), by the same key as purchases. */
        final Map<Integer, Long> boughtAt = new HashMap<>();
        /** News the user has been shown (POST news/{id}/read). */
        final java.util.Set<Integer> readNews = new java.util.HashSet<>();
        double lat = Double.NaN;
        double lon = Double.NaN;
        String state = "offline";
        /** Filled by driver/registration: vehicle_type_id, brand, model, color_rgb, color_short, gos_number. */
        Map<String, Object> car;

        User(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    /** An answer sent as it is, without the {"data": ...} envelope (v4 settings/countries). */
    static final class Raw {
        final JsonElement value;

        Raw(JsonElement value) {
            this.value = value;
        }
    }

    private static final class Session {
        final User user;
        final long expiresAt;

        Session(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Code {
        final String code;
        final long issuedAt;

        Code(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    interface Handler extends Function<Call, Object> {
    }

    /**
     * One endpoint. Most answers are the response object itself (the app reads them with
     * JsonBodyParser.parseBody); wrapped ones go in {"data": ...} (parseWrappedBody). The
     * X-Result-Code of a success is 2000 unless the app's checks name another for the endpoint.
     */
    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;
        boolean wrapped;
        int successCode = 2000;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern);
            this.open = open;
            this.handler = handler;
        }

        Route wrapped() {
            wrapped = true;
            return this;
        }

        Route code(int successCode) {
            this.successCode = successCode;
            return this;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern PREFIX = Pattern.compile("^/(?:mobile/)?v(\\d+)/(.*)$");
    /** Codes per phone allowed within an hour before CONTACT_LIMIT (X-Result-Code 12411). */
    static final int CODES_PER_HOUR = 5;

    final SecureRandom random = new SecureRandom();
    final Map<String, User> usersByPhone = new ConcurrentHashMap<>();
    final Map<Integer, User> usersById = new ConcurrentHashMap<>();
    private final Map<String, List<Code>> codes = new ConcurrentHashMap<>();
    private final Map<String, Integer> attempts = new ConcurrentHashMap<>();
    static final int MAX_ATTEMPTS = 3;
    private final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, User> refreshTokens = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    private int nextUserId = 1;
    volatile long accessLifetimeMillis = 15 * 60 * 1000L;
    volatile DocumentSink documents;
    final OrderDesk orders;
    final AccountDesk account;

    private TaxiBackend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "taxi-backend");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        orders = new OrderDesk(this);
        account = new AccountDesk(this);
        open("POST", "auth/phone", this::sendCode).wrapped();
        open("POST", "auth/confirm", this::confirm).wrapped().code(11120);
        open("POST", "auth/token", this::refresh).wrapped().code(11120);
        orders.register();
        account.register();
        documents = FirestoreSink.find();
    }

    /** Starts a server on the loopback interface; port 0 picks a free port. */
    public static TaxiBackend start(int port) throws IOException {
        TaxiBackend backend = new TaxiBackend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        TaxiBackend backend = start(port);
        System.out.println("Taxi backend stand-in listening; run the app with -Dtaxi.api.base=" + backend.baseUrl());
    }

    /** The value for the app's taxi.api.base setting. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The last confirmation code sent to a phone (what the SMS would carry), or null. */
    public String lastCode(String phone) {
        List<Code> list = codes.get(digits(phone));
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1).code;
    }

    /** A setting the user of a phone has stored through settings/update, or null. */
    public Object userSetting(String phone, String name) {
        User user = usersByPhone.get(digits(phone));
        return user == null ? null : user.settings.get(name);
    }

    /** Lifetime of access tokens issued from now on. */
    public void setAccessTokenLifetime(long millis) {
        accessLifetimeMillis = millis;
    }

    public void setDocumentSink(DocumentSink sink) {
        documents = sink;
    }

    Route open(String method, String pattern, Handler handler) {
        Route route = new Route(method, pattern, true, handler);
        routes.add(route);
        return route;
    }

    Route authed(String method, String pattern, Handler handler) {
        Route route = new Route(method, pattern, false, handler);
        routes.add(route);
        return route;
    }

    // ---- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        int resultCode;
        JsonElement out;
        try {
            String path = ex.getRequestURI().getRawPath();
            Matcher m = PREFIX.matcher(path);
            if (!m.matches()) throw new ApiError(404, 10404, "not_found", "Unknown path " + path);
            int version = Integer.parseInt(m.group(1));
            String feature = m.group(2);
            byte[] raw = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = new JsonObject();
            if (raw.length > 0 && (contentType == null || !contentType.matches("(?i)(multipart|image|audio|video)/.*|application/octet-stream.*"))) {
                try {
                    JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                    else if (!parsed.isJsonNull()) body.add("items", parsed);
                } catch (RuntimeException e) {
                    throw new ApiError(400, 10400, "malformed", "Malformed JSON body");
                }
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            Route route = null;
            Matcher found = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher rm = r.pattern.matcher(feature);
                if (rm.matches()) {
                    pathKnown = true;
                    if (r.method.equals(ex.getRequestMethod())) {
                        route = r;
                        found = rm;
                        break;
                    }
                }
            }
            if (route == null) {
                throw pathKnown ? new ApiError(405, 10405, "method", "Method not allowed")
                        : new ApiError(404, 10404, "not_found", "Unknown feature " + feature);
            }
            String[] groups = new String[found.groupCount() + 1];
            for (int i = 0; i <= found.groupCount(); i++) groups[i] = found.group(i);
            Call call = new Call(ex.getRequestMethod(), feature, version, query, body, raw, contentType, groups);
            call.user = authorize(ex.getRequestHeaders().getFirst("Authorization"), !route.open);
            Object result;
            synchronized (this) {
                result = route.handler.apply(call);
            }
            if (result instanceof byte[]) {
                // A stored file goes out as it is.
                byte[] file = (byte[]) result;
                ex.sendResponseHeaders(200, file.length);
                try (OutputStream os = ex.getResponseBody()) {
                    os.write(file);
                }
                return;
            }
            JsonElement value = result instanceof Raw ? ((Raw) result).value : result instanceof JsonElement
                    ? (JsonElement) result : result == null ? JsonNull.INSTANCE : GSON.toJsonTree(result);
            resultCode = call.resultCode != 0 ? call.resultCode : route.successCode;
            if (route.wrapped && !(result instanceof Raw)) {
                JsonObject envelope = new JsonObject();
                envelope.add("data", value);
                out = envelope;
            } else {
                out = value;
            }
        } catch (ApiError e) {
            status = e.status;
            resultCode = e.resultCode;
            JsonObject error = new JsonObject();
            error.addProperty("type", e.type);
            error.addProperty("message", e.getMessage());
            JsonArray fields = new JsonArray();
            JsonObject field = new JsonObject();
            field.addProperty("id", e.resultCode);
            field.addProperty("message", e.getMessage());
            fields.add(field);
            error.add("fields", fields);
            error.addProperty("code", String.valueOf(e.resultCode));
            if (e.data != null) error.add("data", e.data);
            // The profile's phone confirmations read a refusal's details from the body itself.
            if (e.data instanceof JsonObject && ((JsonObject) e.data).has("details")) error.add("details", ((JsonObject) e.data).get("details"));
            out = error;
        } catch (RuntimeException e) {
            status = 500;
            resultCode = 10500;
            JsonObject error = new JsonObject();
            error.addProperty("type", "internal");
            error.addProperty("message", String.valueOf(e));
            out = error;
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-Result-Code", String.valueOf(resultCode));
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private User authorize(String header, boolean required) {
        if (header == null || !header.startsWith("Bearer ")) {
            if (required) throw new ApiError(401, 10401, "unauthorized", "Authorization required");
            return null;
        }
        Session session = accessTokens.get(header.substring(7).trim());
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            if (required) throw new ApiError(401, 10401, "unauthorized", "Access token expired or unknown");
            return null;
        }
        return session.user;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** The app's number for a mode (UserProfile2/DriverSettingsResponse/ModeHolder read an int): 1 client, 2 driver. */
    static Integer modeCode(String mode) {
        return mode == null ? null : "driver".equals(mode) ? 2 : 1;
    }

    static String digits(String phone) {
        return phone == null ? "" : phone.replaceAll("\\D", "");
    }

    static String md5(Object value) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(GSON.toJson(value).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String token() {
        byte[] b = new byte[18];
        random.nextBytes(b);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    User user(Call call) {
        if (call.user == null) throw new ApiError(401, 10401, "unauthorized", "Authorization required");
        return call.user;
    }

    User findOrCreate(String phone) {
        String key = digits(phone);
        User user = usersByPhone.get(key);
        if (user == null) {
            user = new User(nextUserId++, key);
            user.promoCode = "TAXI" + (1000 + user.id);
            usersByPhone.put(key, user);
            usersById.put(user.id, user);
        }
        return user;
    }

    // ---- auth/phone, auth/confirm, auth/token (v2)

    /** PhoneAuthRequest {type: contact channel code, phone}: issues a code and answers the resend delays. */
    private Object sendCode(Call call) {
        String phone = digits(call.need("phone", "login"));
        if (phone.length() < 10 || phone.length() > 15) {
            throw new ApiError(400, 11118, "contact_rejected", "Phone number rejected: " + phone);
        }
        long now = System.currentTimeMillis();
        List<Code> list = codes.computeIfAbsent(phone, k -> new ArrayList<>());
        list.removeIf(c -> now - c.issuedAt > 3600_000L);
        if (list.size() >= CODES_PER_HOUR) {
            throw new ApiError(429, 12411, "contact_limit", "Too many codes for " + phone);
        }
        String code = String.format("%04d", random.nextInt(10000));
        list.add(new Code(code, now));
        int channel = (int) call.num(0, "type", "channel");
        JsonObject out = new JsonObject();
        // The wait before the next code grows with each code sent this hour.
        out.addProperty("default_delay", 30 * list.size());
        out.addProperty("alternate_delay", 60 * list.size());
        out.addProperty("channel", channel);
        out.addProperty("code_length", code.length());
        return out;
    }

    /**
     * ConfirmRequest {login, code} (or VerifyCodeRequest {phone, confirmation_code}): tokens on a
     * match with X-Result-Code 11120. A wrong code answers 11122 (the app's "Wrong code") with
     * no wait in data.details; after MAX_ATTEMPTS wrong codes the number is refused, 11121, with
     * the seconds until a new code.
     */
    private Object confirm(Call call) {
        String login = call.need("login", "phone", "email");
        String code = call.need("code", "confirmation_code");
        if (login.contains("@")) {
            return account.confirmEmail(call, login, code);
        }
        String phone = digits(login);
        List<Code> list = codes.get(phone);
        long now = System.currentTimeMillis();
        boolean ok = list != null && list.stream().anyMatch(c -> c.code.equals(code) && now - c.issuedAt < 600_000L);
        if (!ok) {
            int failed = attempts.merge(phone, 1, Integer::sum);
            JsonObject details = new JsonObject();
            if (failed >= MAX_ATTEMPTS) {
                codes.remove(phone);
                attempts.remove(phone);
                details.addProperty("details", 60);
                throw new ApiError(400, 11121, "attempts_exhausted", "Too many wrong codes; ask for a new one").data(details);
            }
            details.addProperty("details", 0);
            throw new ApiError(400, 11122, "wrong_code", "Wrong or expired confirmation code").data(details);
        }
        codes.remove(phone);
        attempts.remove(phone);
        boolean isNew = !usersByPhone.containsKey(phone);
        User user = findOrCreate(phone);
        JsonObject out = issueTokens(user);
        out.addProperty("is_new", isNew);
        out.addProperty("mode", modeCode(user.mode));
        out.addProperty("user_id", user.id);
        return out;
    }

    /** RefreshTokenRequest {refresh_token}: a new pair, the old refresh token is spent. */
    private Object refresh(Call call) {
        String refreshToken = call.need("refresh_token");
        User user = refreshTokens.remove(refreshToken);
        if (user == null) throw new ApiError(400, 10402, "invalid_grant", "Unknown refresh token");
        return issueTokens(user);
    }

    JsonObject issueTokens(User user) {
        String access = token();
        String refresh = token();
        accessTokens.put(access, new Session(user, System.currentTimeMillis() + accessLifetimeMillis));
        refreshTokens.put(refresh, user);
        JsonObject out = new JsonObject();
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        out.addProperty("expires_in", accessLifetimeMillis / 1000);
        out.addProperty("token", access);
        out.addProperty("token_type", "Bearer");
        return out;
    }

    void revokeTokens(User user) {
        accessTokens.values().removeIf(s -> s.user == user);
        refreshTokens.values().removeIf(u -> u == user);
    }

    void publish(String path, Map<String, Object> fields) {
        DocumentSink sink = documents;
        if (sink != null) sink.put(path, fields);
    }
}
