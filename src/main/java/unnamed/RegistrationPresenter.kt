package unnamed

/** The registration screen's component: its view model, disposed with it. */
interface RegistrationPresenter {
    val state: RegistrationViewModel2
}

/** Also the car picker's receiver: the picked car goes to the view model's car cells. */
class RegistrationPresenterImpl(override val state: RegistrationViewModel2) : RegistrationPresenter, CarPickerDependencies, Disposable {
    override fun onCarPicked(car: CarValue.CarPair) = state.optionSubject.accept(car)

    override fun dispose() = state.start()

    override fun isDisposed(): Boolean = state.isCancelled
}
