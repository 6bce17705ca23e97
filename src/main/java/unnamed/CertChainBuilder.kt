/*
 * Rebuilds a presented certificate chain into an ordered path from the leaf up to a trusted
 * anchor, as OkHttp's chain cleaner. clean starts from the first presented certificate and
 * repeatedly looks for its signer: first among anchors from anchorFinder, then among the remaining
 * presented certificates. Each link is checked with isIssuedBy. It stops at a self-signed anchor,
 * or at a non-self-signed anchor once nothing more signs it, and otherwise throws
 * SSLPeerUnverifiedException.
 */
package unnamed

import java.security.GeneralSecurityException
import okhttp3.internal.tls.CertificateChainCleaner
import okhttp3.internal.tls.TrustRootIndex as TrustAnchorFinder
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayDeque
import javax.net.ssl.SSLPeerUnverifiedException

class CertChainBuilder(

    val anchorFinder: TrustAnchorFinder

) : CertificateChainCleaner() {

    @Throws(SSLPeerUnverifiedException::class)
    override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
        // Holds presented certificates not yet placed in the path; a signer found here is removed
        // so it can't be used twice.
        val chainWithAnchor = ArrayDeque(chain)
        val cleanedChain = mutableListOf<Certificate>()

        cleanedChain += chainWithAnchor.removeFirst()

        var foundAnchor = false
        // Each pass adds at most one certificate. Example: for leaf, intermediate and trusted
        // root, pass 0 adds the intermediate and pass 1 adds the root and returns.
        for (attempt in 0 until MAX_SIGNERS) {
            val toVerify: X509Certificate = cleanedChain[cleanedChain.lastIndex] as X509Certificate

            // Use the trusted certificate that signed this one, if there is one.
            val ca = anchorFinder.findByIssuerAndSignature(toVerify)
                ?.takeIf { it == toVerify || it.basicConstraints >= cleanedChain.size - 1 }
            // An anchor is used only if it is the certificate itself or its basicConstraints (-1
            // for a non-CA) is at least size - 1.
            if (ca != null) {
                // A leaf that is itself the anchor isn't added twice.
                if (cleanedChain.size > 1 || toVerify != ca) {
                    cleanedChain += ca
                }

                if (isIssuedBy(verify = ca, by = ca)) {
                    return cleanedChain // The trust anchors self signature is correct.
                }

                // Keep going: this trusted certificate is not self-signed, so the chain may continue.
                foundAnchor = true
                continue
            }

            // Find the certificate in the chain that signed this certificate. This is typically the
            // next element in the chain, but it could be any element.
            var foundNext = false
            val iterator = chainWithAnchor.iterator()
            while (iterator.hasNext()) {
                val signingCert = iterator.next() as X509Certificate // unsafe cast
                // Uses the same path length rule as for anchors, so a certificate with
                // basicConstraints -1 never signs here.
                if (isIssuedBy(verify = toVerify, by = signingCert) &&
                    signingCert.basicConstraints >= cleanedChain.size - 1) {
                    iterator.remove()
                    cleanedChain += signingCert
                    foundNext = true
                    break
                }
            }

            if (!foundNext) {
                if (foundAnchor) {
                    return cleanedChain
                }

                throw SSLPeerUnverifiedException("Failed to find a trusted cert that " +
                    "signed $toVerify")
            }
        }

        throw SSLPeerUnverifiedException("Certificate chain too long: $cleanedChain")
    }

    fun isIssuedBy(verify: X509Certificate, by: X509Certificate): Boolean {
        // A name mismatch returns false before the signature check; a failed signature raises
        // GeneralSecurityException and also gives false.
        if (verify.issuerDN != by.subjectDN) return false

        return try {
            verify.verify(by.publicKey)
            return true
        } catch (e: GeneralSecurityException) {
            false
        }
    }

    override fun equals(other: Any?): Boolean =
        other === this || other is CertChainBuilder && other.anchorFinder == anchorFinder

    override fun hashCode(): Int {
        return anchorFinder.hashCode()
    }

    companion object {
        private const val MAX_SIGNERS = 9
    }
}
