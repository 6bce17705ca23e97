/*
 * Stores HTTP responses in a DiskLruCache keyed by the MD5 hex of the URL, with two files per
 * entry: index 0 for metadata and index 1 for the body. Entry converts a response's metadata to
 * and from the line layout of file 0, both from a live HttpResponse and back from a stored Source.
 * CacheRequestImpl streams a body into file 1 through an editor; closing its body commits the edit
 * and abort discards it. CacheResponseBody serves file 1 from a snapshot and closes that snapshot
 * when its source closes. writeSuccessCount and writeAbortCount are changed only under this
 * wrapper's monitor.
 */
package unnamed

import java.io.Closeable
import java.io.File
import java.io.Flushable
import java.io.IOException
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.TreeSet

/**
 * A wrapper for a DiskLruCache that handles cache read/write operations and cache metadata
 */
class DiskLruCacheWrapper(file: File, maxSize: Long) : Closeable, Flushable {
    /**
     * Incremented when a CacheRequestImpl's body is closed before any abort; a request counts at
     * most once.
     */
    var writeSuccessCount: Int = 0
    /**
     * Incremented when abort runs before the body is closed; the shared done flag keeps it from
     * also counting as a success.
     */
    var writeAbortCount: Int = 0
    var hitCount: Int = 0
    var requestCount: Int = 0
    var networkCount: Int = 0

    /**
     * Each entry holds ENTRY_COUNT files; VERSION is passed as the application version the cache
     * records.
     */
    val diskLruCache = DiskLruCache(
        FileSystem.SYSTEM,
        file,
        VERSION,
        ENTRY_COUNT,
        maxSize,
        TaskRunner.INSTANCE
    )

    @Throws(IOException::class)
    override fun close() = diskLruCache.close()

    @Throws(IOException::class)
    fun remove(request: HttpRequest) {
        // The key comes from urlToKey, so only an entry stored under exactly the same URL string
        // is removed.
        diskLruCache.remove(urlToKey(request.url))
    }

    @Throws(IOException::class)
    override fun flush() = diskLruCache.flush()

    /**
     * Metadata about a cached response and its headers
     */
    class Entry {
        companion object {
            /**
             * These names carry the send and receive times as extra lines in file 0's response
             * headers; the Source constructor strips them out again.
             */
            @JvmField val SENT_MILLIS_KEY = "OkHttp-Sent-Millis"
            @JvmField val RECEIVED_MILLIS_KEY = "OkHttp-Received-Millis"
        }

        val url: String
        val requestMethod: String
        val varyHeaders: Headers
        val protocol: Protocol
        val code: Int
        val message: String
        val sentRequestMillis: Long
        val receivedResponseMillis: Long
        val responseHeaders: Headers
        val handshake: Handshake?

        /** Reads an entry from an input stream.
        The file is newline separated. The first two lines are the URL and the request method. Next
        is the number of HTTP VaryHeaders lines, followed by those lines.
        Next is the response status line, followed by the number of HTTP response VaryHeaders lines, followed
        by those lines.
        HTTPS responses also contain SSL session information. This begins with a blank line, and then a
        line containing the cipher suite. Next is a length of the peer certificate chain. These
        certificates are base64-encoded and appear each on their own line. The next line contains the
        length of the local certificate chain. These certificates are also base64-encoded and appear
        each on their own line. A length of -1 is used to encode an empty list. The last line is
        optional. If present, it contains the TLS version. */
        constructor(rawSource: Source) {
            // The finally block closes rawSource whether parsing succeeds or throws.
            try {
                val source = rawSource.buffer()
                url = source.readUtf8LineStrict()
                requestMethod = source.readUtf8LineStrict()
                val varyHeadersBuilder = Headers.Builder()
                // Every count line goes through readInt; e.g. "2" means the next two lines are
                // vary headers.
                val varyRequestHeaderLineCount = readInt(source)
                for (i in 0 until varyRequestHeaderLineCount) {
                    // Each line is a whole "name: value" header exactly as writeTo wrote it.
                    varyHeadersBuilder.addLenient(source.readUtf8LineStrict())
                }
                varyHeaders = varyHeadersBuilder.build()

                // A line such as "HTTP/1.1 200 OK" becomes protocol HTTP_1_1, code 200 and message
                // "OK".
                val statusLine = StatusLine.parse(source.readUtf8LineStrict())
                protocol = statusLine.protocol
                code = statusLine.code
                message = statusLine.message
                val responseHeadersBuilder = Headers.Builder()
                val responseHeaderLineCount = readInt(source)
                for (i in 0 until responseHeaderLineCount) {
                    responseHeadersBuilder.addLenient(source.readUtf8LineStrict())
                }

                // The timing values are read and then removed, so responseHeaders holds only the
                // stored headers; an absent value becomes 0L, while a non-numeric value throws
                // NumberFormatException from toLong.
                val sendRequestMillisString = responseHeadersBuilder[SENT_MILLIS_KEY]
                val recivedResponseMillisString = responseHeadersBuilder[RECEIVED_MILLIS_KEY]
                responseHeadersBuilder.removeAll(SENT_MILLIS_KEY)
                responseHeadersBuilder.removeAll(RECEIVED_MILLIS_KEY)
                sentRequestMillis = sendRequestMillisString?.toLong() ?: 0L
                receivedResponseMillis = recivedResponseMillisString?.toLong() ?: 0L
                responseHeaders = responseHeadersBuilder.build()

            // Only https entries have the handshake block, which matches the condition writeTo
            // uses when writing.
            if (url.startsWith("https://")) {
                val blank = source.readUtf8LineStrict()
                // A non-empty line here means the file does not follow the expected layout, so
                // reading stops with IOException.
                if (blank.isNotEmpty()) throw IOException("expected \"\" but was \"$blank\"")
                val cipherSuiteString = source.readUtf8LineStrict()
                // The line holds a Java cipher suite name, as written from cipherSuite.javaName.
                val cipherSuite = CipherSuite.forJavaName(cipherSuiteString)
                val peerCertificates = readCertificateList(source)
                val localCertificates = readCertificateList(source)
                // readUtf8LineStrict throws at end of input, so exhausted() is checked first to
                // keep the TLS line optional.
                val tlsVersion =  if (!source.exhausted()) {
                        when (val tlsVersionString = source.readUtf8LineStrict()) {
                            "TLSv1.3" -> TlsVersion.TLS_1_3
                            "TLSv1.2" -> TlsVersion.TLS_1_2
                            "TLSv1.1" -> TlsVersion.TLS_1_1
                            "TLSv1" -> TlsVersion.TLS_1_0
                            "SSLv3" -> TlsVersion.SSL_3_0
                            else -> throw IllegalArgumentException("Unexpected TLS version: $tlsVersionString")
                        }
                } else TlsVersion.SSL_3_0 //if it is absent assume SSL_3_0
                handshake = Handshake.get(tlsVersion, cipherSuite, peerCertificates, localCertificates)
            } else {
                handshake = null
            }
            } finally {
                rawSource.close()
            }
        }

        /**
         * Builds a entry from the details of a HttpResponse.
         */
        constructor(response: HttpResponse) {
            // Vary values are taken from the network response's request headers, while the URL and
            // method come from response.request.
            url = response.request.url.url
            val requestHeaders = response.networkResponse.request.headers
            val varyHeaders = varyFields(response.headers)
            this.varyHeaders = if (varyHeaders.isEmpty()) {
                EMPTY_HEADERS
            } else {
                val builder = Headers.Builder()
                for (i in 0 until requestHeaders.size) {
                    val fieldName = requestHeaders.name(i)
                    if (varyHeaders.contains(fieldName)) {
                        builder.add(fieldName, requestHeaders.value(i))
                    }
                }
                builder.build()
            }
            requestMethod = response.request.method
            protocol = response.protocol
            code = response.code
            message = response.message
            responseHeaders = response.headers
            handshake = response.handshake
            sentRequestMillis = response.sentRequestAtMillis
            receivedResponseMillis = response.receivedResponseAtMillis
        }

        @Throws(IOException::class)
        fun readCertificateList(source: BufferedSource): List<Certificate> {
            val length = readInt(source)
            if (length == -1) return emptyList()
            // Each following line is one base64 X.509 certificate; CertificateException is
            // rethrown as IOException so callers handle a single exception type.
            return try {
                val certificateFactory = CertificateFactory.getInstance("X.509")
                val result = ArrayList<Certificate>(length)
                for (i in 0 until length) {
                    val line = source.readUtf8LineStrict()
                    val bytes = Buffer()
                    bytes.write(ByteString.decodeBase64(line)!!)
                    result.add(certificateFactory.generateCertificate(bytes.inputStream()))
                }
                result
            } catch (e: CertificateException) {
                throw IOException(e.message)
            }
        }

        @Throws(IOException::class)
        fun writeCertList(sink: BufferedSink, certificates: List<Certificate>) {
            try {
                sink.writeDecimalLong(certificates.size.toLong()).writeByte('\n'.code)
                for (i in certificates.indices) {
                    val bytes = certificates[i].encoded
                    val line = bytes.toByteString().base64()
                    sink.writeUtf8(line).writeByte('\n'.code)
                }
            } catch (e: CertificateEncodingException) {
                throw IOException(e.message)
            }
        }

        // Writes file 0 in the order the Source constructor parses it, and closes the sink through
        // use even if a write throws.
        @Throws(IOException::class)
        fun writeTo(editor: DiskLruCache.Editor) {
            (editor.newSink(ENTRY_METADATA).buffer()).use { sink ->
                sink.writeUtf8(url).writeByte('\n'.code)
                sink.writeUtf8(requestMethod).writeByte('\n'.code)
                sink.writeDecimalLong(varyHeaders.size.toLong()).writeByte('\n'.code)
                for (i in 0 until varyHeaders.size) {
                    sink.writeUtf8(varyHeaders.name(i))
                        .writeUtf8(": ")
                        .writeUtf8(varyHeaders.value(i))
                        .writeByte('\n'.code)
                }

                sink.writeUtf8(StatusLine(protocol, code, message).toString()).writeByte('\n'.code)
                // The count includes the two timing lines appended after the loop; e.g. 5 stored
                // headers are written as 7.
                sink.writeDecimalLong((this.responseHeaders.size + 2).toLong()).writeByte('\n'.code)
                for (i in 0 until this.responseHeaders.size) {
                    sink.writeUtf8(this.responseHeaders.name(i))
                        .writeUtf8(": ")
                        .writeUtf8(this.responseHeaders.value(i))
                        .writeByte('\n'.code)
                }
                sink.writeUtf8(SENT_MILLIS_KEY)
                    .writeUtf8(": ")
                    .writeDecimalLong(sentRequestMillis)
                    .writeByte('\n'.code)

                sink.writeUtf8(RECEIVED_MILLIS_KEY)
                    .writeUtf8(": ")
                    .writeDecimalLong(receivedResponseMillis)
                    .writeByte('\n'.code)

                // For https URLs, handshake must be non-null; the block written is a blank line,
                // the cipher suite, the peer list, the local list and the TLS version.
                if (url.startsWith("https://")) {
                    sink.writeByte('\n'.code)
                    sink.writeUtf8(handshake!!.cipherSuite.javaName).writeByte('\n'.code)
                    writeCertList(sink, handshake!!.peerCertificates())
                    writeCertList(sink, handshake!!.localCertificates)
                    sink.writeUtf8(handshake!!.tlsVersion.javaName).writeByte('\n'.code)
                }
            }
        }

        // Reads a decimal number that must fill its whole line; e.g. "12" gives 12, while "-1", "3
        // x", a value above Int.MAX_VALUE or non-numeric text all throw IOException.
        @Throws(IOException::class)
        private fun readInt(source: BufferedSource): Int {
            try {
                val result = source.readDecimalLong()
                val line = source.readUtf8LineStrict()
                if (result < 0L || result > Integer.MAX_VALUE || line.isNotEmpty()) throw IOException("expected an int but was \"$result$line\"")
                return result.toInt()
            } catch (e: NumberFormatException) {
                throw IOException(e.message)
            }
        }

    }

    /**
     * Wraps one editor's body file. Whichever of body.close and abort first sets done under the
     * wrapper's lock takes effect, and the other becomes a no-op.
     */
    inner class CacheRequestImpl(editor: DiskLruCache.Editor)  : Canceller {
        val editor: DiskLruCache.Editor
        var done: Boolean = false
        val body: Sink
        val cacheOut: Sink

        init {
            this.editor = editor
            cacheOut = editor.newSink(ENTRY_BODY)
            // Closing the body counts a success and then closes the file and commits; only the
            // flag check and counter update run under the lock.
            body = object : ForwardingSink(cacheOut) {
                @Throws(IOException::class)
                override fun close() {
                    synchronized(this@DiskLruCacheWrapper) {
                        if (done) return
                        done = true
                        writeSuccessCount++
                    }
                    super.close()
                    editor.commit()
                }
            }
        }

        override fun abort() {
            synchronized(this@DiskLruCacheWrapper) {
                if (done) return
                done = true
                this@DiskLruCacheWrapper.writeAbortCount++
            }
            // The sink is closed quietly and IOException from editor.abort is swallowed, so abort
            // does not propagate IOException.
            cacheOut.closeQuietly()
            try {
                editor.abort()
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Response body that is read from a cache snapshot.
     */
    class CacheResponseBody(val snapshot: DiskLruCache.Snapshot, val contentTypeString: String?, val contentLengthString: String?) : ResponseBody() {
        /**
         * Buffered view of file 1; closing it also closes the snapshot.
         */
        val bodySource : BufferedSource

        init {
            val source: Source = snapshot.getSource(ENTRY_BODY)
            bodySource = (object : ForwardingSource(source) {
                override fun close() {
                    snapshot.close()
                    super.close()
                }
            }).buffer()
        }

        /**
         * Parsed on each call from the stored string; a null or unparseable string gives null.
         */
        override fun contentType(): MediaType? {
            val typeString = contentTypeString
            return if (typeString != null) typeString.toMediaTypeOrNull() else null
        }

        /**
         * Returns -1 for unknown when the string is absent or not a number, e.g. "abc"; "512"
         * gives 512.
         */
        override fun contentLength(): Long {
            val lengthString = contentLengthString
            if (lengthString != null) {
                try {
                    return lengthString.toLong()
                } catch (e: NumberFormatException) {
                }
            }
            return -1L
        }

        override fun source(): BufferedSource {
            return bodySource
        }
    }

    companion object {

        /**
         * Produces the hex MD5 of the full URL string, 32 lowercase hex characters, so every URL
         * maps to a fixed-length key.
         */
        @JvmStatic
        fun urlToKey(url: HttpUrl): String {
            return url.url.encodeUtf8().md5().hex()
        }

        private const val VERSION = 201105
        /**
         * Index of the metadata file within an entry; ENTRY_BODY is the body file's index.
         */
        private const val ENTRY_METADATA = 0
        private const val ENTRY_BODY = 1
        private const val ENTRY_COUNT = 2

        /**
         * Collects names from every Vary header, split on commas and trimmed, into a
         * case-insensitive set; e.g. "Accept-Encoding, User-Agent" gives both names, and with no
         * Vary header the result is an empty set.
         */
        @JvmStatic
        fun varyFields(headers: Headers): Set<String> {
            var result: MutableSet<String>? = null
            for (i in 0 until headers.size) {
                if ("Vary".equals(headers.name(i), ignoreCase = true)) {
                    val value = headers.value(i)
                    if (result == null) {
                        result = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    }
                    for (varyField in value.split(',')) {
                        result.add(varyField.trim())
                    }
                }
            }
            return result ?: emptySet()
        }

    }
}
