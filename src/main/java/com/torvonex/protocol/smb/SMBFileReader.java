package com.torvonex.protocol.smb;

import android.net.Uri;

import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.mssmb2.SMBApiException;
import com.hierynomus.smbj.share.File;

import java.io.Closeable;
import java.io.IOException;
import java.util.EnumSet;
import java.util.List;

import unnamed.ServerEntry;

/**
 * Reads a file of an SMB server at any position, for the player: smb://host[:port]/share/folder/file, with the
 * user name and password the server list keeps (URI-encoded; none for an anonymous server).
 */
public class SMBFileReader implements Closeable {
    public final SMB2Client client;
    public final File file;
    public final long size;

    public SMBFileReader(Uri uri, String username, String password) throws IOException, SMB2Client.InvalidPathException {
        List<String> segments = uri.getPathSegments();
        ServerEntry server = new ServerEntry(new ServerEntry.Builder());
        // The port rides in host as "host:port" for SMB2Client to split off again.
        server.host = uri.getPort() > 0 ? uri.getHost() + ":" + uri.getPort() : uri.getHost();
        // Path segments come back decoded, but SMB2Client decodes the share, so it is encoded
        // again here.
        server.share = Uri.encode(segments.get(0));
        server.username = username;
        server.password = password;
        // No user name means a guest login.
        server.type = username == null || username.isEmpty() ? 1 : 0;
        StringBuilder path = new StringBuilder();
        for (String segment : segments.subList(1, segments.size())) {
            // The remaining segments are joined with backslashes: /share/a/b.mkv opens "a\b.mkv"
            // in share.
            path.append(path.length() == 0 ? "" : "\\").append(segment);
        }
        client = new SMB2Client(server);
        try {
            // Read-only, sharing all access so other clients can keep using the file. FILE_OPEN
            // fails when the file does not exist.
            file = client.share.openFile(path.toString(), EnumSet.of(AccessMask.GENERIC_READ), null,
                    SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null);
            size = file.getFileInformation().getStandardInformation().getEndOfFile();
        } catch (SMBApiException e) {
            // Closes the connection SMB2Client made, since this object is not returned to be
            // closed.
            client.close();
            throw new IOException(e.getMessage(), e);
        }
    }

    public long getSize() {
        return size;
    }

    /**
     * Reads up to size bytes at position; -1 at the end of the file.
     */
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Past the end, -1 comes back without asking the server.
        if (position >= this.size) {
            return -1;
        }
        try {
            // smbj takes the file position before the buffer offset.
            return file.read(buffer, position, offset, size);
        } catch (SMBApiException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    @Override
    public void close() {
        file.close();
        client.close();
    }
}
