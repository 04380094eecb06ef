/*
 * Inflates views for an AppCompat layout inflater and restyles them from the active skin as they
 * are built. Every path ends in applySkin. The AppCompat create* overrides call it after super.
 * createView builds known tags directly, asks the host Activity's WidgetFactory, or falls back to
 * reflection, then calls it. applySkin reads the integer mxSkin attribute as a bit mask of the
 * FLAG_ constants; for each set bit it takes the layout's resource id, asks the SkinManager
 * resolver for a replacement and applies it only when the id changed. Reflection keeps two static
 * constructor caches and two per-instance argument arrays: one pair for the main thread, one for
 * other threads.
 */
package com.torvonex;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatViewInflater;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.torvonex.widget.compat.MXConstraintLayout;
import com.torvonex.widget.compat.MXCoordinatorLayout;
import com.torvonex.widget.compat.MXFrameLayout;
import com.torvonex.widget.compat.MXLinearLayout;
import com.torvonex.widget.compat.MXRelativeLayout;
import com.torvonex.widget.compat.MXSwipeRefreshLayout;

import java.lang.reflect.Constructor;
import java.util.Map;

import androidx.appcompat.content.res.AppCompatResources;
import unnamed.ThemeResolver;
import unnamed.StyleableIds;
import unnamed.SkinManager;
import unnamed.TintableCompoundButton;
import unnamed.AccountUtils;
import androidx.core.widget.ImageViewCompat;
import unnamed.WidgetFactory;
import androidx.core.view.ViewCompat;
import unnamed.LanguageAware;

/**
 * Each instance owns its two argument arrays and the main-thread id captured at construction,
 * while the constructor caches and flag constants are static and shared by all instances.
 */
public class SkinViewInflater extends AppCompatViewInflater {
    /**
     * Bits of the mxSkin mask, not declared in bit order: SRC is bit 0, TINT bit 1, TEXT_COLOR bit
     * 2, and so on up to DRAWABLELEFT at bit 13, with bit 11 unused. For example, mxSkin="65" is
     * 64 + 1, so applySkin replaces both the background and the image source.
     */
    public static final int FLAG_ANDROID_SRC = 1;
    public static final int FLAG_ANDROID_TEXT_COLOR = 1 << 2;
    public static final int FLAG_ANDROID_TINT = 1 << 1;
    public static final int FLAG_ANDROID_BACKGROUND = 1 << 6;
    public static final int FLAG_ANDROID_FOREGROUND = 1 << 9;

    /**
     * Only meaningful on a Toolbar, because applySkin casts the view to Toolbar when this bit is
     * set.
     */
    public static final int FLAG_TOOLBAR_NAVIGATION_ICON = 1 << 3;

    /**
     * Only meaningful on a CardView; the skinned resource is loaded as a ColorStateList.
     */
    public static final int FLAG_CARDVIEW_BG_COLOR = 1 << 4;
    public static final int FLAG_BACKGROUND_TINT = 1 << 5;

    /**
     * Both switch bits cast the view to SwitchCompat, so they belong only on that widget.
     */
    public static final int FLAG_SWITCH_THUMB = 1 << 7;
    public static final int FLAG_SWITCH_TRACK = 1 << 8;

    public static final int FLAG_ANDROID_TEXT_COLOR_HINT = 1 << 12;

    /**
     * BUTTON_TINT casts to TintableCompoundButton and DRAWABLELEFT casts to TextView, so each bit
     * must match the widget type it is set on.
     */
    public static final int FLAG_BUTTON_TINT = 1 << 10;
    public static final int FLAG_ANDROID_DRAWABLELEFT = 1 << 13;

    /**
     * The res-auto namespace makes mxSkin an app-defined attribute, written as an app: attribute
     * in layouts rather than an android: one.
     */
    public static final String SKIN_FLAG_NAMESPACE = "http://schemas.android.com/apk/res-auto";
    public static final String SKIN_FLAG_NAME = "mxSkin";

    /**
     * Parameter types of the two-argument View constructor that layout inflation uses; the static
     * block fills them once, so both reflection paths call getConstructor for (Context,
     * AttributeSet).
     */
    public static final Class<?>[] constructorSignature = new Class[2];

    /**
     * Tried in this order for tag names with no dot. A bare "Button" is looked up as
     * android.widget.Button, then android.view.Button, then android.webkit.Button, and the first
     * class that loads and constructs wins.
     */
    public static final String[] viewPackagePrefixes = {
            "android.widget.",
            "android.view.",
            "android.webkit.",
    };

    /**
     * Main-thread constructor cache used by createViewByPrefix. Keys are the bare tag name, not
     * prefix plus name, so once one prefix succeeds for a name, later lookups of that name reuse
     * the cached constructor from the first prefix tried; a failed lookup caches nothing.
     */
    public static final Map<String, Constructor<? extends View>>
            prefixConstructorCache = new ArrayMap<>();
    /**
     * Same shape as prefixConstructorCache, but used only by instantiateView, which createView
     * reaches when called off the main thread.
     */
    public static final Map<String, Constructor<? extends View>>
            constructorCache = new ArrayMap<>();

    static {
        constructorSignature[0] = Context.class;
        constructorSignature[1] = AttributeSet.class;
    }

    /**
     * Argument buffer for createViewByPrefix. createViewFromTag fills it just before the
     * constructor call and nulls it in its finally block, so the array does not keep the last
     * inflation's Context and AttributeSet.
     */
    public final Object[] tagConstructorArgs = new Object[2];
    /**
     * Counterpart of tagConstructorArgs, filled and cleared by createViewFromPrefixes for
     * instantiateView.
     */
    public final Object[] constructorArgs = new Object[2];
    /**
     * Captured once when the inflater is built; createView compares the calling thread's id
     * against it to choose which buffer and cache to use.
     */
    public final long mainThreadId = Looper.getMainLooper().getThread().getId();

    /**
     * Unwraps ContextWrapper layers for at most ten steps until an Activity appears. For an
     * Activity wrapped in one ContextThemeWrapper, the first pass moves to the base context and
     * the second returns the Activity. A context that is neither an Activity nor a ContextWrapper
     * never changes, so the loop runs out and returns null, as it also does for a chain deeper
     * than ten.
     */
    public static Activity toActivity(Context context) {
        Context ctx = context;
        for (int i = 0; i < 10; i++) {
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            if (ctx instanceof ContextWrapper) {
                ctx = ((ContextWrapper) ctx).getBaseContext();
            }
            // A null context, given or reached through a wrapper with no base, ends the search at
            // once instead of spending the remaining passes on it.
            if (ctx == null) {
                return null;
            }
        }
        return null;
    }

    /**
     * Each AppCompat factory override below builds the widget through the superclass and then runs
     * applySkin on it with the same context and attributes, so mxSkin flags also reach widgets
     * AppCompat substitutes for plain tags. Exceptions from the multi-language text step in
     * applySkin are not caught here and propagate to the caller.
     */
    @Override
    public AppCompatEditText createEditText(Context context, AttributeSet attrs) {
        AppCompatEditText result = super.createEditText(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatImageButton createImageButton(Context context, AttributeSet attrs) {
        AppCompatImageButton result = super.createImageButton(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatImageView createImageView(Context context, AttributeSet attrs) {
        AppCompatImageView result = super.createImageView(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatSpinner createSpinner(Context context, AttributeSet attrs) {
        AppCompatSpinner result = super.createSpinner(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatButton createButton(Context context, AttributeSet attrs) {
        AppCompatButton result = super.createButton(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatTextView createTextView(Context context, AttributeSet attrs) {
        AppCompatTextView result = super.createTextView(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatCheckedTextView createCheckedTextView(Context context, AttributeSet attrs) {
        AppCompatCheckedTextView result = super.createCheckedTextView(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatAutoCompleteTextView createAutoCompleteTextView(
            Context context,
            AttributeSet attrs) {
        AppCompatAutoCompleteTextView result = super.createAutoCompleteTextView(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatMultiAutoCompleteTextView createMultiAutoCompleteTextView(
            Context context,
            AttributeSet attrs) {
        AppCompatMultiAutoCompleteTextView result
                = super.createMultiAutoCompleteTextView(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatCheckBox createCheckBox(Context context, AttributeSet attrs) {
        AppCompatCheckBox result = super.createCheckBox(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatRadioButton createRadioButton(Context context, AttributeSet attrs) {
        AppCompatRadioButton result = super.createRadioButton(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatRatingBar createRatingBar(Context context, AttributeSet attrs) {
        AppCompatRatingBar result = super.createRatingBar(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    @Override
    public AppCompatSeekBar createSeekBar(Context context, AttributeSet attrs) {
        AppCompatSeekBar result = super.createSeekBar(context, attrs);
        applySkin(context, result, attrs);
        return result;
    }

    /**
     * Known container and AppCompat tags are built directly, with no reflection. Bare
     * "FrameLayout", "LinearLayout" and "RelativeLayout" tags become the MX subclasses. Any other
     * name goes first to the host Activity's WidgetFactory and then to reflection. A failure on any
     * path is printed and returns null, which lets the caller fall back to its own inflation.
     */
    @Override
    public View createView(
            final Context context,
            final String name,
            final AttributeSet attrs) {
        // Stays null for any name the switch does not list, which sends the tag first to the
        // WidgetFactory and then to reflection.
        View v = null;
        switch (name) {
            case "androidx.constraintlayout.widget.ConstraintLayout":
            case "com.torvonex.widget.compat.MXConstraintLayout":
                v = new MXConstraintLayout(context, attrs);
                break;
            case "androidx.coordinatorlayout.widget.CoordinatorLayout":
            case "com.torvonex.widget.compat.MXCoordinatorLayout":
                v = new MXCoordinatorLayout(context, attrs);
                break;
            case "FrameLayout":
            case "com.torvonex.widget.compat.MXFrameLayout":
                v = new MXFrameLayout(context, attrs);
                break;
            case "LinearLayout":
            case "com.torvonex.widget.compat.MXLinearLayout":
                v = new MXLinearLayout(context, attrs);
                break;
            case "RelativeLayout":
            case "com.torvonex.widget.compat.MXRelativeLayout":
                v = new MXRelativeLayout(context, attrs);
                break;
            case "androidx.swiperefreshlayout.widget.SwipeRefreshLayout":
            case "com.torvonex.widget.compat.MXSwipeRefreshLayout":
                v = new MXSwipeRefreshLayout(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatTextView":
                v = new AppCompatTextView(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatImageView":
                v = new AppCompatImageView(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatButton":
                v = new AppCompatButton(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatEditText":
                v = new AppCompatEditText(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatSpinner":
                v = new AppCompatSpinner(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatImageButton":
                v = new AppCompatImageButton(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatCheckBox":
                v = new AppCompatCheckBox(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatRadioButton":
                v = new AppCompatRadioButton(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatCheckedTextView":
                v = new AppCompatCheckedTextView(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatAutoCompleteTextView":
                v = new AppCompatAutoCompleteTextView(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView":
                v = new AppCompatMultiAutoCompleteTextView(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatRatingBar":
                v = new AppCompatRatingBar(context, attrs);
                break;
            case "androidx.appcompat.widget.AppCompatSeekBar":
                v = new AppCompatSeekBar(context, attrs);
                break;
            case "androidx.cardview.widget.CardView":
                v = new CardView(context, attrs);
                break;
            case "androidx.drawerlayout.widget.DrawerLayout":
                v = new DrawerLayout(context, attrs);
                break;
            case "androidx.appcompat.widget.Toolbar":
                v = new Toolbar(context, attrs);
                break;
            case "androidx.core.widget.NestedScrollView":
                v = new NestedScrollView(context, attrs);
                break;
            case "androidx.appcompat.widget.SwitchCompat":
                v = new SwitchCompat(context, attrs);
                break;
            case "androidx.viewpager.widget.ViewPager":
                v = new ViewPager(context, attrs);
                break;

            // Barrier and Guideline are built here, which keeps these constraint helpers off the
            // reflective class-loading path.
            case "androidx.constraintlayout.widget.Barrier":
                v = new Barrier(context, attrs);
                break;
            case "androidx.constraintlayout.widget.Guideline":
                v = new Guideline(context, attrs);
                break;

            // Bare platform names listed here skip the prefix search reflection would do; for
            // "View" that search would try android.widget.View before finding android.view.View.
            case "HorizontalScrollView":
                v = new HorizontalScrollView(context, attrs);
                break;
            case "TextureView":
                v = new TextureView(context, attrs);
                break;
            case "ProgressBar":
                v = new ProgressBar(context, attrs);
                break;
            case "View":
                v = new View(context, attrs);
                break;
            case "ViewStub":
                v = new ViewStub(context, attrs);
                break;
        }
        // Consulted only when the switch matched nothing. An Activity that is not a WidgetFactory,
        // or no Activity reachable from the context, leaves v null.
        if (v == null) {
            Activity activity = toActivity(context);
            if (activity instanceof WidgetFactory) {
                v = ((WidgetFactory) activity).createView(context, name, attrs);
            }
        }
        // A view from the switch or the factory is skinned here. If skinning throws, the whole
        // view is discarded and null returned rather than a partly skinned view.
        if (v != null) {
            try {
                applySkin(context, v, attrs);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            // Off the main thread, use a separate argument buffer and constructor cache.
            boolean createViewFromTag = Thread.currentThread().getId() == mainThreadId;
            // On the main thread this goes through createViewFromTag with tagConstructorArgs and
            // prefixConstructorCache; on any other thread it goes through createViewFromPrefixes
            // with constructorArgs and constructorCache. The main thread and other threads
            // therefore write to different argument arrays.
            try {
                if (createViewFromTag) {
                    v = createViewFromTag(context, name, attrs);
                } else {
                    v = createViewFromPrefixes(context, name, attrs);
                }
                // A null from reflection skips skinning and is returned unchanged.
                if (v != null) {
                    applySkin(context, v, attrs);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return v;
    }

    /**
     * Loads prefix + name, or name alone when prefix is null, requires it to be a View subclass,
     * and calls its (Context, AttributeSet) constructor with tagConstructorArgs. Those arguments
     * must already be set by createViewFromTag; otherwise the constructor gets the nulls the array
     * holds between calls. Any failure, such as a class missing under this prefix or not a View,
     * is printed and gives null so the caller can try the next prefix.
     */
    public final View createViewByPrefix(Context context, String name, String prefix) {
        Constructor<? extends View> constructor = prefixConstructorCache.get(name);
        try {
            if (constructor == null) {
                // Class not found in the cache, see if it's real, and try to add it
                Class<? extends View> clazz =
                        context.getClassLoader().loadClass(
                                prefix != null ? (prefix + name) : name).asSubclass(View.class);
                constructor = clazz.getConstructor(constructorSignature);
                prefixConstructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(tagConstructorArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A lowercase "view" tag names its class in the class attribute, so the name comes from there.
     * A missing attribute gives a null name, whose indexOf throws inside the try and yields null.
     * A name with no dot is tried with each package prefix in turn; a dotted name is loaded as
     * written.
     */
    public final View createViewFromTag(Context context, String name, AttributeSet attrs) {
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }
        try {
            tagConstructorArgs[0] = context;
            tagConstructorArgs[1] = attrs;

            // For "TextView" the first prefix already succeeds and android.widget.TextView is
            // returned; only when all three prefixes fail is null returned.
            if (-1 == name.indexOf('.')) {
                for (String viewPackagePrefix : viewPackagePrefixes) {
                    View view = createViewByPrefix(context, name, viewPackagePrefix);
                    if (view != null) {
                        return view;
                    }
                }
                return null;
            }

            return createViewByPrefix(context, name, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early returns inside the loop, so the buffer never
            // outlives the call holding the context.
            tagConstructorArgs[0] = null;
            tagConstructorArgs[1] = null;
        }
    }

    /**
     * Same load, cache and construct steps as createViewByPrefix, but against constructorCache and
     * constructorArgs, which createViewFromPrefixes must fill first.
     */
    public final View instantiateView(Context context, String name, String prefix) {
        Constructor<? extends View> constructor = constructorCache.get(name);
        try {
            if (null == constructor) {
                Class<? extends View> clazz
                        = context.getClassLoader().loadClass(
                        prefix != null ? (prefix + name) : name).asSubclass(View.class);
                constructor = clazz.getConstructor(constructorSignature);
                constructorCache.put(name, constructor);
            }
            constructor.setAccessible(true);
            return constructor.newInstance(constructorArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Off-main-thread twin of createViewFromTag, with the same class-attribute handling, prefix
     * order and clearing in finally, but routed through instantiateView and its own buffer.
     */
    public final View createViewFromPrefixes(Context context, String name, AttributeSet attrs) {
        if (name.equals("view")) {
            name = attrs.getAttributeValue(null, "class");
        }
        try {
            constructorArgs[0] = context;
            constructorArgs[1] = attrs;

            if (-1 == name.indexOf('.')) {
                for (String viewPackagePrefix : viewPackagePrefixes) {
                    View view = instantiateView(context, name, viewPackagePrefix);
                    if (view != null) {
                        return view;
                    }
                }
                return null;
            }

            return instantiateView(context, name, null);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            constructorArgs[0] = null;
            constructorArgs[1] = null;
        }
    }

    /**
     * Replaces the foreground only when the layout set android:foreground to a resource and the
     * resolver maps it to a different id. From API 23 every View has setForeground; below that
     * only FrameLayout does, so other views keep their inflated foreground.
     */
    public final void applyForeground(
            ThemeResolver theme,
            Context context,
            View view,
            TypedArray a) {
        int resId = a.getResourceId(StyleableIds.SkinSupport_android_foreground, 0);
        if (0 == resId) {
            return;
        }
        int resolved = theme.resolveId(context, resId);
        if (resolved == resId) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            view.setForeground(AccountUtils.getDrawable(context, resolved));
        } else if (view instanceof FrameLayout) {
            Drawable d = AccountUtils.getDrawable(context, resolved);
            ((FrameLayout) view).setForeground(d);
        }
    }

    /**
     * Reads the textColor resource, asks the resolver for its skinned id and sets it as a
     * ColorStateList. If the AppCompat loader throws, the framework Resources lookup is tried; an
     * exception from that lookup propagates to applySkin's catch, which skips the remaining flags.
     */
    public final void applyTextColor(
            ThemeResolver theme,
            Context context,
            TextView view,
            TypedArray a) {
        int resId = a.getResourceId(StyleableIds.SkinSupport_android_textColor, 0);
        if (0 == resId) {
            return;
        }
        int resolved = theme.resolveId(context, resId);
        if (resolved == resId) {
            return;
        }
        try {
            view.setTextColor(AppCompatResources.getColorStateList(context, resolved));
        } catch (Exception e) {
            view.setTextColor(context.getResources().getColorStateList(resolved));
        }
    }

    /**
     * Runs two independent steps. First, for a TextView whose Activity is LanguageAware with
     * multi-language enabled, the android:text resource is loaded again through the context's
     * resources and set; this happens even under the default skin. Then, unless the default
     * resolver is active or the view has no mxSkin attribute, each set flag bit in the order below
     * replaces one attribute.
     */
    public final void applySkin(final Context context, View view, AttributeSet attrs) {
        if (view instanceof TextView) {
            Activity activity = toActivity(context);
            if (activity instanceof LanguageAware
                    && ((LanguageAware) activity).isMultiLanguageEnabled()) {
                TextView self = (TextView) view;
                TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MultiLanguageSupport);
                int qualified = a.getResourceId(StyleableIds.MultiLanguageSupport_android_text, 0);
                // A literal string in android:text has no resource id, so 0 leaves the inflated
                // text in place.
                if (0 != qualified) {
                    self.setText(context.getResources().getText(qualified));
                }
            }
        }
        // The default resolver means nothing is to be replaced, so the method returns before
        // reading mxSkin or obtaining the skin TypedArray.
        if (SkinManager.getInstance().getResolver().isDefault()) {
            return;
        }
        // -1 is the value returned when mxSkin is absent; an explicit mxSkin of -1 is treated the
        // same way.
        int flags = attrs.getAttributeIntValue(SKIN_FLAG_NAMESPACE, SKIN_FLAG_NAME, -1);
        if (-1 == flags) {
            return;
        }
        ThemeResolver theme = SkinManager.getInstance().getResolver();
        // Obtained once for all flags and recycled in the finally block, whether the branches
        // finish or one throws.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.SkinSupport);
        try {
            // Every branch follows this pattern: an unset attribute gives 0 and is skipped, and a
            // resolver result equal to the input means the skin has no replacement, so the value
            // from inflation stays.
            if ((flags & FLAG_ANDROID_BACKGROUND) > 0) {
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_background, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        view.setBackgroundResource(resolved);
                    }
                }
            }

            if ((flags & FLAG_ANDROID_FOREGROUND) > 0) {
                applyForeground(theme, context, view, a);
            }

            if ((flags & FLAG_ANDROID_SRC) > 0) {
                // Each type-specific branch casts without checking, so a flag set on the wrong
                // widget throws ClassCastException. The outer catch prints it and skips the
                // remaining flags, while branches that already ran stay applied.
                ImageView self = (ImageView) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_src, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        self.setImageResource(resolved);
                    }
                }
            }

            // If the skinned color list cannot be loaded, the image tint is set to null rather
            // than left as inflated.
            if ((flags & FLAG_ANDROID_TINT) > 0) {
                ImageView self = (ImageView) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_tint, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        try {
                            ImageViewCompat.setImageTintList(
                                    self,
                                    AppCompatResources.getColorStateList(context, resolved));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ImageViewCompat.setImageTintList(self, (ColorStateList) null);
                        }
                    }
                }
            }

            if ((flags & FLAG_ANDROID_TEXT_COLOR) > 0) {
                applyTextColor(theme, context, (TextView) view, a);
            }

            if ((flags & FLAG_TOOLBAR_NAVIGATION_ICON) > 0) {
                Toolbar self = (Toolbar) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_navigationIcon, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        self.setNavigationIcon(resolved);
                    }
                }
            }

            // There is no inner catch here, so a color that fails to load reaches the outer catch
            // and ends skinning for this view.
            if ((flags & FLAG_CARDVIEW_BG_COLOR) > 0) {
                CardView self = (CardView) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_cardBackgroundColor, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        self.setCardBackgroundColor(
                                AppCompatResources.getColorStateList(context, resolved));
                    }
                }
            }

            // Applies to any View through ViewCompat; if the color list fails to load, the
            // background tint is cleared to null.
            if ((flags & FLAG_BACKGROUND_TINT) > 0) {
                int resId = a.getResourceId(StyleableIds.SkinSupport_backgroundTint, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        try {
                            ViewCompat.setBackgroundTintList(
                                    view,
                                    AppCompatResources.getColorStateList(context, resolved));
                        } catch (Exception e) {
                            e.printStackTrace();
                            ViewCompat.setBackgroundTintList(view, (ColorStateList) null);
                        }
                    }
                }
            }

            // Thumb and track each take the resolved resource id directly, so the widget loads the
            // drawable itself.
            if ((flags & FLAG_SWITCH_THUMB) > 0) {
                SwitchCompat self = (SwitchCompat) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_thumb, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        self.setThumbResource(resolved);
                    }
                }
            }

            if ((flags & FLAG_SWITCH_TRACK) > 0) {
                SwitchCompat self = (SwitchCompat) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_track, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        self.setTrackResource(resolved);
                    }
                }
            }

            // A hint color that fails to load is silently ignored, leaving the inflated hint
            // color, and later flags still run.
            if ((flags & FLAG_ANDROID_TEXT_COLOR_HINT) > 0) {
                TextView self = (TextView) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_textColorHint, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        try {
                            self.setHintTextColor(
                                    AppCompatResources.getColorStateList(context, resolved));
                        } catch (Exception ignore) {
                        }
                    }
                }
            }

            // If the color list fails to load, the button tint is reset to null rather than kept
            // from inflation.
            if ((flags & FLAG_BUTTON_TINT) > 0) {
                TintableCompoundButton self = (TintableCompoundButton) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_buttonTint, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        try {
                            self.setSupportButtonTintList(
                                    AppCompatResources.getColorStateList(context, resolved));
                        } catch (Exception e) {
                            e.printStackTrace();
                            self.setSupportButtonTintList(null);
                        }
                    }
                }
            }

            // Sets the left drawable at its intrinsic size and passes null for top, right and
            // bottom, so any other compound drawables from the layout are removed; a load failure
            // is ignored.
            if ((flags & FLAG_ANDROID_DRAWABLELEFT) > 0) {
                TextView self = (TextView) view;
                int resId = a.getResourceId(StyleableIds.SkinSupport_android_drawableLeft, 0);
                if (0 != resId) {
                    int resolved = theme.resolveId(context, resId);
                    if (resolved != resId) {
                        try {
                            self.setCompoundDrawablesWithIntrinsicBounds(
                                    AccountUtils.getDrawable(context, resolved),
                                    null,
                                    null,
                                    null);
                        } catch (Exception ignore) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Reached from whichever branch threw; flags handled before that branch keep their
            // effect and later ones are not applied.
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }
}
