/*
 * Supplies integer style resource ids as public static final int fields, one per style name, with
 * values that mostly rise by one from 2131951616 to 2131952478 in the order the fields are
 * declared. Most fields carry a literal at their declaration, which makes them constant variables
 * that javac copies into every class that reads them. Fifty-three fields are instead declared
 * blank and given their values by the static initializer near the end. Those fields are read from
 * this class at run time, and reading one triggers its initialization. The final field takes its
 * value from R.style.PlayerTheme, and its initializer runs only after the static block; the class
 * declares no methods and serves purely as a table of values.
 */
package unnamed;

/**
 * Style resource ids.
 */
public final class StyleIds {

    /**
     * Declared before ActionBar_Title yet one higher, 2131951617 against 2131951616, so
     * declaration order and numeric order disagree here. Anything that needs the ids in ascending
     * order must sort them by value instead of walking the fields as written.
     */
    public static final int ActionBarPopupTheme_Playback_DarkNavy = 2131951617;

    /**
     * Holds the smallest literal in the class, 2131951616. Every other literal and every value
     * assigned in the static initializer is larger, the largest being transparent_text at
     * 2131952478, and all of them are positive and below Integer.MAX_VALUE (2147483647).
     */
    public static final int ActionBar_Title = 2131951616;

    /**
     * Initialized with a literal, so it is a constant variable: javac writes 2131951618 straight
     * into the bytecode of each class that reads it. Editing the number here changes nothing in
     * callers compiled earlier until they are recompiled as well, and the same holds for every
     * field in this class declared with a literal. The three fields on this and the next two lines
     * run from 2131951618 to 2131951620.
     */
    public static final int ActionBarTheme_Black = 2131951618;
    public static final int ActionBarTheme_Black_DarkText = 2131951619;
    public static final int ActionBarTheme_Dark = 2131951620;

    /**
     * The two Light variants continue the count at 2131951621 and 2131951622, one and two above
     * ActionBarTheme_Dark. The blank line before them only separates groups and has no effect on
     * the numbering.
     */
    public static final int ActionBarTheme_Light = 2131951621;
    public static final int ActionBarTheme_Light_DarkActionBar = 2131951622;

    /**
     * Three Playback variants take 2131951623, 2131951624 and 2131951625. Because they are
     * constant variables, they can serve as case labels in a switch on an int style id. A switch
     * listing two fields that share a value would fail to compile with a duplicate case label.
     */
    public static final int ActionBarTheme_Playback_Dark = 2131951623;
    public static final int ActionBarTheme_Playback_DarkNavy = 2131951624;
    public static final int ActionBarTheme_Playback_Light = 2131951625;

    /**
     * The five AlertDialog fields on this and the following lines run from 2131951626 through
     * 2131951630, each one above the one before, despite the blank lines between them.
     */
    public static final int AlertDialog_AppCompat = 2131951626;

    public static final int AlertDialog_AppCompat_Light = 2131951627;
    public static final int AlertDialog_BlackBase = 2131951628;

    public static final int AlertDialog_DarkBase = 2131951629;
    public static final int AlertDialog_LightBase = 2131951630;

    /**
     * The four Animation fields take 2131951631 to 2131951634 in declaration order, one per line.
     * The blank lines between them do not affect the numbering.
     */
    public static final int Animation_AppCompat_Dialog = 2131951631;

    public static final int Animation_AppCompat_DropDownUp = 2131951632;

    public static final int Animation_AppCompat_Tooltip = 2131951633;

    public static final int Animation_Design_BottomSheetDialog = 2131951634;

    /**
     * Reading this field, or any other field initialized with a literal, from another class does
     * not initialize StyleIds, because the compiler has already replaced the read with the number
     * 2131951635. Only reads of the fields filled in by the static initializer cause that block to
     * run. The six fields from here to the AudioEqualizer pair run from 2131951635 to 2131951640.
     */
    public static final int AppMyTheme_NoActionBar = 2131951635;
    public static final int AppTheme = 2131951636;
    public static final int AppTheme_NoActionBar = 2131951637;
    public static final int AppThemePopupOverlay = 2131951638;
    /**
     * The Dark variant is 2131951639 and the Light variant 2131951640, adjacent values with Dark
     * first.
     */
    public static final int AudioEqualizerPresetCheckedTextViewBaseDark = 2131951639;
    public static final int AudioEqualizerPresetCheckedTextViewBaseLight = 2131951640;

    /**
     * The Base_ActionBarTheme trio continues directly from the previous group at 2131951641,
     * 2131951642 and 2131951643, with no value left unused before or after it.
     */
    public static final int Base_ActionBarTheme_Dark = 2131951641;
    public static final int Base_ActionBarTheme_Light = 2131951642;
    public static final int Base_ActionBarTheme_Light_DarkActionBar = 2131951643;

    public static final int Base_AlertDialog_AppCompat = 2131951644;
    public static final int Base_AlertDialog_AppCompat_Light = 2131951645;

    /**
     * Ten fields run from 2131951646 through 2131951655, ending at Base_Preset. The numbering then
     * carries on at 2131951656 with the text appearance group, so the blank line between them
     * marks no break in the values.
     */
    public static final int Base_Animation_AppCompat_Dialog = 2131951646;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131951647;
    public static final int Base_Animation_AppCompat_Tooltip = 2131951648;
    public static final int Base_CardView = 2131951649;
    public static final int Base_DialogWindowTitle_AppCompat = 2131951650;
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131951651;

    public static final int Base_Playback_Black = 2131951652;
    public static final int Base_Playback_Dark = 2131951653;
    public static final int Base_Playback_Light = 2131951654;
    public static final int Base_Preset = 2131951655;

    /**
     * Starts a run of 48 consecutive text appearance ids, 2131951656 through 2131951703.
     * Subtracting the first value from the last and adding one gives the field count (2131951703 −
     * 2131951656 + 1 = 48) only because this run has no unused value. That does not hold for the
     * class as a whole.
     */
    public static final int Base_TextAppearance_AppCompat = 2131951656;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131951657;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131951658;
    public static final int Base_TextAppearance_AppCompat_Button = 2131951659;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131951660;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131951661;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131951662;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131951663;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131951664;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131951665;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131951666;
    public static final int Base_TextAppearance_AppCompat_Large = 2131951667;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131951668;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131951669;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131951670;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131951671;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131951672;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131951673;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131951674;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131951675;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131951676;
    public static final int Base_TextAppearance_AppCompat_Small = 2131951677;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131951678;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131951679;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131951680;
    public static final int Base_TextAppearance_AppCompat_Title = 2131951681;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131951682;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131951683;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131951684;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131951685;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131951686;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131951687;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131951688;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131951689;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131951690;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131951691;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131951692;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131951693;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131951694;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131951695;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131951696;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131951697;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131951698;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131951699;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131951700;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131951701;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131951702;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131951703;
    /**
     * Thirty-one theme ids, 2131951704 to 2131951734, follow without a break. A theme and its
     * Light variant are not neighbours in value: Base_Theme_AppCompat is 2131951704 and
     * Base_Theme_AppCompat_Light is 2131951711, seven apart.
     */
    public static final int Base_Theme_AppCompat = 2131951704;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131951705;
    public static final int Base_Theme_AppCompat_Dialog = 2131951706;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131951707;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131951708;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131951709;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131951710;
    public static final int Base_Theme_AppCompat_Light = 2131951711;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131951712;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131951713;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131951714;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131951715;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131951716;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131951717;
    public static final int Base_Theme_MaterialComponents = 2131951718;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131951719;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131951720;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131951721;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131951722;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131951723;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131951724;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131951725;
    public static final int Base_Theme_MaterialComponents_Light = 2131951726;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131951727;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131951728;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951729;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131951730;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131951731;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131951732;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131951733;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131951734;
    /**
     * Nine overlay ids run from 2131951735 to 2131951743, immediately before the V14 fields at
     * 2131951744.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131951735;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131951736;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131951737;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131951738;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131951739;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131951740;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131951741;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131951742;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951743;
    /**
     * Twenty-three ids run from 2131951744 through 2131951766 in declaration order. The V14 fields
     * end at 2131951752, the V21 fields start at 2131951753, and each later tag follows on without
     * a skipped value.
     */
    public static final int Base_V14_Theme_MaterialComponents = 2131951744;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131951745;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131951746;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131951747;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131951748;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131951749;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131951750;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131951751;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131951752;
    public static final int Base_V21_Theme_AppCompat = 2131951753;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131951754;
    public static final int Base_V21_Theme_AppCompat_Light = 2131951755;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131951756;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131951757;
    public static final int Base_V22_Theme_AppCompat = 2131951758;
    public static final int Base_V22_Theme_AppCompat_Light = 2131951759;
    public static final int Base_V23_Theme_AppCompat = 2131951760;
    public static final int Base_V23_Theme_AppCompat_Light = 2131951761;
    public static final int Base_V26_Theme_AppCompat = 2131951762;
    public static final int Base_V26_Theme_AppCompat_Light = 2131951763;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131951764;
    public static final int Base_V28_Theme_AppCompat = 2131951765;
    public static final int Base_V28_Theme_AppCompat_Light = 2131951766;

    /**
     * Sixty-nine consecutive ids run from 2131951767 here to 2131951835 at
     * Base_Widget_MaterialComponents_TextInputLayout. The V7 fields end at 2131951774 and the
     * Base_Widget fields pick up at 2131951775.
     */
    public static final int Base_V7_Theme_AppCompat = 2131951767;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131951768;
    public static final int Base_V7_Theme_AppCompat_Light = 2131951769;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131951770;
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131951771;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131951772;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131951773;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131951774;
    public static final int Base_Widget_AppCompat_ActionBar = 2131951775;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131951776;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131951777;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131951778;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131951779;
    public static final int Base_Widget_AppCompat_ActionButton = 2131951780;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131951781;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131951782;
    public static final int Base_Widget_AppCompat_ActionMode = 2131951783;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131951784;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131951785;
    public static final int Base_Widget_AppCompat_Button = 2131951786;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131951787;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131951788;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131951789;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131951790;
    public static final int Base_Widget_AppCompat_Button_Small = 2131951791;
    public static final int Base_Widget_AppCompat_ButtonBar = 2131951792;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131951793;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131951794;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131951795;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131951796;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131951797;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131951798;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131951799;
    public static final int Base_Widget_AppCompat_EditText = 2131951800;
    public static final int Base_Widget_AppCompat_ImageButton = 2131951801;
    /**
     * The Light widget ids, 2131951802 to 2131951809, sit inside the Base_Widget numbering rather
     * than in a range of their own. Their position is fixed by the literal, not by any grouping
     * logic in code.
     */
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131951802;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131951803;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131951804;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131951805;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131951806;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131951807;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131951808;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131951809;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131951810;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131951811;
    public static final int Base_Widget_AppCompat_ListView = 2131951812;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131951813;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131951814;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131951815;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131951816;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131951817;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131951818;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131951819;
    public static final int Base_Widget_AppCompat_RatingBar = 2131951820;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131951821;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131951822;
    public static final int Base_Widget_AppCompat_SearchView = 2131951823;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131951824;
    public static final int Base_Widget_AppCompat_SeekBar = 2131951825;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131951826;
    public static final int Base_Widget_AppCompat_Spinner = 2131951827;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131951828;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131951829;
    public static final int Base_Widget_AppCompat_Toolbar = 2131951830;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131951831;
    public static final int Base_Widget_Design_TabLayout = 2131951832;
    public static final int Base_Widget_MaterialComponents_Chip = 2131951833;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131951834;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131951835;
    /**
     * Four ids, 2131951836 to 2131951839, fall between the end of the Base_Widget run and the
     * BlackAlertDialogTheme group.
     */
    public static final int BlackActionBarStyle = 2131951836;
    public static final int BlackActionBarStyle_AccentedTitle = 2131951837;
    public static final int BlackActionBarStyle_AccentedTitle_DarkText = 2131951838;
    public static final int BlackActionModeStyle_DarkText = 2131951839;

    /**
     * Twelve dialog theme ids appear here: 2131951840 for the plain one and 2131951841 to
     * 2131951851 for the eleven accent variants. BlackAutoCompleteTextView follows at 2131951852.
     */
    public static final int BlackAlertDialogTheme = 2131951840;
    public static final int BlackAlertDialogTheme_BlueAccent = 2131951841;
    public static final int BlackAlertDialogTheme_BlueOverBlackAccent = 2131951842;
    public static final int BlackAlertDialogTheme_BrownAccent = 2131951843;
    public static final int BlackAlertDialogTheme_FLPinkAccent = 2131951844;
    public static final int BlackAlertDialogTheme_GreenAccent = 2131951845;
    public static final int BlackAlertDialogTheme_IndigoAccent = 2131951846;
    public static final int BlackAlertDialogTheme_OrangeAccent = 2131951847;
    public static final int BlackAlertDialogTheme_PinkAccent = 2131951848;
    public static final int BlackAlertDialogTheme_PurpleAccent = 2131951849;
    public static final int BlackAlertDialogTheme_RedAccent = 2131951850;
    public static final int BlackAlertDialogTheme_YellowAccent = 2131951851;
    public static final int BlackAutoCompleteTextView = 2131951852;

    /**
     * Ten ids run from 2131951853 through 2131951862, ending one below the 2131951863 that the
     * static initializer gives BlackTheme.
     */
    public static final int BlackCompactMenu = 2131951853;
    public static final int BlackCustomBottomSheetDialogTheme = 2131951854;
    public static final int BlackCustomBottomSheetStyle = 2131951855;
    public static final int BlackListPopupWindow = 2131951856;
    public static final int BlackListView_DropDown = 2131951857;
    public static final int BlackListView_Menu = 2131951858;
    public static final int BlackPoupMenu = 2131951859;
    public static final int BlackPoupMenu_Overflow = 2131951860;
    public static final int BlackSpinner = 2131951861;
    public static final int BlackSpinner_DropDown_ActionBar = 2131951862;

    /**
     * Declared without a value, so it is a blank final that the static initializer must assign
     * exactly once. It is not a constant variable, cannot appear as a switch case label or an
     * annotation element value, and each read fetches the field at run time. The eleven BlackTheme
     * fields get 2131951863 through 2131951873. That fits exactly between
     * BlackSpinner_DropDown_ActionBar (2131951862) and BlackThemeBase (2131951874).
     */
    public static final int BlackTheme;
    /**
     * The accent variants are assigned in the same order as they are declared, from BlueAccent at
     * 2131951864 up to YellowAccent at 2131951873, one apart.
     */
    public static final int BlackTheme_BlueAccent;
    public static final int BlackTheme_BrownAccent;
    public static final int BlackTheme_FLPinkAccent;
    public static final int BlackTheme_GreenAccent;
    public static final int BlackTheme_IndigoAccent;
    public static final int BlackTheme_OrangeAccent;
    public static final int BlackTheme_PinkAccent;
    public static final int BlackTheme_PurpleAccent;
    public static final int BlackTheme_RedAccent;
    public static final int BlackTheme_YellowAccent;

    /**
     * Resumes the literal values at 2131951874, right after the 2131951873 that the static
     * initializer gives BlackTheme_YellowAccent.
     */
    public static final int BlackThemeBase = 2131951874;
    public static final int BlackThemeBase_AccentedTitle = 2131951875;
    public static final int BlackThemeBase_AccentedTitle_DarkText = 2131951876;
    public static final int BlackThemeBase_AccentedTitle_DarkText_DarkThemeIconBase = 2131951877;
    public static final int BlackThumbViewStyle = 2131951878;
    public static final int BlueAlertDialogTheme = 2131951879;
    /**
     * Gets 2131951880 from the static initializer, the value between BlueAlertDialogTheme
     * (2131951879) and BlueThemeBase (2131951881). An expression built from it, such as BlueTheme
     * + 1, is not a constant expression either. A static final field initialized that way would
     * also be read at run time.
     */
    public static final int BlueTheme;

    public static final int BlueThemeBase = 2131951881;

    /**
     * Two literal ids, 2131951882 and 2131951883. BrownTheme below receives 2131951884 in the
     * static initializer.
     */
    public static final int BrownAlertDialogTheme = 2131951882;
    public static final int BrownAlertDialogTheme_Playback = 2131951883;
    /**
     * A blank final set to 2131951884 later. The first time any class reads it, the JVM
     * initializes StyleIds before the read returns. That initialization runs every assignment in
     * the static block and then the PlayerTheme initializer.
     */
    public static final int BrownTheme;

    /**
     * Eight literals run from 2131951885 through 2131951892.
     */
    public static final int BrownThemeBase = 2131951885;
    public static final int CardView = 2131951886;
    public static final int CardView_Dark = 2131951887;
    public static final int CardView_Light = 2131951888;
    public static final int CastExpandedController = 2131951889;
    public static final int CastIntroOverlay = 2131951890;
    public static final int CastMiniController = 2131951891;
    public static final int CheckBox = 2131951892;

    /**
     * Twelve ids run from 2131951893 through 2131951904, with the CheckMarkListItem variants first
     * and DarkBase last.
     */
    public static final int CheckMarkListItem = 2131951893;
    public static final int CheckMarkListItem_Black = 2131951894;
    public static final int CheckMarkListItem_Dark = 2131951895;
    public static final int CheckMarkListItem_Light = 2131951896;
    public static final int CheckMarkListItemBase = 2131951897;
    public static final int ColorPickerInputTextStyle = 2131951898;
    public static final int CommonDialogStyle = 2131951899;
    public static final int CustomCastTheme = 2131951900;
    public static final int Dark = 2131951901;
    public static final int DarkActionBarStyle = 2131951902;
    public static final int DarkActionModeStyle = 2131951903;
    public static final int DarkBase = 2131951904;

    /**
     * Each of the four groups that follow (DarkGray2, DarkGray, DarkNavy2, DarkNavy) has the same
     * shape. It has three literals, then a blank-final Theme field set in the static initializer,
     * then a ThemeBase literal. Here that is 2131951905 to 2131951907, DarkGray2Theme at
     * 2131951908, and DarkGray2ThemeBase at 2131951909.
     */
    public static final int DarkGray2AlertDialogTheme = 2131951905;
    public static final int DarkGray2CustomBottomSheetDialogTheme = 2131951906;
    public static final int DarkGray2CustomBottomSheetStyle = 2131951907;
    /**
     * Assigned 2131951908 in the static initializer. As a field read at run time, it can be passed
     * wherever an int is expected, but it cannot be used where Java requires a constant
     * expression.
     */
    public static final int DarkGray2Theme;

    public static final int DarkGray2ThemeBase = 2131951909;

    /**
     * Follows the same pattern as the group above, shifted by five. The literals are 2131951910 to
     * 2131951912, DarkGrayTheme gets 2131951913 from the static initializer, and DarkGrayThemeBase
     * is 2131951914.
     */
    public static final int DarkGrayAlertDialogTheme = 2131951910;
    public static final int DarkGrayCustomBottomSheetDialogTheme = 2131951911;
    public static final int DarkGrayCustomBottomSheetStyle = 2131951912;
    public static final int DarkGrayTheme;

    public static final int DarkGrayThemeBase = 2131951914;

    /**
     * The literals are 2131951915 to 2131951917, followed by DarkNavy2Theme at 2131951918 from the
     * static block and the base at 2131951919.
     */
    public static final int DarkNavy2AlertDialogTheme = 2131951915;
    public static final int DarkNavy2CustomBottomSheetDialogTheme = 2131951916;
    public static final int DarkNavy2CustomBottomSheetStyle = 2131951917;
    public static final int DarkNavy2Theme;

    public static final int DarkNavy2ThemeBase = 2131951919;

    /**
     * The literals are 2131951920 to 2131951922. DarkNavyTheme takes 2131951923 in the static
     * initializer, DarkNavyThemeBase is 2131951924, and DarkPoupMenu_Overflow closes the group at
     * 2131951925.
     */
    public static final int DarkNavyAlertDialogTheme = 2131951920;
    public static final int DarkNavyCustomBottomSheetDialogTheme = 2131951921;
    public static final int DarkNavyCustomBottomSheetStyle = 2131951922;
    public static final int DarkNavyTheme;

    public static final int DarkNavyThemeBase = 2131951924;
    public static final int DarkPoupMenu_Overflow = 2131951925;

    /**
     * Default, Default_Launcher and Default_White take 2131951926, 2131951927 and 2131951928.
     */
    public static final int Default = 2131951926;

    public static final int Default_Launcher = 2131951927;
    public static final int Default_White = 2131951928;
    /**
     * Holds 2131951930, two above Default_White's 2131951928. No field in the class is assigned
     * 2131951929, so the values do not form one unbroken run. A field count therefore cannot be
     * derived from the first and last value.
     */
    public static final int DefaultDecorEditText = 2131951930;
    /**
     * A blank final assigned 2131951931, the value after DefaultDecorEditText. DialogTheme resumes
     * the literals at 2131951932, so DialogStyle and DialogTheme are separate ids one apart.
     */
    public static final int DialogStyle;
    public static final int DialogTheme = 2131951932;
    public static final int DropDownListView_DarkOverLight = 2131951933;

    /**
     * FLPinkAlertDialogTheme is 2131951934, FLPinkTheme gets 2131951935 from the static
     * initializer, and FLPinkThemeBase is 2131951936. This keeps the alert theme, theme, base
     * order used by the Green and Indigo groups below.
     */
    public static final int FLPinkAlertDialogTheme = 2131951934;
    public static final int FLPinkTheme;

    public static final int FLPinkThemeBase = 2131951936;
    /**
     * A blank final given 2131951937 in the static initializer, between FLPinkThemeBase
     * (2131951936) and FullDialog (2131951938). Its name has no Theme in it, which shows that the
     * static-initializer assignments are not limited to theme names.
     */
    public static final int FlatSeekBar;
    public static final int FullDialog = 2131951938;
    public static final int GaanaCollapseTitleTextAppearance = 2131951939;
    public static final int GaanaExpandedTitleTextAppearance = 2131951940;

    /**
     * The literal 2131951941 comes first, then GreenTheme at 2131951942 from the static block and
     * GreenThemeBase at 2131951943.
     */
    public static final int GreenAlertDialogTheme = 2131951941;
    public static final int GreenTheme;

    public static final int GreenThemeBase = 2131951943;

    /**
     * IndigoAlertDialogTheme is 2131951944. IndigoTheme takes 2131951945 in the static
     * initializer, and IndigoThemeBase is 2131951946.
     */
    public static final int IndigoAlertDialogTheme = 2131951944;
    public static final int IndigoTheme;

    /**
     * Opens a run of 51 literals from 2131951946 to 2131951996 with no value skipped. After it,
     * MaterialSeekBar takes 2131951997 from the static initializer, and MaterialSeekBarBase
     * resumes the literals at 2131951998.
     */
    public static final int IndigoThemeBase = 2131951946;
    public static final int Light = 2131951947;
    public static final int Light_DarkActionBar = 2131951948;
    public static final int Light_DarkActionBar_DarkTone = 2131951949;
    public static final int LightActionBarStyle = 2131951950;
    public static final int LightActionBarStyle_Dark = 2131951951;
    public static final int LightActionModeStyle_DarkActionBar = 2131951952;
    public static final int LightBase = 2131951953;
    public static final int LightBase_DarkActionBar = 2131951954;
    public static final int LightCustomBottomSheetDialogTheme = 2131951955;
    public static final int ListFloatingButton = 2131951956;
    public static final int ListFloatingButton_Black = 2131951957;
    public static final int ListFloatingButton_Dark = 2131951958;
    public static final int ListFloatingButton_Light = 2131951959;
    public static final int ListFloatingButton_OnlineDark = 2131951960;
    public static final int ListFloatingButton_White = 2131951961;
    public static final int ListGroup = 2131951962;
    public static final int ListGroup_New = 2131951963;
    public static final int ListItem = 2131951964;
    public static final int ListItem_Black = 2131951965;
    public static final int ListItem_Dark = 2131951966;
    public static final int ListItem_Light = 2131951967;
    public static final int ListItem_WhatsAppDark = 2131951968;
    public static final int ListItem_WhatsAppLight = 2131951969;
    /**
     * From here through the rate-dialog entries, each Dark field is exactly one below its Light or
     * Default partner, for example 2131951970 and 2131951971. The pairs run up to 2131951995. Code
     * that reaches one variant by adding 1 to the other relies on these literals keeping that
     * spacing.
     */
    public static final int MXFeedBackBgColorDark = 2131951970;
    public static final int MXFeedBackBgColorLight = 2131951971;
    public static final int MXFeedBackCancelColorDark = 2131951972;
    public static final int MXFeedBackCancelColorLight = 2131951973;
    public static final int MXFeedBackContentColorDark = 2131951974;
    public static final int MXFeedBackContentColorLight = 2131951975;
    public static final int MXFeedBackTitleColorDark = 2131951976;
    public static final int MXFeedBackTitleColorLight = 2131951977;
    public static final int MXGlobalNavigationArrowDark = 2131951978;
    public static final int MXGlobalNavigationArrowDefault = 2131951979;
    public static final int MXGlobalNavigationTextDark = 2131951980;
    public static final int MXGlobalNavigationTextDefault = 2131951981;
    public static final int MXOnlineSearchEditTextColorDark = 2131951982;
    public static final int MXOnlineSearchEditTextColorLight = 2131951983;
    public static final int MXOptionsMenuTextDark = 2131951984;
    public static final int MXOptionsMenuTextDefault = 2131951985;
    public static final int MXProfileItemDividerDark = 2131951986;
    public static final int MXProfileItemDividerLight = 2131951987;
    public static final int MXProfileItemTextDark = 2131951988;
    public static final int MXProfileItemTextDefault = 2131951989;
    public static final int MXRateDialogBgColorDark = 2131951990;
    public static final int MXRateDialogBgColorLight = 2131951991;
    public static final int MXRateDialogContentColorDark = 2131951992;
    public static final int MXRateDialogContentColorLight = 2131951993;
    public static final int MXRateDialogNotNowColorDark = 2131951994;
    public static final int MXRateDialogNotNowColorLight = 2131951995;
    public static final int MXTextRobotoRegularBase = 2131951996;
    /**
     * A blank final that holds 2131951997 once the static block has run. Any read from outside
     * first forces StyleIds to be initialized, so such a read always sees the assigned value.
     */
    public static final int MaterialSeekBar;
    public static final int MaterialSeekBarBase = 2131951998;

    /**
     * The ModernText fields start at 2131951999 and cross to 2131952000 on the next line. The
     * twelve ids before the blank line end at NewText_Medium_Badge (2131952010), and the eleven
     * after it run from 2131952011 to 2131952021.
     */
    public static final int ModernText = 2131951999;
    public static final int ModernText_Normal = 2131952000;
    public static final int ModernText_Primary = 2131952001;
    public static final int ModernText_Primary_Large = 2131952002;
    public static final int ModernText_Primary_Small = 2131952003;
    public static final int ModernText_Secondary = 2131952004;
    public static final int ModernText_Secondary_Large = 2131952005;
    public static final int ModernText_Secondary_LargeDark = 2131952006;
    public static final int ModernText_Secondary_LargeLight = 2131952007;
    public static final int NewText = 2131952008;
    public static final int NewText_Medium = 2131952009;
    public static final int NewText_Medium_Badge = 2131952010;

    public static final int NewText_Medium_Box = 2131952011;
    public static final int NewText_Medium_Primary = 2131952012;
    public static final int NewText_Medium_Tag = 2131952013;
    public static final int NewText_Primary = 2131952014;
    public static final int NewText_Secondary = 2131952015;
    public static final int NoBackGroundDialog = 2131952016;
    public static final int NotificationButton = 2131952017;
    public static final int NotificationButton_Close = 2131952018;
    public static final int NotificationFrame = 2131952019;
    public static final int NotificationText = 2131952020;
    public static final int NotificationTitle = 2131952021;

    /**
     * The literals are 2131952022 and 2131952023. OrangeTheme takes 2131952024 in the static
     * initializer, and OrangeThemeBase resumes at 2131952025.
     */
    public static final int OrangeAlertDialogTheme = 2131952022;
    public static final int OrangeAlertDialogTheme_Playback = 2131952023;
    public static final int OrangeTheme;

    public static final int OrangeThemeBase = 2131952025;

    /**
     * PinkAlertDialogTheme is 2131952026, just before PinkTheme's 2131952027 from the static block
     * and PinkThemeBase's 2131952028.
     */
    public static final int PinkAlertDialogTheme = 2131952026;
    public static final int PinkTheme;

    /**
     * Twenty-five consecutive literals run from 2131952028 at PinkThemeBase to 2131952052 at
     * PlaybackActionBarStyle. The Platform_ fields within them take 2131952029 to 2131952051.
     */
    public static final int PinkThemeBase = 2131952028;
    public static final int Platform_ActionBarTheme_Black_DarkText = 2131952029;
    public static final int Platform_ActionBarTheme_Playback_Dark = 2131952030;
    public static final int Platform_ActionBarTheme_Playback_Light = 2131952031;
    public static final int Platform_AppCompat = 2131952032;
    public static final int Platform_AppCompat_Light = 2131952033;
    public static final int Platform_BlackThemeBase_AccentedTitle_DarkText = 2131952034;
    public static final int Platform_MaterialComponents = 2131952035;
    public static final int Platform_MaterialComponents_Dialog = 2131952036;
    public static final int Platform_MaterialComponents_Light = 2131952037;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131952038;
    public static final int Platform_Playback_Dark = 2131952039;
    public static final int Platform_Playback_Light = 2131952040;
    public static final int Platform_Theme_MX = 2131952041;
    public static final int Platform_Theme_MX_Light = 2131952042;
    public static final int Platform_Theme_MX_Light_DarkActionBar = 2131952043;
    public static final int Platform_ThemeOverlay_AppCompat = 2131952044;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131952045;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131952046;
    public static final int Platform_V21_AppCompat = 2131952047;
    public static final int Platform_V21_AppCompat_Light = 2131952048;
    public static final int Platform_V25_AppCompat = 2131952049;
    public static final int Platform_V25_AppCompat_Light = 2131952050;
    public static final int Platform_Widget_AppCompat_Spinner = 2131952051;
    public static final int PlaybackActionBarStyle = 2131952052;

    /**
     * Starts the Playback theme blank finals. The eleven PlaybackBlackTheme fields get 2131952053
     * to 2131952063 in the static initializer, and the other Playback theme fields continue from
     * 2131952064.
     */
    public static final int PlaybackBlackTheme;
    public static final int PlaybackBlackTheme_BlueAccent;
    public static final int PlaybackBlackTheme_BrownAccent;
    public static final int PlaybackBlackTheme_FLPinkAccent;
    public static final int PlaybackBlackTheme_GreenAccent;
    public static final int PlaybackBlackTheme_IndigoAccent;
    public static final int PlaybackBlackTheme_OrangeAccent;
    public static final int PlaybackBlackTheme_PinkAccent;
    public static final int PlaybackBlackTheme_PurpleAccent;
    public static final int PlaybackBlackTheme_RedAccent;
    public static final int PlaybackBlackTheme_YellowAccent;
    public static final int PlaybackBrownTheme;
    public static final int PlaybackDarkNavyTheme;
    public static final int PlaybackDarkTheme;
    public static final int PlaybackFLPinkTheme;
    /**
     * The only field in this stretch given a literal. Its 2131952068 falls between
     * PlaybackFLPinkTheme (2131952067) and PlaybackGreenTheme (2131952069), both set in the static
     * initializer. Constant and non-constant fields therefore share one numbering, and a literal
     * can sit inside a range the static block fills.
     */
    public static final int PlaybackFloatingButton = 2131952068;
    public static final int PlaybackGreenTheme;
    public static final int PlaybackIndigoTheme;
    public static final int PlaybackOrangeTheme;
    public static final int PlaybackPinkTheme;
    public static final int PlaybackPurpleTheme;
    public static final int PlaybackRedTheme;
    /**
     * Assigned 2131952075, the last of the Playback theme values. PlayerToolbarTitle resumes the
     * literals at 2131952076.
     */
    public static final int PlaybackWhiteTheme;
    public static final int PlayerToolbarTitle = 2131952076;
    /**
     * The Preference ids run consecutively from 2131952077 to 2131952084.
     */
    public static final int Preference = 2131952077;
    public static final int Preference_AppCompat = 2131952078;
    public static final int Preference_AppCompat_Category = 2131952079;
    public static final int Preference_AppCompat_CheckBoxPreference = 2131952080;
    public static final int Preference_AppCompat_DialogPreference = 2131952081;
    public static final int Preference_AppCompat_DialogPreference_EditTextPreference = 2131952082;
    public static final int Preference_AppCompat_PreferenceScreen = 2131952083;
    public static final int PreferenceThemeLight = 2131952084;

    /**
     * Preset and Preset_Inverse are blank finals set to 2131952085 and 2131952086. The PsTheme
     * literal 2131952087 follows immediately.
     */
    public static final int Preset;
    public static final int Preset_Inverse;
    public static final int PsTheme = 2131952087;

    /**
     * PurpleAlertDialogTheme (2131952088) and its _Playback variant (2131952089) come before
     * PurpleTheme's 2131952090 from the static block.
     */
    public static final int PurpleAlertDialogTheme = 2131952088;
    public static final int PurpleAlertDialogTheme_Playback = 2131952089;
    public static final int PurpleTheme;

    public static final int PurpleThemeBase = 2131952091;

    /**
     * Holds 2131952093, two above PurpleThemeBase's 2131952091. No field in the class is assigned
     * 2131952092, so this is a second place where the numbering does not advance by exactly one.
     */
    public static final int RedAlertDialogTheme = 2131952093;
    public static final int RedAlertDialogTheme_Playback = 2131952094;
    /**
     * A blank final set to 2131952095, between RedAlertDialogTheme_Playback (2131952094) and
     * RedThemeBase (2131952096).
     */
    public static final int RedTheme;

    public static final int RedThemeBase = 2131952096;

    /**
     * Seventeen RtlOverlay and RtlUnderlay ids run consecutively from 2131952097 through
     * 2131952113.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131952097;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131952098;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131952099;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131952100;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131952101;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131952102;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131952103;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131952104;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131952105;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131952106;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131952107;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131952108;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131952109;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131952110;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131952111;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131952112;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131952113;
    /**
     * Thirteen ids run from 2131952114 to 2131952126, ending before the TextAppearance groups.
     */
    public static final int ScreenTitleTextAppearance = 2131952114;
    public static final int SearchView2 = 2131952115;
    public static final int SearchView2ResultTitleTextAppearance = 2131952116;
    public static final int SleepTimerIndicationStyle = 2131952117;
    public static final int SleepTimerIndicationStyleBase = 2131952118;
    public static final int SleepTimerNumberButtonStyle = 2131952119;
    public static final int SleepTimerNumberButtonStyle_Horz = 2131952120;
    public static final int SleepTimerNumberButtonStyle_Vert = 2131952121;
    public static final int SleepTimerTimeStyle = 2131952122;
    public static final int SleepTimerTimeUnitStyle = 2131952123;
    public static final int SmbDarkTheme = 2131952124;
    public static final int SmbLightTheme = 2131952125;
    public static final int TabLayoutTextStyle = 2131952126;

    /**
     * Three ids, 2131952127 to 2131952129, come just before the TextAppearance_AppCompat run at
     * 2131952130.
     */
    public static final int TextAppearance_ActionBar_Title_Black = 2131952127;
    public static final int TextAppearance_ActionBar_Title_Cream = 2131952128;
    public static final int TextAppearance_ActionBar_Title_White = 2131952129;

    /**
     * Ninety-four TextAppearance ids run without a break from 2131952130 to 2131952223. The
     * AppCompat block ends at 2131952177, and the remaining prefixes follow on from 2131952178.
     */
    public static final int TextAppearance_AppCompat = 2131952130;
    public static final int TextAppearance_AppCompat_Body1 = 2131952131;
    public static final int TextAppearance_AppCompat_Body2 = 2131952132;
    public static final int TextAppearance_AppCompat_Button = 2131952133;
    public static final int TextAppearance_AppCompat_Caption = 2131952134;
    public static final int TextAppearance_AppCompat_Display1 = 2131952135;
    public static final int TextAppearance_AppCompat_Display2 = 2131952136;
    public static final int TextAppearance_AppCompat_Display3 = 2131952137;
    public static final int TextAppearance_AppCompat_Display4 = 2131952138;
    public static final int TextAppearance_AppCompat_Headline = 2131952139;
    public static final int TextAppearance_AppCompat_Inverse = 2131952140;
    public static final int TextAppearance_AppCompat_Large = 2131952141;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131952142;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131952143;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131952144;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131952145;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131952146;
    public static final int TextAppearance_AppCompat_Medium = 2131952147;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131952148;
    public static final int TextAppearance_AppCompat_Menu = 2131952149;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131952150;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131952151;
    public static final int TextAppearance_AppCompat_Small = 2131952152;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131952153;
    public static final int TextAppearance_AppCompat_Subhead = 2131952154;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131952155;
    public static final int TextAppearance_AppCompat_Title = 2131952156;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131952157;
    public static final int TextAppearance_AppCompat_Tooltip = 2131952158;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131952159;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131952160;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131952161;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131952162;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131952163;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131952164;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131952165;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131952166;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131952167;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131952168;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131952169;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131952170;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131952171;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131952172;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131952173;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131952174;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131952175;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131952176;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131952177;
    public static final int TextAppearance_CastExpandedController_AdInProgressLabel = 2131952178;
    public static final int TextAppearance_CastExpandedController_AdLabel = 2131952179;
    public static final int TextAppearance_CastIntroOverlay_Button = 2131952180;
    public static final int TextAppearance_CastIntroOverlay_Title = 2131952181;
    public static final int TextAppearance_CastMiniController_Subtitle = 2131952182;
    public static final int TextAppearance_CastMiniController_Title = 2131952183;
    public static final int TextAppearance_Compat_Notification = 2131952184;
    public static final int TextAppearance_Compat_Notification_Info = 2131952185;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131952186;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131952187;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131952188;
    public static final int TextAppearance_Compat_Notification_Media = 2131952189;
    public static final int TextAppearance_Compat_Notification_Time = 2131952190;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131952191;
    public static final int TextAppearance_Compat_Notification_Title = 2131952192;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131952193;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131952194;
    public static final int TextAppearance_Design_Counter = 2131952195;
    public static final int TextAppearance_Design_Counter_Overflow = 2131952196;
    public static final int TextAppearance_Design_Error = 2131952197;
    public static final int TextAppearance_Design_HelperText = 2131952198;
    public static final int TextAppearance_Design_Hint = 2131952199;
    public static final int TextAppearance_Design_Snackbar_Message = 2131952200;
    public static final int TextAppearance_Design_Tab = 2131952201;
    public static final int TextAppearance_FloatLabel = 2131952202;
    public static final int TextAppearance_MaterialComponents_Body1 = 2131952203;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131952204;
    public static final int TextAppearance_MaterialComponents_Button = 2131952205;
    public static final int TextAppearance_MaterialComponents_Caption = 2131952206;
    public static final int TextAppearance_MaterialComponents_Chip = 2131952207;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131952208;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131952209;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131952210;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131952211;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131952212;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131952213;
    public static final int TextAppearance_MaterialComponents_Overline = 2131952214;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131952215;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131952216;
    public static final int TextAppearance_MaterialComponents_Tab = 2131952217;
    public static final int TextAppearance_MediaRouter_PrimaryText = 2131952218;
    public static final int TextAppearance_MediaRouter_SecondaryText = 2131952219;
    public static final int TextAppearance_MediaRouter_Title = 2131952220;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131952221;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131952222;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131952223;
    /**
     * Fifty-three Theme ids run from 2131952224 to 2131952276. The blank lines that follow do not
     * interrupt the count, which continues at 2131952277 and 2131952278.
     */
    public static final int Theme_AppCompat = 2131952224;
    public static final int Theme_AppCompat_CompactMenu = 2131952225;
    public static final int Theme_AppCompat_DayNight = 2131952226;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131952227;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131952228;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131952229;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131952230;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131952231;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131952232;
    public static final int Theme_AppCompat_Dialog = 2131952233;
    public static final int Theme_AppCompat_Dialog_Alert = 2131952234;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131952235;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131952236;
    public static final int Theme_AppCompat_Light = 2131952237;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131952238;
    public static final int Theme_AppCompat_Light_Dialog = 2131952239;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131952240;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131952241;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131952242;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131952243;
    public static final int Theme_AppCompat_NoActionBar = 2131952244;
    public static final int Theme_Design = 2131952245;
    public static final int Theme_Design_BottomSheetDialog = 2131952246;
    public static final int Theme_Design_Light = 2131952247;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131952248;
    public static final int Theme_Design_Light_NoActionBar = 2131952249;
    public static final int Theme_Design_NoActionBar = 2131952250;
    public static final int Theme_MX = 2131952251;
    public static final int Theme_MX_Light = 2131952252;
    public static final int Theme_MX_Light_DarkActionBar = 2131952253;
    public static final int Theme_MaterialComponents = 2131952254;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131952255;
    public static final int Theme_MaterialComponents_Bridge = 2131952256;
    public static final int Theme_MaterialComponents_CompactMenu = 2131952257;
    public static final int Theme_MaterialComponents_Dialog = 2131952258;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131952259;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131952260;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131952261;
    public static final int Theme_MaterialComponents_Light = 2131952262;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131952263;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131952264;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131952265;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131952266;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131952267;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131952268;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131952269;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131952270;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131952271;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131952272;
    public static final int Theme_MaterialComponents_NoActionBar = 2131952273;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131952274;
    public static final int Theme_MediaRouter = 2131952275;
    public static final int Theme_MediaRouter_Light = 2131952276;

    public static final int Theme_MediaRouter_Light_DarkControlPanel = 2131952277;

    public static final int Theme_MediaRouter_LightControlPanel = 2131952278;
    /**
     * The ThemeOverlay ids run from 2131952279 to 2131952299, followed by the toolbar styles up to
     * 2131952302.
     */
    public static final int ThemeOverlay_AppCompat = 2131952279;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131952280;
    public static final int ThemeOverlay_AppCompat_Dark = 2131952281;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131952282;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131952283;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131952284;
    public static final int ThemeOverlay_AppCompat_Light = 2131952285;
    public static final int ThemeOverlay_MaterialComponents = 2131952286;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131952287;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131952288;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131952289;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131952290;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131952291;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131952292;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131952293;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131952294;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952295;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131952296;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952297;
    public static final int ThemeOverlay_MediaRouter_Dark = 2131952298;
    public static final int ThemeOverlay_MediaRouter_Light = 2131952299;
    public static final int Toolbar_TitleText = 2131952300;
    public static final int ToolbarNavigationButtonStyle = 2131952301;
    public static final int ToolbarNavigationButtonStyle_V21 = 2131952302;

    /**
     * ToolbarSubTitleStyle (2131952303) and ToolbarTitleStyle (2131952304) continue the run across
     * the blank lines around them.
     */
    public static final int ToolbarSubTitleStyle = 2131952303;

    public static final int ToolbarTitleStyle = 2131952304;
    /**
     * Thirteen ids run from 2131952305 to 2131952317.
     */
    public static final int TransparentBottomSheetDialogThemeDark = 2131952305;
    public static final int TransparentBottomSheetDialogThemeLight = 2131952306;
    public static final int TransparentBottomSheetStyle = 2131952307;
    public static final int TunerAudioEffects = 2131952308;
    public static final int TunerAudioEffects_BassBoostTextView = 2131952309;
    public static final int TunerAudioEffects_VirtualizerTextView = 2131952310;
    public static final int TunerRow = 2131952311;
    public static final int TunerRow_CheckBox = 2131952312;
    public static final int TunerRow_ColorPaneView = 2131952313;
    public static final int TunerRow_SeekBar = 2131952314;
    public static final int TunerRow_Spinner = 2131952315;
    public static final int TunerRow_TextView = 2131952316;
    public static final int TunerTab = 2131952317;

    /**
     * Three ids, 2131952318 to 2131952320, each sit on their own line between blank lines. The
     * spacing carries no meaning for the values.
     */
    public static final int WhatsAppDeleteTextStyle = 2131952318;

    public static final int WhatsAppEmptyDrawableStyleDark = 2131952319;

    public static final int WhatsAppEmptyDrawableStyleLight = 2131952320;

    /**
     * WhiteAlertDialogTheme is 2131952321. WhiteTheme follows with 2131952322 from the static
     * initializer, the only such assignment between the Red group and bubble_dialog.
     */
    public static final int WhiteAlertDialogTheme = 2131952321;
    public static final int WhiteTheme;
    /**
     * Eighty-five widget ids run from 2131952323 to 2131952407 with no value skipped.
     */
    public static final int Widget_AppCompat_ActionBar = 2131952323;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131952324;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131952325;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131952326;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131952327;
    public static final int Widget_AppCompat_ActionButton = 2131952328;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131952329;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131952330;
    public static final int Widget_AppCompat_ActionMode = 2131952331;
    public static final int Widget_AppCompat_ActivityChooserView = 2131952332;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131952333;
    public static final int Widget_AppCompat_Button = 2131952334;
    public static final int Widget_AppCompat_Button_Borderless = 2131952335;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131952336;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131952337;
    public static final int Widget_AppCompat_Button_Colored = 2131952338;
    public static final int Widget_AppCompat_Button_Small = 2131952339;
    public static final int Widget_AppCompat_ButtonBar = 2131952340;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131952341;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131952342;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131952343;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131952344;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131952345;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131952346;
    public static final int Widget_AppCompat_EditText = 2131952347;
    public static final int Widget_AppCompat_ImageButton = 2131952348;
    public static final int Widget_AppCompat_Light_ActionBar = 2131952349;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131952350;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131952351;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131952352;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131952353;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131952354;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131952355;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131952356;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131952357;
    public static final int Widget_AppCompat_Light_ActionButton = 2131952358;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131952359;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131952360;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131952361;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131952362;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131952363;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131952364;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131952365;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131952366;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131952367;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131952368;
    public static final int Widget_AppCompat_Light_SearchView = 2131952369;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131952370;
    public static final int Widget_AppCompat_ListMenuView = 2131952371;
    public static final int Widget_AppCompat_ListPopupWindow = 2131952372;
    public static final int Widget_AppCompat_ListView = 2131952373;
    public static final int Widget_AppCompat_ListView_DropDown = 2131952374;
    public static final int Widget_AppCompat_ListView_Menu = 2131952375;
    public static final int Widget_AppCompat_PopupMenu = 2131952376;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131952377;
    public static final int Widget_AppCompat_PopupWindow = 2131952378;
    public static final int Widget_AppCompat_ProgressBar = 2131952379;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131952380;
    public static final int Widget_AppCompat_RatingBar = 2131952381;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131952382;
    public static final int Widget_AppCompat_RatingBar_Small = 2131952383;
    public static final int Widget_AppCompat_SearchView = 2131952384;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131952385;
    public static final int Widget_AppCompat_SeekBar = 2131952386;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131952387;
    public static final int Widget_AppCompat_Spinner = 2131952388;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131952389;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131952390;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131952391;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131952392;
    public static final int Widget_AppCompat_Toolbar = 2131952393;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131952394;
    public static final int Widget_Compat_NotificationActionContainer = 2131952395;
    public static final int Widget_Compat_NotificationActionText = 2131952396;
    public static final int Widget_Design_AppBarLayout = 2131952397;
    public static final int Widget_Design_BottomNavigationView = 2131952398;
    public static final int Widget_Design_BottomSheet_Modal = 2131952399;
    public static final int Widget_Design_CollapsingToolbar = 2131952400;
    public static final int Widget_Design_FloatingActionButton = 2131952401;
    public static final int Widget_Design_MultilineCollapsingToolbar = 2131952402;
    public static final int Widget_Design_NavigationView = 2131952403;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131952404;
    public static final int Widget_Design_Snackbar = 2131952405;
    public static final int Widget_Design_TabLayout = 2131952406;
    public static final int Widget_Design_TextInputLayout = 2131952407;

    /**
     * Forty widget ids run from 2131952408 to 2131952447, the last literal before bubble_dialog.
     */
    public static final int Widget_MaterialComponents_BottomAppBar = 2131952408;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131952409;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131952410;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131952411;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131952412;
    public static final int Widget_MaterialComponents_Button = 2131952413;
    public static final int Widget_MaterialComponents_Button_Icon = 2131952414;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131952415;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131952416;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131952417;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131952418;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131952419;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131952420;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131952421;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131952422;
    public static final int Widget_MaterialComponents_CardView = 2131952423;
    public static final int Widget_MaterialComponents_Chip_Action = 2131952424;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131952425;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131952426;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131952427;
    public static final int Widget_MaterialComponents_ChipGroup = 2131952428;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131952429;
    public static final int Widget_MaterialComponents_NavigationView = 2131952430;
    public static final int Widget_MaterialComponents_Snackbar = 2131952431;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131952432;
    public static final int Widget_MaterialComponents_TabLayout = 2131952433;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131952434;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131952435;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131952436;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131952437;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131952438;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131952439;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131952440;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131952441;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131952442;
    public static final int Widget_MaterialComponents_Toolbar = 2131952443;
    public static final int Widget_MediaRouter_Light_MediaRouteButton = 2131952444;
    public static final int Widget_MediaRouter_MediaRouteButton = 2131952445;
    public static final int Widget_Support_CoordinatorLayout = 2131952446;
    public static final int ZoomBarLinkButton = 2131952447;
    /**
     * A blank final receiving 2131952448. It is the only lower-case name set in the static
     * initializer, and the lower-case literals below resume at 2131952449.
     */
    public static final int bubble_dialog;

    /**
     * Six Dark/Light pairs run from 2131952449 to 2131952460, each Dark value exactly one below
     * its Light partner: equalizerDbDark is 2131952449 and equalizerDbLight is 2131952450. Moving
     * from one to the other by adding 1 depends on these literals keeping that spacing.
     */
    public static final int equalizerDbDark = 2131952449;
    public static final int equalizerDbLight = 2131952450;
    public static final int equalizerHzDark = 2131952451;
    public static final int equalizerHzLight = 2131952452;
    public static final int equalizerPercentTextDark = 2131952453;
    public static final int equalizerPercentTextLight = 2131952454;
    public static final int equalizerSubtitleDark = 2131952455;
    public static final int equalizerSubtitleLight = 2131952456;
    public static final int equalizerSwitchDark = 2131952457;
    public static final int equalizerSwitchLight = 2131952458;
    public static final int equalizerTitleDark = 2131952459;
    public static final int equalizerTitleLight = 2131952460;
    /**
     * Ten ids run from 2131952461 to 2131952470.
     */
    public static final int image_cb = 2131952461;
    public static final int localCastProgressStyle = 2131952462;
    public static final int main_menu_animStyle = 2131952463;
    public static final int mxShare_DarkStyle = 2131952464;
    public static final int mxShare_NormalStyle = 2131952465;
    public static final int mxShare_background = 2131952466;
    public static final int mxskin__style_folder_list_text_down__dark = 2131952467;
    public static final int mxskin__style_folder_list_text_down__light = 2131952468;
    public static final int mxskin__style_folder_list_text_up__dark = 2131952469;
    public static final int mxskin__style_folder_list_text_up__light = 2131952470;
    /**
     * Holds 2131952473, three above the 2131952470 on the line before. The two values in between,
     * 2131952471 and 2131952472, are taken by no field in the class.
     */
    public static final int roboto_medium = 2131952473;
    public static final int roboto_regular = 2131952474;
    /**
     * The last four ids take 2131952475 to 2131952478, and the final one holds the largest literal
     * in the class.
     */
    public static final int style_common_text = 2131952475;
    public static final int style_top_bar_nonbackground = 2131952476;
    public static final int supremeAppearance = 2131952477;
    public static final int transparent_text = 2131952478;

    // Assigned here instead of at the declaration, so these are not compile-time constants.
    static {
        // Runs once, when the JVM initializes StyleIds on its first active use, such as a read of
        // any field assigned here. Class initialization is synchronized, so other threads reading
        // these fields wait until this block and the PlayerTheme initializer finish. The
        // assignments follow declaration order but do not depend on one another. Every blank final
        // declared above must be definitely assigned exactly once in this block, and dropping or
        // repeating a line stops compilation.
        BlackTheme = 2131951863;
        BlackTheme_BlueAccent = 2131951864;
        BlackTheme_BrownAccent = 2131951865;
        BlackTheme_FLPinkAccent = 2131951866;
        BlackTheme_GreenAccent = 2131951867;
        BlackTheme_IndigoAccent = 2131951868;
        BlackTheme_OrangeAccent = 2131951869;
        BlackTheme_PinkAccent = 2131951870;
        BlackTheme_PurpleAccent = 2131951871;
        BlackTheme_RedAccent = 2131951872;
        BlackTheme_YellowAccent = 2131951873;
        // Each of the fields from here to PinkTheme gets the value between its group's
        // AlertDialogTheme literal and ThemeBase literal. For example, BlueTheme gets 2131951880,
        // between 2131951879 and 2131951881.
        BlueTheme = 2131951880;
        BrownTheme = 2131951884;
        DarkGray2Theme = 2131951908;
        DarkGrayTheme = 2131951913;
        DarkNavy2Theme = 2131951918;
        DarkNavyTheme = 2131951923;
        DialogStyle = 2131951931;
        FLPinkTheme = 2131951935;
        FlatSeekBar = 2131951937;
        GreenTheme = 2131951942;
        IndigoTheme = 2131951945;
        MaterialSeekBar = 2131951997;
        OrangeTheme = 2131952024;
        PinkTheme = 2131952027;
        // The eleven PlaybackBlackTheme values, 2131952053 through 2131952063, use the same accent
        // order as the BlackTheme group above. Each one is therefore exactly 190 above its
        // BlackTheme counterpart (2131952053 − 2131951863 = 190). Nothing in the code keeps that
        // offset if either list changes.
        PlaybackBlackTheme = 2131952053;
        PlaybackBlackTheme_BlueAccent = 2131952054;
        PlaybackBlackTheme_BrownAccent = 2131952055;
        PlaybackBlackTheme_FLPinkAccent = 2131952056;
        PlaybackBlackTheme_GreenAccent = 2131952057;
        PlaybackBlackTheme_IndigoAccent = 2131952058;
        PlaybackBlackTheme_OrangeAccent = 2131952059;
        PlaybackBlackTheme_PinkAccent = 2131952060;
        PlaybackBlackTheme_PurpleAccent = 2131952061;
        PlaybackBlackTheme_RedAccent = 2131952062;
        PlaybackBlackTheme_YellowAccent = 2131952063;
        PlaybackBrownTheme = 2131952064;
        PlaybackDarkNavyTheme = 2131952065;
        // PlaybackDarkTheme (2131952066) is set after PlaybackDarkNavyTheme (2131952065),
        // mirroring the declaration order. The value 2131952068 is not assigned in this block
        // because PlaybackFloatingButton holds it as a literal.
        PlaybackDarkTheme = 2131952066;
        PlaybackFLPinkTheme = 2131952067;
        PlaybackGreenTheme = 2131952069;
        PlaybackIndigoTheme = 2131952070;
        PlaybackOrangeTheme = 2131952071;
        PlaybackPinkTheme = 2131952072;
        PlaybackPurpleTheme = 2131952073;
        PlaybackRedTheme = 2131952074;
        PlaybackWhiteTheme = 2131952075;
        // Six fields assigned in this block have names without Theme: DialogStyle, FlatSeekBar,
        // MaterialSeekBar, Preset, Preset_Inverse and bubble_dialog. Whether a field is set here
        // or at its declaration does not follow from its name.
        Preset = 2131952085;
        Preset_Inverse = 2131952086;
        PurpleTheme = 2131952090;
        RedTheme = 2131952095;
        WhiteTheme = 2131952322;
        // The last assignment in the block. PlayerTheme's initializer below runs after it, because
        // class variable initializers and static blocks execute in source order.
        bubble_dialog = 2131952448;
    }
    /**
     * Copies its value from R.style.PlayerTheme instead of holding a literal, and it is
     * initialized only after every assignment in the static block. Whether this field is itself a
     * compile-time constant follows from whether R.style.PlayerTheme is one, since a final field
     * initialized from a constant variable is also a constant variable.
     */
    public static final int PlayerTheme = R.style.PlayerTheme;
}
