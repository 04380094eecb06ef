/*
 * Loads ColorStateList and Drawable resources for a Context. On API 23 and up it defers to the
 * platform. Below that, it inflates XML color resources itself and caches the results per Context,
 * keyed by resource id. Each cache entry is tied to the Configuration it was made under, and a
 * lookup under a different configuration evicts it. All cache reads and writes go through
 * cacheLock.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.util.Xml;

import java.util.WeakHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ColorResources2 {
	/**
	 * Per-thread scratch TypedValue, so resource lookups don't allocate on each call and threads
	 * never share one instance.
	 */
	public static final    ThreadLocal<TypedValue>                      tmpValue   = new    ThreadLocal();
	/**
	 * Weak keys let a Context and its cached lists be dropped once nothing else holds the Context.
	 */
	public static final    WeakHashMap<Context, SparseArray<ColorStateListEntry>>  colorCache      = new    WeakHashMap(0);
	/**
	 * Guards colorCache: WeakHashMap and SparseArray are not thread-safe, so both add and lookup
	 * hold this lock.
	 */
	public static final    Object                                       cacheLock   = new    Object();

	public static class ColorStateListEntry {
		public final ColorStateList colorStateList;
		public final Configuration configuration;

		public ColorStateListEntry(ColorStateList colorStateList, Configuration configuration) {
			this.colorStateList = colorStateList;
			this.configuration = configuration;
		}
	}
	
	public static void addCachedColorStateList(Context context, int i, ColorStateList colorStateList) {
		synchronized (cacheLock) {
			SparseArray sparseArray = colorCache.get(context);
			if (sparseArray == null) {
				sparseArray = new SparseArray();
				colorCache.put(context, sparseArray);
			}
			// Stores the Configuration next to the list so a lookup can detect a later
			// configuration change. SparseArray.append is fastest when ids arrive in increasing
			// order but still accepts any id.
			sparseArray.append(i, new ColorStateListEntry(colorStateList, context.getResources().getConfiguration()));
		}
	}


	public static ColorStateList getCachedColorStateList(Context context, int i) {
		synchronized (cacheLock) {
			SparseArray sparseArray = colorCache.get(context);
			if (sparseArray != null) {
				if (sparseArray.size() > 0) {
					ColorStateListEntry colorStateListEntry = (ColorStateListEntry) sparseArray.get(i);
					if (colorStateListEntry != null) {
						// A configuration mismatch makes the entry stale. It is removed and the
						// method falls through to return null, so the caller inflates again.
						if (colorStateListEntry.configuration.equals(context.getResources().getConfiguration())) {
							return colorStateListEntry.colorStateList;
						}
						sparseArray.remove(i);
					}
				}
			}
			return null;
		}
	}
	
	public static ColorStateList loadColorStateList(Context context, int i) {
		// From API 23 the platform resolves themed color lists itself, so this path skips the
		// local cache entirely.
		if (Build.VERSION.SDK_INT >= 23) {
			return context.getColorStateList(i);
		}
		ColorStateList cachedColorStateList = getCachedColorStateList(context, i);
		if (cachedColorStateList != null) {
			return cachedColorStateList;
		}
		TypedValue typedValue = tmpValue.get();
		if (typedValue == null) {
			typedValue = new TypedValue();
			tmpValue.set(typedValue);
		}
		boolean z = true;
		context.getResources().getValue(i, typedValue, true);
		// Plain color values are left to the framework; only XML resources are inflated here.
		if ((typedValue.type < 28 || typedValue.type > 31) ? false : true) {
			z = false;
		}
		if (z) {
			Resources resources = context.getResources();
			XmlPullParser parser = resources.getXml(i);
			try {
				Resources.Theme theme = context.getTheme();
				AttributeSet attrs = Xml.asAttributeSet(parser);
				int next;
				// Advances the parser past the prolog to the first start tag. If the document ends
				// first, the throw below reports it.
				do {
					next = parser.next();
				} while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT);
				if (next != XmlPullParser.START_TAG) {
					throw new XmlPullParserException("No start tag found");
				}
				cachedColorStateList = ColorStateListInflater.inflate(resources, parser, attrs, theme);
			} catch (Exception e) {
				Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
			}
			if (cachedColorStateList != null) {
				addCachedColorStateList(context, i, cachedColorStateList);
				return cachedColorStateList;
			}
		}
		return FrameworkColorCompat.getColorStateList(context, i);
	}


	public static Drawable loadDrawable(Context context, int i) {
		return DrawableManager.get().getDrawable(context, i);
	}
}
