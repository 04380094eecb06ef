/*
 * Indexes a fixed set of X.509 certificates by subject name so that, for a given certificate, the
 * certificate whose key signed it can be found. The constructor groups the certificates into sets
 * keyed by subject principal. findIssuer looks up the set stored under the input's issuer
 * principal and tries each candidate's public key against the input's signature. Equality and hash
 * code come only from that map.
 */
package unnamed;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements IssuerIndex {
    /**
     * Insertion-ordered map from subject principal to the certificates with that subject. Each set
     * keeps first-seen order, and a certificate equal to one already in its set is not added
     * again.
     */
    public final Map<X500Principal, Set<X509Certificate>> issuersByPrincipal = new LinkedHashMap();

    public CertificateIndex(X509Certificate... x509CertificateArr) {
        for (X509Certificate x509Certificate : x509CertificateArr) {
            X500Principal subjectX500Principal = x509Certificate.getSubjectX500Principal();
            // Certificates that share a subject end up in one set. The set is created with room
            // for one entry, since most subjects appear only once.
            Set<X509Certificate> set = this.issuersByPrincipal.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet(1);
                this.issuersByPrincipal.put(subjectX500Principal, set);
            }
            set.add(x509Certificate);
        }
    }

    @Override
    public X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set<X509Certificate> set = this.issuersByPrincipal.get(issuerX500Principal);
        if (set == null) {
            return null;
        }
        // Candidates are tried in insertion order, and the first whose key verifies the signature
        // is returned. Any exception from verify, such as a wrong key or a bad signature, moves on
        // to the next candidate. The method returns null if none verifies or if no certificate has
        // the issuer name as its subject.
        for (X509Certificate candidate : set) {
            PublicKey publicKey = candidate.getPublicKey();
            try {
                cert.verify(publicKey);
                return candidate;
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two indexes are equal when their maps match, meaning the same principals map to equal
        // certificate sets; set order is ignored.
        if ((obj instanceof CertificateIndex) && ((CertificateIndex) obj).issuersByPrincipal.equals(this.issuersByPrincipal)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.issuersByPrincipal.hashCode();
    }
}
