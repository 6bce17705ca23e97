package unnamed

import android.content.Context

/**
 * Any failure in loading the class, finding the method, invoking it or casting the result returns
 * an empty string.
 */
fun getSystemProperty(context: Context, key: String): String {
    var value = ""
    try {
        val c = context.applicationContext.classLoader
                .loadClass("android.os.SystemProperties")

        value = c.getMethod("get", String::class.java).invoke(c, key) as String

    } catch (ignored: Exception) {
        // the value stays empty when the property cannot be read
    }

    return value
}
