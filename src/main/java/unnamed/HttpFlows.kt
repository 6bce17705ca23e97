@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

// Same JVM class as ModelMappers.kt. toDataFlow is the call helper under the name most callers use
// (HttpCalls.toDataFlow and the other names in the code are the same call); parseResultCode moved
// here from ModelMappers.kt, as it needs only HttpResponse.

/** The HTTP call that configure describes, as a single-result source run on subscription. */
fun HttpCall.Factory.toDataFlow(configure: Function1<*, *>): SingleSourceBase<HttpResponse> =
    HttpCallFlow(this, configure)

/**
 * The same call over an OkHttp client (BookingRepository's httpClient, which the app's
 * driver-order lambdas hand in): its interceptors, the bearer token among them, stay.
 */
fun okhttp3.Call.Factory.toDataFlow(configure: Function1<*, *>): SingleSourceBase<HttpResponse> =
    HttpCallFlow(OkHttpCallFactory(this as okhttp3.OkHttpClient, NoOpInterceptor()), configure)

fun HttpResponse.parseResultCode(): Int {
    // A missing or non-integer header gives -1.
    return header("X-Result-Code")?.toIntOrNull() ?: -1
}
