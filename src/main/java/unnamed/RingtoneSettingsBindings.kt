package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContract

// RingtoneSettingsModel's bindings: each selector picks one of the screen's streams, each handler
// keeps the value in AppSettings and gives the model's action for it. The model pairs them by
// slot (RingtoneSettingsModel's constructor); the sources below follow what their handler keeps.

/** The new-order sound's on/off switch. */
object NewOrderRingtoneSource : Function1<RingtoneSettingsView, SubscribableSource<Boolean>> {
    override fun invoke(p1: Any?): Any? = (p1 as RingtoneSettingsView).newOrderSoundToggles()
}

/** The distribution sound's on/off switch (BooleanMapper keeps it). */
object DistributionRingtoneSource : Function1<RingtoneSettingsView, SubscribableSource<Boolean>> {
    override fun invoke(p1: Any?): Any? = (p1 as RingtoneSettingsView).distributionSoundToggles()
}

/** The new-order sound's system-sound switch (UseSystemStatusSoundHandler keeps it). */
object UseSystemStatusSoundSource : Function1<RingtoneSettingsView, SubscribableSource<Boolean>> {
    override fun invoke(p1: Any?): Any? = (p1 as RingtoneSettingsView).systemNewOrderSoundToggles()
}

/** The status sound's system-sound switch (its handler, SoundPreferenceSetter, keeps that flag). */
object UseSystemNewOrderSource : Function1<RingtoneSettingsView, SubscribableSource<Boolean>> {
    override fun invoke(p1: Any?): Any? = (p1 as RingtoneSettingsView).systemStatusSoundToggles()
}

/** The distribution sound's system-sound switch. */
object UseSystemDistributionSource : Function1<RingtoneSettingsView, SubscribableSource<Boolean>> {
    override fun invoke(p1: Any?): Any? = (p1 as RingtoneSettingsView).systemDistributionSoundToggles()
}

/** The picked status sound (ResetHandler keeps it). */
object ResetSource : Function1<RingtoneSettingsView, SubscribableSource<String>> {
    override fun invoke(p1: Any?): Any? = (p1 as RingtoneSettingsView).statusSoundPicked()
}

private fun Ringtone.withEnabled(enabled: Boolean) = Ringtone.copy(this, null, enabled, 1)
private fun Ringtone.withPath(path: String) = Ringtone.copy(this, path, false, 2)

/** The new-order sound turned on or off. */
class NewOrderRingtoneHandler(private val model: RingtoneSettingsModel) : Function1<Boolean, RingtoneSettingsModel.Action> {
    override fun invoke(p1: Any?): Any? {
        val on = p1 as Boolean
        model.settings.newOrderRingtone = model.settings.newOrderRingtone.withEnabled(on)
        return RingtoneSettingsModel.Action.RingtoneEnabledNewOrderChanged(on)
    }
}

/** The status sound turned on or off. */
class ExtractSourceHandler(private val model: RingtoneSettingsModel) : Function1<Boolean, RingtoneSettingsModel.Action> {
    override fun invoke(p1: Any?): Any? {
        val on = p1 as Boolean
        model.settings.statusOrderRingtone = model.settings.statusOrderRingtone.withEnabled(on)
        return RingtoneSettingsModel.Action.RingtoneEnabledStatusOrderChanged(on)
    }
}

/** A new-order sound picked. */
class StringSourceHandler(private val model: RingtoneSettingsModel) : Function1<String, RingtoneSettingsModel.Action> {
    override fun invoke(p1: Any?): Any? {
        val path = p1 as String
        model.settings.newOrderRingtone = model.settings.newOrderRingtone.withPath(path)
        return RingtoneSettingsModel.Action.RingtonePathNewOrderSelected(path)
    }
}

/** A distribution sound picked. */
class StringValueHandler(private val model: RingtoneSettingsModel) : Function1<String, RingtoneSettingsModel.Action> {
    override fun invoke(p1: Any?): Any? {
        val path = p1 as String
        model.settings.distributionRingtone = model.settings.distributionRingtone.withPath(path)
        return RingtoneSettingsModel.Action.RingtonePathDistributionSelected(path)
    }
}

/** A status sound picked. */
class ResetHandler(private val model: RingtoneSettingsModel) : Function1<String, RingtoneSettingsModel.Action> {
    override fun invoke(p1: Any?): Any? {
        val path = p1 as String
        model.settings.statusOrderRingtone = model.settings.statusOrderRingtone.withPath(path)
        return RingtoneSettingsModel.Action.RingtonePathStatusOrderSelected(path)
    }
}

/** The new-order sound's system-sound flag (USE_SYSTEM_SOUND_OF_NEW_ORDER). */
class UseSystemStatusSoundHandler(private val model: RingtoneSettingsModel) : Function1<Boolean, RingtoneSettingsModel.Action> {
    override fun invoke(p1: Any?): Any? {
        val on = p1 as Boolean
        model.settings.prefs.edit().putBoolean("USE_SYSTEM_SOUND_OF_NEW_ORDER", on).apply()
        return RingtoneSettingsModel.Action.UseSystemSoundOfNewOrderChanged(on)
    }
}

/** The distribution sound's system-sound flag (USE_SYSTEM_SOUND_OF_DISTRIBUTION). */
class UseSystemDistributionHandler(private val model: RingtoneSettingsModel) : Function1<Boolean, RingtoneSettingsModel.Action> {
    override fun invoke(p1: Any?): Any? {
        val on = p1 as Boolean
        model.settings.prefs.edit().putBoolean("USE_SYSTEM_SOUND_OF_DISTRIBUTION", on).apply()
        return RingtoneSettingsModel.Action.UseSystemSoundOfDistributionChanged(on)
    }
}

/**
 * A picker row's click: the screen's picker opens on the row's current sound (0 new order,
 * 1 distribution, 2 status order).
 */
class RingtonePickCallback(
    private val index: Int,
    private val model: RingtoneSettingsModel,
    private val view: RingtoneSettingsView
) : Function1<Any, UnitValue> {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> view.pickNewOrderSound(model.settings.newOrderRingtone.path)
            1 -> view.pickDistributionSound(model.settings.distributionRingtone.path)
            2 -> view.pickStatusSound(model.settings.statusOrderRingtone.path)
            else -> throw IllegalArgumentException("No sound picker $index")
        }
        return UnitValue.INSTANCE
    }
}

/** The system's sound picker, opened on the current sound; null when nothing was picked. */
class PickRingtoneContract(private val type: Int = RingtoneManager.TYPE_ALL) : ActivityResultContract<String, Uri?>() {
    override fun createIntent(context: Context, input: String?): Intent =
        Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type)
            .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, input?.let { Uri.parse(it) })

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI) else null
}

/** The notification sound screen's component: its model. */
class NotificationSettingsPresenterHolder(private val model: RingtoneSettingsModel) {
    fun settingsBinding(): RingtoneSettingsModel = model
}

typealias NotificationSettingsScope = NotificationSettingsPresenterHolder

/** A switch's checked values, the current one first. */
@Suppress("UNCHECKED_CAST")
fun CompoundButton.observeChecked(): SubscribableSource<Boolean> =
    CompoundButtonBinding(this, true) as SubscribableSource<Boolean>
