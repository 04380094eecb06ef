package unnamed;

import java.io.Serializable;

/**
 * A saved SMB server: where it is (host, optionally "host:port", and share) and how to log in
 * (type 0 with domain, user name and password; type 1 anonymous). Share, user name and password
 * are kept URI-encoded.
 */
public class ServerEntry implements Serializable {
    public long id;
    public String name;
    public String host;
    public String share;
    public String domain;
    public String username;
    public String password;
    public int type;

    /**
     * Only the id comes from the builder. The other fields start null or 0.
     */
    public ServerEntry(Builder builder) {
        this.id = builder.id;
    }

    /**
     * Trims the fields, takes "smb://" and slashes off host and share, and names an unnamed
     * server after its host.
     */
    public void normalize() {
        host = host == null ? "" : host.trim();
        if (host.toLowerCase().startsWith("smb://")) {
            host = host.substring(6);
        }
        host = strip(host);
        // A null share becomes "".
        share = share == null ? "" : strip(share.trim());
        // A blank name takes the host's name, as already cleaned.
        if (name == null || name.trim().isEmpty()) {
            name = host;
        }
        name = name.trim();
    }

    /**
     * Removes every leading and trailing slash but keeps inner ones, so "//a/b//" becomes "a/b".
     */
    private static String strip(String s) {
        while (s.startsWith("/")) {
            s = s.substring(1);
        }
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * Copies every field, id included. Share, user name and password stay encoded.
     */
    public void copyFrom(ServerEntry other) {
        this.id = other.id;
        this.name = other.name;
        this.host = other.host;
        this.share = other.share;
        this.domain = other.domain;
        this.username = other.username;
        this.password = other.password;
        this.type = other.type;
    }

    public static class Builder {
        /** A new server's id: the time it was made. */
        public long id = System.currentTimeMillis();
    }
}
