@file:JvmName("ModelMappersKt")
@file:JvmMultifileClass

package unnamed

// Same JVM class as ModelMappers.kt: parseHostPort moved here, as it needs only Zone, so the
// project mapping (OrderRepository) compiles while the rest of ModelMappers.kt waits.

fun parseHostPort(s: String): Zone {
    val host = s.substring(0, s.indexOf(":").let { index -> if (index == -1) s.length else index })
    // With a colon the port is the text after it, so "host:8080" gives host "host" and port 8080.
    // Without one the whole string is parsed as the port, and toInt throws NumberFormatException
    // unless it is all digits; "host:" throws as well.
    val port = s.substring(s.indexOf(":").let { index -> if (index == -1) 0 else index + 1 }, s.length).toInt()
    return Zone(host, port)
}
