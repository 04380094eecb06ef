/*
 * Runs blocking HTTP calls through one shared OkHttpClient. It returns the response body as a
 * UTF-8 string or, when a Type is given, that body parsed as JSON with the Gson instance from
 * ImageLoaderUtils. fetchObject and postObject build the request and choose the path, and
 * executeString and executeObject run it on the calling thread. Any status other than 200 counts
 * as failure: the body is closed and ApiException2 is thrown with the URL, method and code.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class HttpExecutor {

    /**
     * Stays null until the first getClient call fills it.
     */
    public static OkHttpClient client;

    static {
        MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * Builds a request with the builder's default GET method and the given headers. With a null
     * type the result is the body string, so T must then be String or the caller's cast fails.
     */
    public static <T> T fetchObject(String url, Headers headers, Type type){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(headers);
        Request request = builder.build();
        OkHttpClient client = getClient();

        if (type == null) {
            return (T) executeString(client, request);
        }


        return executeObject(client, request, type);
    }

    /**
     * Same as fetchObject, but sends the body with POST.
     */
    public static <T> T postObject(String url, RequestBody body, Headers headers, Type type){
        Request.Builder builder =new Request.Builder();
        builder.url(url);
        builder.method("POST", body);
        builder.headers(headers);
        Request request = builder.build();
        OkHttpClient client=getClient();

        if(type==null){
            return (T) executeString(client,request);
        }

        return executeObject(client,request,type);
    }

    /**
     * SneakyThrows lets checked exceptions from executing and reading, such as IOException,
     * propagate without being declared.
     */
    @SneakyThrows
    public static <T> T executeObject(OkHttpClient client, Request request, Type type) {
        Response response=((Call) client.newCall(request)).execute();
        int httpCode= response.code();
        // Only exactly 200 counts as success, so 201 or 204 also end in ApiException2.
        if(httpCode==HttpURLConnection.HTTP_OK) {
            ResponseBody body= response.body();
            try{
                Gson converter = ImageLoaderUtils.getImageLoader();
                InputStreamReader reader = new InputStreamReader(body.byteStream(), "utf-8");
                Object result = converter.fromJson(reader, type);
                return (T) result;
            }finally {
                if(body!=null){
                    try {
                        body.close();
                    }catch (Throwable ignored){
                    }
                }
            }
        }else{
            ResponseBody body = response.body();
            if(body!=null){
                try {
                    body.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            throw new ApiException2(request.url().toString(), request.method(), httpCode);
        }
    }

    @SneakyThrows
    public static String executeString(OkHttpClient client, Request request){
        Response response=((Call) client.newCall(request)).execute();
        int httpCode= response.code();
        if(httpCode==HttpURLConnection.HTTP_OK){
            ResponseBody body= response.body();
            try {

                final byte[] bytes = body.bytes();
                // An empty body yields an empty string rather than an error.
                if(bytes == null || bytes.length == 0) {
                    return "";
                }
                return new String(bytes,"utf-8");
            }finally {
                if(body!=null){
                    try {
                        body.close();
                    } catch (Throwable ignored) {
                    }
                }
            }
        }else{
            ResponseBody body = response.body();
            if(body!=null){
                try {
                    body.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            throw new ApiException2(request.url().toString(), request.method(), httpCode);
        }

    }

    /**
     * Synchronized so that concurrent first calls build a single client. The client dispatches on
     * the shared ThreadPools executor with a 15 s connect timeout and a 30 s read timeout.
     */
    public static synchronized OkHttpClient getClient() {
        if( client == null ) {
            ExecutorService service = ThreadPools.getExecutorService();
            OkHttpClient client = new OkHttpClient.Builder()
                    .dispatcher(new Dispatcher(service))
                    .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                    .readTimeout(30000L, TimeUnit.MILLISECONDS)
                    .build();
            HttpExecutor.client = client;
        }
        return client;
    }
}
