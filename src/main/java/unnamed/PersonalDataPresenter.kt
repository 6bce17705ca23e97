package unnamed

/** The personal data screen's component: its view model, disposed with it. */
interface PersonalDataState {
    fun viewModel(): RegistrationViewModel
}

/** Also the car picker's receiver: the picked car goes to the view model's car cells. */
class PersonalDataPresenter(private val model: RegistrationViewModel) : PersonalDataState, CarPickerDependencies, Disposable {
    override fun viewModel(): RegistrationViewModel = model

    override fun onCarPicked(car: CarValue.CarPair) = model.changeRequests.accept(car)

    override fun dispose() = model.start()

    override fun isDisposed(): Boolean = model.isCancelled
}

/** The photo source dialog's choice for a cell: 0 takes a photo with the camera, else the gallery. */
internal class PhotoSourceListener(private val fragment: PersonalDataFragment, private val cellId: Int) : (Int) -> Unit {
    override fun invoke(key: Int) {
        if (key == 0) fragment.imageSourceChecker.openCamera(cellId) else fragment.imageSourceChecker.openGallery(cellId)
    }
}

/** A page row of the personal data list: the page's title, and the first remark of its cells. */
internal fun ItemViewHolder<RegistrationPage>.bindPage(page: RegistrationPage) {
    view.findViewById<android.widget.TextView>(com.vtaxi.app.R.id.titleText).text = page.title
    val remark = page.cells.firstOrNull { it.error != null }?.error
    val remarkText = view.findViewById<android.widget.TextView>(com.vtaxi.app.R.id.descriptionText)
    remarkText.text = remark?.resolve(view.context)
    remarkText.visibility = if (remark == null) android.view.View.GONE else android.view.View.VISIBLE
}
