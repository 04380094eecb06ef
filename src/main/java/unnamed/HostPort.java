/*
 * Mutable pair of a host string and a port number.
 */
package unnamed;

public class HostPort {

    public String host;
    public int port;

    public HostPort(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
