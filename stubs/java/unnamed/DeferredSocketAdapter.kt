// Stand-in for OkHttp's deferred socket adapter, as far as the project's BouncyCastle copy
// reaches it: the factory that tells a matching socket and makes its adapter.
package unnamed

import javax.net.ssl.SSLSocket

class DeferredSocketAdapter {
  interface Factory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): AlpnSocketAdapter
  }
}
