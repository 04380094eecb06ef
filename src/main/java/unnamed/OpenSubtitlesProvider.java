/*
 * Searches a subtitle REST API through a proxy and turns the JSON reply into ranked results.
 * search takes the first movie, builds the proxied URL with buildSearchUrl, fetches it over HTTP
 * with fixed headers, logs the exchange and hands the body to parseResults. buildSearchUrl
 * assembles the API path from key-value segments via appendPathPair. parseResults maps each JSON
 * object to a RankedItem and keeps one item per download link.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.torvonex.subtitle.service.SubtitleService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subtitle provider implementation that fetches from OpenSubtitles.Org
 */
public class OpenSubtitlesProvider extends SubtitleProvider {
    public final String TAG = OpenSubtitlesProvider.class.getSimpleName();
    public static final String[] HEADERS = new String[]{"User-Agent","ExampleClient v1"};

    /**
     * Adds one encoded path segment "key-value", e.g. key moviehash and value abc123 give
     * "moviehash-abc123"; if either part is null or empty the builder comes back unchanged, so
     * optional fields drop out.
     */
    public final Uri.Builder appendPathPair(Uri.Builder builder, String key,
                                            String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            builder = builder.appendEncodedPath(key + "-" + value);
        }
        return builder;
    }

    /**
     * @param movieInfo The movie hash info for the video
     * @param query The search query string
     * @return OpenSubtitles.Org API search URL
     */
    public final String buildSearchUrl(final FileInfo movieInfo, Locale[] locales,
                                       String query) {
        // The API URL is never called directly; it is nested as the url query parameter of this
        // proxy address.
        final String proxy = "http://subtitles.example/search";

        Uri.Builder builder = Uri.parse(proxy).buildUpon();
        Uri.Builder apiCall = Uri.parse("https://rest.opensubtitles.org/search/").buildUpon();

        final String movieHash = movieInfo.getHash();
        final long movieSizeBytes = movieInfo.getSize();
        // Hash and size are added only together, so a missing hash or a size of zero or less
        // leaves both out.
        if (!TextUtils.isEmpty(movieHash) && movieSizeBytes > 0) {
            apiCall = appendPathPair(apiCall, "moviebytesize", Long.toString(movieSizeBytes));
            apiCall = appendPathPair(apiCall, "moviehash", movieHash);
        }
        // appendEncodedPath does not escape, so the query is encoded first to keep slashes and
        // spaces from breaking the path.
        apiCall = appendPathPair(apiCall, "query", Uri.encode(query));

        // only the first locale is used
        apiCall = appendPathPair(apiCall, "sublanguageid", SubtitleProvider.toLanguageId(
                locales != null && locales.length > 0 ? locales[0] : null));

        apiCall = appendPathPair(apiCall, "tag", movieInfo.tag);

        builder.appendQueryParameter("url", apiCall.build().toString());

        return builder.build().toString();
    }

    /**
     * @param json Parses the OpenSubtitles.Org API results for the given movie info
     * @param movieInfo The movie information for which the subtitles are supposed to be fetched
     * @return The RankedItem array of search results
     */
    public final RankedItem[] parseResults(String json, final FileInfo movieInfo) {
        // A null or empty body yields an empty array rather than a JSON parse error.
        if (TextUtils.isEmpty(json)) {
            return new RankedItem[0];
        }

        final JSONArray subtitles;
        final ArrayList<RankedItem> results = new ArrayList<>();
        try {
            // track seen download links to avoid duplicates
            final HashSet<String> seen = new HashSet<>();
            subtitles = new JSONArray(json);
            for (int i = 0; i < subtitles.length(); i++) {
                // optJSONObject returns null for entries that are not objects, and those are
                // skipped.
                JSONObject jsonSub = subtitles.optJSONObject(i);
                if (jsonSub != null) {
                    RankedItem item = new RankedItem();
                    item.title = "opensubtitles.org";
                    item.name = jsonSub.optString("SubFileName");
                    item.details = movieInfo;
                    item.tag = jsonSub.optString("IDSubtitleFile");
                    item.locale = SubtitleProvider.toLocale(jsonSub.optString("SubLanguageID"));
                    // Null when the link is absent; such items are dropped by the check below.
                    item.payload = jsonSub.optString("SubDownloadLink", null);

                    item.weight = SubtitleProvider.parseDouble(jsonSub.optString("SubRating"), 0.0);
                    item.priority = jsonSub.optInt("SubSize");
                    // Duplicate links keep only the first item seen, preserving the reply's order.
                    if (item.payload != null && !seen.contains(item.payload)) {
                        results.add(item);
                        seen.add(item.payload);
                    }
                }
            }
        } catch (JSONException e) {
            // On a parse error inside the loop, items collected before the failure are still
            // returned.
            e.printStackTrace();
        }

        return results.toArray(new RankedItem[results.size()]);
    }

    @Override
    public RankedItem[] search(FileInfo[] movies,
                               Locale[] locales,
                               String query) throws SubtitleService.NetworkException {
        try {
            // Only the first movie is searched; a null or empty array returns no results without
            // any request.
            if (movies != null && movies.length > 0) {
                FileInfo firstMovie = movies[0];
                String search = buildSearchUrl(firstMovie, locales, query);

                String json = ActivityUtils.httpGet(search, HEADERS);

                AppLog.debugFormat(TAG, search + "\theaders:" + Arrays.toString(HEADERS) + "\t" + json);

                return parseResults(json, firstMovie);
            }
        } catch (IOException e) {
            // IO failures during the request surface as the service's network exception.
            throw new SubtitleService.NetworkException(e);
        }

        return new RankedItem[0];
    }
}
