/*
 * Returns the certificates for the host as X509Certificates, passing them first through the
 * owner's cleaner when one is set and otherwise using them unchanged.
 */
package unnamed

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class TrustedCertificatesSupplier(
        private val owner: CertificateOwner,
        private val certificates: List<Certificate>,
        private val host: String
) : () -> List<X509Certificate> {
    override operator fun invoke(): List<X509Certificate> {
        return (owner.cleaner?.clean(certificates, host) ?: certificates)
                .map { it as X509Certificate }
    }
}
