package unnamed

import okhttp3.internal.tls.CertificateChainCleaner

/**
 * A certificate pinner's own chain cleaner (OkHttp's CertificatePinner keeps it internal): it trims
 * a peer's chain to the trusted one before the pins are checked (TrustedCertificatesSupplier).
 */
class CertificateOwner(@JvmField val cleaner: CertificateChainCleaner?)
