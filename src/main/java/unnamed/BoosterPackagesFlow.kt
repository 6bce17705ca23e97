package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.gson.JsonObject
import com.vtaxi.app.R
import org.threeten.bp.Duration
import unnamed.BoosterPackagesStore.Action

// The booster packages screen's requests, the mappers of their answers and of the screen's taps
// into actions, and the rows (BoosterPackagesStore and BoosterPackagesFragment name them).

/** The packages on sale: GET billing/packages v3. */
object PackagesRequest : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        (p1 as HttpRequest.HttpRequestBuilder).url = buildApiUrl("billing/packages", 3)
        return UnitValue.INSTANCE
    }
}

/** Buys a package from the balance: POST billing/packages/{id}/buy v3. */
class BuyPackageRequest(private val item: ImageMetrics.Item) : Function1<HttpRequest.HttpRequestBuilder, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        val builder = p1 as HttpRequest.HttpRequestBuilder
        builder.url = buildApiUrl("billing/packages/${item.id}/buy", 3)
        builder.method("POST", JsonBodies.of(JsonObject()))
        return UnitValue.INSTANCE
    }
}

/**
 * The packages answer ([{id, name, description, price, required_rating, available, duration (s),
 * orders_count_limit, bought}]) as items; the currency sign is set by the reducer from the project.
 */
class PackagesResponseMapper(private val api: Analytics2) : Function1<HttpResponse, List<ImageMetrics.Item>> {
    override fun invoke(p1: Any?): Any? =
        JsonBodyParser.parseBody(api.profiles.serializer, p1 as HttpResponse, JsonElementType(), true).asJsonArray.map {
            val o = it.asJsonObject
            ImageMetrics.Item(
                o.get("id").asInt,
                o.get("name").asString,
                o.get("description")?.takeUnless { d -> d.isJsonNull }?.asString,
                o.get("price").asInt,
                o.get("required_rating")?.asInt ?: 0,
                o.get("available")?.asBoolean ?: true,
                o.get("bought")?.asBoolean ?: false,
                "",
                false,
                Duration.ofSeconds(o.get("duration").asLong),
                o.get("orders_count_limit")?.asInt ?: 0
            )
        }
}

/**
 * The buy answer: the bought package's id. The backend's refusals become the screen's errors: 402
 * the balance is too low, 403 the rating is too low, 404/409 the package is not on sale.
 */
class BuyPackageResponseMapper(private val api: Analytics2, private val item: ImageMetrics.Item) :
    Function1<HttpResponse, Int> {
    override fun invoke(p1: Any?): Any? {
        val response = p1 as HttpResponse
        when (response.code) {
            402 -> throw ExceedsHeightError()
            403 -> throw ExceedsWidthError(item.requiredRating)
            404, 409 -> throw OperationException2()
        }
        JsonBodyParser.parseBody(api.profiles.serializer, response, JsonElementType(), true)
        return item.id
    }
}

class PurchaseSuccessMapper(private val store: BoosterPackagesStore) : Function1<Int, Action> {
    override fun invoke(p1: Any?): Any? = Action.PurchaseResult(Outcome.Success<Throwable, Int>(p1 as Int))
}

object PurchaseErrorMapper : Function1<Throwable, Action> {
    override fun invoke(p1: Any?): Any? = Action.PurchaseResult(Outcome.Failure<Throwable, Int>(p1 as Throwable))
}

/**
 * A tapped package with its check's error (DetailsClickMapper): opens the buy dialog of a package
 * that passed the checks, else shows why it can't be bought.
 */
class PackagesErrorConsumer(private val view: PurchasesView) : Function1<Pair3<ImageMetrics.Item, Throwable?>, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val checked = p1 as Pair3<ImageMetrics.Item, Throwable?>
        val error = checked.second
        if (error == null) view.showItem(checked.first) else view.showError(error)
        return UnitValue.INSTANCE
    }
}

/** A bought package is told in a snackbar, a refused one as its error. */
class PurchaseErrorConsumer(private val view: PurchasesView) : Function1<Action.PurchaseResult, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        when (val result = (p1 as Action.PurchaseResult).result) {
            is Outcome.Success<*, *> -> view.selectTab(R.string.booster_package_bought)
            is Outcome.Failure<*, *> -> view.showError(result.error as Throwable)
        }
        return UnitValue.INSTANCE
    }
}

/** The package rows take the store's items. */
object ItemMatcher : Function1<Any, Boolean> {
    override fun invoke(p1: Any?): Any? = p1 is ImageMetrics.Item
}

/** Inflates a row's layout. */
class ItemLayout(private val layout: Int) : Function1<ViewGroup, View> {
    override fun invoke(p1: Any?): Any? {
        val parent = p1 as ViewGroup
        return LayoutInflater.from(parent.context).inflate(layout, parent, false)
    }
}

/**
 * A package row: a tap goes to onSelect; the row shows the package's name, its hours, its price in
 * the project's currency and whether it is bought.
 */
class ItemClickBinder(private val onSelect: Function1<ImageMetrics, UnitValue>) :
    Function1<ItemViewHolder<ImageMetrics.Item>, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val holder = p1 as ItemViewHolder<ImageMetrics.Item>
        holder.itemView.setOnClickListener { onSelect.invoke(holder.getItem()) }
        holder.bind {
            val item = holder.getItem()
            val context = holder.itemView.context
            val hours = item.duration.toHours().toInt()
            holder.itemView.findViewById<TextView>(R.id.titleText).text = item.name
            holder.itemView.findViewById<TextView>(R.id.timeText).text =
                context.resources.getQuantityString(R.plurals.hours, hours, hours)
            val price = if (item.priceInCents) item.price / 100f else item.price.toFloat()
            holder.itemView.findViewById<TextView>(R.id.priceText).text =
                context.getString(R.string.booster_package_price, formatNumber(price), item.currency)
            holder.itemView.findViewById<View>(R.id.boughtText).visibility =
                if (item.purchased) View.VISIBLE else View.GONE
        }
        return UnitValue.INSTANCE
    }
}
