/*
 * Settings screen for three notification sounds: status order, new order and distribution. Each
 * sound has an enable switch, a system sound switch and a picker button. RingtoneSettingsModel
 * reads clicks and toggles through the view methods and pushes a State back to render. A picker
 * started by pickXSound returns through its launcher into an EventSubject that the model reads
 * through the matching xSoundPicked method. onViewCreated shows either the client or the driver
 * layout according to the MODE argument and pads the view for window insets.
 */
package unnamed

import android.graphics.Rect
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.vtaxi.app.R
import kotlinx.android.synthetic.main.screen_notification.*
import ru.syrelio.view.insets.WindowInsets

class NotificationSettingsFragment : BaseFragment(), NavigationHost, RingtoneSettingsView {

    /**
     * Calls error() when either AppDependencies or Stateful is missing; Stateful supplies the
     * event queue passed to the model.
     */
    val presenterHolder: ScopeHolder<NotificationSettingsScope> = providePresenter(this) {
        val component: CoreDependencies = findDependency(this, AppDependencies::class.java, false)
            ?: error("Dependency for class: ${AppDependencies::class.java} not found")
        val soundDependencies = findDependency(this, Stateful::class.java, false)
            ?: error("Dependency for class: ${Stateful::class.java} not found")

        NotificationSettingsPresenterHolder(
            RingtoneSettingsModel(
                component.settingsRepository(),
                soundDependencies.eventQueue,
            )
        )
    }

    /**
     * A null Uri, as when the picker is closed without a choice, emits nothing. The new order and
     * status pickers pass 2 to the contract; the distribution picker uses the contract's default.
     */
    val newOrderSoundPicker: ActivityResultLauncher<String> = registerForActivityResult(PickRingtoneContract(2), ActivityResultCallback<Uri?> { uri ->
        if (uri != null) newOrderSoundUri.accept(uri.toString())
    })
    val statusSoundPicker: ActivityResultLauncher<String> = registerForActivityResult(PickRingtoneContract(2), ActivityResultCallback<Uri?> { uri ->
        if (uri != null) statusSoundUri.accept(uri.toString())
    })
    val distributionSoundPicker: ActivityResultLauncher<String> = registerForActivityResult(PickRingtoneContract(), ActivityResultCallback<Uri?> { uri ->
        if (uri != null) distributionSoundUri.accept(uri.toString())
    })
    /**
     * Declared after the launchers, but only their callbacks use these subjects, and those
     * callbacks run after construction has finished.
     */
    val statusSoundUri: EventSubject<String> = EventSubjectImpl()
    val newOrderSoundUri: EventSubject<String> = EventSubjectImpl()
    val distributionSoundUri: EventSubject<String> = EventSubjectImpl()

    init {
        layoutId = R.layout.screen_notification
    }

    override fun scopeHolder(): ScopeHolder<NotificationSettingsScope> =
        presenterHolder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound from start to stop: the model reads the switches and rows, which exist only once
        // the view is created.
        bindPresenter(presenterHolder.get().settingsBinding(), lifecycle, this, BindingPeriod.START_STOP)
    }

    /**
     * Throws ClassCastException for any other State type. A picker button is enabled only when its
     * sound is enabled and its system sound switch is on. For example, enabled=true with
     * system=false gives a disabled button and an enabled, unchecked system switch.
     */
    override fun render(o: Any) {
        o as RingtoneSettingsModel.State

        statusOrdersSwitch.isChecked =
            o.statusOrderRingtone.enabled
        soundNewOrdersSwitch.isChecked =
            o.newOrderRingtone.enabled
        soundDistributionSwitch.isChecked =
            o.distributionRingtone.enabled

        statusOrderButton.isEnabled = o.useSystemOfStatusOrderSound &&
                o.statusOrderRingtone.enabled

        newOrderButton.isEnabled = o.useSystemOfNewOrderSound &&
                o.newOrderRingtone.enabled

        distributionButton.isEnabled = o.useSystemOfDistributionSound &&
                o.distributionRingtone.enabled

        systemSoundStatusOrdersSwitch.isChecked =
            o.useSystemOfStatusOrderSound
        // Each system sound switch can be changed only while its own sound is enabled.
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

    fun soundTitle(uri: String): String {
        // getRingtone returns null for a URI it cannot resolve, and the notification_no_sound text
        // is shown in that case.
        return RingtoneManager.getRingtone(requireContext(), Uri.parse(uri))
            ?.getTitle(requireContext())
            ?: getString(R.string.notification_no_sound)
    }

    /**
     * Each call wraps the button in a new ClickObservable.
     */
    override fun distributionClicks(): Observable<Unit> = ClickObservable(distributionButton)

    override fun statusOrderClicks(): Observable<Unit> = ClickObservable(statusOrderButton)

    override fun newOrderClicks(): Observable<Unit> = ClickObservable(newOrderButton)

    override fun pickNewOrderSound(currentUri: String) {
        // The current URI is the contract's input; no launch options are passed.
        newOrderSoundPicker.launch(currentUri, null)
    }

    override fun pickStatusSound(currentUri: String) {
        statusSoundPicker.launch(currentUri, null)
    }

    override fun pickDistributionSound(currentUri: String) {
        distributionSoundPicker.launch(currentUri, null)
    }

    override fun newOrderSoundToggles() = soundNewOrdersSwitch.observeChecked()

    override fun distributionSoundToggles() = soundDistributionSwitch.observeChecked()

    override fun systemDistributionSoundToggles() = systemSoundDistributionSwitch.observeChecked()

    override fun systemStatusSoundToggles() = systemSoundStatusOrdersSwitch.observeChecked()

    override fun systemNewOrderSoundToggles() = systemSoundNewOrdersSwitch.observeChecked()

    override fun newOrderSoundPicked(): Observable<String> = newOrderSoundUri

    override fun statusSoundPicked(): Observable<String> = statusSoundUri

    override fun distributionSoundPicked(): Observable<String> = distributionSoundUri

    override fun navigationClicks(): Observable<UnitValue> = ToolbarNavigationSource(toolbar)

    override fun statusOrdersToggles() = statusOrdersSwitch.observeChecked()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to viewLifecycleOwner, so the insets subscription ends with the view.
        WindowInsets.instance.subscribe(viewLifecycleOwner, PaddingInsetsListener(view))

        // The MODE argument must be a UserProfile.UserRole, or the cast throws. Any mode other than DRIVER
        // or CLIENT hides both layouts.
        val isDriver = (requireArguments().getSerializable("MODE") as UserProfile.UserRole) === UserProfile.UserRole.DRIVER
        val isClient = (requireArguments().getSerializable("MODE") as UserProfile.UserRole) === UserProfile.UserRole.CLIENT

        clientLayout.visibility =
            if (isClient) View.VISIBLE else View.GONE
        driverLayout.visibility =
            if (isDriver) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Replaces the top and bottom padding with the inset rect and keeps the left and right padding
     * as they are.
     */
    private class PaddingInsetsListener(
        private val view: View
    ) : InsetsListener2 {
        override fun onInsetsChanged(rect: Rect) {
            view.setPadding(view.paddingLeft, rect.top, view.paddingRight, rect.bottom)
        }
    }
}
