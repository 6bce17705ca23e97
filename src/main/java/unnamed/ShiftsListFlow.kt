package unnamed

import android.view.View
import android.widget.TextView
import com.vtaxi.app.R
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import unnamed.BoosterShiftsViewModel.Action

// The unlimits screen's shifts page: the day's shifts request is
// SessionsRequestInitializer (the buy request its BillingBuyAction), the mappers of their
// answers and of the page's taps into actions, and the shift rows (BoosterShiftsViewModel and
// ShiftsListFragment name them).

/** The seven days the page offers, today first. */
class NextSevenDays(@JvmField val days: Array<LocalDate>, @JvmField val selected: LocalDate?)

/**
 * The sessions answer ([{id, name, cost, start_date, end_date (epoch s), is_current, bought,
 * orders_count_limit, orders_count}]) as shifts in the device's zone; the reducer sets the currency.
 */
class ShiftsResponseMapper(private val api: Analytics2) : Function1<HttpResponse, List<ImageMetrics.ShiftItem>> {
    override fun invoke(p1: Any?): Any? =
        JsonBodyParser.parseBody(api.profiles.serializer, p1 as HttpResponse, JsonElementType(), true).asJsonArray.map {
            val o = it.asJsonObject
            ImageMetrics.ShiftItem(
                o.get("id").asInt,
                ImageMetrics.ShiftItem.Range(time(o.get("start_date").asLong), time(o.get("end_date").asLong)),
                o.get("name")?.takeUnless { n -> n.isJsonNull }?.asString,
                o.get("cost").asInt,
                o.get("orders_count_limit")?.asInt ?: 0,
                o.get("is_current")?.asBoolean ?: false,
                o.get("bought")?.asBoolean ?: false,
                "",
                false,
                o.get("orders_count")?.takeUnless { n -> n.isJsonNull }?.asInt
            )
        }

    private fun time(epochSecond: Long): ZonedDateTime = Instant.ofEpochSecond(epochSecond).atZone(ZoneId.systemDefault())
}

/** The buy answer: the bought shift's id; 402 the balance is too low, 404/409 the shift is not on sale. */
class BuyShiftResponseMapper(private val api: Analytics2, private val shift: ImageMetrics.ShiftItem) :
    Function1<HttpResponse, Int> {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as HttpResponse
        when (response.code) {
            402 -> throw ExceedsHeightError()
            404, 409 -> throw OperationException2()
        }
        JsonBodyParser.parseBody(api.profiles.serializer, response, JsonElementType(), true)
        return shift.id
    }
}

object BuyShiftFailureMapper : Function1<Throwable, Action> {
    override fun invoke(p1: Any?): Any? = Action.BuyResult(Outcome.Failure<Throwable, Int>(p1 as Throwable))
}

/**
 * A tapped shift, checked before its buy dialog opens: a bought or finished shift is not on sale,
 * then the driver's balance must cover its price.
 */
class DayChangeMapper(private val viewModel: BoosterShiftsViewModel) :
    Function1<ImageMetrics.ShiftItem, Outcome<Throwable, ImageMetrics.ShiftItem>> {
    override fun invoke(p1: Any?): Any? {
        val shift = p1 as ImageMetrics.ShiftItem
        val balance = viewModel.interactor.profiles.currentProfile()?.driverProfile?.balance ?: 0
        val error: Throwable? = when {
            shift.bought || !shift.range.end.isAfter(ZonedDateTime.now()) -> OperationException2()
            balance < shift.amount -> ExceedsHeightError()
            else -> null
        }
        return if (error != null) Outcome.Failure<Throwable, ImageMetrics.ShiftItem>(error) else Outcome.Success<Throwable, ImageMetrics.ShiftItem>(shift)
    }
}

/** Opens the buy dialog of a shift that passed the checks (in the app's language), else shows why not. */
class DaySelectionHandler(private val viewModel: BoosterShiftsViewModel, private val view: ShiftsListView) :
    Function1<Outcome<Throwable, ImageMetrics.ShiftItem>, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        when (val outcome = p1 as Outcome<*, *>) {
            is Outcome.Success<*, *> -> view.showBuyDialog(outcome.value as ImageMetrics.ShiftItem, viewModel.settings.language2)
            is Outcome.Failure<*, *> -> view.showError(outcome.error as Throwable)
        }
        return UnitValue.INSTANCE
    }
}

/** The error stub's retry (kind 0 the network stub, 1 the generic one): both load the day again. */
class ErrorRetryAction(private val kind: Int, private val fragment: ShiftsListFragment) : Function0<UnitValue> {
    override fun invoke(): Any? {
        fragment.dateSubject.accept(UnitValue.INSTANCE)
        return UnitValue.INSTANCE
    }
}

object BoosterItemMatcher : Function1<Any, Boolean> {
    override fun invoke(p1: Any?): Any? = p1 is ImageMetrics.ShiftItem
}

/** A shift row: a tap goes to onSelect; the row shows the shift's hours, price and whether it is bought. */
class BoosterShiftsItemFactory(private val onSelect: Function1<ImageMetrics, UnitValue>) :
    Function1<ItemViewHolder<ImageMetrics.ShiftItem>, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val holder = p1 as ItemViewHolder<ImageMetrics.ShiftItem>
        holder.itemView.setOnClickListener { onSelect.invoke(holder.getItem()) }
        holder.bind {
            val shift = holder.getItem()
            val context = holder.itemView.context
            val time = DatePattern.ofPattern(context.getString(R.string.unlimits_shift_time_pattern))
            holder.itemView.findViewById<TextView>(R.id.titleText).text = context.getString(R.string.unlimits_shift)
            holder.itemView.findViewById<TextView>(R.id.timeText).text = context.getString(
                R.string.unlimits_range_string, time.format(shift.range.start), time.format(shift.range.end))
            val price = if (shift.isPercent) shift.amount / 100f else shift.amount.toFloat()
            holder.itemView.findViewById<TextView>(R.id.priceText).text =
                context.getString(R.string.booster_package_price, formatNumber(price), shift.currency)
            holder.itemView.findViewById<View>(R.id.boughtText).visibility = if (shift.bought) View.VISIBLE else View.GONE
        }
        return UnitValue.INSTANCE
    }
}
