package unnamed;

/**
 * Resource id holder: each field is the R field of the same name.
 */
public final class StyleableIds {
    public static final int[] LocaleSelectorPreference = R.styleable.LocaleSelectorPreference;
    public static final int LocaleSelectorPreference_ignoreCountryCode = R.styleable.LocaleSelectorPreference_ignoreCountryCode;
    public static final int LocaleSelectorPreference_android_dialogTitle = R.styleable.LocaleSelectorPreference_android_dialogTitle;
    public static final int LocaleSelectorPreference_android_title = R.styleable.LocaleSelectorPreference_android_title;
    public static final int[] ListThemePreference = R.styleable.ListThemePreference;
    public static final int ListThemePreference_android_colorBackground = R.styleable.ListThemePreference_android_colorBackground;
    public static final int ListThemePreference_colorPrimary = R.styleable.ListThemePreference_colorPrimary;
    public static final int ListThemePreference_colorAccent = R.styleable.ListThemePreference_colorAccent;
    public static final int[] ActivityThemed = R.styleable.ActivityThemed;
    public static final int ActivityThemed_colorPrimaryDark = R.styleable.ActivityThemed_colorPrimaryDark;
    public static final int[] MultiLanguageSupport = R.styleable.MultiLanguageSupport;
    public static final int MultiLanguageSupport_android_text = R.styleable.MultiLanguageSupport_android_text;
    public static final int[] SkinSupport = R.styleable.SkinSupport;
    public static final int SkinSupport_android_background = R.styleable.SkinSupport_android_background;
    public static final int SkinSupport_android_foreground = R.styleable.SkinSupport_android_foreground;
    public static final int SkinSupport_android_src = R.styleable.SkinSupport_android_src;
    public static final int SkinSupport_android_tint = R.styleable.SkinSupport_android_tint;
    public static final int SkinSupport_android_textColor = R.styleable.SkinSupport_android_textColor;
    public static final int SkinSupport_android_textColorHint = R.styleable.SkinSupport_android_textColorHint;
    public static final int SkinSupport_android_thumb = R.styleable.SkinSupport_android_thumb;
    public static final int SkinSupport_android_track = R.styleable.SkinSupport_android_track;
    public static final int SkinSupport_android_buttonTint = R.styleable.SkinSupport_android_buttonTint;
    public static final int SkinSupport_android_drawableLeft = R.styleable.SkinSupport_android_drawableLeft;
    public static final int SkinSupport_navigationIcon = R.styleable.SkinSupport_navigationIcon;
    public static final int SkinSupport_cardBackgroundColor = R.styleable.SkinSupport_cardBackgroundColor;
    public static final int SkinSupport_backgroundTint = R.styleable.SkinSupport_backgroundTint;
    public static final int[] AlertDialog = R.styleable.AlertDialog;
    public static final int AlertDialog_singleChoiceItemLayout = R.styleable.AlertDialog_singleChoiceItemLayout;
    public static final int[] ListAppearance = R.styleable.ListAppearance;
    public static final int ListAppearance_listThumbFrameType = R.styleable.ListAppearance_listThumbFrameType;
    public static final int ListAppearance_listThumbSoldFrame = R.styleable.ListAppearance_listThumbSoldFrame;
    public static final int ListAppearance_listThumbMaskShadow = R.styleable.ListAppearance_listThumbMaskShadow;
    public static final int ListAppearance_gridFileIconColor = R.styleable.ListAppearance_gridFileIconColor;
    public static final int ListAppearance_gridFileBackgroundColor = R.styleable.ListAppearance_gridFileBackgroundColor;
    public static final int ListAppearance_gridFileBackgroundSelectedColor = R.styleable.ListAppearance_gridFileBackgroundSelectedColor;
    public static final int ListAppearance_listTitleNormalColor = R.styleable.ListAppearance_listTitleNormalColor;
    public static final int ListAppearance_listTitleLastColor = R.styleable.ListAppearance_listTitleLastColor;
    public static final int ListAppearance_listTitleFinishColor = R.styleable.ListAppearance_listTitleFinishColor;
    public static final int ListAppearance_gridFileIconSelectedColor = R.styleable.ListAppearance_gridFileIconSelectedColor;
    public static final int[] MediaListItemLayout = R.styleable.MediaListItemLayout;
    public static final int MediaListItemLayout_android_paddingLeft = R.styleable.MediaListItemLayout_android_paddingLeft;
    public static final int MediaListItemLayout_paddingLeftNoThumb = R.styleable.MediaListItemLayout_paddingLeftNoThumb;
    public static final int[] PersistentTextView = R.styleable.PersistentTextView;
    public static final int PersistentTextView_table = R.styleable.PersistentTextView_table;
    public static final int PersistentTextView_maxCandidates = R.styleable.PersistentTextView_maxCandidates;
    public static final int PersistentTextView_completionThreshold = R.styleable.PersistentTextView_completionThreshold;
    public static final int PersistentTextView_autoSave = R.styleable.PersistentTextView_autoSave;
    public static final int PersistentTextView_restoreLast = R.styleable.PersistentTextView_restoreLast;
}
