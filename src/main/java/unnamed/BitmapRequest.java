/*
 * Bundles everything needed for one bitmap load: cache key, source URI, tag, target, transformer,
 * scaler, and the listener, extra data, cache flag and decode options taken from a DisplayConfig.
 * The decode options are copied field by field into a fresh BitmapFactory.Options, so each request
 * holds its own Options object. Every field is final, so a request cannot change once built.
 */
package unnamed;

import android.graphics.BitmapFactory;

/**
 * 描述：图片请求实体
 */
public class BitmapRequest {
    /** 缓存键 */
    public final String cacheKey;
    /** Bitmap的资源 */
    public final String sourceUri;
    public final String tag;
    public final ImageTarget target;
    /** 图片加载状况的监听器 */
    public final LoadingListener listener;
    /** 对Bitmap进行转换的接口 */
    public final BitmapTransformer transformer;
    /** 对Bitmap进行大小缩放的接口 */
    public final BitmapScaler scaler;
    /** 可以用来携带一些额外的信息 */
    public final Object extra;
    public final boolean cacheEnabled;
    /** 保存BitmapFactory需要使用的参数 */
    public final BitmapFactory.Options decodeOptions;

    /**
     * displayConfig and its decodeOptions are both dereferenced here, so either being null throws
     * NullPointerException before the request exists.
     */
    public BitmapRequest(String cacheKey, String sourceUri, String tag,
                         ImageTarget target, BitmapTransformer transformer,
                         BitmapScaler scaler, DisplayConfig displayConfig) {
        this.cacheKey = cacheKey;
        this.sourceUri = sourceUri;
        this.tag = tag;
        this.target = target;
        this.listener = displayConfig.listener;
        this.transformer = transformer;
        this.scaler = scaler;
        this.extra = displayConfig.extra;
        this.cacheEnabled = displayConfig.cacheEnabled;

        // Copy values from the display config's decode options to local decodeOptions
        decodeOptions = new BitmapFactory.Options();
        // Only the fields copied below carry over; any other Options field keeps the value a new
        // Options instance starts with.
        BitmapFactory.Options displayConfigDecodeOptions = displayConfig.decodeOptions;
        decodeOptions.inDensity = displayConfigDecodeOptions.inDensity;
        decodeOptions.inDither = displayConfigDecodeOptions.inDither;
        decodeOptions.inInputShareable = displayConfigDecodeOptions.inInputShareable;
        decodeOptions.inJustDecodeBounds = displayConfigDecodeOptions.inJustDecodeBounds;
        decodeOptions.inPreferredConfig = displayConfigDecodeOptions.inPreferredConfig;
        decodeOptions.inPurgeable = displayConfigDecodeOptions.inPurgeable;
        decodeOptions.inSampleSize = displayConfigDecodeOptions.inSampleSize;
        decodeOptions.inScaled = displayConfigDecodeOptions.inScaled;
        decodeOptions.inScreenDensity = displayConfigDecodeOptions.inScreenDensity;
        decodeOptions.inTargetDensity = displayConfigDecodeOptions.inTargetDensity;
        decodeOptions.inTempStorage = displayConfigDecodeOptions.inTempStorage;
        decodeOptions.inPreferQualityOverSpeed = displayConfigDecodeOptions.inPreferQualityOverSpeed;
        // inBitmap and inTempStorage are references, so both Options objects point at the same
        // bitmap and the same buffer.
        decodeOptions.inBitmap = displayConfigDecodeOptions.inBitmap;
        decodeOptions.inMutable = displayConfigDecodeOptions.inMutable;

    }
}
