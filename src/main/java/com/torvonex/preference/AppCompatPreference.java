package com.torvonex.preference;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.preference.Preference;
import android.util.AttributeSet;

import java.util.Set;

import unnamed.AccountUtils;
import unnamed.EditorApplier;
import unnamed.StyleableRes2;

@SuppressWarnings({"WeakerAccess", "unused"})
public class AppCompatPreference extends Preference {
    /**
     * Internal field used to know if "dispose" attribute was true.
     */
    public boolean disposed;
    /**
     * Internal field for "dependency" support.
     */
    public String dependencyKey;

    /**
     * @param context The Context this is associated with.
     */
    public AppCompatPreference(Context context) {
        this(context, null);
    }

    /**
     * @param context The Context this is associated with.
     * @param attrs   The attributes of the XML tag that is inflating the preference.
     */
    public AppCompatPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.preferenceStyle);
    }

    /**
     * @param context      The Context this is associated with.
     * @param attrs        The attributes of the XML tag that is inflating the preference.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     */
    public AppCompatPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr, 0);
    }

    /**
     * @param context      The Context this is associated with.
     * @param attrs        The attributes of the XML tag that is inflating the preference.
     * @param defStyleAttr An attribute in the current theme that contains a reference to a style
     *                     resource that supplies default values for the view. Can be 0 to not look
     *                     for defaults.
     * @param defStyleRes  A resource identifier of a style resource that supplies default values
     *                     for the view, used only if defStyleAttr is 0 or can not be found in the
     *                     theme. Can be 0 to not look for defaults.
     */
    @SuppressWarnings("unused")
    @TargetApi(21)
    public AppCompatPreference(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    // Writes the length and then each string, or -1 for a null array. readStringArray reverses
    // this.
    public static final void writeStringArray(Parcel parcel, String[] s) {
        if (s != null) {
            int N = s.length;
            parcel.writeInt(N);
            for (int i = 0; i < N; i++) {
                parcel.writeString(s[i]);
            }
        } else {
            parcel.writeInt(-1);
        }
    }

    public static final String[] readStringArray(Parcel parcel) {
        String[] s = null;

        // A negative length gives back a null array, and 0 gives an empty array.
        int N = parcel.readInt();
        if (N >= 0) {
            s = new String[N];
            for (int i = 0; i < N; i++) {
                s[i] = parcel.readString();
            }
        }

        return s;
    }

    // Reads the XML attributes. disposed is set to true if the item is turned off by the dispose
    // flag, the SDK range, or a feature mask; the method then returns early.
    public final void readAttributes(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, StyleableRes2.AppCompatPreference, defStyleAttr, defStyleRes);

        if (a.getBoolean(StyleableRes2.AppCompatPreference_dispose, false)) {
            disposed = true;
            return;
        }

        dependencyKey = a.getString(StyleableRes2.AppCompatPreference_dependency);

        // The allowed SDK range is inclusive. The defaults are 0 and Integer.MAX_VALUE, so
        // omitting them never disposes the item.
        if (Build.VERSION.SDK_INT < a.getInt(
                StyleableRes2.AppCompatPreference_android_minSdkVersion, 0)) {
            disposed = true;
            return;
        }
        if (Build.VERSION.SDK_INT > a.getInt(
                StyleableRes2.AppCompatPreference_android_maxSdkVersion,
                Integer.MAX_VALUE)) {
            disposed = true;
            return;
        }

        // Feature bits: 1, 2, 4 and 8 each map to one device feature flag.
        int requiredFeatures = a.getInt(
                StyleableRes2.AppCompatPreference_requiredFeatures, 0);
        // Every bit set in requiredFeatures must have its matching flag true. For example, a mask
        // of 5 needs featureBit1 and featureBit4.
        if (((requiredFeatures & 1) != 0 &&
                !AccountUtils.featureBit1) ||
                ((requiredFeatures & 2) != 0 &&
                        !AccountUtils.featureBit2) ||
                ((requiredFeatures & 4) != 0 &&
                        !AccountUtils.featureBit4) ||
                ((requiredFeatures & 8) != 0 &&
                        !AccountUtils.hasFeatureBit8())
        ) {
            disposed = true;
            return;
        }

        int exclusiveFeatures = a.getInt(
                StyleableRes2.AppCompatPreference_exclusiveFeatures, 0);
        // This is the inverse of requiredFeatures: the item is disposed if any bit it lists is
        // present.
        if (((exclusiveFeatures & 1) != 0 &&
                AccountUtils.featureBit1) ||
                ((exclusiveFeatures & 2) != 0 &&
                        AccountUtils.featureBit2) ||
                ((exclusiveFeatures & 4) != 0 &&
                        AccountUtils.featureBit4) ||
                ((exclusiveFeatures & 8) != 0 &&
                        AccountUtils.hasFeatureBit8())
        ) {
            disposed = true;
            return;
        }

        a.recycle();
    }

    @Override
    public Set<String> getPersistedStringSet(Set<String> defaultReturnValue) {
        return shouldPersist()
                ? getPreferenceManager().getSharedPreferences()
                .getStringSet(getKey(), defaultReturnValue)
                : defaultReturnValue;
    }

    @Override
    public boolean persistStringSet(Set<String> values) {
        if (shouldPersist()) {
            // Skips the write when the stored set is already equal. This avoids SharedPreferences
            // listeners firing for no change.
            if (values.equals(getPersistedStringSet(null))) {
                // It's already there, so the same as persisting
                return true;
            }

            SharedPreferences.Editor editor = getPreferenceManager()
                    .getSharedPreferences().edit();
            editor.putStringSet(getKey(), values);
            if (EditorApplier.instance == null) {
                EditorApplier.instance = new EditorApplier();
            }
            if (EditorApplier.instance.helper == null) {
                throw null;
            }
            try {
                // apply() is asynchronous. commit() is only used where apply() is not implemented.
                editor.apply();
            } catch (AbstractMethodError e) {
                // Editors without apply() fall back to a synchronous commit
                editor.commit();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onAttachedToActivity() {
        super.onAttachedToActivity();

        final String dependencyKey = this.dependencyKey;
        // The dependency is set only when the key exists in this hierarchy, since setDependency on
        // an unknown key fails on attach.
        if (dependencyKey != null && findPreferenceInHierarchy(dependencyKey) != null) {
            setDependency(this.dependencyKey);
        }
    }
}
