package unnamed;

import android.util.Base64;

import com.torvonex.subtitle.service.SubtitleService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * The subtitle service's XML-RPC side, for uploads: log-in (the user's, else anonymous), the movie
 * a file is (by its hash), title search and creation, the duplicate check and the upload itself.
 */
public class OpenSubtitlesService extends SubtitleProvider {
    public String token;

    public synchronized String login() throws SubtitleServiceException {
        if (token == null) {
            // Synchronized with the null check, so concurrent callers log in once and share the
            // token.
            Map<?, ?> answer = invoke(2, "LogIn", new Object[]{LoginInfo.getUsername(), LoginInfo.getPassword(),
                    Locale.getDefault().getLanguage(), "VideoPlayer"});
            Object t = answer.get("token");
            if (t == null) {
                // A reply without a token fails the log-in, and nothing is cached, so the next
                // call tries again.
                throw new ServerDataFormatException("no token");
            }
            token = t.toString();
        }
        return token;
    }

    public String movieKey(FileInfo movie) {
        // The movie's hash serves as its key; it may be null.
        return movie.getHash();
    }

    /** The MD5 of the subtitle file, as hex digits. */
    public String subtitleKey(ErrorMapper.UploadSubtitle subtitle) throws SubtitleServiceException {
        try {
            // 16 bytes become 32 hex digits.
            return hex(MessageDigest.getInstance("MD5").digest(read(subtitle.format)));
        } catch (NoSuchAlgorithmException e) {
            throw new LocalException(e);
        }
    }

    public boolean subtitleExists(String movieKey, String subtitleKey) throws SubtitleServiceException {
        Map<String, Object> cd = new HashMap<>();
        cd.put("subhash", subtitleKey);
        cd.put("moviehash", movieKey);
        Map<String, Object> params = new HashMap<>();
        params.put("cd1", cd);
        Object already = invoke(2, "TryUploadSubtitles", new Object[]{login(), params}).get("alreadyindb");
        // Only "1" means the subtitle is already there; a missing field means it is not.
        return already != null && "1".equals(already.toString());
    }

    /** The titles the service knows for the file's hash. */
    @Override
    public List<SubtitleCandidate> queryMovies(FileInfo movie) throws SubtitleServiceException {
        ArrayList<SubtitleCandidate> found = new ArrayList<>();
        String hash = movie.getHash();
        if (hash == null) {
            // Without a hash the server is not asked, and the list stays empty.
            return found;
        }
        Object data = invoke(2, "CheckMovieHash", new Object[]{login(), new Object[]{hash}}).get("data");
        if (data instanceof Map) {
            // The data is keyed by the hash that was sent.
            Object entry = ((Map<?, ?>) data).get(hash);
            if (entry instanceof Map) {
                found.add(candidate(((Map<?, ?>) entry).get("MovieImdbID"), ((Map<?, ?>) entry).get("MovieName")));
            }
        }
        return found;
    }

    @Override
    public List<SubtitleCandidate> searchMovies(String query) throws SubtitleServiceException {
        ArrayList<SubtitleCandidate> found = new ArrayList<>();
        Object data = invoke(2, "SearchMoviesOnIMDB", new Object[]{login(), query}).get("data");
        // Any other shape of data gives an empty list.
        if (data instanceof Object[]) {
            for (Object entry : (Object[]) data) {
                if (entry instanceof Map) {
                    found.add(candidate(((Map<?, ?>) entry).get("id"), ((Map<?, ?>) entry).get("title")));
                }
            }
        }
        return found;
    }

    @Override
    public long createTitle(FileInfo request, String title, int year, int season, int episode) throws SubtitleServiceException {
        Map<String, Object> movie = new HashMap<>();
        movie.put("moviename", title);
        movie.put("movieyear", Integer.toString(year));
        // Only title and year are sent; the new id comes back and must parse as a long.
        Object id = invoke(2, "InsertMovie", new Object[]{login(), movie}).get("id");
        try {
            return Long.parseLong(String.valueOf(id));
        } catch (NumberFormatException e) {
            throw new ServerDataFormatException(e);
        }
    }

    /** Uploads the subtitle as the given title's; data is the subtitle's three-letter language id. */
    @Override
    public void upload(long mediaId, FileInfo media, SubtitleFormat format, Object data) throws SubtitleServiceException {
        byte[] content = read(format);
        // Empty content is refused before anything is compressed or sent.
        if (content.length == 0) {
            throw new SubtitleFileEmptyException();
        }
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
            out.write(content);
        } catch (IOException e) {
            throw new LocalException(e);
        }
        Map<String, Object> base = new HashMap<>();
        base.put("idmovieimdb", Long.toString(mediaId));
        base.put("sublanguageid", data != null ? data.toString() : "eng");
        Map<String, Object> cd = new HashMap<>();
        // The hash is of the uncompressed content, while the gzipped bytes go as "subcontent".
        cd.put("subhash", hex(md5(content)));
        cd.put("subfilename", format.getTitle());
        cd.put("moviehash", media.getHash() != null ? media.getHash() : "");
        // A negative (unknown) size is sent as "0".
        cd.put("moviebytesize", Long.toString(Math.max(media.getSize(), 0)));
        // NO_WRAP keeps the Base64 on one line, without line breaks.
        cd.put("subcontent", Base64.encodeToString(zipped.toByteArray(), Base64.NO_WRAP));
        Map<String, Object> params = new HashMap<>();
        params.put("baseinfo", base);
        params.put("cd1", cd);
        try {
            invoke(2, "UploadSubtitles", new Object[]{login(), params});
        } catch (ServerException e) {
            // Failures whose message starts with "402" or "403" get their own exceptions; any
            // other failure is rethrown as it is.
            if (String.valueOf(e.getMessage()).startsWith("402")) {
                throw new SubtitleFormatUnrecognized();
            }
            if (String.valueOf(e.getMessage()).startsWith("403")) {
                throw new SubtitleAlreadyExistException();
            }
            throw e;
        }
    }

    public static SubtitleCandidate candidate(Object id, Object title) throws ServerDataFormatException {
        try {
            // A missing id reads as "null" and fails to parse like any other non-number.
            return new SubtitleCandidate(Long.parseLong(String.valueOf(id)), String.valueOf(title), 0, 0, -1);
        } catch (NumberFormatException e) {
            throw new ServerDataFormatException(e);
        }
    }

    public static byte[] read(SubtitleFormat format) throws LocalException {
        try (InputStream in = format.openInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read() gives -1 at the end; the 8192-byte buffer never makes it return 0 early.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The limit is 20 MiB, 20,971,520 bytes, checked after the whole stream has been read.
            if (out.size() > 20 * 1024 * 1024) {
                throw new SubtitleFileTooLargeException();
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new SubtitleFileReadException(e);
        }
    }

    public static byte[] md5(byte[] data) throws LocalException {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new LocalException(e);
        }
    }

    public static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // A negative byte formats unsigned, so -1 gives "ff"; Locale.US keeps the digits
            // ASCII.
            hex.append(String.format(Locale.US, "%02x", b));
        }
        return hex.toString();
    }
}
