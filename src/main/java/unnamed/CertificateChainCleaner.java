/*
 * Contract for reducing a peer's certificate chain for a hostname; may reject with
 * SSLPeerUnverifiedException.
 */
package unnamed;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainCleaner {
    public abstract List<Certificate> cleanCertificates(
            List<Certificate> chain, String hostname)
            throws SSLPeerUnverifiedException;
}
