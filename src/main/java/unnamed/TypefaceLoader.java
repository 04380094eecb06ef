/*
 * Chooses once, at class load, the TypefaceCompat implementation that matches the running API
 * level. Typefaces are built through it, or through FontProvider for provider results. Each
 * non-null typeface is stored in a 16-entry LruCache under a package-resId-style key, and nulls
 * are not cached, so a failed load is retried on the next call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

@SuppressLint("NewApi")
public class TypefaceLoader {
    public static final TypefaceCompatBaseImpl impl;
    public static final LruCache<String, Typeface> typefaceCache;

    static {
        if (Build.VERSION.SDK_INT >= 29) {
            impl = new TypefaceCompatApi29Impl();
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new TypefaceCompatApi28Impl();
        } else if (Build.VERSION.SDK_INT >= 26) {
            impl = new TypefaceCompatApi26Impl();
        } else {
            boolean api24Usable = false;
            if (Build.VERSION.SDK_INT >= 24) {
                // On API 24 and 25 the Api24 implementation is used only when
                // TypefaceCompatApi24Impl.d is non-null. Otherwise a warning is logged and the API
                // 21 implementation is chosen, since the SDK is then at least 21.
                if (TypefaceCompatApi24Impl.d == null) {
                    Log.w("TypefaceCompatApi24Impl",
                            "Unable to collect necessary private methods.Fallback to legacy implementation.");
                }
                api24Usable = TypefaceCompatApi24Impl.d != null;
            }
            if (api24Usable) {
                impl = new TypefaceCompatApi24Impl();
            } else if (Build.VERSION.SDK_INT >= 21) {
                impl = new TypefaceCompatApi21Impl();
            } else {
                impl = new TypefaceCompatBaseImpl();
            }
        }
        typefaceCache = new LruCache<>(16);
    }

    public static Typeface createFromResourcesFontFile(Context context, Resources resources, int resId, String path, int style) {
        Typeface typeface = impl.createFromResourcesFontFile(context, resources, resId, path, style);
        if (typeface != null) {
            String key = createCacheKey(resources, resId, style);
            typefaceCache.put(key, typeface);
        }
        return typeface;
    }

    public static Typeface createFromFontInfo(Context context, FontResult fontResult, Resources resources, int resId, int style, FontRequestCallback fontCallback, Handler handler, boolean isBlocking) {
        Typeface typeface;
        if (fontResult instanceof ProviderResult) {
            ProviderResult providerResult = (ProviderResult) fontResult;
            // The fetch blocks when the caller blocks and the provider reported resultCode 0, or
            // when the caller does not block and passes no callback. Example: with isBlocking
            // false and a null callback, the fetch blocks with a timeout of -1.
            boolean isBlockingFetch = (isBlocking && providerResult.resultCode == 0) || (!isBlocking && fontCallback == null);
            int timeout = isBlocking ? providerResult.timeout : -1;
            typeface = FontProvider.createFromFontInfo(context, providerResult.authority, fontCallback, handler, isBlockingFetch, timeout, style);
        } else {
            typeface = impl.createFromFontFamilyFiles(context, (FontFamilyFiles) fontResult, resources, style);
            // The callback is notified on the given handler, and failure is reported with code -3.
            if (fontCallback != null) {
                if (typeface != null) {
                    fontCallback.notifyRetrieved(typeface, handler);
                } else {
                    fontCallback.notifyFailed(-3, handler);
                }
            }
        }
        if (typeface != null) {
            typefaceCache.put(createCacheKey(resources, resId, style), typeface);
        }
        return typeface;
    }

    /**
     * Example: package "pkg", resId 2131230720 and style 1 give "pkg-2131230720-1". Both create
     * methods use this same key.
     */
    public static String createCacheKey(Resources resources, int resId, int style) {
        return resources.getResourcePackageName(resId) + "-" + resId + "-" + style;
    }
}
