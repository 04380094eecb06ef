/*
 * Checks that a server's certificate matches the host it was reached by. verify takes the first
 * peer certificate from the TLS session and passes it to verifyHostname. An IP-literal host is
 * compared with the certificate's IP subject alternative names. Any other host is lowercased and
 * compared with the DNS names through verifyHostName, which allows an exact match or a
 * single-label wildcard. getSubjectAltNames filters names by GeneralName type, 2 for DNS and 7 for
 * IP, and the subject's common name is never consulted.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class CertHostnameVerifier implements HostnameVerifier {

    public static final CertHostnameVerifier INSTANCE = new CertHostnameVerifier();


    public CertHostnameVerifier() {
    }

    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            // The first certificate is the peer's own. An SSLException, such as an unverified
            // peer, yields false instead of propagating.
            return this.verifyHostname(host, (X509Certificate) certificates[0]);
        } catch (SSLException e) {
            return false;
        }
    }

    public static List<String> getAllSubjectAltNames(X509Certificate x509Certificate) {
        List<String> subjectAltIPNames = getSubjectAltNames(x509Certificate, 7);
        List<String> subjectAltDNSNames = getSubjectAltNames(x509Certificate, 2);
        // IP names come before DNS names in the combined list.
        ArrayList subjectAltNames = new ArrayList(subjectAltIPNames.size() + subjectAltDNSNames.size());
        subjectAltNames.addAll(subjectAltIPNames);
        subjectAltNames.addAll(subjectAltDNSNames);
        return subjectAltNames;
    }

    public static List<String> getSubjectAltNames(X509Certificate x509Certificate, int x) {
        ArrayList output = new ArrayList();

        try {
            // Each entry is a two-element list of an Integer type and a value. A null collection
            // means the certificate has no such extension, and a parsing failure also gives an
            // empty list.
            Collection altNameEntry = x509Certificate.getSubjectAlternativeNames();
            if (altNameEntry == null) {
                return Collections.emptyList();
            } else {
                Iterator iterator = altNameEntry.iterator();

                while (true) {
                    while (iterator.hasNext()) {
                        List entry = (List) iterator.next();
                        if (entry != null && entry.size() >= 2) {
                            Integer altNameType = (Integer) entry.get(0);
                            if (altNameType != null) {
                                if (altNameType.intValue() != x) {
                                    continue;
                                }

                                String item = (String) entry.get(1);
                                if (item != null) {
                                    output.add(item);
                                }
                            }
                        }
                    }

                    return output;
                }
            }
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean verifyHostname(String hostname, X509Certificate x509Certificate) {
        // IP addresses are matched against the IP entries of the certificate only
        if (NetworkUtils.IP_ADDRESS_PATTERN.matcher(hostname).matches()) {
            List<String> ipNames = getSubjectAltNames(x509Certificate, 7);
            int size = ipNames.size();
            for (int i = 0; i < size; i++) {
                if (hostname.equalsIgnoreCase(ipNames.get(i))) {
                    return true;
                }
            }
            return false;
        }

        // The host is lowercased once here; verifyHostName lowercases only the pattern, so it
        // relies on this.
        hostname = hostname.toLowerCase(Locale.US);
        Iterator dnSet = getSubjectAltNames(x509Certificate, 2).iterator();

        while (dnSet.hasNext()) {
            String matched = (String) dnSet.next();
            if (this.verifyHostName(hostname, matched)) {
                return true;
            }
        }

        return false;
    }

    private boolean verifyHostName(String hostname, String pattern) {
        // Empty names, names with a leading dot and names with a trailing double dot never match.
        if (hostname != null && hostname.length() != 0 && !hostname.startsWith(".") && !hostname.endsWith("..")) {
            if (pattern != null && pattern.length() != 0 && !pattern.startsWith(".") && !pattern.endsWith("..")) {
                // A trailing dot is added to both so that absolute and relative forms compare
                // equal, for example "example.com" against "example.com.".
                if (!hostname.endsWith(".")) {
                    hostname = hostname + '.';
                }

                if (!pattern.endsWith(".")) {
                    pattern = pattern + '.';
                }

                pattern = pattern.toLowerCase(Locale.US);
                if (!pattern.contains("*")) {
                    return hostname.equals(pattern);
                } else if (pattern.startsWith("*.") && pattern.indexOf(42, 1) == -1 && hostname.length() >= pattern.length() && !"*.".equals(pattern)) {
                    String suffix = pattern.substring(1);
                    if (!hostname.endsWith(suffix)) {
                        return false;
                    } else {
                        int suffixStartIndexInHostname = hostname.length() - suffix.length();
                        return suffixStartIndexInHostname <= 0 || hostname.lastIndexOf(46, suffixStartIndexInHostname - 1) == -1;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
