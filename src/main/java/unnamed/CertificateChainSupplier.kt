/*
 * Returns the holder's chain as X509Certificates, casting each element, so any other certificate
 * type throws ClassCastException.
 */
package unnamed

import java.security.cert.X509Certificate

class CertificateChainSupplier(private val source: CertificateHolder) : () -> List<X509Certificate> {
    override operator fun invoke(): List<X509Certificate> {
        return source.chain.certificates().map { it as X509Certificate }
    }
}
