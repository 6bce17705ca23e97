package unnamed

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The results that opened screens hand back (a comment, a payment method, options, a time...):
 * a screen posts its result, the screens that wait for that kind of result receive it. The
 * application's component keeps one (ScreenDependencies.getScreenResults).
 */
class ScreenResults {
    private val results = PublishRelay.create<Any>()

    fun post(result: Any) = results.accept(result)

    /** The results of the given kind posted from now on. */
    fun <T> of(type: Class<T>): Observable<T> = results.ofType(type)
}
