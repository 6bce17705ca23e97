@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.vtaxi.app.R
import ru.syrelio.mvi.binder.Binder
import java.util.Locale
import java.util.Objects

@Suppress("NOTHING_TO_INLINE")
inline fun Context.getAppComponent(): ImageRequestManager {
    // The cast throws ClassCastException if the registry returns a different type.
    return ComponentRegistry.get(this) as ImageRequestManager
}

@Suppress("NOTHING_TO_INLINE")
inline fun BaseFragment.getFragmentRequestManager(): ImageRequestManager {
    // Throws NullPointerException with this message when the fragment has no context.
    Objects.requireNonNull(
        context,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
    )
    val retriever = ComponentRegistry.from(context).requestManagerRetriever
    Objects.requireNonNull(
        context,
        "You cannot start a load on a fragment before it is attached or after it is destroyed"
    )
    // Off the main thread the request manager is bound to the application context rather than to
    // this fragment's lifecycle.
    val requestManager = if (ImageRequestGate.isOnBackgroundThread()) {
        retriever.get(context.applicationContext)
    } else {
        val fragmentManager = childFragmentManager
        retriever.supportFragmentGet(context, fragmentManager, this, isVisible)
    }
    return requestManager as ImageRequestManager
}

// Bit 1 of the mask selects EXCLUDE; the passed mode itself is not used.
fun StateStore.toFlowableWithStrategy(initialFlowOp: FlowOp?, mask: Int): EventStream {
    val flowOp = if (mask and 1 != 0) FlowOp.EXCLUDE else null
    val subscriber = FlowSubscriber(this, flowOp)
    return ScheduledStream(subscriber, Clock2.scheduler())
}

// Bit 1 of the mask selects EXCLUDE; the passed mode itself is not used.
fun Source.toFlowableFromSource(initialFlowOp: FlowOp?, mask: Int): EventStream {
    val flowOp = if (mask and 1 != 0) FlowOp.EXCLUDE else null
    val subscriber = SourceSubscriber(this, flowOp)
    return ScheduledStream(subscriber, Clock2.scheduler())
}

fun <State, View> StateHost<State, in View>.bindLiveData(
    viewLifecycleOwnerLiveData: LiveData<Component>,
    view: View,
    event: Event
) where View : StateView<State>, View : Component {
    viewLifecycleOwnerLiveData.observeForever(ReleasingSubscriber(this, view, event))
}

// Bit 4 of the mask selects START_STOP; the passed event itself is not used.
@Suppress("UNCHECKED_CAST")
fun StateHost<*, *>.bindLiveDataDefault(
    viewLifecycleOwnerLiveData: LiveData<*>,
    view: StateView<*>,
    event: Event?,
    mask: Int
) {
    val bindEvent = if (mask and 4 != 0) Event.START_STOP else null
    (viewLifecycleOwnerLiveData as LiveData<Component>).observeForever(
        ReleasingSubscriber(this as StateHost<Any?, StateView<Any?>>, view as StateView<Any?>, bindEvent)
    )
}

fun CompoundButton.checkedChanges(emitInitial: Boolean, mask: Int): EventStream {
    // Bit 1 of the mask suppresses the initial emission whatever emitInitial says.
    val emit = if (mask and 1 != 0) false else emitInitial
    return CheckedChangesStream(this, emit)
}

fun createPublicOfferDialog(context: Context, confirmCallback: () -> Unit): Dialog {
    val message = (View.inflate(context, R.layout.view_dialog_message_public_offer, null) as TextView).apply {
        // Without LinkMovementMethod the links in the message text would not respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        setText(R.string.payment_public_offer)
    }
    return MaterialDialogBuilder(context).apply {
        setTitle(R.string.payment_attention)
        setView(message)
        // Only the positive button invokes confirmCallback.
        setPositiveButton(context.getString(R.string.to_accept)) { _, _ -> confirmCallback() }
        setNegativeButton(R.string.to_deny, null)
    }.create()
}

/**
 * A null application, one that is not a Client2, or a component of another type all give null.
 */
fun <T> Application?.findFromApplication(type: Class<T>): T? {
    val value = (this as? Client2)?.let { it.getComponentProvider().getComponent() }
    return if (type.isInstance(value)) type.cast(value) else null
}

/**
 * Looks for a component of the given type: earlier back stack fragments when checkRemoved is set,
 * then the parent fragment chain, then the activity, then the application. Returns null if none
 * matches.
 */
fun <T> BaseFragment.findFromFragmentHierarchy(type: Class<T>, checkRemoved: Boolean): T? {
    if (checkRemoved) {
        val fm = requireFragmentManager()
        val parentFragments = mutableListOf<BaseFragment>()
        for (entryId in 0 until fm.backStackEntryCount) {
            val record = fm.backStack[entryId] as BackStackRecord
            // Only fragments added by the transaction (command 1) are collected
            val fragments = record.ops.mapNotNull { op -> if (op.cmd == 1) op.fragment else null }
            // Entries are scanned oldest first and scanning stops at the transaction that added
            // this fragment; if none added it, every entry's fragments are collected.
            if (this in fragments) break
            parentFragments += fragments
        }
        // The most recently added candidate is tried first.
        for (fragment in parentFragments.asReversed()) {
            val value = (fragment as? Client2)?.let { it.getComponentProvider().getComponent() }
            if (type.isInstance(value)) return type.cast(value)
        }
    }
    var parentFragment = this.parentFragment
    var activity = this.activity
    // A fragment without an activity borrows the parent chain and activity of the last fragment in
    // its manager that has one; last throws NoSuchElementException if there is none.
    if (activity == null) {
        val parentFragmentWithActivity = requireFragmentManager().fragments
            .last { it.activity != null }
        parentFragment = parentFragmentWithActivity.parentFragment
        activity = parentFragmentWithActivity.requireActivity()
    }
    while (parentFragment != null) {
        val value = (parentFragment as? Client2)?.let { it.getComponentProvider().getComponent() }
        if (type.isInstance(value)) return type.cast(value)
        parentFragment = parentFragment.parentFragment
    }
    val value = (activity as? Client2)?.let { it.getComponentProvider().getComponent() }
    if (type.isInstance(value)) return type.cast(value)
    return activity.application.findFromApplication(type)
}

/**
 * Null and unknown ids fall back to the generic person icon.
 */
fun getAvatarResId(id: String?): Int {
    return when (id) {
        "1" -> R.drawable.asset_driver_avatar_first
        "2" -> R.drawable.asset_driver_avatar_second
        "3" -> R.drawable.asset_driver_avatar_third
        else -> R.drawable.ic_person_circle_56
    }
}

/**
 * Round trips additionally need the destination's state number mask, floor and flat number; the
 * origin side is checked by name and comment.
 */
fun AddressPair.isFullyFilled(): Boolean {
    return if (isRoundTrip) {
        from.name.isNullOrEmpty().not()
                && from.comment.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
                && to.address.stateNumberMask.isNullOrEmpty().not()
                && to.floor != null
                && to.flatNumber != null
    } else {
        from.name.isNullOrEmpty().not()
                && from.comment.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
    }
}

/**
 * Round trips need both sides' masks, floors and flat numbers as well as names and phones; other
 * trips need only names and phones.
 */
fun AddressPair.isPartiallyFilled(): Boolean {
    return if (isRoundTrip) {
        from.name.isNullOrEmpty().not()
                && from.phone.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
                && from.address.stateNumberMask.isNullOrEmpty().not()
                && to.address.stateNumberMask.isNullOrEmpty().not()
                && from.floor != null
                && to.floor != null
                && from.flatNumber != null
                && to.flatNumber != null
    } else {
        from.name.isNullOrEmpty().not()
                && from.phone.isNullOrEmpty().not()
                && to.name.isNullOrEmpty().not()
                && to.phone.isNullOrEmpty().not()
    }
}

fun HttpCall.Factory.observeTextChanges(
    configure: (HttpRequest.Builder) -> Unit
): ResultStream<HttpResponse> {
    val handler = ScopedRequestHandler(this, configure)
    return ScheduledResultStream(handler, Clock2.scheduler())
}

fun TextView.textChanges(emitInitial: Boolean, mask: Int): EventStream {
    // Bit 1 of the mask suppresses the initial emission whatever emitInitial says.
    val emit = if (mask and 1 != 0) false else emitInitial
    return TextChangesStream(this, emit)
}

/**
 * Unknown kinds map to OTHER, the same as "other".
 */
fun List<AddressVO>.mapContacts(projects: List<Project>) = map { dto ->
    FavoriteAddress(
        id = dto.id,
        type = when (dto.kind) {
            "home" -> FavoriteAddress.AddressType.HOME
            "work" -> FavoriteAddress.AddressType.WORK
            "other" -> FavoriteAddress.AddressType.OTHER
            else -> FavoriteAddress.AddressType.OTHER
        },
        name = dto.name,
        value = dto.address.toOrderModel(projects),
        note = dto.comment
    )
}

/**
 * Any failure while building is rethrown as CreateException without the original cause. floor
 * serves both as the route id and as the project id for the countryCode lookup.
 */
fun Address.toOrderModel(projects: List<Project>): RouteInfo {
    return try {
        val lat = latitude?.toDoubleOrNull()
        val lon = longitude?.toDoubleOrNull()
        RouteInfo(
            id = floor,
            item = item.takeIf { it.isNullOrEmpty().not() },
            zone = zone.takeIf { it.isNullOrEmpty().not() },
            district = district.takeIf { it.isNullOrEmpty().not() },
            entrance = entrance.takeIf { it.isNullOrEmpty().not() },
            region = region.takeIf { it.isNullOrEmpty().not() },
            country = country.takeIf { it.isNullOrEmpty().not() },
            house = house.takeIf { it.isNullOrEmpty().not() },
            town = town.takeIf { it.isNullOrEmpty().not() },
            street = street.takeIf { it.isNullOrEmpty().not() },
            geoPoint = if (lat != null && lon != null) {
                GeoPoint(latitude = lat, longitude = lon)
            } else {
                null
            },
            countryCode = projects.find { it.id == floor }?.countryCode
        )
    } catch (e: Exception) {
        throw CreateException()
    }
}

fun List<Address>.mapOrders(projects: List<Project>) = map {
    it.toOrderModel(projects)
}

fun parseDriver(map: Map<String, Any?>, project: Project): Driver {
    // Required fields are hard casts, so a missing or mistyped one throws and no driver is built.
    val id = (map["id"] as Number).toInt()
    val name = map["name"] as String
    val lastName = map["lastname"] as String
    val surname = when {
        // The last name is exposed only when the project's settings allow it.
        project.settings.showSurname -> lastName
        else -> null
    }
    // A photo id of zero or less means no avatar.
    val avatarId = (map["photo_id"] as? Number)?.toInt()?.takeIf { it > 0 }
    val rawAvatarUrl = map["photo_url"] as? String
    val rawPhone = map["phone_number"] as String
    val phone = PhoneFormatter.instance.format(rawPhone)

    val sberbankPhone = (map["sberbank_online_phone"] as? String)?.let {
        PhoneFormatter.instance.format(it)
    }
    val rating = (map["rating"] as Number).toFloat()

    val car = map["car"] as Map<String, Any>
    // parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException
    // on anything it cannot read.
    val color = Color.parseColor(car["color_rgb"] as String)
    val colorName = car["color_short"] as String
    // Normalises the plate to upper case without spaces, then puts one space at each letter–digit
    // boundary, so "a 123 bc" becomes "A123BC" and then "A 123 BC".
    val licensePlate = (car["gos_number"] as String).uppercase(Locale.ENGLISH)
        .replace("\\s".toRegex(), "")
        .replace("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)".toRegex(), " ")
    val brand = car["brand"] as String
    val model = car["model"] as String
    val vehicleTypeId = (car["vehicle_type_id"] as Number).toInt()
    // An unknown vehicle type code falls back to AUTO.
    val vehicleType = VehicleType.fromCode(vehicleTypeId) ?: VehicleType.AUTO

    return Driver(
        id = id,
        firstName = name,
        lastName = surname,
        avatarId = avatarId,
        avatarUrl = rawAvatarUrl,
        phone = phone,
        sberbankPhone = sberbankPhone,
        rating = rating,
        routeSegment = RouteSegment(
            color = color,
            colorName = colorName,
            licensePlate = licensePlate,
            brand = brand,
            model = model,
            type = vehicleType
        )
    )
}

fun Project.toLocale(): Locale {
    val localeCode = settings.localeCode
    return LocaleInfo(localeCode).locale
}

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
    // The order's project must be in projects; otherwise requireNotNull throws
    // IllegalArgumentException.
    val project = requireNotNull(projects.firstOrNull { project ->
        project.id == (order["project_id"] as Number).toInt()
    })

    // Client info
    val passenger = map["client"] as Map<String, Any?>
    val passengerId = (passenger["id"] as Number).toInt()
    val passengerModel = Passenger(
        id = passengerId,
        nickname = (passenger["nickname"] as? String)?.takeIf { it.isNotBlank() },
        avatarId = (passenger["photo_id"] as? Number)?.toInt()?.takeIf { it > 0 },
        avatarUrl = passenger["photo_url"] as? String,
        phone = PhoneFormatter.instance.format(passenger["phone"] as String),
        sberbankPhone = null,
        rating = (passenger["mark"] as Number).toFloat()
    )

    val createdAt = (timings["create"] as Number).toLong().toInstant()
    val preorderTime = (order["preorder"] as? Number)?.toLong()?.toInstant() ?: createdAt

    val endpoints = order["route"] as List<Map<String, Any>>
    val routeInfos = endpoints.map { endpoint ->
        val latitude = (endpoint["lat"] as? String)?.toDoubleOrNull()
        val longitude = (endpoint["lon"] as? String)?.toDoubleOrNull()
        val projectId = (endpoint["project_id"] as Number).toInt()
        // Empty strings become null. Entrance may arrive as a number, which is truncated to an
        // Int, so 3.0 becomes "3". A missing or unparsable coordinate leaves geoPoint null.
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
    // A passed factor wins; distance is read, and must then be present, only when factor is null.
    val orderFactor = factor ?: Factor((order["distance"] as Number).toInt())
    val route = Route(routeInfos, orderFactor = orderFactor)

    // Payment
    val payment = order["payment"] as Map<String, Any>
    val paymentType = (payment["type"] as Number).toInt()
    // An unknown payment code throws IllegalStateException, so the whole order fails to parse.
    val method = when (PaymentType.BY_CODE[paymentType] ?: error("Unknown payment type")) {
        PaymentType.CASH -> PaymentMethod.CashMethod
        PaymentType.CARD -> {
            val token = payment["token"] as String
            // A token with no matching card still gives a card method, with brand and mask left
            // null.
            val card = cards.firstOrNull { card -> card.uid == token }
            PaymentMethod.CardMethod(
                token = token,
                brand = card?.brand,
                maskedString = card?.mask
            )
        }
        PaymentType.CONTRACT -> PaymentMethod.ContractMethod
        PaymentType.GOOGLE_PAY -> PaymentMethod.GooglePayMethod
        PaymentType.SBERBANK -> PaymentMethod.SberbankMethod()
        PaymentType.APPLE_PAY -> PaymentMethod.ApplePayMethod
    }
    val priceFirst = (order["price_first"] as Number).toInt()
    val priceAverage = (order["price_average"] as Number).toInt()
    val bonuses = (order["bonuses"] as? Number)?.toInt()?.takeIf { n -> n > 0 }
    val surchargeAmount = (order["surcharge_amount"] as? Number)?.toInt()?.takeIf { n -> n > 0 }

    // Paid waiting is summed over all stops
    val paidWaiting = (order["paid_waiting"] as? Map<String, Any?>)?.let { paidWaiting ->
        var totalTime = 0
        var totalPrice = 0
        val stops = paidWaiting["stop"] as Map<String, Any?>
        for (stop in stops.values) {
            val stopInfo = stop as Map<String, Number>
            totalTime += stopInfo["time"]?.toInt() ?: 0
            totalPrice += stopInfo["price"]?.toInt() ?: 0
        }
        // Paid waiting is kept only when both totals are positive; a stop without time or price
        // adds 0. Stops {time 60, price 30} and {time 120} give 180 and 30.
        return@let when {
            totalTime > 0 && totalPrice > 0 -> PaidWaiting(duration = Duration.of(totalTime), price = totalPrice)
            else -> null
        }
    }
    val priceCurrent = (order["price_current"] as Number).toInt()
    val priceSummary = priceCurrent

    // The summary excludes paid waiting: price_current 500 with paid waiting costing 120 gives
    // priceSummary 380.
    val payFactor = Payment(
        method = method,
        priceFirst = priceFirst,
        priceAverage = priceAverage,
        bonusesAmount = bonuses,
        surchargeAmount = surchargeAmount,
        paidWaiting = paidWaiting,
        priceSummary = priceSummary - (paidWaiting?.price ?: 0)
    )

    // Service factor
    var attributes = mutableSetOf<Attribute>()
    for (code in order["attributes"] as List<Number>)
        // Unknown attribute codes are skipped, and the set drops repeated codes.
        attributes.add(Attribute.BY_CODE[code.toInt()] ?: continue)
    val commentString = (order["comment"] as? String)?.takeIf { s -> s.isNotBlank() }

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
    // A missing preorder falls back to createdAt, so an order counts as booked only when it has a
    // distinct preorder time and its state is not 102.
    val isBook = state != 102 && createdAt != preorderTime
    // Bidding is offered only for orders parsed locally and not booked, and only when the client's
    // settings carry deny_bidding as false; missing settings or a missing flag give false.
    val isCanBid = if (fromServer.not() && isBook.not()) {
        (passenger["settings"] as? Map<String, Any?>)?.let { settings ->
            return@let (settings["deny_bidding"] as? Boolean)?.not() ?: false
        } ?: false
    } else {
        false
    }
    val x = order["operator_id"]
    val isByClient = x == null
    val showPushUpPriceDialog = map["show_client_push_up_price_dialog"] as Boolean
    // These state codes must match the ones mapped to acceptedState. Accepted and completed orders
    // require a driver, and requireNotNull throws IllegalArgumentException without one. Any
    // unlisted code yields EmptyOrder with the raw state.
    return when (state) {
        111, 211, 221, 201, 202, 203 -> {
            AcceptedOrder(
                orderId = id,
                project = project,
                passenger = passengerModel,
                createdAt = createdAt,
                preorderTime = preorderTime,
                route = route,
                price = payFactor,
                serviceAttributes = attributes,
                comment = commentString,
                isBook = isBook,
                isCanBid = isCanBid,
                isByClient = isByClient,
                driver = requireNotNull(driver),
                state = requireNotNull(acceptedState),
                tripStartTime = timings["start"]?.toLong()?.toInstant(),
                waitingStartTime = timings["waiting"]?.toLong()?.toInstant(),
                noShowStartTime = timings["not_come"]?.toLong()?.toInstant()
            )
        }
        301, 302 -> CompletedOrder(
            orderId = id,
            project = project,
            passenger = passengerModel,
            createdAt = createdAt,
            preorderTime = preorderTime,
            route = route,
            price = payFactor,
            serviceAttributes = attributes,
            comment = commentString,
            isBook = isBook,
            isCanBid = isCanBid,
            isByClient = isByClient,
            driver = requireNotNull(driver),
            showInFree = isFromDispatch,
            tripFinishTime = (timings["complete"] as Number).toLong().toInstant()
        )
        // Search orders never carry the passenger's phone.
        100, 101, 102 -> SearchOrder(
            orderId = id,
            project = project,
            passenger = passengerModel.copy(phone = null),
            createdAt = createdAt,
            preorderTime = preorderTime,
            route = route,
            price = payFactor,
            serviceAttributes = attributes,
            comment = commentString,
            isBook = isBook,
            isCanBid = isCanBid,
            isByClient = isByClient,
            fromServer = fromServer,
            stateType = when {
                // showInFree takes precedence, so a booked order that is shown in free is CURRENT,
                // not PREORDER.
                showInFree -> SearchOrder.StateType.CURRENT
                isBook -> SearchOrder.StateType.PREORDER
                else -> SearchOrder.StateType.HIDDEN
            },
            showPriceDialog = showPushUpPriceDialog
        )
        else -> EmptyOrder(
            orderId = id,
            project = project,
            passenger = passengerModel,
            createdAt = createdAt,
            preorderTime = preorderTime,
            route = route,
            price = payFactor,
            serviceAttributes = attributes,
            comment = commentString,
            isBook = isBook,
            isCanBid = isCanBid,
            isByClient = isByClient,
            state = state,
            driver = driver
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

fun List<RouteInfo>.toDtoList(): List<Address> = map(RouteInfo::toDto)

/**
 * Maps the address fields back for toOrderModel; coordinates go back as Double strings, e.g. 55.75
 * becomes "55.75".
 */
fun RouteInfo.toDto(): Address {
    return Address(
        floor = id,
        item = item,
        zone = zone,
        district = district,
        entrance = entrance,
        region = region,
        country = country,
        house = house,
        town = town,
        street = street,
        latitude = geoPoint?.latitude?.toString(),
        longitude = geoPoint?.longitude?.toString()
    )
}

fun ShiftOffer.toShiftDto(): ShiftDto.Item {
    val type = when (kind) {
        ShiftOffer.Kind.SHIFT -> ShiftDto.Type.SHIFT
        ShiftOffer.Kind.PACKAGE -> ShiftDto.Type.PACKAGE
    }
    return ShiftDto.Item(id, period, price, type, ShiftDto.Options(autoRenew))
}
