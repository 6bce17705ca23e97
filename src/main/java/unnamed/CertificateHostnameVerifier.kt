/*
 * Checks during a TLS handshake that the server's own certificate names the hostname being
 * connected to. Non-ASCII hostnames are rejected at once. IP literals are compared, after
 * canonicalisation, with the certificate's iPAddress subject alternative names; other names are
 * lowercased and matched against dNSName entries, allowing one leading wildcard label. The common
 * name is never consulted, and any certificate parsing failure ends in a refusal rather than an
 * exception.
 */
package unnamed

import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate
import java.util.Locale
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLException
import javax.net.ssl.SSLSession
import okhttp3.internal.canParseAsIpAddress
import okhttp3.internal.toCanonicalHost

internal object CertificateHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String, session: SSLSession): Boolean {
        return if (!hostname.isAscii()) {
            false
        } else try {
            (session.peerCertificates[0] as X509Certificate).matchesCertificate(hostname)
        } catch (e: SSLException) {
            false
        }
    }

    private fun X509Certificate.matchesCertificate(hostname: String): Boolean {
        val localhost = isIpAddress(hostname)
        if (localhost) {
            // Canonical forms let different spellings of one address match, e.g. "0:0:0:0:0:0:0:1"
            // and "::1" both become "::1".
            val canonicalizedHost = hostname.toCanonicalHost()
            // 7: iPAddress entries of the subject alternative names
            val altNames = getSubjectAltNames(7)
            for (altHost in altNames) {
                if (canonicalizedHost == altHost.toCanonicalHost()) {
                    return true
                }
            }
        } else {
            // Reached only through verify, which has already refused non-ASCII hostnames, so the
            // lowercase branch is the one taken.
            val rawHostname = if (hostname.isAscii()) hostname.lowercase(Locale.US) else hostname
            // 2: dNSName entries of the subject alternative names
            val altNames = getSubjectAltNames(2)
            for (altHost in altNames) {
                if (verifyHostname(rawHostname, altHost)) {
                    return true
                }
            }
        }
        return false
    }

    private fun verifyHostname(hostname: String, pattern: String): Boolean {
        // Empty names, a leading dot or a trailing ".." reject both host and pattern before any
        // matching.
        if (hostname.isNotEmpty() && hostname[0] != '.' && !hostname.endsWith("..")) {
            if (pattern.isNotEmpty() && pattern[0] != '.' && !pattern.endsWith("..")) {
                // Appending a final dot to both sides makes "example.com" and "example.com."
                // compare equal.
                val hostSuffix = if (!hostname.endsWith(".")) "$hostname." else hostname
                val hostPatternSuffix = if (!pattern.endsWith(".")) "$pattern." else pattern
                val normalizedPattern = if (hostPatternSuffix.isAscii()) hostPatternSuffix.lowercase(Locale.US) else hostPatternSuffix
                if (!normalizedPattern.contains("*")) {
                    return hostSuffix == normalizedPattern
                } else if (normalizedPattern.startsWith("*.") && normalizedPattern.indexOf('*', 1) == -1) {
                    // The length check rejects a host that is only the base domain: "example.com."
                    // (12 chars) against "*.example.com." (14 chars) fails.
                    if (hostSuffix.length >= normalizedPattern.length && "*." != normalizedPattern) {
                        val suffix = normalizedPattern.substring(1)
                        if (!hostSuffix.endsWith(suffix)) {
                            return false
                        } else {
                            val suffixStartIndexInHost = hostSuffix.length - suffix.length
                            // The wildcard must cover exactly one label: for "a.example.com." the
                            // suffix ".example.com." starts at 1 and no dot precedes it, so it
                            // matches; for "a.b.example.com." the suffix starts at 3 and a dot
                            // lies at 1, so it fails.
                            return suffixStartIndexInHost <= 0 || hostSuffix.lastIndexOf('.', suffixStartIndexInHost - 1) == -1
                        }
                    } else {
                        return false
                    }
                } else {
                    return false
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }

    private fun X509Certificate.getSubjectAltNames(type: Int): List<String> {
        try {
            // Each entry is a list whose first element is the integer name type and second the
            // value; a certificate without the extension yields an empty list, which makes
            // verification fail.
            val altNames = subjectAlternativeNames ?: return emptyList()
            val result = mutableListOf<String>()
            for (altName in altNames) {
                if (altName != null && altName.size >= 2 && altName[0] == type) {
                    val altSubjectName = altName[1]
                    if (altSubjectName != null) {
                        result.add(altSubjectName as String)
                    }
                }
            }
            return result
        } catch (e: CertificateParsingException) {
            return emptyList()
        }
    }

    private fun isIpAddress(hostname: String): Boolean {
        return hostname.canParseAsIpAddress()
    }

    private fun String.isAscii(): Boolean {
        val length = this.length
        val endIndex = this.length
        require(endIndex >= 0) { "endIndex < beginIndex: $endIndex < 0" }
        require(endIndex <= this.length) { "endIndex > string.length: $endIndex > ${this.length}" }

        // UTF-8 byte count; it equals the length only for ASCII text
        var charCount: Long = 0L

        var i = 0
        while (i < endIndex) {
            val c = this[i]
            // Bytes are counted per UTF-8 rules: 1 below 0x80, 2 below 0x800, 4 for a surrogate
            // pair, 3 otherwise; e.g. "é" has length 1 but counts 2, so it is not ASCII.
            if (c < '\u0080') {
                charCount += 1L
            } else if (c < '\u0800') {
                charCount += 2L
            } else if (c >= '\ud800' && c <= '\udfff') {
                val next = i + 1
                val low = if (next < endIndex) this[next] else '\u0000'
                if (c <= '\udbff' && low >= '\udc00' && low <= '\udfff') {
                    // surrogate pair
                    charCount += 4L
                    i += 2
                    continue
                }
                // unpaired surrogate
                charCount += 1L
                i = next
                continue
            } else {
                charCount += 3L
            }

            ++i
        }

        // Compares the char length with the byte count; any 2-, 3- or 4-byte character makes the
        // count exceed the length.
        return length == charCount.toInt()
    }
}
