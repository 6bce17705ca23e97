/*
 * Adapts BouncyCastle TLS sockets for ALPN: it reports whether the BouncyCastle platform is
 * available, writes the offered protocol names into the socket's parameters, and reads back the
 * negotiated protocol. Factory lets a deferred adapter pick this class only for BCSSLSocket
 * instances.
 */
package unnamed

import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket

class BouncyCastleAlpnSupport : AlpnSocketAdapter {
  override val isSupported: Boolean
    get() = BouncyCastlePlatform.isSupported

  override fun isBcSocket(sslSocket: SSLSocket): Boolean {
    return sslSocket is BCSSLSocket
  }

  override fun setApplicationProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>,
  ) {
    if (isBcSocket(sslSocket)) {
      sslSocket as BCSSLSocket
      val socketParameters = sslSocket.parameters
      socketParameters.applicationProtocols = Platform.protocolNames(protocols).toTypedArray()
      // The edited parameters are assigned back so that the socket receives the new protocol list.
      sslSocket.parameters = socketParameters
    }
  }

  override fun getApplicationProtocol(sslSocket: SSLSocket): String? {
    sslSocket as BCSSLSocket
    // Both a null and an empty protocol string come back as null.
    return (sslSocket as BCSSLSocket).applicationProtocol.orEmpty().ifEmpty { null }
  }

  companion object {
    val Factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket) = BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

      override fun create(sslSocket: SSLSocket): AlpnSocketAdapter = BouncyCastleAlpnSupport()
    }
  }
}
