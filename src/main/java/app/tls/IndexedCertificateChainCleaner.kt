/*
 * Lets code that expects the app's CertificateChainCleaner clean chains against a TrustRootIndex.
 */
package app.tls

import java.security.cert.Certificate
import okhttp3.internal.tls.BasicCertificateChainCleaner
import okhttp3.internal.tls.TrustRootIndex

/** Cleans chains against the trusted CAs in trustRootIndex, using okhttp's basic cleaner. */
class IndexedCertificateChainCleaner(trustRootIndex: TrustRootIndex) : CertificateChainCleaner() {
    /**
     * Built once per instance; every clean call reuses it with the same index.
     */
    private val cleaner = BasicCertificateChainCleaner(trustRootIndex)

    override fun clean(chain: List<Certificate>, hostname: String) = cleaner.clean(chain, hostname)
}
