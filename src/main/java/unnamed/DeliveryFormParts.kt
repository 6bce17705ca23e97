package unnamed

// The delivery form's pieces that its callers use
// (DeliveryFormViewModel, its reducer, WorkerActionHandler, ResultPublisher, ActionListBuilder):
// its arguments and result, the selectors that take one stream of the bound view (Titled) each,
// and the mappers that turn each stream's values into the form's Events.

/** The form as it opens: the sender's and the recipient's side, and whether door to door is on. */
class DeliveryFormArgs(
    @JvmField val from: DeliveryAddress,
    @JvmField val to: DeliveryAddress,
    @JvmField val doorToDoorSelected: Boolean
)

/** What the form hands back to the order: its project, the sender's side (details) and the recipient's (destination). */
data class DeliveryInput(
    @JvmField val project: Project,
    @JvmField val details: DeliveryAddress,
    @JvmField val destination: DeliveryAddress
)

/** The form's Done button (DeliveryFlowSelector takes its clicks). */
interface DeliveryActions {
    fun onActionClick(): SubscribableSource<out UnitValue>
}

/** What WorkerActionHandler's action 1 finishes. */
interface BaseFormViewModel {
    fun finish()
}

/** Number fields (floor, flat, intercom): the typed number, or null when empty or not a number. */
object StringParsing {
    @JvmStatic
    fun parseOrNull(text: String?): Int? = text?.trim()?.toIntOrNull()
}

/** A selector for DeliveryFormViewModel.addBinding: one stream of the bound form. */
abstract class DeliveryFieldSource(private val field: (Titled<*>) -> SubscribableSource<*>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = field(p1 as Titled<*>)
}

object ToCommentSource : DeliveryFieldSource({ it.recipientCommentChanges() })
object NameSource : DeliveryFieldSource({ it.recipientNameChanges() })
object PhoneSource : DeliveryFieldSource({ it.senderPhoneChanges() })
object EntranceSource : DeliveryFieldSource({ it.recipientIntercomChanges() })
object StringSource : DeliveryFieldSource({ it.recipientEntranceChanges() })
object FloorSource : DeliveryFieldSource({ it.senderFloorChanges() })
object FlatSource : DeliveryFieldSource({ it.senderFlatChanges() })
object IconSource : DeliveryFieldSource({ it.senderEntranceChanges() })
object CarSource : DeliveryFieldSource({ it.recipientFlatChanges() })

/** A mapper from one field's text to the form's Event for it. */
abstract class DeliveryFieldMapper(private val event: (String) -> DeliveryFormViewModel.Event) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = event(p1 as String)
}

object StringFieldMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::FromNameChanged)
object NameMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::ToNameChanged)
object PhoneMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::FromPhoneChanged)
object StringFlowMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::ToPhoneChanged)
object EntranceMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::ToFlatNumberChanged)
object FloorMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::FromFloorChanged)
object CommentMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::FromCommentChanged)
object TitleFilter : DeliveryFieldMapper(DeliveryFormViewModel.Event::ToFloorChanged)
object TitleResolver : DeliveryFieldMapper(DeliveryFormViewModel.Event::FromFlatChanged)
object CarMapper : DeliveryFieldMapper(DeliveryFormViewModel.Event::ToFlatChanged)

/** The door-to-door switch's state. */
object CanSubmitMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = DeliveryFormViewModel.Event.DoorToDoorChanged(p1 as Boolean)
}

/** A tap on Done asks the reducer to check the form (Idle). */
object ValidationMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = DeliveryFormViewModel.Event.Idle.INSTANCE
}

/** Keeps the Idle events (the checks that Done asks for) of the form's event stream. */
object IdleFilter : ArgumentMapper<Any?, Boolean> {
    override fun invoke(p1: Any?): Any? = p1 is DeliveryFormViewModel.Event.Idle
}

/** Shows or hides the door-to-door fields as the switch turns. */
class CanSubmitHandler(private val view: Titled<*>) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        view.showDoorToDoorFields(p1 as Boolean)
        return UnitValue.INSTANCE
    }
}

/**
 * An address picked on the address input (WorkerActionHandler opens it with slot -2 for the
 * sender, -1 for the recipient): the sender's comes with its project (none if the project is
 * unknown), the recipient's alone.
 */
class ItemTransform(private val model: DeliveryFormViewModel) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val item = p1 as TokenItem
        return when (item.index) {
            -2 -> model.projects.findProject(item.address.id)
                ?.let { JustSource<Any?>(DeliveryFormViewModel.Event.FromAddressSelected(item.address, it)) }
                ?: EmptySource.INSTANCE
            -1 -> JustSource<Any?>(DeliveryFormViewModel.Event.ToAddressSelected(item.address))
            else -> EmptySource.INSTANCE
        }
    }
}
