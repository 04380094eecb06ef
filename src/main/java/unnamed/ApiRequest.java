/*
 * Describes one HTTP call and runs it either synchronously or on a pooled AsyncTask. A Builder
 * supplies the URL, method, params, body, extra headers and flags. executeSync sends POST requests
 * with buildBody and all other methods with params folded into buildUrl, and both paths attach
 * buildHeaders. executeAsync wraps executeSync in a RequestTask, which turns the result or the
 * thrown error into a Pair.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ApiRequest<T> {

    public String url;
    public HashMap<String, Object> params;
    public RequestBody body;
    public ArrayList<String> headers;
    public String method = "GET";
    public boolean useDefaultHeaders = false;
    public boolean forceForm = false;
    public Callback callback;
    public AsyncTask<Void, Void, Pair<T, Throwable>> task;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    public ApiRequest(Builder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.params = builder.params;
        this.body = builder.body;
        this.headers = builder.headers;
        this.useDefaultHeaders = builder.useDefaultHeaders;
        this.forceForm = builder.forceForm;
    }

    public T executeSync() {
        // Only the exact string "POST" takes the body path; any other method, including a
        // lowercase "post", sends its params in the query string.
        if (this.method.equals("POST")) {
            try {
                return (T) HttpExecutor.execute(this.url, buildBody(), buildHeaders(), null);
            } catch (Exception e) {
                if (e instanceof ApiException) {
                    ((ApiException) e).handleError();
                }
                // An ApiException first runs its handleError hook, then the same exception is
                // rethrown unchanged to the caller, or to RequestTask when the request runs async.
                throw e;
            }
        }
        try {
            return (T) HttpExecutor.execute(buildUrl(url, params), buildHeaders(), null);
        } catch (Exception e) {
            if (e instanceof ApiException) {
                ((ApiException) e).handleError();
            }
            throw e;
        }
    }

    /**
     * Appends each param as key=value& after a '?', then drops the final '&': url "u" with {a=1,
     * b=2} gives "u?a=1&b=2", in HashMap iteration order. Null params leave the URL unchanged,
     * while an empty map leaves a bare "u?".
     */
    public final String buildUrl(String originUrl, HashMap<String, Object> params) {
        StringBuilder stringBuilder = new StringBuilder(originUrl);
        String url;
        if (params != null) {
            stringBuilder.append("?");
            for (Map.Entry<String, Object> entry: params.entrySet()) {
                stringBuilder.append(entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append(entry.getValue());
                stringBuilder.append("&");
            }
            if (params.size() > 0) {
                url = stringBuilder.substring(0, stringBuilder.length() - 1);
            } else {
                url = stringBuilder.toString();
            }
        } else {
            url = stringBuilder.toString();
        }
        return url;
    }

    /**
     * Stores the callback, cancels any earlier task with interruption so that only the newest task
     * is held, and starts a new RequestTask on the shared pool executor.
     */
    public void executeAsync(Callback callback) {
        this.callback = callback;
        if (this.task != null) {
            this.task.cancel(true);
            this.task = null;
        }
        this.task = new RequestTask();
        this.task.executeOnExecutor(ThreadPools.getExecutor());
    }

    /**
     * Default headers go in first and are skipped when their value is empty, so an empty language
     * adds no X-Lang. The request's own headers are then applied with set, which replaces any
     * default of the same name.
     */
    public final Headers buildHeaders() {
        Headers.Builder headersBuilder = new Headers.Builder();
        if (useDefaultHeaders) {
            String[] defaultHeaders = {
                    "X-Country", CountryHelper.getCountry(),
                    "X-Lang", Locale.getDefault().getLanguage() != null && !Locale.getDefault().getLanguage().isEmpty() ? Locale.getDefault().getLanguage() : "",
                    "X-App-Version", String.valueOf(1310001306),
                    "X-Client-Id", AppUtils.loadOrCreateUuid(GlobalHolder.app),
                    "X-AV-Code", String.valueOf(Build.VERSION.SDK_INT),
                    "x-packagename", GlobalHolder.app.getPackageName(),
                    "X-Platform", "android",
                    "X-Density", String.valueOf(GlobalHolder.app.getResources().getDisplayMetrics().density),
                    "X-Resolution", GlobalHolder.app.getResources().getDisplayMetrics().widthPixels + "x" + GlobalHolder.app.getResources().getDisplayMetrics().heightPixels
            };
            for (int i = 0; i < defaultHeaders.length; i += 2) {
                if (!TextUtils.isEmpty(defaultHeaders[i + 1])) {
                    headersBuilder.add(defaultHeaders[i], defaultHeaders[i + 1]);
                }
            }
        }
        // headers is a flat name, value, name, value list; an odd size makes get(i + 1) throw
        // IndexOutOfBoundsException on the last name. Pairs with an empty value are skipped.
        if (this.headers != null && this.headers.size() > 0) {
            for (int i = 0; i < this.headers.size(); i += 2) {
                if (!TextUtils.isEmpty(this.headers.get(i + 1))) {
                    headersBuilder.set(this.headers.get(i), this.headers.get(i + 1));
                }
            }
        }
        return new Headers(headersBuilder);
    }

    /**
     * An explicit body wins. Otherwise params become JSON unless forceForm is set, in which case
     * they are joined as key=value pairs as in buildUrl but without the '?'. With no params, an
     * empty body is sent.
     */
    public final RequestBody buildBody() {
        if (body != null) {
            return body;
        }

        if (params != null && !forceForm) {
            return RequestBody.create(JSON_MEDIA_TYPE, JsonHelper.getInstance().toJson(params));
        }

        if (params != null) {
            if (this.params != null) {
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, Object> entry: params.entrySet()) {
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(entry.getValue());
                    stringBuilder.append("&");
                }
                String content = stringBuilder.toString();
                if (params.size() > 0) {
                    content = stringBuilder.substring(0, stringBuilder.length() - 1);
                }
                // The form body is stored in body, so any later call returns it from the first
                // check.
                body = RequestBody.create(JSON_MEDIA_TYPE, content);
            }
            return body;
        }
        return RequestBody.create(JSON_MEDIA_TYPE, "");
    }

    public static abstract class Callback<T> {

    }

    @SuppressLint("StaticFieldLeak")
    public class RequestTask extends AsyncTask<Void, Void, Pair<T, Throwable>> {

        /**
         * Runs on the pool thread; any Throwable, including one rethrown by executeSync, becomes
         * the second element of the Pair instead of escaping the task.
         */
        @Override
        public Pair<T, Throwable> doInBackground(Void... voids) {
            Pair<T, Throwable> result;
            try {
                result = new Pair<>(executeSync(), null);
            } catch (Throwable e) {
                result = new Pair<>(null, e);
            }
            return result;
        }

        @Override
        public void onPostExecute(Pair<T, Throwable> result) {
            // The outcome is not passed on to the callback.
        }
    }

    public static class Builder {
        public String url;
        public String method = "GET";
        public HashMap<String, Object> params;
        public RequestBody body;
        public ArrayList<String> headers;
        /**
         * The constructor copies this flag, so a request gets the default headers unless the
         * builder clears it; the false initializer on ApiRequest is always overwritten.
         */
        public boolean useDefaultHeaders = true;
        public boolean forceForm = false;
    }
}
