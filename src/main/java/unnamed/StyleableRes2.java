package unnamed;

/**
 * Resource id holder: each field is the R field of the same name.
 */
public final class StyleableRes2 {
    public static final int[] AppCompatPreference = R.styleable.AppCompatPreference;
    public static final int AppCompatPreference_dispose = R.styleable.AppCompatPreference_dispose;
    public static final int AppCompatPreference_dependency = R.styleable.AppCompatPreference_dependency;
    public static final int AppCompatPreference_android_minSdkVersion = R.styleable.AppCompatPreference_android_minSdkVersion;
    public static final int AppCompatPreference_android_maxSdkVersion = R.styleable.AppCompatPreference_android_maxSdkVersion;
    public static final int AppCompatPreference_requiredFeatures = R.styleable.AppCompatPreference_requiredFeatures;
    public static final int AppCompatPreference_exclusiveFeatures = R.styleable.AppCompatPreference_exclusiveFeatures;
    public static final int[] AppCompatCheckBoxPreference = R.styleable.AppCompatCheckBoxPreference;
    public static final int AppCompatCheckBoxPreference_android_summaryOn = R.styleable.AppCompatCheckBoxPreference_android_summaryOn;
    public static final int AppCompatCheckBoxPreference_android_summaryOff = R.styleable.AppCompatCheckBoxPreference_android_summaryOff;
    public static final int AppCompatCheckBoxPreference_android_disableDependentsState = R.styleable.AppCompatCheckBoxPreference_android_disableDependentsState;
    public static final int[] AppCompatDialogPreference = R.styleable.AppCompatDialogPreference;
    public static final int AppCompatDialogPreference_android_dialogTitle = R.styleable.AppCompatDialogPreference_android_dialogTitle;
    public static final int AppCompatDialogPreference_android_dialogMessage = R.styleable.AppCompatDialogPreference_android_dialogMessage;
    public static final int AppCompatDialogPreference_android_dialogIcon = R.styleable.AppCompatDialogPreference_android_dialogIcon;
    public static final int AppCompatDialogPreference_android_positiveButtonText = R.styleable.AppCompatDialogPreference_android_positiveButtonText;
    public static final int AppCompatDialogPreference_android_negativeButtonText = R.styleable.AppCompatDialogPreference_android_negativeButtonText;
    public static final int AppCompatDialogPreference_android_dialogLayout = R.styleable.AppCompatDialogPreference_android_dialogLayout;
    public static final int[] AppCompatListPreference = R.styleable.AppCompatListPreference;
    public static final int AppCompatListPreference_android_entries = R.styleable.AppCompatListPreference_android_entries;
    public static final int AppCompatListPreference_android_entryValues = R.styleable.AppCompatListPreference_android_entryValues;
    public static final int[] AppCompatMultiSelectListPreference = R.styleable.AppCompatMultiSelectListPreference;
    public static final int AppCompatMultiSelectListPreference_android_entries = R.styleable.AppCompatMultiSelectListPreference_android_entries;
    public static final int AppCompatMultiSelectListPreference_android_entryValues = R.styleable.AppCompatMultiSelectListPreference_android_entryValues;
    public static final int[] PercentDialogPreference = R.styleable.PercentDialogPreference;
    public static final int PercentDialogPreference_showResetButton = R.styleable.PercentDialogPreference_showResetButton;
    public static final int PercentDialogPreference_android_defaultValue = R.styleable.PercentDialogPreference_android_defaultValue;
    public static final int PercentDialogPreference_minValue = R.styleable.PercentDialogPreference_minValue;
    public static final int PercentDialogPreference_maxValue = R.styleable.PercentDialogPreference_maxValue;
    public static final int[] ColorPickerDialog = R.styleable.ColorPickerDialog;
    public static final int ColorPickerDialog_borderColor = R.styleable.ColorPickerDialog_borderColor;
    public static final int[] AppCompatOverlayMode = R.styleable.AppCompatOverlayMode;
    public static final int AppCompatOverlayMode_windowActionBarOverlay = R.styleable.AppCompatOverlayMode_windowActionBarOverlay;
    public static final int[] ToolbarActivity = R.styleable.ToolbarActivity;
    public static final int ToolbarActivity_toolbar_layout = R.styleable.ToolbarActivity_toolbar_layout;
    public static final int[] MXStatusBar = R.styleable.MXStatusBar;
    public static final int MXStatusBar_colorStatusBarPrimaryDark = R.styleable.MXStatusBar_colorStatusBarPrimaryDark;
    public static final int[] TextViewClearable = R.styleable.TextViewClearable;
    public static final int TextViewClearable_android_textColorPrimary = R.styleable.TextViewClearable_android_textColorPrimary;
    public static final int TextViewClearable_colorAccent = R.styleable.TextViewClearable_colorAccent;
}
