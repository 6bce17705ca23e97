package unnamed

import java.io.IOException
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.Response

// Single-result sources over OkHttp calls, for the repositories that take an okhttp3.Call.Factory.

/** The content type of the JSON bodies the app posts. */
@JvmField
val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

/**
 * The call that configure describes, as a single-result source: each subscription builds the
 * request, runs it on the subscribing thread and hands over the response (any status) or the
 * failure. Starting the handle cancels the call.
 */
fun Call.Factory.requestSingle(configure: Request.Builder.() -> Unit): SingleSourceBase<Response> =
    OkHttpSingle(this, configure)

/**
 * The call that a request builder (a Function1 over the app's HttpRequest builder)
 * describes, on OkHttp, as [requestSingle] runs it.
 */
fun Call.Factory.requestSingle(configure: Function1<*, *>): SingleSourceBase<Response> {
    val builder = HttpRequest.HttpRequestBuilder()
    @Suppress("UNCHECKED_CAST")
    (configure as Function1<Any?, Any?>).invoke(builder)
    val request = OkHttpCallFactory.toOkHttp(builder.build())
    return requestSingle {
        url(request.url)
        method(request.method, request.body)
        headers(request.headers)
    }
}

class OkHttpSingle(
    private val factory: Call.Factory,
    private val configure: Request.Builder.() -> Unit,
) : SingleSourceBase<Response>() {
    override fun subscribe(observer: Observer2) {
        var call: Call? = null
        var cancelled = false
        val lock = Any()
        observer.onSubscribe(object : Startable {
            override fun isCancelled(): Boolean = synchronized(lock) { cancelled }
            override fun start() {
                val running = synchronized(lock) {
                    cancelled = true
                    call
                }
                running?.cancel()
            }
        })
        val response = try {
            val created = factory.newCall(Request.Builder().apply(configure).build())
            if (synchronized(lock) { call = created; cancelled }) return
            created.execute()
        } catch (e: Throwable) {
            if (!synchronized(lock) { cancelled }) (observer as ErrorSink).onError(e)
            return
        }
        if (synchronized(lock) { cancelled }) {
            response.close()
            return
        }
        @Suppress("UNCHECKED_CAST")
        (observer as SuccessListener<Response>).onSuccess(response)
    }
}

/** The value of source passed through mapper; a throwing mapper ends it with that error. */
open class MapSingle<T, R>(
    private val source: Publisher<Observer2>,
    private val mapper: (T) -> R,
) : SingleSourceBase<R>() {
    /** With a mapper of the app's own Function1 (the Java callers' lambda classes). */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Publisher<Observer2>, mapper: Function1<*, *>) : this(source, { value: T -> mapper.invoke(value) as R })

    override fun subscribe(observer: Observer2) {
        source.subscribe(object : SingleSubscriber<T> {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)

            override fun onSuccess(value: T) {
                val mapped = try {
                    mapper(value)
                } catch (e: Throwable) {
                    (observer as ErrorSink).onError(e)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                (observer as SuccessListener<R>).onSuccess(mapped)
            }

            override fun onError(error: Throwable) = (observer as ErrorSink).onError(error)
        })
    }
}

/** Completes when single delivers its value (which is dropped), or ends with its error. */
class SingleSubscription(private val single: Publisher<Observer2>) : Subscription {
    override fun subscribe(observer: Observer2) {
        single.subscribe(object : SingleSubscriber<Any?> {
            override fun onSubscribe(handle: Startable) = observer.onSubscribe(handle)
            override fun onSuccess(value: Any?) = (observer as CompletionCallback).onComplete()
            override fun onError(error: Throwable) = (observer as ErrorSink).onError(error)
        })
    }
}

/** An answer whose status the call did not expect. */
class UnexpectedResponseException(val response: Response) :
    IOException("Unexpected response ${response.code} for ${response.request.method} ${response.request.url}")

/** The booking the call names is not known to the server (404). */
class BookingNotFoundException : IOException("Booking not found")
