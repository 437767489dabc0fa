/*
 * Exposes okhttp's platform-specific certificate chain cleaner through the app's own
 * CertificateChainCleaner type, reached via the shared instance.
 */
package app.platform

import app.tls.CertificateChainCleaner
import java.security.cert.Certificate
import javax.net.ssl.X509TrustManager
import okhttp3.internal.platform.Platform

/** The running platform's TLS support, over okhttp's Platform. */
class TlsPlatform {
    fun buildCertificateChainCleaner(trustManager: X509TrustManager): CertificateChainCleaner {
        // Looked up once per call. The returned adapter reuses this cleaner for every chain it
        // cleans.
        val cleaner = Platform.get().buildCertificateChainCleaner(trustManager)
        return object : CertificateChainCleaner() {
            override fun clean(chain: List<Certificate>, hostname: String) = cleaner.clean(chain, hostname)
        }
    }

    companion object {
        val instance = TlsPlatform()
    }
}
