/*
 * Groups CA certificates by subject name to answer issuer lookups. For a given certificate, it
 * takes the CAs whose subject equals that certificate's issuer and returns the first one whose
 * public key verifies its signature, or null if none does. The map is built once in init, and
 * equals and hashCode compare it by content.
 */
package app.tls

import java.security.cert.X509Certificate
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import javax.security.auth.x500.X500Principal
import okhttp3.internal.tls.TrustRootIndex

// Indexes the given CA certificates by subject so an issuer can be looked up for a certificate
class CaCertificateIndex @JvmOverloads constructor(vararg caCerts: X509Certificate) :
    TrustRootIndex {
    private val certsByIssuer: Map<X500Principal, Set<X509Certificate>>

    init {
        val certsByIssuer: MutableMap<X500Principal, MutableSet<X509Certificate>> =
            LinkedHashMap()
        for (caCert in caCerts) {
            val key = caCert.subjectX500Principal
            var set = certsByIssuer[key]
            if (set == null) {
                set = LinkedHashSet()
                certsByIssuer[key] = set
            }
            // Certificates with the same subject share one set, and a duplicate certificate is
            // stored once.
            set.add(caCert)
        }
        this.certsByIssuer = certsByIssuer
    }

    override fun equals(other: Any?): Boolean {
        return (other === this ||
                other is CaCertificateIndex && other.certsByIssuer == this.certsByIssuer)
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val issuerCaCerts = certsByIssuer[issuer] ?: return null
        for (ca in issuerCaCerts) {
            try {
                // A failed verification throws, so the loop moves on to the next CA with that
                // subject.
                cert.verify(ca.publicKey)
                return ca
            } catch (_: Exception) {
            }
        }
        return null
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }
}
