package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/** Answers every call on a proxy with nothing (the lifecycle callbacks it stands for return nothing). */
internal object NoOpInvocationHandler : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any? = null
}
