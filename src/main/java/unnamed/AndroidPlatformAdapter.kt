/*
 * Configures ALPN on an SSLSocket through the standard SSLParameters API, acting as an OkHttp
 * Platform. isSupported is computed once: if the Java specification version parses as an Int, it
 * must be 9 or more; otherwise, as with "1.8", the answer is whether SSLSocket has
 * getApplicationProtocol. configureTlsExtensions advertises protocols before the handshake, and
 * getSelectedProtocol reads the negotiated one afterwards.
 */
package unnamed

import javax.net.ssl.SSLSocket
import okhttp3.Protocol
import okhttp3.internal.platform.Platform

open class AndroidPlatformAdapter : Platform() {
    companion object {
        @JvmField val isSupported = System.getProperty("java.specification.version")?.toIntOrNull()?.let{
            it >= 9
        } ?: try {
            SSLSocket::class.java.getMethod("getApplicationProtocol")
            true
        } catch (e: NoSuchMethodException) {
            false
        }

    }
    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols:  List<Protocol>){
        val parameters = socket.sslParameters
        val protocolNames = mutableListOf<Protocol>().run {
            for (protocol in protocols) {
                // HTTP_1_0 is never advertised; e.g. [HTTP_2, HTTP_1_0, HTTP_1_1] yields ["h2",
                // "http/1.1"].
                if (protocol !== Protocol.HTTP_1_0) add(protocol)
            }
            map { it.toString() }.toTypedArray()
        }

        parameters.applicationProtocols = protocolNames
        socket.sslParameters = parameters
    }

    override fun getSelectedProtocol(socket: SSLSocket): String? {
      return try {
                // An empty name counts as no negotiation and becomes null, the same as an
                // unsupported call.
                socket.getApplicationProtocol()?.takeUnless { it.isNullOrEmpty() }
        } catch (e: UnsupportedOperationException) {
          null
        }
    }
}
