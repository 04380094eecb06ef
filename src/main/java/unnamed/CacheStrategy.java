package unnamed;

import java.net.HttpURLConnection;

import javax.annotation.Nullable;

/**
 * 保存一次调用要发送的网络请求和要使用的缓存响应，并判断响应能否被缓存。
 */
public final class CacheStrategy {
    /** The request to send on the network, or null if there is none. */
    public final @Nullable Request networkRequest;

    /** The cached response to return or validate, or null if there is none. */
    public final @Nullable HttpResponse3 cacheResponse;

    /**
     * Either argument may be null, as the field docs allow.
     */
    public CacheStrategy(Request networkRequest, HttpResponse3 cacheResponse) {
        this.networkRequest = networkRequest;
        this.cacheResponse = cacheResponse;
    }

    /**
     * 检查响应是否可以被缓存。
     *
     * @param response 网络或缓存的 HTTP 响应
     * @param request 原始的 HTTP 请求
     */
    public static boolean isCacheable(HttpResponse3 response, Request request) {
        // The status code decides first. Cache headers are consulted only for codes that pass this
        // check.
        switch (response.code) {
            case HttpURLConnection.HTTP_OK:                             //200 成功
            case HttpURLConnection.HTTP_NOT_AUTHORITATIVE:              //203 非权威信息
            case HttpURLConnection.HTTP_NO_CONTENT:                     //204 没有可发送的信息
            case HttpURLConnection.HTTP_MULT_CHOICE:                    //300 多项选择
            case HttpURLConnection.HTTP_MOVED_PERM:                     //301 永久性转移
            case 308:                                                   //308 永久性重定向
            case HttpURLConnection.HTTP_NOT_FOUND:                      //404 找不到资源
            case HttpURLConnection.HTTP_BAD_METHOD:                     //405 不允许使用该方法
            case HttpURLConnection.HTTP_GONE:                           //410 资源已不存在
            case HttpURLConnection.HTTP_REQ_TOO_LONG:                   //414 请求URI过长
            case HttpURLConnection.HTTP_NOT_IMPLEMENTED:                //501 未实现
                // These codes can be cached unless headers forbid it.
                break;
            case HttpURLConnection.HTTP_MOVED_TEMP:                     //302 暂时性转移
            case 307:                                                   //307 临时重定向
                // A 302 or 307 is cacheable only with an Expires header, a max-age (-1 means
                // absent), or a public or private directive. Otherwise it falls through to false.
                if (response.headers.get("Expires") != null || response.cacheControl().maxAgeSeconds != -1 || response.cacheControl().isPublic || response.cacheControl().isPrivate)
                    break;  // These codes can be cached if they have expiration headers.
                // Fall through.
            default:
                // All other codes cannot be cached.
                return false;
        }
        // A 'no-store' directive on request or response prevents the response from being cached.
        final boolean innovativeness = response.cacheControl().noStore || request.cacheControl().noStore;
        return !innovativeness;
    }
}
