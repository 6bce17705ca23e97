package unnamed

import java.security.cert.Certificate
import okhttp3.Handshake

/**
 * A TLS connection's handshake as the pin check reads it (CertificateChainSupplier): its chain is
 * OkHttp's Handshake, whose peer certificates are the chain's certificates.
 */
class CertificateHolder(@JvmField val chain: Handshake)

/** The certificates the peer presented in this handshake. */
fun Handshake.certificates(): List<Certificate> = peerCertificates
