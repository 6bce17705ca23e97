/*
 * Turns the backend's loosely typed order documents (maps of maps, numbers and strings) into the
 * app's order models. parseOrder reads the order, client, route, payment, paid waiting, attributes
 * and optional driver, the last through parseDriver, and then picks the order kind from the
 * numeric state. parseOrderDefault and toOrder are thin entry points that fix some of parseOrder's
 * arguments. Required keys are read with hard casts, so a missing or wrongly typed field throws
 * instead of giving a partial order. Optional keys use safe casts and turn empty values into null.
 */
@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import android.graphics.Color
import java.util.Locale

// The order and driver parsing of ModelMappers.kt (same JVM class ModelMappersKt), moved out of
// the waiting file so that BookingRepository and the order feeds can read order documents.

fun parseDriver(map: Map<String, Any?>, project: Project): Driver {
    val id = (map["id"] as Number).toInt()
    val name = map["name"] as String
    val lastName = map["lastname"] as String
    val surname = when {
        project.settings.driverSurnameEnabled -> lastName
        else -> null
    }
    // photo_id is kept only when positive, so 0, a negative id or a missing key all give a null
    // avatar id.
    val avatarId = (map["photo_id"] as? Number)?.toInt()?.takeIf { it > 0 }
    val rawAvatarUrl = map["photo_url"] as? String
    val rawPhone = map["phone_number"] as String
    val phone = PhoneFormatter.format(PhoneFormatter.INSTANCE, rawPhone, null, null, 6)

    // The Sberbank phone is optional; it is formatted the same way as the main phone, but only
    // when the key holds a string.
    val sberbankPhone = (map["sberbank_online_phone"] as? String)?.let {
        PhoneFormatter.format(PhoneFormatter.INSTANCE, it, null, null, 6)
    }
    // Rating is required: a missing or non-numeric value makes the cast throw.
    val rating = (map["rating"] as Number).toFloat()

    val car = map["car"] as Map<String, Any>
    val color = Color.parseColor(car["color_rgb"] as String)
    val colorName = car["color_short"] as String
    // The plate is upper-cased and stripped of all whitespace, then a space is put at each switch
    // between digits and non-digits, so "a 123bc 45" becomes "A 123 BC 45".
    val licensePlate = (car["gos_number"] as String).uppercase(Locale.ENGLISH)
        .replace("\\s".toRegex(), "")
        .replace("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)".toRegex(), " ")
    val brand = car["brand"] as String
    val model = car["model"] as String
    val vehicleTypeId = (car["vehicle_type_id"] as Number).toInt()
    // An unknown vehicle_type_id falls back to AUTO instead of failing.
    val vehicleType = VehicleType.BY_CODE[vehicleTypeId] ?: VehicleType.AUTO

    // Driver and Vehicle are Java classes: arguments by position (id, first name, last name,
    // avatar id and url, phone, Sberbank phone, rating, vehicle: colour, colour name, plate, brand,
    // model, type).
    return Driver(
        id,
        name,
        surname,
        avatarId,
        rawAvatarUrl,
        phone,
        sberbankPhone,
        rating,
        Vehicle(
            color,
            colorName,
            licensePlate,
            brand,
            model,
            vehicleType
        )
    )
}

/**
 * Builds the order's shared parts first and then one of four order kinds chosen by the top-level
 * state. A passed factor replaces the order's own distance, and fromServer gates both bidding and
 * the search order's flag.
 */
fun parseOrder(
    map: Map<String, Any?>,
    projects: List<Project>,
    cards: List<Card>,
    fromServer: Boolean,
    factor: Factor?
): BaseOrder {
    // Order info
    val order = map["order"] as Map<String, Any?>
    val state = (map["state"] as Number).toInt()
    val timings = order["timings"] as Map<String, Number>
    val id = (order["id"] as Number).toInt()
    // The order's project must be among the given projects; otherwise requireNotNull throws
    // IllegalArgumentException.
    val project = requireNotNull(projects.firstOrNull { project ->
        project.id == (order["project_id"] as Number).toInt()
    })

    // Client info
    val passenger = map["client"] as Map<String, Any?>
    val passengerId = (passenger["id"] as Number).toInt()
    // Client (Java): id, nickname, avatar id and url, phone, orders count (none here), rating.
    val passengerModel = Client(
        passengerId,
        (passenger["nickname"] as? String)?.takeIf { it.isNotBlank() },
        (passenger["photo_id"] as? Number)?.toInt()?.takeIf { it > 0 },
        passenger["photo_url"] as? String,
        PhoneFormatter.format(PhoneFormatter.INSTANCE, passenger["phone"] as String, null, null, 6),
        null,
        (passenger["mark"] as Number).toFloat()
    )

    val createdAt = (timings["create"] as Number).toLong().toInstant()
    // Without a preorder time the ordered time equals the creation time, which isBook below reads
    // as not a preorder.
    val preorderTime = (order["preorder"] as? Number)?.toLong()?.toInstant() ?: createdAt

    val endpoints = order["route"] as List<Map<String, Any>>
    val routeInfos = endpoints.map { endpoint ->
        val latitude = (endpoint["lat"] as? String)?.toDoubleOrNull()
        val longitude = (endpoint["lon"] as? String)?.toDoubleOrNull()
        // Each route point carries its own project id, used only to look up the point's country
        // code; an unmatched id leaves the code null.
        val projectId = (endpoint["project_id"] as Number).toInt()
        RouteInfo(
            id = projectId,
            country = (endpoint["country"] as? String)?.takeIf { s -> s.isNotEmpty() },
            region = (endpoint["region"] as? String)?.takeIf { s -> s.isNotEmpty() },
            district = (endpoint["district"] as? String)?.takeIf { s -> s.isNotEmpty() },
            town = (endpoint["town"] as? String)?.takeIf { s -> s.isNotEmpty() },
            street = (endpoint["street"] as? String)?.takeIf { s -> s.isNotEmpty() },
            house = (endpoint["house"] as? String)?.takeIf { s -> s.isNotEmpty() },
            item = (endpoint["item"] as? String)?.takeIf { s -> s.isNotEmpty() },
            entrance = endpoint["entrance"].let { entrance ->
                when (entrance) {
                    is Number -> entrance.toInt().toString()
                    is String -> entrance
                    // Entrance may come as a number or a string; a number becomes its integer
                    // text, so 3.0 gives "3", and an empty result becomes null.
                    null -> null
                    else -> entrance.toString()
                }
            }?.takeIf { s -> s.isNotEmpty() },
            zone = (endpoint["zone"] as? String)?.takeIf { s -> s.isNotEmpty() },
            geoPoint = if (latitude != null && longitude != null) {
                GeoPoint(latitude, longitude)
            } else {
                null
            },
            countryCode = projects.find { project -> project.id == projectId }?.countryCode
        )
    }
    // The distance key is read only when no factor is passed in.
    val orderFactor = factor ?: Factor((order["distance"] as Number).toInt())
    val route = Route2(routeInfos, orderFactor)

    // Payment
    val payment = order["payment"] as Map<String, Any>
    val paymentType = (payment["type"] as Number).toInt()
    // A payment type code missing from PaymentType.map throws IllegalStateException through
    // error().
    val method = when (PaymentType.map[paymentType] ?: error("Unknown payment type")) {
        PaymentType.CASH -> PaymentMethod.CashMethod.INSTANCE
        PaymentType.CARD -> {
            val token = payment["token"] as String
            // The card is matched by token among the known cards; if none matches, the method
            // keeps the token with a null brand and mask.
            val card = cards.firstOrNull { card -> card.uid == token }
            PaymentMethod.CardMethod(token, card?.cardBrand, card?.mask)
        }
        PaymentType.CONTRACT -> PaymentMethod.ContractMethod.INSTANCE
        PaymentType.GOOGLE_PAY -> PaymentMethod.GooglePayMethod()
        PaymentType.SBERBANK -> PaymentMethod.SberbankMethod()
        PaymentType.APPLE_PAY -> PaymentMethod.ApplePayMethod.INSTANCE
    }
    val priceFirst = (order["price_first"] as Number).toInt()
    val priceAverage = (order["price_average"] as Number).toInt()
    // Bonuses and surcharge are kept only when positive, so 0 reads the same as absent.
    val bonuses = (order["bonuses"] as? Number)?.toInt()?.takeIf { n -> n > 0 }
    val surchargeAmount = (order["surcharge_amount"] as? Number)?.toInt()?.takeIf { n -> n > 0 }

    // Paid waiting is summed over all stops
    val paidWaiting = (order["paid_waiting"] as? Map<String, Any?>)?.let { paidWaiting ->
        var totalTime = 0
        var totalPrice = 0
        // Once paid_waiting is present its stop map is required, and each value must be a map of
        // numbers.
        val stops = paidWaiting["stop"] as Map<String, Any?>
        for (stop in stops.values) {
            val stopInfo = stop as Map<String, Number>
            // Missing time or price in a stop counts as 0: stops of (60, 50) and (120, 70) give
            // totalTime 180 and totalPrice 120.
            totalTime += stopInfo["time"]?.toInt() ?: 0
            totalPrice += stopInfo["price"]?.toInt() ?: 0
        }
        return@let when {
            // Both totals must be positive; free waiting or waiting with no time gives no
            // PaidWaiting at all.
            totalTime > 0 && totalPrice > 0 -> PaidWaiting(Duration.of(totalTime.toLong()), totalPrice)
            else -> null
        }
    }
    val priceCurrent = (order["price_current"] as Number).toInt()
    val priceSummary = priceCurrent

    // The summary excludes paid waiting: price_current 500 with paid waiting costing 120 gives
    // priceSummary 380.
    // Payment (Java): method, first price, current (summary) price, average price, bonuses,
    // surcharge, paid waiting.
    val payFactor = Payment(
        method,
        priceFirst,
        priceSummary - (paidWaiting?.price ?: 0),
        priceAverage,
        bonuses,
        surchargeAmount,
        paidWaiting
    )

    // Service factor
    var attributes = mutableSetOf<Attribute>()
    // Attribute codes the app does not know are skipped by continue, and the set drops duplicates.
    for (code in order["attributes"] as List<Number>)
        attributes.add(Attribute.BY_CODE[code.toInt()] ?: continue)
    // A blank comment is treated as no comment.
    val commentString = (order["comment"] as? String)?.takeIf { s -> s.isNotBlank() }

    // The driver is parsed only when the document has a driver map; the accepted and completed
    // branches below require it.
    val driver = (map["driver"] as? Map<String, Any?>)?.let { parseDriver(map = it, project = project) }
    val acceptedState = when (state) {
        111 -> AcceptedOrder.OrderState.BOOKED
        211 -> AcceptedOrder.OrderState.PAID_STOP
        221 -> AcceptedOrder.OrderState.CLIENT_NOT_COME
        201 -> AcceptedOrder.OrderState.DRIVING
        202 -> AcceptedOrder.OrderState.WAITING
        203 -> AcceptedOrder.OrderState.TRANSPORTING
        else -> null
    }
    val isFromDispatch = map["is_marked"] as Boolean
    val showInFree = map["show_in_free"] as Boolean
    // An order is a booking when its state is not 102 and its ordered time differs from its
    // creation time.
    val isBook = state != 102 && createdAt != preorderTime
    // Bidding is offered only for orders not from the server and not booked, and then only when
    // the client's settings hold deny_bidding as false; missing settings or a missing flag give
    // false.
    val isCanBid = if (fromServer.not() && isBook.not()) {
        (passenger["settings"] as? Map<String, Any?>)?.let { settings ->
            return@let (settings["deny_bidding"] as? Boolean)?.not() ?: false
        } ?: false
    } else {
        false
    }
    val x = order["operator_id"]
    // An absent or null operator_id marks the order as made by the client.
    val isByClient = x == null
    val showPushUpPriceDialog = map["show_client_push_up_price_dialog"] as Boolean
    // The order kinds are Java classes: their arguments go by position, in the order of the base
    // order's fields (id, project, client, created, ordered, route, payment, attributes, comment,
    // preorder, bidding, online) and then each kind's own.
    // These state codes must match the ones mapped to acceptedState. Accepted and completed orders
    // require a driver, and requireNotNull throws IllegalArgumentException without one. Any
    // unlisted code yields EmptyOrder with the raw state.
    return when (state) {
        111, 211, 221, 201, 202, 203 -> {
            AcceptedOrder(
                id,
                project,
                passengerModel,
                createdAt,
                preorderTime,
                route,
                payFactor,
                attributes,
                commentString,
                isBook,
                isCanBid,
                isByClient,
                requireNotNull(driver),
                requireNotNull(acceptedState),
                timings["start"]?.toLong()?.toInstant(),
                timings["waiting"]?.toLong()?.toInstant(),
                timings["not_come"]?.toLong()?.toInstant()
            )
        }
        // Completed orders also require timings.complete; without it the cast throws.
        301, 302 -> CompletedOrderState(
            id,
            project,
            passengerModel,
            createdAt,
            preorderTime,
            route,
            payFactor,
            attributes,
            commentString,
            isBook,
            isCanBid,
            isByClient,
            requireNotNull(driver),
            isFromDispatch,
            (timings["complete"] as Number).toLong().toInstant()
        )
        // Search states keep the parsed client only partly, through Client.copy, and pass
        // fromServer on as the order's own flag.
        100, 101, 102 -> SearchOrderState(
            id,
            project,
            Client.copy(passengerModel, 0, null, null, null, null, null, null, 0x6f),
            createdAt,
            preorderTime,
            route,
            payFactor,
            attributes,
            commentString,
            isBook,
            isCanBid,
            isByClient,
            fromServer,
            when {
                // show_in_free wins over a booking: a booked order shown in the free list is
                // CURRENT, not PREORDER.
                showInFree -> SearchOrderState.Visibility.CURRENT
                isBook -> SearchOrderState.Visibility.PREORDER
                else -> SearchOrderState.Visibility.HIDDEN
            },
            showPushUpPriceDialog
        )
        else -> EmptyOrder(
            id,
            project,
            passengerModel,
            createdAt,
            preorderTime,
            route,
            payFactor,
            attributes,
            commentString,
            isBook,
            isCanBid,
            isByClient,
            state,
            driver
        )
    }
}

// Bit 4 of the mask resets fromServer to false; the passed factor is not used.
fun parseOrderDefault(
    map: Map<String, Any?>,
    projects: List<Project>,
    cards: List<Card>,
    fromServer: Boolean,
    factor: Factor?,
    mask: Int
): BaseOrder = parseOrder(
    map = map,
    projects = projects,
    cards = cards,
    fromServer = if (mask and 4 != 0) false else fromServer,
    factor = null
)

/** The order an order document describes, as the app reads its own watched documents. */
fun Map<String, Any?>.toOrder(projects: List<Project>, cards: List<Card>): BaseOrder =
    parseOrder(this, projects, cards, false, null)
