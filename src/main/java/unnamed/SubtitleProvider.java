package unnamed;

import android.text.TextUtils;

import com.torvonex.subtitle.service.SubtitleService;

import org.apache.xmlrpc.XmlRpcException;
import org.apache.xmlrpc.client.XmlRpcClient;
import org.apache.xmlrpc.client.XmlRpcClientConfigImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * The online subtitle service: its address is the setting "subtitle_service_url" (REST searches
 * under /search, XML-RPC calls at /xml-rpc, downloads by link). Without the setting the service is
 * off. This base client searches nothing itself (OpenSubtitlesSearch does).
 */
public class SubtitleProvider extends SubtitleService {

    /** The service's address, without a trailing '/'; null when none is set. */
    public static String getServiceUrl() {
        String url = GlobalHolder.preferences.getString("subtitle_service_url", null);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    /**
     * Calls an XML-RPC method of the service, trying up to attempts times while the network fails.
     * A "status" other than "200 ..." in the answer is the service's refusal.
     */
    public static Map<?, ?> invoke(int attempts, String method, Object[] params) throws SubtitleServiceException {
        String url = getServiceUrl();
        if (url == null) {
            throw new NoNetworkException(new IOException("no subtitle service is set"));
        }
        XmlRpcClientConfigImpl config = new XmlRpcClientConfigImpl();
        try {
            config.setServerURL(new URL(url + "/xml-rpc"));
        } catch (MalformedURLException e) {
            throw new NoNetworkException(e);
        }
        config.setConnectionTimeout(15000);
        config.setReplyTimeout(15000);
        XmlRpcClient client = new XmlRpcClient();
        client.setConfig(config);
        Object result;
        for (int attempt = 1; ; ++attempt) {
            try {
                result = client.execute(method, params);
                break;
            } catch (XmlRpcException e) {
                if (!(e.getCause() instanceof IOException)) {
                    throw new ServerException(e);
                }
                if (attempt >= attempts) {
                    throw new NetworkException(e);
                }
            }
        }
        if (!(result instanceof Map)) {
            throw new ServerDataFormatException("not a struct: " + result);
        }
        Map<?, ?> response = (Map<?, ?>) result;
        Object status = response.get("status");
        if (status != null && !status.toString().startsWith("200")) {
            if (status.toString().startsWith("401")) {
                throw new UnauthorizedException();
            }
            throw new ServerException(status.toString());
        }
        return response;
    }

    /** The service's three-letter language id; null for no locale. */
    public static String toLanguageId(Locale locale) {
        return locale != null ? locale.getISO3Language() : null;
    }

    /** The locale of a two- or three-letter language id; null when empty. */
    public static Locale toLocale(String languageId) {
        if (TextUtils.isEmpty(languageId)) {
            return null;
        }
        if (languageId.length() == 3) {
            for (String language : Locale.getISOLanguages()) {
                Locale locale = new Locale(language);
                if (locale.getISO3Language().equalsIgnoreCase(languageId)) {
                    return locale;
                }
            }
        }
        return new Locale(languageId);
    }

    public static Locale parseLocale(String languageId) {
        return toLocale(languageId);
    }

    public static double parseDouble(String value, double otherwise) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** Saves the gzip-compressed subtitle the link gives as the target file. */
    public static File download(String link, File target) throws SubtitleServiceException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            try {
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new SubtitleNotFoundException();
                }
                try (InputStream in = new GZIPInputStream(connection.getInputStream());
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            throw new NetworkException(e);
        }
        return target;
    }

    public RankedItem[] search(FileInfo[] files, Locale[] langs, String query) {
        return new RankedItem[0];
    }

    @Override
    public RankedItem[] searchSubtitles(FileInfo[] medias, Locale[] langs, String movie_name) {
        return search(medias, langs, movie_name);
    }

    /** The formats whose files this player reads. */
    @Override
    public boolean isSupported(String subtitle_format) {
        return SubtitleFactory.getExtensionIndex("x." + subtitle_format) >= 0;
    }

    @Override
    public void uploadFile(File subtitle_file, Object name, String charset_name) throws LocalException, ServerDataFormatException {
        throw new LocalException("upload goes through OpenSubtitlesService");
    }
}
