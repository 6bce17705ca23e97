/*
 * Stand-in for the taxi backend, orders side (see TaxiBackend): projects and tariffs, route and
 * price estimates, orders and their states, bidding, bookings, driver position and state, chat,
 * statistics and reverse geocoding. Prices come from the route's great-circle length and the
 * project's tariff; every state change is written as the Firestore order document that the app
 * watches (Projects/{project}/orders/{order}).
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stub.backend.TaxiBackend.ApiError;
import stub.backend.TaxiBackend.Call;
import stub.backend.TaxiBackend.User;

final class OrderDesk {
    /** Order states as the driver feed reads them: 101-102 free, then booked, on the way, waiting, driving, done. */
    static final int SEARCH = 101, OFFERED = 102, BOOKED = 103, ARRIVING = 104, WAITING = 105, DRIVING = 106,
            COMPLETE = 107, CANCELLED = 108, CLIENT_NOT_COME = 109;
    /** The payment type codes of cash and card (the app's PaymentType). */
    static final int CASH = 1, CARD = 2;

    /** A project (city) with its tariff: base fare, per km, per minute (minor units) and a centre. */
    static final class Project {
        final int id;
        final String town;
        final String countryCode;
        final String currency;
        final double lat;
        final double lon;
        final int base;
        final int perKm;
        final int perMinute;
        final int minimum;

        Project(int id, String town, String countryCode, String currency, double lat, double lon, int base, int perKm,
                int perMinute, int minimum) {
            this.id = id;
            this.town = town;
            this.countryCode = countryCode;
            this.currency = currency;
            this.lat = lat;
            this.lon = lon;
            this.base = base;
            this.perKm = perKm;
            this.perMinute = perMinute;
            this.minimum = minimum;
        }
    }

    static final class Order {
        final int id;
        final Project project;
        final User client;
        User driver;
        final JsonArray route;
        JsonObject payment;
        final JsonArray attributes;
        String comment;
        int bonuses;
        int price;
        final int priceFirst;
        int distance;
        long preorder;
        final long created;
        int state = SEARCH;
        final Map<Integer, Integer> bids = new LinkedHashMap<>();
        final List<Integer> declined = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
        /** When the driver asked for the chat (orders/{id}/chat; 0: not yet). */
        long chatAt;
        String cancelReason;
        long completedAt;
        /** When the driver arrived (waiting) and when the trip started (driving), in seconds. */
        long waitingAt, startedAt;
        /** When the running paid stop began (0: none; the order stays driving meanwhile). */
        long paidStopAt;
        /** The client's rating of the finished trip as sent: mark, descriptions (option ids), comment. */
        JsonObject mark;
        /** The driver's rating of the client, sent the same way. */
        JsonObject clientMark;

        Order(int id, Project project, User client, JsonArray route, int price, int distance, long created,
              JsonArray attributes) {
            this.id = id;
            this.project = project;
            this.client = client;
            this.route = route;
            this.price = price;
            this.priceFirst = price;
            this.distance = distance;
            this.created = created;
            this.attributes = attributes;
        }
    }

    final List<Project> projects = List.of(
            new Project(1, "Moscow", "RU", "RUB", 55.7558, 37.6173, 9900, 2500, 700, 19900),
            new Project(2, "Minsk", "BY", "BYN", 53.9045, 27.5615, 300, 90, 20, 500),
            new Project(3, "Dhaka", "BD", "BDT", 23.8103, 90.4125, 5000, 2500, 300, 10000));

    private final TaxiBackend backend;
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    private int nextOrderId = 1000;
    private int nextBookingId = 1;
    private final Map<Integer, Integer> bookings = new LinkedHashMap<>();

    OrderDesk(TaxiBackend backend) {
        this.backend = backend;
    }

    void register() {
        backend.authed("POST", "order/route/get", this::estimate).wrapped().code(14110);
        backend.authed("POST", "order/price/minimal", c -> {
            JsonObject e = estimate(c);
            JsonObject out = new JsonObject();
            out.add("price", e.get("minimum_price"));
            out.add("minimum_price", e.get("minimum_price"));
            return out;
        });
        backend.authed("POST", "order/create", this::create);
        backend.authed("POST", "order/client/cancel", this::cancel);
        backend.authed("POST", "order/price/change", this::changePrice);
        backend.authed("POST", "order/client/message", this::message);
        backend.authed("POST", "order/driver/message", this::message);
        backend.authed("POST", "orders/(\\d+)/chat", this::chat);
        backend.authed("POST", "bidding/declinebet", this::declineBet);
        backend.authed("POST", "bidding/bet", this::bet);
        backend.authed("POST", "distribution/reject", this::reject);
        backend.authed("POST", "order/driver/booking/create", this::book).wrapped();
        backend.authed("POST", "order/driver/booking/confirm", this::confirmBooking);
        backend.authed("POST", "order/driver/booking/cancel", this::cancelBooking);
        backend.authed("PATCH", "orders/(\\d+)/state/(\\w+)", this::changeState);
        backend.authed("POST", "orders/(\\d+)/payment/method", this::paymentMethod);
        backend.authed("PATCH", "orders/(\\d+)/payment/method", this::paymentMethod);
        backend.authed("POST", "orders/(\\d+)/mark", this::mark);
        backend.authed("POST", "orders/(\\d+)/price", this::routePrice).wrapped();
        backend.authed("PUT", "orders/(\\d+)/price", this::changeRoute).wrapped();
        backend.authed("GET", "orders/(\\d+)", c -> orderJson(order(c.id(1))));
        backend.authed("POST", "position/driverscoords", this::position);
        backend.authed("GET", "user/state", c -> userState(backend.user(c)));
        // POST user/state: {"state": code} changes the driver's state (ProfileRequestMapper);
        // {"lat", "lon"} reports the device's position (DriverStateSender), which picks the project.
        backend.authed("POST", "user/state", c -> {
            User u = backend.user(c);
            if (c.body.has("lat") || c.body.has("lon")) {
                u.lat = coord(c.body, "lat");
                u.lon = coord(c.body, "lon");
            } else {
                u.state = c.need("state");
            }
            return userState(u);
        });
        backend.authed("GET", "driver/statistics", this::statistics);
        backend.authed("GET", "orders/history", this::history);
        backend.authed("GET", "orders/history/(client|driver)", this::historyByRole);
        backend.authed("POST", "address/bycoordinate2", this::addressByPoint);
        backend.authed("POST", "address/search", this::searchAddress);
    }

    Project project(long id) {
        for (Project p : projects) if (p.id == id) return p;
        throw new ApiError(400, 10400, "validation", "Unknown project " + id);
    }

    Project nearest(double lat, double lon) {
        Project best = projects.get(0);
        for (Project p : projects) {
            if (distance(lat, lon, p.lat, p.lon) < distance(lat, lon, best.lat, best.lon)) best = p;
        }
        return best;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static double coord(JsonObject point, String name) {
        JsonElement e = point.get(name);
        if (e == null && point.has("point")) e = point.getAsJsonObject("point").get(name);
        if (e == null || e.isJsonNull()) throw new ApiError(400, 10400, "validation", "Route point without " + name);
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            throw new ApiError(400, 10400, "validation", "Bad coordinate " + e);
        }
    }

    JsonArray route(Call c) {
        JsonElement r = c.body.get("route");
        if (r == null && c.body.has("params")) r = c.body.getAsJsonObject("params").get("route");
        if (r == null || !r.isJsonArray() || r.getAsJsonArray().size() < 2) {
            throw new ApiError(400, 10400, "validation", "A route needs at least two points");
        }
        return r.getAsJsonArray();
    }

    /** Route length in metres along the points. */
    static int length(JsonArray route) {
        double total = 0;
        for (int i = 1; i < route.size(); i++) {
            JsonObject a = route.get(i - 1).getAsJsonObject(), b = route.get(i).getAsJsonObject();
            total += distance(coord(a, "lat"), coord(a, "lon"), coord(b, "lat"), coord(b, "lon"));
        }
        return (int) Math.round(total);
    }

    /** Price in minor units: base + per km + per minute at 30 km/h, at least the minimum. */
    static int price(Project p, int metres, int vehicleType) {
        int minutes = (int) Math.ceil(metres / 500.0);
        int raw = p.base + (int) Math.round(p.perKm * metres / 1000.0) + p.perMinute * minutes;
        double factor = vehicleType == 2 ? 0.7 : vehicleType == 4 ? 1.8 : 1.0;
        return Math.max(p.minimum, (int) Math.round(raw * factor));
    }

    private Project projectOf(Call c, JsonArray route) {
        long id = c.num(0, "project_id", "projectId");
        if (id > 0) return project(id);
        JsonObject first = route.get(0).getAsJsonObject();
        return nearest(coord(first, "lat"), coord(first, "lon"));
    }

    /** RouteRequest {route, project_id, vehicle_type_id} → RouteEstimate. */
    JsonObject estimate(Call c) {
        backend.user(c);
        JsonArray route = route(c);
        Project p = projectOf(c, route);
        int metres = length(route);
        int min = price(p, metres, (int) c.num(1, "vehicle_type_id", "type"));
        JsonObject out = new JsonObject();
        out.addProperty("distance", metres);
        out.addProperty("minimum_price", min);
        out.addProperty("average_price", Math.round(min * 1.15));
        out.addProperty("arrival_time", 180 + nearestDriverSeconds(p));
        out.addProperty("max_bonuses", Math.min(backend.user(c).bonuses, min / 2));
        // The bonuses the client may spend on it: its own, by the project's order bonus rule
        // (AccountDesk: Moscow 10 % of the price, at most 500; none elsewhere).
        out.addProperty("max_discount", Math.min(p.id == 1 ? Math.min(min / 10, 500) : 0, backend.user(c).bonuses));
        out.add("route", polylines(route));
        return out;
    }

    /** The drawn route: for each leg ("0", "1", ...) ten straight steps from one point to the next. */
    static JsonObject polylines(JsonArray route) {
        JsonObject out = new JsonObject();
        for (int i = 1; i < route.size(); i++) {
            JsonObject a = route.get(i - 1).getAsJsonObject(), b = route.get(i).getAsJsonObject();
            JsonArray leg = new JsonArray();
            for (int step = 0; step <= 10; step++) {
                JsonObject p = new JsonObject();
                p.addProperty("lat", coord(a, "lat") + (coord(b, "lat") - coord(a, "lat")) * step / 10);
                p.addProperty("lon", coord(a, "lon") + (coord(b, "lon") - coord(a, "lon")) * step / 10);
                leg.add(p);
            }
            out.add(String.valueOf(i - 1), leg);
        }
        return out;
    }

    private int nearestDriverSeconds(Project p) {
        double best = Double.MAX_VALUE;
        for (User u : backend.usersById.values()) {
            if ("driver".equals(u.mode) && !Double.isNaN(u.lat)) best = Math.min(best, distance(u.lat, u.lon, p.lat, p.lon));
        }
        return best == Double.MAX_VALUE ? 600 : (int) (best / 8.3);
    }

    /** OrderRequest {project_id, route, payment, attributes, comment, bonuses, client_sum, preorder, type, token}. */
    Object create(Call c) {
        User client = backend.user(c);
        for (Order o : orders.values()) {
            if (o.client == client && o.state < COMPLETE && o.preorder == 0 && c.num(0, "preorder") == 0) {
                throw new ApiError(409, 10409, "conflict", "An active order exists: " + o.id);
            }
        }
        JsonArray route = route(c);
        Project p = projectOf(c, route);
        int metres = length(route);
        int min = price(p, metres, (int) c.num(1, "vehicle_type_id", "type"));
        int offered = (int) c.num(0, "client_sum", "price");
        if (offered > 0 && offered < min) {
            throw new ApiError(400, 10410, "price_too_low", "The price is below the minimum " + min);
        }
        int bonuses = (int) Math.min(c.num(0, "bonuses"), Math.min(client.bonuses, min / 2));
        client.bonuses -= bonuses;
        JsonObject payment = c.body.has("payment") && c.body.get("payment").isJsonObject()
                ? c.body.getAsJsonObject("payment") : new JsonObject();
        // The app's PaymentType codes: 1 cash (the default), 2 card, 3 contract, 4 Apple Pay,
        // 6 Google Pay, 13 Sberbank.
        if (!payment.has("type")) payment.addProperty("type", (int) c.num(CASH, "payment_type"));
        if (payment.get("type").getAsInt() == CARD) {
            String token = payment.has("token") ? payment.get("token").getAsString() : c.str("token");
            if (token == null || !client.cards.containsKey(token)) {
                throw new ApiError(402, 10402, "payment_required", "Unknown card " + token);
            }
            payment.addProperty("token", token);
        }
        JsonArray attributes = c.body.has("attributes") && c.body.get("attributes").isJsonArray()
                ? c.body.getAsJsonArray("attributes") : new JsonArray();
        Order o = new Order(nextOrderId++, p, client, route, Math.max(min, offered), metres,
                System.currentTimeMillis() / 1000, attributes);
        o.payment = payment;
        o.bonuses = bonuses;
        o.comment = c.str("comment");
        o.preorder = c.num(0, "preorder");
        orders.put(o.id, o);
        publish(o);
        JsonObject out = new JsonObject();
        out.addProperty("id", o.id);
        out.addProperty("order_id", o.id);
        out.addProperty("project_id", p.id);
        out.addProperty("state", o.state);
        out.addProperty("price", o.price);
        out.addProperty("distance", metres);
        return out;
    }

    Order order(long id) {
        Order o = orders.get((int) id);
        if (o == null) throw new ApiError(404, 10404, "not_found", "No order " + id);
        return o;
    }

    private Order mine(Call c) {
        User u = backend.user(c);
        Order o = order(c.num(0, "order_id", "orderId", "id"));
        if (o.client != u && o.driver != u) throw new ApiError(403, 10403, "forbidden", "Not your order");
        return o;
    }

    Object cancel(Call c) {
        Order o = mine(c);
        if (o.state >= COMPLETE) throw new ApiError(409, 10409, "conflict", "Order " + o.id + " is already closed");
        o.cancelReason = c.str("reason_id", "reason", "comment");
        o.state = CANCELLED;
        if (o.driver != null) o.driver.state = "free";
        o.client.bonuses += o.bonuses;
        publish(o);
        return orderJson(o);
    }

    Object changePrice(Call c) {
        Order o = mine(c);
        int price = (int) c.num(-1, "price", "client_sum", "new_price");
        if (price <= o.price) throw new ApiError(400, 10411, "validation", "A new price must be above " + o.price);
        o.price = price;
        publish(o);
        return orderJson(o);
    }

    /** OrderPriceRequest {route}: the order's price for another route; the order stays as it is. */
    Object routePrice(Call c) {
        User u = backend.user(c);
        Order o = order(c.id(1));
        if (o.client != u && o.driver != u) throw new ApiError(403, 10403, "forbidden", "Not your order");
        int metres = length(route(c));
        JsonObject out = new JsonObject();
        out.addProperty("distance", metres);
        out.addProperty("price", Math.max(o.price, price(o.project, metres, 1)));
        return out;
    }

    /** ChangeRouteRequest {route} (PUT): the order takes the route and its price (the answer). */
    Object changeRoute(Call c) {
        User u = backend.user(c);
        Order o = order(c.id(1));
        if (o.client != u && o.driver != u) throw new ApiError(403, 10403, "forbidden", "Not your order");
        JsonArray route = route(c);
        o.route.getAsJsonArray();
        while (o.route.size() > 0) o.route.remove(0);
        o.route.addAll(route);
        o.distance = length(route);
        o.price = Math.max(o.price, price(o.project, o.distance, 1));
        publish(o);
        JsonObject out = new JsonObject();
        out.addProperty("distance", o.distance);
        out.addProperty("price", o.price);
        return out;
    }

    Object message(Call c) {
        Order o = mine(c);
        JsonObject m = new JsonObject();
        m.addProperty("id", o.messages.size() + 1);
        m.addProperty("order_id", o.id);
        m.addProperty("author_id", backend.user(c).id);
        m.addProperty("message", c.need("message", "text"));
        m.addProperty("time", System.currentTimeMillis() / 1000);
        o.messages.add(m);
        Map<String, Object> doc = new LinkedHashMap<>();
        // The message document as the app reads it (BookingRepository, the chat): unread at first.
        doc.put("id", m.get("id").getAsInt());
        doc.put("user_id", backend.user(c).id);
        doc.put("message", m.get("message").getAsString());
        doc.put("read", false);
        doc.put("created_at", m.get("time").getAsLong());
        backend.publish("Projects/" + o.project.id + "/orders/" + o.id + "/messages/" + m.get("id").getAsInt(), doc);
        return m;
    }

    /** The driver asks for the order's chat (ChatRequestBody): only its driver, once the paid waiting runs. */
    Object chat(Call c) {
        Order o = order(c.id(1));
        if (o.driver != backend.user(c)) throw new ApiError(403, 10403, "forbidden", "Not your order");
        long now = System.currentTimeMillis() / 1000;
        if (o.state != WAITING || now - o.waitingAt < 180) throw new ApiError(409, 10409, "conflict", "No chat for order " + o.id + " yet");
        o.chatAt = now;
        return orderJson(o);
    }

    /** A driver's price offer on a bidding order. */
    Object bet(Call c) {
        User driver = backend.user(c);
        Order o = order(c.num(0, "order_id"));
        int price = (int) c.num(o.price, "price", "bet");
        if (o.state > OFFERED) throw new ApiError(409, 10409, "conflict", "Order " + o.id + " is taken");
        o.bids.put(driver.id, price);
        o.state = OFFERED;
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("driver_id", driver.id);
        doc.put("price", price);
        doc.put("driver", driverDocument(driver));
        doc.put("autocancel_at", System.currentTimeMillis() / 1000 + OFFER_LIFETIME_SECONDS);
        backend.publish("Projects/" + o.project.id + "/orders/" + o.id + "/price_offers/" + driver.id, doc);
        publishOffer(o, driver.id, "waiting");
        publish(o);
        JsonObject out = new JsonObject();
        out.addProperty("bet_id", driver.id);
        out.addProperty("price", price);
        return out;
    }

    /** DeclineBetRequest {order_id, bet_ids} (or one bet_id): the client turns down driver offers. */
    Object declineBet(Call c) {
        Order o = mine(c);
        List<Integer> ids = new ArrayList<>();
        if (c.body.has("bet_ids") && c.body.get("bet_ids").isJsonArray()) {
            for (JsonElement e : c.body.getAsJsonArray("bet_ids")) ids.add(e.getAsInt());
        } else {
            ids.add((int) c.num(0, "bet_id", "driver_id", "id"));
        }
        for (int betId : ids) {
            if (!o.bids.containsKey(betId)) throw new ApiError(404, 10404, "not_found", "No offer " + betId);
            publishOffer(o, betId, "declined");
            o.bids.remove(betId);
            backend.publish("Projects/" + o.project.id + "/orders/" + o.id + "/price_offers/" + betId, null);
        }
        if (o.bids.isEmpty() && o.state == OFFERED) o.state = SEARCH;
        // The client's pick (the app declines every other offer): the one left gets the order, as
        // its driver's booking would give it.
        if (o.client == backend.user(c) && o.bids.size() == 1 && o.state == OFFERED) {
            User driver = backend.usersById.get(o.bids.keySet().iterator().next());
            o.price = o.bids.get(driver.id);
            o.driver = driver;
            driver.state = "busy";
            bookings.put(nextBookingId++, o.id);
            o.state = o.preorder > 0 ? BOOKED : ARRIVING;
            publishOffer(o, driver.id, "accepted");
            if (o.preorder > 0) publishBooked(o, driver, true);
            backend.publish("Projects/" + o.project.id + "/orders/" + o.id + "/price_offers/" + driver.id, null);
        }
        publish(o);
        return orderJson(o);
    }

    /**
     * The driver turns down a distributed order: the one named by order_id, or (an empty body, as
     * the app sends) the newest free order not yet turned down by this driver.
     */
    Object reject(Call c) {
        User driver = backend.user(c);
        Order o = null;
        long id = c.num(0, "order_id", "id");
        if (id > 0) {
            o = order(id);
        } else {
            for (Order candidate : orders.values()) {
                if (candidate.state <= OFFERED && !candidate.declined.contains(driver.id)) o = candidate;
            }
            if (o == null) throw new ApiError(404, 10404, "not_found", "No order is offered to this driver");
        }
        if (!o.declined.contains(driver.id)) o.declined.add(driver.id);
        publishOffer(o, driver.id, "rejected");
        JsonObject out = new JsonObject();
        out.addProperty("order_id", o.id);
        out.addProperty("rejected", o.declined.size());
        return out;
    }

    /** A driver takes an order (at a bid, if one is given). */
    Object book(Call c) {
        User driver = backend.user(c);
        if (!"driver".equals(driver.mode)) throw new ApiError(403, 10403, "forbidden", "Only drivers book orders");
        if (driver.car == null) throw new ApiError(403, 10403, "registration", "Driver registration with a car is needed");
        Order o = order(c.num(0, "order_id", "id"));
        if (o.state > OFFERED) throw new ApiError(409, 10409, "conflict", "Order " + o.id + " is taken");
        Integer bid = o.bids.get(driver.id);
        if (bid != null) o.price = bid;
        o.driver = driver;
        driver.state = "busy";
        int bookingId = nextBookingId++;
        bookings.put(bookingId, o.id);
        o.state = o.preorder > 0 ? BOOKED : ARRIVING;
        publishOffer(o, driver.id, "accepted");
        if (o.preorder > 0) publishBooked(o, driver, true);
        for (int other : o.bids.keySet()) {
            if (other != driver.id) publishOffer(o, other, "declined");
            backend.publish("Projects/" + o.project.id + "/orders/" + o.id + "/price_offers/" + other, null);
        }
        publish(o);
        JsonObject out = new JsonObject();
        out.addProperty("path", "projects/" + o.project.id + "/bookings/" + bookingId);
        out.addProperty("booking_id", bookingId);
        out.addProperty("order_id", o.id);
        JsonArray list = new JsonArray();
        list.add(out);
        return list;
    }

    Object confirmBooking(Call c) {
        User driver = backend.user(c);
        Order o = order(c.num(0, "order_id", "orderId"));
        if (o.driver != driver) throw new ApiError(403, 10403, "forbidden", "Not your booking");
        if (o.preorder > 0) publishBooked(o, driver, false);
        o.state = ARRIVING;
        publish(o);
        return orderJson(o);
    }

    Object cancelBooking(Call c) {
        User driver = backend.user(c);
        int id = (int) c.num(0, "booking_id", "bookingId", "id");
        Integer bookingId = bookings.containsKey(id) ? Integer.valueOf(id) : null;
        if (bookingId == null && orders.containsKey(id) && orders.get(id).driver == driver) {
            // The booking push names the order, and the app's decline sends that id as booking_id:
            // the caller's booking of that order is meant.
            for (Map.Entry<Integer, Integer> e : bookings.entrySet()) {
                if (e.getValue() == id) bookingId = e.getKey();
            }
        }
        if (bookingId == null) throw new ApiError(404, 10404, "not_found", "No such booking");
        Order o = order(bookings.get(bookingId));
        if (o.driver != driver) throw new ApiError(403, 10403, "forbidden", "Not your booking");
        bookings.remove(bookingId);
        if (o.preorder > 0) publishBooked(o, driver, false);
        o.driver = null;
        driver.state = "free";
        o.state = SEARCH;
        publish(o);
        return orderJson(o);
    }

    /**
     * orders/{id}/state/{driving|waiting|arrived|complete|paid_stop|client_not_come} by the order's
     * driver. A paid stop holds a driving order until "driving" again; client_not_come ends a
     * waiting order (the driver is free).
     */
    Object changeState(Call c) {
        User driver = backend.user(c);
        Order o = order(c.id(1));
        if (o.driver != driver) throw new ApiError(403, 10403, "forbidden", "Not your order");
        String to = c.groups[2];
        long now = System.currentTimeMillis() / 1000;
        if (to.equals("paid_stop") || to.equals("client_not_come")) {
            boolean stop = to.equals("paid_stop");
            if (o.state != (stop ? DRIVING : WAITING)) throw new ApiError(409, 10409, "conflict", "Order " + o.id + " can't go to " + to);
            if (stop) o.paidStopAt = now;
            else {
                o.state = CLIENT_NOT_COME;
                o.completedAt = now;
                driver.state = "free";
            }
            publish(o);
            return orderJson(o);
        }
        o.paidStopAt = 0;
        int next;
        switch (to) {
            case "waiting": case "arrived": next = WAITING; break;
            case "driving": next = DRIVING; break;
            case "complete": case "completed": next = COMPLETE; break;
            default: throw new ApiError(400, 10400, "validation", "Unknown state " + to);
        }
        if (next <= o.state && !(next == o.state)) {
            throw new ApiError(409, 10409, "conflict", "Order " + o.id + " can't go back to " + to);
        }
        o.state = next;
        if (next == WAITING) o.waitingAt = System.currentTimeMillis() / 1000;
        if (next == DRIVING) o.startedAt = System.currentTimeMillis() / 1000;
        if (next == COMPLETE) {
            o.completedAt = System.currentTimeMillis() / 1000;
            driver.state = "free";
            int fee = o.price / 10;
            driver.balance -= fee;
            if (o.payment.get("type").getAsInt() != CASH) driver.balance += o.price - o.bonuses;
        }
        publish(o);
        JsonObject out = orderJson(o);
        // The driving answer carries the client's paid waiting (DriverStateMapper reads it): the
        // time waited past the project's free waiting (its waiting_free, 180 s), at the per-minute tariff.
        long paid = next == DRIVING && o.waitingAt > 0 ? o.startedAt - o.waitingAt - 180 : 0;
        if (paid > 0) {
            JsonObject client = new JsonObject();
            client.addProperty("time", paid);
            client.addProperty("price", (int) Math.ceil(paid / 60.0) * o.project.perMinute);
            JsonObject waiting = new JsonObject();
            waiting.add("client", client);
            out.add("paid_waiting", waiting);
        }
        return out;
    }

    Object paymentMethod(Call c) {
        User u = backend.user(c);
        Order o = order(c.id(1));
        if (o.client != u && o.driver != u) throw new ApiError(403, 10403, "forbidden", "Not your order");
        int type = (int) c.num(CASH, "type", "payment_type", "paymentMethod");
        JsonObject payment = new JsonObject();
        payment.addProperty("type", type);
        String token = c.str("token", "card_uid", "paymentToken");
        if (type == CARD && (token == null || !o.client.cards.containsKey(token))) {
            throw new ApiError(402, 10402, "payment_required", "Unknown card " + token);
        }
        if (token != null) payment.addProperty("token", token);
        o.payment = payment;
        publish(o);
        return orderJson(o);
    }

    /**
     * The client rates a completed trip; the driver's rating becomes the mean of the marks given to them.
     * The order's driver rates the client the same way.
     */
    Object mark(Call c) {
        Order o = order(c.id(1));
        boolean byDriver = o.driver != null && o.driver == backend.user(c);
        if (o.client != backend.user(c) && !byDriver) throw new ApiError(403, 10403, "forbidden", "Not your order");
        if (o.state != COMPLETE || o.driver == null) throw new ApiError(409, 10409, "conflict", "Order " + o.id + " is not completed");
        long mark = c.num(0, "mark");
        if (mark < 1 || mark > 5) throw new ApiError(400, 10400, "validation", "A mark is 1 to 5");
        if (byDriver) o.clientMark = c.body;
        else o.mark = c.body;
        User rated = byDriver ? o.client : o.driver;
        double sum = 0;
        int count = 0;
        for (Order each : orders.values()) {
            JsonObject given = byDriver ? each.clientMark : each.mark;
            if ((byDriver ? each.client : each.driver) == rated && given != null) {
                sum += given.get("mark").getAsInt();
                count++;
            }
        }
        rated.rating = (float) (sum / count);
        return orderJson(o);
    }

    /**
     * {"lat", "lon"}: the map's point (PaymentFlowFactory; a driver's own position is kept by
     * user/state, which DriverStateSender sends it to as well). The answer is the other free
     * drivers within NEARBY_METRES of the point, as the app's CarLocation: id, location, colorRgb,
     * vehicleType.
     */
    Object position(Call c) {
        User u = backend.user(c);
        double lat = c.body.has("lat") ? coord(c.body, "lat") : Double.NaN;
        double lon = c.body.has("lon") ? coord(c.body, "lon") : Double.NaN;
        if (Double.isNaN(lat) || Double.isNaN(lon)) throw new ApiError(400, 10400, "validation", "lat and lon needed");
        JsonArray cars = new JsonArray();
        for (User d : backend.usersById.values()) {
            if (d == u || !"driver".equals(d.mode) || !"free".equals(d.state) || Double.isNaN(d.lat) || distance(lat, lon, d.lat, d.lon) > NEARBY_METRES) continue;
            JsonObject car = new JsonObject();
            car.addProperty("id", d.id);
            JsonObject location = new JsonObject();
            location.addProperty("latitude", d.lat);
            location.addProperty("longitude", d.lon);
            car.add("location", location);
            Object rgb = d.car == null ? null : d.car.get("color_rgb");
            car.addProperty("colorRgb", rgb instanceof String ? 0xFF000000 | Integer.parseInt(((String) rgb).replace("#", ""), 16) : 0xFF808080);
            Object type = d.car == null ? null : d.car.get("vehicle_type_id");
            // The app's vehicle codes: 19 motorcycle, 20 auto rickshaw, 21 cycle rickshaw; any other is a car.
            int code = type instanceof Number ? ((Number) type).intValue() : 18;
            car.addProperty("vehicleType", code == 19 ? "MOTORCYCLE" : code == 20 ? "AUTO_RICKSHAW" : code == 21 ? "CYCLE_RICKSHAW" : "AUTO");
            cars.add(car);
        }
        return cars;
    }

    static final double NEARBY_METRES = 5000;

    JsonObject userState(User u) {
        JsonObject out = new JsonObject();
        out.addProperty("state", u.state);
        out.addProperty("mode", TaxiBackend.modeCode(u.mode));
        Order current = null;
        for (Order o : orders.values()) {
            if ((o.client == u || o.driver == u) && o.state < COMPLETE) current = o;
        }
        JsonObject order = current == null ? null : orderJson(current);
        // "current" names the order as "projects/{project}/orders/{id}" (DriverStateSender's booking).
        if (order != null) order.addProperty("current", "projects/" + current.project.id + "/orders/" + current.id);
        out.add("order", order);
        Project project = current != null ? current.project
                : Double.isNaN(u.lat) || Double.isNaN(u.lon) ? null : nearest(u.lat, u.lon);
        // With no position yet, the user's own project (the profile's).
        int home = project != null ? project.id : backend.account.projectOf(u);
        if (home != 0) out.addProperty("project_id", home);
        out.addProperty("message_not_read", (int) u.issues.stream().filter(i -> i.get("unread").getAsBoolean()).count());
        if (u.car != null) {
            // The driver block (a registered driver, as the profile's is_driver): the app's state codes, balance, vehicle, rating.
            JsonObject driver = new JsonObject();
            driver.addProperty("state", stateCode(u.state));
            driver.addProperty("balance", u.balance);
            Object vehicle = u.car == null ? null : u.car.get("vehicle_type_id");
            if (vehicle instanceof Number) driver.addProperty("vehicle_type_id", (Number) vehicle);
            driver.addProperty("rating", Math.round(u.rating));
            driver.addProperty("mark", u.rating);
            out.add("driver", driver);
        }
        return out;
    }

    /** The app's driver state codes: 10 busy, 11 free, 31 on an order; a code sent as a number stays. */
    static int stateCode(String state) {
        if (state == null) return 10;
        switch (state) {
            case "free":
                return 11;
            case "busy":
                return 31;
            case "offline":
                return 10;
            default:
                try {
                    return Integer.parseInt(state);
                } catch (NumberFormatException e) {
                    return 10;
                }
        }
    }

    /** driver/statistics?from=&to= (ISO date-times or dates): counts and sums over completed orders. */
    /**
     * GET orders/history?limit&offset: the caller's orders as client or driver, newest first,
     * paged like the support issues; each is the order object with its project's currency.
     */
    Object history(Call c) {
        User u = backend.user(c);
        List<JsonObject> newestFirst = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.client != u && o.driver != u) continue;
            JsonObject order = orderJson(o).getAsJsonObject("order");
            order.addProperty("currency", o.project.currency);
            newestFirst.add(0, order);
        }
        return AccountDesk.page(newestFirst, c.query);
    }

    /**
     * GET orders/history/{client|driver}?limit&offset: the caller's orders in that role, newest
     * first, paged as above; each is the whole order document (order, state, driver) that the app
     * parses as it parses the documents it watches.
     */
    Object historyByRole(Call c) {
        User u = backend.user(c);
        boolean asDriver = c.feature.endsWith("driver");
        List<JsonObject> newestFirst = new ArrayList<>();
        for (Order o : orders.values()) {
            if ((asDriver ? o.driver : o.client) != u) continue;
            newestFirst.add(0, orderJson(o));
        }
        return AccountDesk.page(newestFirst, c.query);
    }

    Object statistics(Call c) {
        User driver = backend.user(c);
        long from = instant(c.query.get("from"), 0);
        long to = instant(c.query.get("to"), Long.MAX_VALUE);
        int count = 0, earned = 0, distance = 0, cancelled = 0, fees = 0, bonuses = 0;
        // The balance's changes by finished orders since each end of the period (changeState's fee
        // and non-cash pay), to give the balance at the period's start and end.
        int sinceFrom = 0, sinceTo = 0;
        for (Order o : orders.values()) {
            if (o.driver != driver) continue;
            if (o.state == COMPLETE) {
                int change = -o.price / 10 + (o.payment.get("type").getAsInt() != CASH ? o.price - o.bonuses : 0);
                if (o.completedAt >= from) sinceFrom += change;
                if (o.completedAt > to) sinceTo += change;
            }
            long t = o.completedAt > 0 ? o.completedAt : o.created;
            if (t < from || t > to) continue;
            if (o.state == COMPLETE) {
                count++;
                earned += o.price;
                distance += o.distance;
                fees += o.price / 10;
                bonuses += o.bonuses;
            } else if (o.state == CANCELLED) {
                cancelled++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("orders_count", count);
        out.addProperty("cancelled_count", cancelled);
        out.addProperty("earned", earned);
        out.addProperty("commission", earned / 10);
        out.addProperty("distance", distance);
        out.addProperty("balance", driver.balance);
        // The figures as the driver's statistics screen reads them (StatisticsResponseMapper).
        out.addProperty("all_orders_count", count + cancelled);
        out.addProperty("rejected_orders_count", cancelled);
        out.addProperty("surcharge", bonuses);
        out.addProperty("orders_income", earned);
        out.addProperty("income", earned + bonuses);
        out.addProperty("orders_fee", fees);
        out.addProperty("other_fee", 0);
        out.addProperty("start_balance", driver.balance - sinceFrom);
        out.addProperty("finish_balance", driver.balance - sinceTo);
        return out;
    }

    static long instant(String s, long fallback) {
        if (s == null || s.isEmpty()) return fallback;
        // A '+' of the offset arrives as a space once the query is decoded.
        s = s.trim().replace(' ', '+');
        try {
            return OffsetDateTime.parse(s).toEpochSecond();
        } catch (RuntimeException e) {
            try {
                return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
            } catch (RuntimeException e2) {
                throw new ApiError(400, 10400, "validation", "Bad date " + s);
            }
        }
    }

    /** Names the point by the nearest project town and the offset from its centre. */
    Object addressByPoint(Call c) {
        JsonObject point = c.body.has("point") ? c.body.getAsJsonObject("point") : c.body;
        double lat = coord(point, "lat"), lon = coord(point, "lon");
        Project p = nearest(lat, lon);
        double north = distance(p.lat, p.lon, lat, p.lon) * Math.signum(lat - p.lat);
        double east = distance(p.lat, p.lon, p.lat, lon) * Math.signum(lon - p.lon);
        JsonObject out = new JsonObject();
        out.addProperty("project_id", p.id);
        out.addProperty("country", p.countryCode);
        out.addProperty("town", p.town);
        out.addProperty("street", (north >= 0 ? "North " : "South ") + (int) Math.abs(north / 100) + " line");
        out.addProperty("house", String.valueOf(1 + (int) Math.abs(east / 50)));
        out.addProperty("lat", String.valueOf(lat));
        out.addProperty("lon", String.valueOf(lon));
        return out;
    }

    /**
     * address/search {"query", "project_id", "lat", "lon"}: the project's streets are the lines that
     * bycoordinate2 names ("North k line" k metres*100 north of the project's centre, "South k
     * line" south; houses every 50 m eastwards). A query "<street> <house>" answers that address;
     * any other query the streets (no house) whose names hold it, nearest to the point first.
     */
    Object searchAddress(Call c) {
        JsonElement id = c.body.get("project_id");
        Project p = id != null && !id.isJsonNull() ? project(id.getAsLong())
                : nearest(coord(c.body, "lat"), coord(c.body, "lon"));
        String query = c.body.has("query") ? c.body.get("query").getAsString().trim() : "";
        JsonArray out = new JsonArray();
        if (query.isEmpty()) return out;
        java.util.regex.Matcher full = java.util.regex.Pattern.compile("(?i)(north|south) (\\d+) line,? (\\d+)").matcher(query);
        if (full.matches()) {
            boolean north = full.group(1).equalsIgnoreCase("north");
            int line = Integer.parseInt(full.group(2));
            int house = Integer.parseInt(full.group(3));
            if (house >= 1 && (north || line >= 1)) {
                out.add(streetAddress(p, north, line, house));
            }
            return out;
        }
        double lat = c.body.has("lat") && !c.body.get("lat").isJsonNull() ? coord(c.body, "lat") : p.lat;
        double north = distance(p.lat, p.lon, lat, p.lon) * Math.signum(lat - p.lat);
        List<JsonObject> streets = new ArrayList<>();
        for (int k = 0; k <= 30; k++) {
            for (boolean n : new boolean[] {true, false}) {
                if (!n && k == 0) continue;
                String name = (n ? "North " : "South ") + k + " line";
                if (name.toLowerCase().contains(query.toLowerCase())) streets.add(streetAddress(p, n, k, 0));
            }
        }
        streets.sort(java.util.Comparator.comparingDouble(a -> Math.abs(
                distance(p.lat, p.lon, a.get("lat").getAsDouble(), p.lon) * Math.signum(a.get("lat").getAsDouble() - p.lat) - north)));
        for (int i = 0; i < streets.size() && i < 10; i++) out.add(streets.get(i));
        return out;
    }

    /** A street line of the project (house 0: the street alone, at its start) in bycoordinate2's form. */
    static JsonObject streetAddress(Project p, boolean north, int line, int house) {
        double metresNorth = (north ? 1 : -1) * (line * 100 + 50);
        double metresEast = house == 0 ? 0 : (house - 1) * 50 + 25;
        double lat = p.lat + metresNorth / 111_195.0;
        double lon = p.lon + metresEast / (111_195.0 * Math.cos(Math.toRadians(p.lat)));
        JsonObject out = new JsonObject();
        out.addProperty("project_id", p.id);
        out.addProperty("country", p.countryCode);
        out.addProperty("town", p.town);
        out.addProperty("street", (north ? "North " : "South ") + line + " line");
        if (house > 0) out.addProperty("house", String.valueOf(house));
        out.addProperty("lat", String.valueOf(lat));
        out.addProperty("lon", String.valueOf(lon));
        return out;
    }

    JsonObject orderJson(Order o) {
        return TaxiBackend.GSON.toJsonTree(document(o)).getAsJsonObject();
    }

    /** The Firestore order document, in the shape that the app's parseOrder/parseDriver read. */
    Map<String, Object> document(Order o) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", o.id);
        order.put("project_id", o.project.id);
        List<Object> route = new ArrayList<>();
        for (JsonElement e : o.route) {
            Map<String, Object> point = new LinkedHashMap<>();
            JsonObject p = e.getAsJsonObject();
            for (String k : p.keySet()) {
                JsonElement v = p.get(k);
                if (v.isJsonPrimitive()) point.put(k, v.getAsJsonPrimitive().isNumber() && !k.equals("lat") && !k.equals("lon")
                        ? (Object) v.getAsNumber() : v.getAsString());
            }
            point.putIfAbsent("project_id", o.project.id);
            route.add(point);
        }
        order.put("route", route);
        order.put("distance", o.distance);
        order.put("price_first", o.priceFirst);
        order.put("price_average", o.price);
        order.put("price", o.price);
        order.put("price_current", o.price);
        order.put("bonuses", o.bonuses);
        List<Object> attributes = new ArrayList<>();
        for (JsonElement a : o.attributes) attributes.add(a.getAsInt());
        order.put("attributes", attributes);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("type", o.payment.get("type").getAsInt());
        if (o.payment.has("token")) payment.put("token", o.payment.get("token").getAsString());
        order.put("payment", payment);
        if (o.preorder > 0) order.put("preorder", o.preorder);
        Map<String, Object> timings = new LinkedHashMap<>();
        timings.put("create", o.created);
        if (o.waitingAt > 0) timings.put("waiting", o.waitingAt);
        // A paid stop's timer counts from its start; not_come is the arrival, from which the app
        // lets the client be reported after the project's waiting_cancel.
        if (o.startedAt > 0) timings.put("start", o.paidStopAt > 0 ? o.paidStopAt : o.startedAt);
        if (o.waitingAt > 0) timings.put("not_come", o.waitingAt);
        if (o.completedAt > 0) timings.put("complete", o.completedAt);
        order.put("timings", timings);
        if (o.comment != null) order.put("comment", o.comment);
        Map<String, Object> client = new LinkedHashMap<>();
        client.put("id", o.client.id);
        client.put("nickname", o.client.name);
        client.put("photo_id", o.client.photoId);
        client.put("phone", o.client.phone);
        client.put("mark", o.client.rating);
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("state", o.state == DRIVING && o.paidStopAt > 0 ? 211 : documentState(o.state));
        // Shown in the free feed while it is no preorder; no dispatcher marks, no price-raise offer.
        doc.put("show_in_free", o.preorder == 0);
        doc.put("is_marked", false);
        doc.put("show_client_push_up_price_dialog", false);
        doc.put("order", order);
        doc.put("client", client);
        if (o.driver != null) {
            doc.put("driver", driverDocument(o.driver));
        }
        return doc;
    }

    /** A driver as the order and price-offer documents hold them. */
    private static Map<String, Object> driverDocument(User d) {
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("id", d.id);
        driver.put("name", d.name);
        driver.put("lastname", d.lastname);
        driver.put("photo_id", d.photoId);
        driver.put("phone_number", d.phone);
        driver.put("rating", d.rating);
        driver.put("car", d.car);
        return driver;
    }

    /** How long a driver's price offer stands before it lapses (its autocancel_at). */
    static final long OFFER_LIFETIME_SECONDS = 60;

    /**
     * The state code the app reads in an order document (parseOrder): 101-102 searching, 111 booked,
     * 201 driver on the way, 202 waiting, 203 transporting (211 in a paid stop), 221 client not come,
     * 301 completed; a cancelled order has a
     * code of none of these kinds (400).
     */
    static int documentState(int state) {
        switch (state) {
            case BOOKED: return 111;
            case CLIENT_NOT_COME: return 221;
            case ARRIVING: return 201;
            case WAITING: return 202;
            case DRIVING: return 203;
            case COMPLETE: return 301;
            case CANCELLED: return 400;
            default: return state;
        }
    }

    /** How long an order distributed to a driver is offered to him (the projects' autodistribution_time). */
    static final long DISTRIBUTION_SECONDS = 15;

    /**
     * The backend distributes an order to a driver: its offer document waits for him until the
     * distribution's time is over (offer_expire_at), which the driver's feed shows meanwhile.
     */
    void distribute(int orderId, int driverId) {
        publishOffer(order(orderId), driverId, "waiting", DISTRIBUTION_SECONDS);
    }

    private void publishOffer(Order o, int driverId, String status) {
        publishOffer(o, driverId, status, 0);
    }

    /**
     * The driver's offer on an order being distributed, as the order's details screen and the
     * driver's feed watch it: Projects/{project}/distributes/{driver id}/offers/{order id} with the
     * order's id, the offered price, its status (waiting, accepted, declined, rejected), when it was
     * made or last changed (epoch seconds), the driver's distance to the pickup (metres, 0 with no
     * position known) and when the offer lapses (ISO date-time: now, but for a distribution).
     */
    private void publishOffer(Order o, int driverId, String status, long offeredSeconds) {
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("id", o.id);
        doc.put("order_id", o.id);
        doc.put("driver_id", driverId);
        Integer bid = o.bids.get(driverId);
        doc.put("price", bid != null ? bid : o.price);
        doc.put("status", status);
        doc.put("created_at", System.currentTimeMillis() / 1000);
        User driver = backend.usersById.get(driverId);
        JsonObject pickup = o.route.get(0).getAsJsonObject();
        doc.put("distance", driver == null || Double.isNaN(driver.lat) ? 0
                : (int) Math.round(distance(driver.lat, driver.lon, coord(pickup, "lat"), coord(pickup, "lon"))));
        doc.put("offer_expire_at", OffsetDateTime.now(ZoneOffset.UTC).plusSeconds(offeredSeconds).toString());
        backend.publish("Projects/" + o.project.id + "/distributes/" + driverId + "/offers/" + o.id, doc);
    }

    /**
     * A booked preorder in the driver's list, Projects/{project}/preorder_bookings/{driver id}/
     * booked_orders/{order id}: the driver is asked to confirm half an hour before the pickup and
     * the booking lapses at the pickup time (epoch seconds). A confirmed or cancelled booking leaves.
     */
    private void publishBooked(Order o, User driver, boolean booked) {
        Map<String, Object> doc = null;
        if (booked) {
            doc = new LinkedHashMap<>();
            doc.put("order_id", o.id);
            doc.put("confirmation_request_at", o.preorder - 1800);
            doc.put("autocancel_at", o.preorder);
            doc.put("confirm_immediately", false);
        }
        backend.publish("Projects/" + o.project.id + "/preorder_bookings/" + driver.id + "/booked_orders/" + o.id, doc);
    }

    void publish(Order o) {
        backend.publish("Projects/" + o.project.id + "/orders/" + o.id, document(o));
    }
}
