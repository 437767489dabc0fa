package app.tls

import app.platform.TlsPlatform
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Builds a cleaned certificate chain from the certificates a peer presented.
 */
abstract class CertificateChainCleaner {
    /**
     * Returns a cleaned copy of `chain`. Throws a [SSLPeerUnverifiedException] if the
     * `chain` cannot be cleaned.
     */
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {
        /**
         * Returns the platform's certificate chain cleaner for `trustManager`.
         */
        fun forTrustManager(trustManager: X509TrustManager): CertificateChainCleaner {
            // Delegates to the platform, which builds the cleaner for this trust manager.
            return TlsPlatform.instance.buildCertificateChainCleaner(trustManager)
        }

        /** Clean using the given set of trusted CA certificates */
        fun forCertificates(vararg caCerts: X509Certificate) : CertificateChainCleaner  {
            // With no certificates, the index is empty and every issuer lookup returns null.
            return IndexedCertificateChainCleaner(CaCertificateIndex(*caCerts))
        }
    }
}
