package unnamed

import com.google.android.material.slider.Slider

/**
 * The values the user picks on a slider, as the app's Observable: one value per move of the thumb
 * by the user (values set from code are not reported), and with emitCurrent the slider's value at
 * subscription first. Unsubscribing removes the listener.
 */
class SliderValueObservable(
    private val slider: Slider,
    private val emitCurrent: Boolean,
) : Observable<Float> by RxSource(
    io.reactivex.Observable.create<Float> { emitter ->
        val listener = Slider.OnChangeListener { _, value, fromUser ->
            if (fromUser) {
                emitter.onNext(value)
            }
        }
        if (emitCurrent) {
            emitter.onNext(slider.value)
        }
        slider.addOnChangeListener(listener)
        emitter.setCancellable { slider.removeOnChangeListener(listener) }
    }
)
