// OkHttp's protocol and platform types under the names the project's TLS adapter copies use:
// the served okhttp's own Protocol, BouncyCastlePlatform and ConscryptPlatform, and its ALPN
// protocol names.
package unnamed

typealias Protocol = okhttp3.Protocol

typealias BouncyCastlePlatform = okhttp3.internal.platform.BouncyCastlePlatform

typealias ConscryptPlatform = okhttp3.internal.platform.ConscryptPlatform

object Platform {
  /** The ALPN names of the protocols, HTTP/1.0 left out (OkHttp's own list). */
  fun alpnProtocolNames(protocols: List<Protocol>): List<String> =
    okhttp3.internal.platform.Platform.alpnProtocolNames(protocols)

  fun protocolNames(protocols: List<Protocol>): List<String> = alpnProtocolNames(protocols)
}
