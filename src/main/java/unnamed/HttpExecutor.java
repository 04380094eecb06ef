package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public final class HttpExecutor {

    public static HttpClient client;

    static {
        MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * A null type returns the raw body string, cast to T without a check; a mismatched T fails at
     * the caller.
     */
    public static <T> T fetchObject(String url, Headers headers, Type type){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(headers);
        Request request = builder.build();
        HttpClient client = getClient();

        if (type == null) {
            return (T) executeString(client, request);
        }


        return executeObject(client, request, type);
    }

    public static <T> T postObject(String url, RequestBody body, Headers headers, Type type){
        Request.Builder builder =new Request.Builder();
        builder.url(url);
        builder.method("POST", body);
        builder.headers(headers);
        Request request = builder.build();
        HttpClient client=getClient();

        if(type==null){
            return (T) executeString(client,request);
        }

        return executeObject(client,request,type);
    }

    /**
     * SneakyThrows lets checked I/O exceptions escape without being declared.
     */
    @SneakyThrows
    public static <T> T executeObject(HttpClient client, Request request, Type type) {
        HttpResponse3 response=((HttpCall) client.newCall(request)).execute();
        int httpCode= response.code;
        // Only 200 counts as success. Every other status, including other 2xx codes, throws
        // ApiException2.
        if(httpCode==HttpURLConnection.HTTP_OK) {
            ResponseBody body= response.body;
            try{
                JsonConverter converter = ImageLoaderUtils.getImageLoader();
                InputStreamReader reader = new InputStreamReader(body.byteStream(), "utf-8");
                JsonReader jsonReader = new JsonReader(reader);
                Object result = converter.fromJson(jsonReader, type);
                JsonConverter.assertFullConsumption(result, jsonReader);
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
            // The error body is closed before throwing, so the connection is not held open.
            ResponseBody body = response.body;
            if(body!=null){
                try {
                    body.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            throw new ApiException2(request.url.urlString, request.method, httpCode);
        }
    }

    @SneakyThrows
    public static String executeString(HttpClient client, Request request){
        HttpResponse3 response=((HttpCall) client.newCall(request)).execute();
        int httpCode= response.code;
        if(httpCode==HttpURLConnection.HTTP_OK){
            ResponseBody body= response.body;
            try {

                final byte[] bytes = body.bytes();
                // An empty body yields "", never null.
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
            ResponseBody body = response.body;
            if(body!=null){
                try {
                    body.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            throw new ApiException2(request.url.urlString, request.method, httpCode);
        }

    }

    /**
     * Synchronized, so concurrent first calls create only one shared client.
     */
    public static synchronized HttpClient getClient() {
        if( client == null ) {
            HttpClient client = new HttpClient();
            ExecutorService service = ThreadPools.getExecutorService();
            new Dispatcher(service);
            List interceptors = new ArrayList<>();
            List networkInterceptors = new ArrayList<>();
            interceptors.addAll(client.interceptors);
            networkInterceptors.addAll(client.networkInterceptors);
            HttpUtil.checkDuration("timeout", 15000L, TimeUnit.MILLISECONDS);
            HttpUtil.checkDuration("timeout", 30000L, TimeUnit.MILLISECONDS);
            HttpExecutor.client = client;
        }
        return client;
    }
}
