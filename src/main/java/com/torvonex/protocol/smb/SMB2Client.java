package com.torvonex.protocol.smb;

import android.net.Uri;

import com.hierynomus.mserref.NtStatus;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.connection.Connection;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskShare;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import unnamed.ServerEntry;

/**
 * A connection to one share of an SMB server (SMB2/3 through smbj).
 */
public class SMB2Client implements Closeable {

    /** The server refused the login or the folder. */
    public static class AccessDeniedException extends IOException {
        public AccessDeniedException(String message) {
            super(message);
        }
    }

    /** The share or folder does not exist. */
    public static class InvalidPathException extends Exception {
        public InvalidPathException(String message) {
            super(message);
        }
    }

    public final SMBClient client = new SMBClient();
    public DiskShare share;

    /**
     * Logs in to the server's share; the host may name a port ("host:4450").
     */
    public SMB2Client(ServerEntry server) throws IOException, InvalidPathException {
        String host = server.host;
        int port = SMBClient.DEFAULT_PORT;
        // Only a single colon after the first character names a port: "host:4450" gives host and
        // 4450. A host with several colons keeps the default port. A port that is not a number
        // throws NumberFormatException.
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(':') == colon) {
            port = Integer.parseInt(host.substring(colon + 1));
            host = host.substring(0, colon);
        }
        try {
            Connection connection = client.connect(host, port);
            // Type 1 logs in as guest. Otherwise the user name and password are stored URI-encoded
            // and decoded here, while the domain is passed as stored.
            AuthenticationContext login = server.type == 1 ? AuthenticationContext.guest()
                    : new AuthenticationContext(Uri.decode(server.username), Uri.decode(server.password).toCharArray(),
                    server.domain);
            Session session = connection.authenticate(login);
            // The share name is stored URI-encoded too. A share that is not a disk share fails the
            // cast, and the RuntimeException branch closes the client.
            share = (DiskShare) session.connectShare(Uri.decode(server.share));
        } catch (SMBApiException e) {
            // Closing the client drops the connection made so far, so a failed login leaves none
            // open.
            close();
            throw translate(e);
        } catch (IOException | RuntimeException e) {
            close();
            throw e;
        }
    }

    /**
     * The entries of a folder of the share ("" is its root; "a\\b" a folder in it).
     */
    public List<FileIdBothDirectoryInformation> list(String folder) throws IOException, InvalidPathException {
        try {
            return share.list(folder);
        } catch (SMBApiException e) {
            throw translate(e);
        }
    }

    /**
     * A refused login or folder gives AccessDeniedException, a missing share or folder InvalidPathException, anything
     * else IOException.
     */
    private static IOException translate(SMBApiException e) throws InvalidPathException {
        NtStatus status = e.getStatus();
        if (status == NtStatus.STATUS_BAD_NETWORK_NAME || status == NtStatus.STATUS_OBJECT_NAME_NOT_FOUND
                || status == NtStatus.STATUS_OBJECT_PATH_NOT_FOUND) {
            // InvalidPathException is checked and not an IOException, so it is thrown here. The
            // other cases are returned for the caller to throw.
            throw new InvalidPathException(e.getMessage());
        }
        if (status == NtStatus.STATUS_ACCESS_DENIED || status == NtStatus.STATUS_LOGON_FAILURE) {
            return new AccessDeniedException(e.getMessage());
        }
        return new IOException(e.getMessage(), e);
    }

    @Override
    public void close() {
        // Closes every connection of the client, so share can no longer be used.
        client.close();
    }
}
