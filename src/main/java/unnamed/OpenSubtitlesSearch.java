/*
 * Searches a remote subtitle service for the first requested file by running up to three HTTP
 * searches in parallel and merging their results. search builds one URL for each available
 * criterion (hash plus size, free-text query, tag), starts a SearchTask for each on a shared
 * executor, and blocks on a CountDownLatch until every task reports back. Each task downloads a
 * JSON array, turns its objects into RankedItem entries and hands them to a SearchResultCollector,
 * whose results list and latch are shared with the waiting search call.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OpenSubtitlesSearch extends SubtitleProvider {
    /**
     * Flattened name/value pairs, so the length stays even; the same array is passed to every
     * request.
     */
    public static final String[] DEFAULT_HEADERS = new String[] {
        "User-Agent", "MX Player v1"
    };

    /**
     * Adds one encoded path segment of the form key-value, so key query and value big buck give
     * query-big%20buck; it does nothing when either part is empty and returns the same builder for
     * chaining.
     */
    public final Uri.Builder appendSearchPair(Uri.Builder uri, String key, String value) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            uri.appendEncodedPath(Uri.encode(key + "-" + value));
        }
        return uri;
    }

    @Override
    public RankedItem[] search(FileInfo[] files, Locale[] langs, String query) {
        // Null or empty input yields an empty array; only files[0] is searched and any other files
        // are ignored.
        if (files == null || files.length <= 0) return new RankedItem[0];

        final FileInfo file = files[0];
        final ArrayList<RankedItem> results = new ArrayList<>();
        String[] header;
        String auth = null;
        if (TextUtils.isEmpty(auth)) {
            header = DEFAULT_HEADERS;
        } else {
            header = new String[DEFAULT_HEADERS.length + 2];
            System.arraycopy(DEFAULT_HEADERS, 0, header, 0, DEFAULT_HEADERS.length);
            header[header.length - 2] = "Authorization";
            header[header.length - 1] = AuthEncoder.encode(auth);
        }

        ArrayList<String> uri_list = new ArrayList<>();

        Uri.Builder uri;
        // search by file hash and size
        uri = Uri.parse(SubtitleProvider.getServiceUrl() + "/search").buildUpon();
        String hash = file.getHash();
        final long size = file.getSize();
        String uri_str;
        // The hash search is added only when a hash exists and the size is positive; only the
        // first requested locale is sent, or null when none is given.
        if (!TextUtils.isEmpty(hash) && size > 0) {
            appendSearchPair(uri, "moviebytesize", Long.toString(size));
            appendSearchPair(uri, "moviehash", hash);
            appendSearchPair(uri, "sublanguageid", SubtitleProvider.toLanguageId(
                langs != null && langs.length > 0 ? langs[0] : null));
            uri_str = uri.build().toString();
        } else uri_str = null;
        if (!TextUtils.isEmpty(uri_str)) uri_list.add(uri_str);

        // search by query
        uri = Uri.parse(SubtitleProvider.getServiceUrl() + "/search").buildUpon();
        if (!TextUtils.isEmpty(query)) {
            appendSearchPair(uri, "query", query);
            appendSearchPair(uri, "sublanguageid", SubtitleProvider.toLanguageId(
                langs != null && langs.length > 0 ? langs[0] : null));
            uri_str = uri.build().toString();
        } else uri_str = null;
        if (!TextUtils.isEmpty(uri_str)) uri_list.add(uri_str);

        // search by tag
        uri = Uri.parse(SubtitleProvider.getServiceUrl() + "/search").buildUpon();
        String tag = file.tag;
        uri_str = null;
        if (!TextUtils.isEmpty(tag)) {
            appendSearchPair(uri, "tag", tag);
            appendSearchPair(uri, "sublanguageid", SubtitleProvider.toLanguageId(
                langs != null && langs.length > 0 ? langs[0] : null));
            uri_str = uri.build().toString();
        }
        if (!TextUtils.isEmpty(uri_str)) uri_list.add(uri_str);

        // One count per URL; with no criteria the count is zero, await returns at once and the
        // result is empty.
        final CountDownLatch latch = new CountDownLatch(uri_list.size());
        for (String u : uri_list) {
            SearchTask task = new SearchTask(u, file, header, new SearchResultCollector(
                this, results, latch));
            task.executeOnExecutor(ThreadPools.getExecutor());
        }
        try {
            // Blocks the calling thread until every task has counted down in onPostExecute or
            // onCancelled; on interrupt it stops waiting and returns whatever has been collected
            // so far.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The HashSet drops items that RankedItem's equals and hashCode treat as equal, since two
        // searches may return the same subtitle; the order of the results is not kept.
        return new HashSet<>(results).toArray(new RankedItem[results.size()]);
    }

    /**
     * Holds the URL, the file to attach to each result, the request headers and the collector it
     * reports to.
     */
    public static class SearchTask extends BackgroundTask<Void, Void, RankedItem[]> {
        public String url;
        public FileInfo query;
        public String[] headers;
        public ResultListener2 callback;

        public SearchTask(String uri, FileInfo file, String[] headers,
                          ResultListener2 callback) {
            this.url = uri;
            this.query = file;
            this.headers = headers;
            this.callback = callback;
        }

        @Override
        public RankedItem[] doInBackground(Void... params) {
            String uri_response = null;
            try {
                // An IOException leaves the response null, and the check below then returns an
                // empty array.
                uri_response = SafeGuard.getString(url, headers);
            } catch (IOException e) {
                e.printStackTrace();
            }
            AppLog.debugTagged("gm0", url + '\t' + "headers:" + Arrays.toString(headers) + '\t' + uri_response);
            FileInfo file = query;
            if (TextUtils.isEmpty(uri_response)) return new RankedItem[0];

            ArrayList<RankedItem> list = new ArrayList<>();
            try {
                HashSet<String> added = new HashSet<>();
                JSONArray arr = new JSONArray(uri_response);
                for (int i = 0; i < arr.length(); i++) {
                    // optJSONObject returns null for entries that are not objects, and those are
                    // skipped.
                    JSONObject obj = arr.optJSONObject(i);

                    if (obj == null) continue;

                    RankedItem sub = new RankedItem();
                    sub.title = "opensubtitles.org";
                    sub.name = obj.optString("SubFileName");
                    sub.details = file;
                    sub.tag = obj.optString("IDSubtitleFile");
                    sub.locale = SubtitleProvider.parseLocale(
                        obj.optString("SubLanguageID"));
                    // The download link defaults to null, and items without one are dropped below.
                    sub.payload = obj.optString("SubDownloadLink", null);
                    // Missing numbers fall back: the rating parse gets 0.0 as its default, Score
                    // defaults to 0, and optInt gives 0 for a missing SubSize.
                    sub.weight = SubtitleProvider.parseDouble(obj.optString("SubRating"), 0.0);
                    sub.score = obj.optDouble("Score", 0);
                    sub.priority = obj.optInt("SubSize");

                    // Duplicates within one response are removed by download link, and the first
                    // occurrence is kept.
                    if (sub.payload != null &&
                        !added.contains(sub.payload)) {
                        list.add(sub);
                        added.add((String) sub.payload);
                    }
                }
            } catch (JSONException e) {
                // A malformed response keeps the items that were added before parsing failed.
                e.printStackTrace();
            }

            return list.toArray(new RankedItem[list.size()]);
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Counting down on cancel as well keeps search from waiting forever; the callback must
            // be a SearchResultCollector or the cast throws.
            if (callback != null) ((SearchResultCollector) callback).latch.countDown();
        }

        @Override
        public void onPostExecute(RankedItem[] result) {
            super.onPostExecute(result);
            if (callback != null) {
                SearchResultCollector collector = (SearchResultCollector) callback;
                // A null result adds nothing but still releases one latch count.
                if (result != null) collector.results.addAll(Arrays.asList(result));
                collector.latch.countDown();
            }
        }
    }
}
