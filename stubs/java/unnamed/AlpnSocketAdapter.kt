// Stand-in for OkHttp's TLS socket adapter in the shape the project's BouncyCastle copy
// implements: whether its provider is here, whether a socket is its own, and ALPN on that socket.
package unnamed

import javax.net.ssl.SSLSocket

interface AlpnSocketAdapter {
  val isSupported: Boolean

  fun isBcSocket(sslSocket: SSLSocket): Boolean

  fun setApplicationProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

  fun getApplicationProtocol(sslSocket: SSLSocket): String?
}
