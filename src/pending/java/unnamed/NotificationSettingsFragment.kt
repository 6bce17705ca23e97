package unnamed

import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_notification.*
import ru.syrelio.view.insets.WindowInsets

/**
 * Sound settings for three events. Each event has an enable switch, a system-sound switch and a
 * ringtone picker row.
 */
class NotificationSettingsFragment : zg(), NavigationHost, HostFragment {

    val presenterHolder: ScopeHolder<NotificationSettingsScope> = providePresenter(this) {
        val dependencies = findDependency(this, AppDependencies::class.java, false)
            ?: error("Dependency for class: ${AppDependencies::class.java} not found")
        val component: CoreDependencies = dependencies as AppDependencies
        val soundDependencies = findDependency(this, SoundDependencies::class.java, false)
            ?: error("Dependency for class: ${SoundDependencies::class.java} not found")

        NotificationSettingsPresenterHolder(
            RingtoneSettingsModel(
                component.settingsRepository(),
                (soundDependencies as SoundDependencies).ringtonePreferences(),
            )
        )
    }

    /**
     * A null result from the picker emits nothing and keeps the current sound.
     */
    val newOrderSoundPicker: h4<String> = U6(PickRingtoneContract(2), g4<Uri?> { uri ->
        if (uri != null) statusSoundUri.j(uri.toString())
    })
    val statusSoundPicker: h4<String> = U6(PickRingtoneContract(2), g4<Uri?> { uri ->
        if (uri != null) newOrderSoundUri.j(uri.toString())
    })
    val distributionSoundPicker: h4<String> = U6(PickRingtoneContract(), g4<Uri?> { uri ->
        if (uri != null) distributionSoundUri.j(uri.toString())
    })
    val statusSoundUri: tb0<String> = ub0()
    val newOrderSoundUri: tb0<String> = ub0()
    val distributionSoundUri: tb0<String> = ub0()

    init {
        g_3 = R.layout.screen_notification
    }

    override fun scopeHolder(): ScopeHolder<NotificationSettingsScope> =
        presenterHolder

    override fun t6(bundle: Bundle?) {
        super.t6(bundle)
        bindPresenter(presenterHolder.get().settingsBinding(), a_20, this, BindingPeriod.CREATE_DESTROY)
    }

    override fun render(o: Any) {
        o as RingtoneSettingsModel.State

        statusOrdersSwitch.isChecked =
            o.statusOrderRingtone.enabled
        soundNewOrdersSwitch.isChecked =
            o.newOrderRingtone.enabled
        soundDistributionSwitch.isChecked =
            o.distributionRingtone.enabled

        // A picker row is enabled only when its sound is on and its system-sound switch is
        // checked.
        statusOrderButton.isEnabled = o.useSystemOfStatusOrderSound &&
                o.statusOrderRingtone.enabled

        newOrderButton.isEnabled = o.useSystemOfNewOrderSound &&
                o.newOrderRingtone.enabled

        distributionButton.isEnabled = o.useSystemOfDistributionSound &&
                o.distributionRingtone.enabled

        systemSoundStatusOrdersSwitch.isChecked =
            o.useSystemOfStatusOrderSound
        // While a sound is off, its system-sound switch is disabled but keeps its checked value.
        systemSoundStatusOrdersSwitch.isEnabled =
            o.statusOrderRingtone.enabled

        systemSoundNewOrdersSwitch.isChecked =
            o.useSystemOfNewOrderSound
        systemSoundNewOrdersSwitch.isEnabled =
            o.newOrderRingtone.enabled

        systemSoundDistributionSwitch.isChecked =
            o.useSystemOfDistributionSound
        systemSoundDistributionSwitch.isEnabled =
            o.distributionRingtone.enabled

        newOrderButton.value =
            soundTitle(o.newOrderRingtone.uri)
        distributionButton.value =
            soundTitle(o.distributionRingtone.uri)
        statusOrderButton.value =
            soundTitle(o.statusOrderRingtone.uri)
    }

    /**
     * When RingtoneManager cannot resolve the URI, the "no sound" string is shown instead.
     */
    fun soundTitle(uri: String): String {
        return RingtoneManager.getRingtone(X6(), Uri.parse(uri))
            ?.getTitle(X6())
            ?: f6(R.string.notification_no_sound)
    }

    override fun distributionClicks(): Observable<Unit> = RowClicksObservable(distributionButton)

    override fun statusOrderClicks(): Observable<Unit> = RowClicksObservable(statusOrderButton)

    override fun newOrderClicks(): Observable<Unit> = RowClicksObservable(newOrderButton)

    override fun pickNewOrderSound(currentUri: String) {
        newOrderSoundPicker.a(currentUri, null)
    }

    override fun pickStatusSound(currentUri: String) {
        statusSoundPicker.a(currentUri, null)
    }

    override fun pickDistributionSound(currentUri: String) {
        distributionSoundPicker.a(currentUri, null)
    }

    override fun newOrderSoundToggles() = soundNewOrdersSwitch.observeChecked()

    override fun distributionSoundToggles() = soundDistributionSwitch.observeChecked()

    override fun systemDistributionSoundToggles() = systemSoundDistributionSwitch.observeChecked()

    override fun systemStatusSoundToggles() = systemSoundStatusOrdersSwitch.observeChecked()

    override fun systemNewOrderSoundToggles() = systemSoundNewOrdersSwitch.observeChecked()

    override fun newOrderSoundPicked(): Observable<String> = newOrderSoundUri

    override fun statusSoundPicked(): Observable<String> = statusSoundUri

    override fun distributionSoundPicked(): Observable<String> = distributionSoundUri

    override fun navigationClicks(): Observable<Unit> = ToolbarClicksObservable(toolbar)

    override fun statusOrdersToggles() = statusOrdersSwitch.observeChecked()

    override fun N6(view: View, bundle: Bundle?) {
        // Top and bottom insets replace the view's vertical padding; left and right padding stay
        // as they are.
        WindowInsets.subscribe(h6(), PaddingInsetsListener(view))

        // The MODE argument must be a Profile.Mode, or the cast throws. Any mode other than DRIVER
        // or CLIENT hides both layouts.
        val isDriver = (W6().getSerializable("MODE") as Profile.Mode) === Profile.Mode.DRIVER
        val isClient = (W6().getSerializable("MODE") as Profile.Mode) === Profile.Mode.CLIENT

        clientLayout.visibility =
            if (isClient) View.VISIBLE else View.GONE
        driverLayout.visibility =
            if (isDriver) View.VISIBLE else View.GONE
    }

    override fun y6() {
        super.y6()
    }

    private class PaddingInsetsListener(
        private val view: View
    ) : InsetsListener {
        override fun onInsetsChanged(rect: Rect) {
            view.setPadding(view.paddingLeft, rect.top, view.paddingRight, rect.bottom)
        }
    }
}
