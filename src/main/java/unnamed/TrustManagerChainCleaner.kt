/*
 * Cleans a server certificate chain for OkHttp by having the platform trust manager extensions
 * check it against the hostname, and returns the chain they produce. A CertificateException
 * becomes an SSLPeerUnverifiedException that keeps the original cause. Equality and hashCode both
 * go by the identity of the wrapped trust manager, so the two stay consistent.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

class TrustManagerChainCleaner(val trustManager: X509TrustManager, val extensions: X509TrustManagerExtensions) : CertificateChainCleaner() {
    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        val x509Certificates = (chain as List<X509Certificate>).toTypedArray()
        return try {
            extensions.checkServerTrusted(x509Certificates, "RSA", hostname) as List<Certificate>
        } catch (cause: CertificateException) {
            throw SSLPeerUnverifiedException(cause.message).initCause(cause)
        }
    }

    override fun equals(other: Any?): Boolean = other is TrustManagerChainCleaner && other.trustManager === trustManager

    override fun hashCode(): Int = System.identityHashCode(trustManager)
}
