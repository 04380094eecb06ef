/*
 * Declares named int constants and nothing else: there are no methods and no instance state, so
 * the class is read only through its static fields. Values rise strictly down the list and no two
 * fields share a value, but they are not consecutive, so the next free number cannot be found by
 * adding one to the last field. Every field but one is initialised inline with a literal, which
 * makes it a compile-time constant that the Java compiler copies into each class that uses it; the
 * one left blank is filled in by the static block at the end.
 */
package unnamed;

/**
 * Being final stops subclassing, yet with no constructor declared Java still supplies a public
 * no-argument one; an instance would carry no state because every field is static.
 */
public final class ColorResources3 {
  /**
   * As a static final int with a literal initialiser, this value is inlined at each use site, so a
   * change here does not reach callers compiled earlier until they are rebuilt.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;

  public static final int abc_btn_colored_borderless_text_material = 0x7f060002;

  public static final int abc_btn_colored_text_material = 0x7f060003;

  public static final int abc_color_highlight_material = 0x7f060004;

  public static final int abc_hint_foreground_material_dark = 0x7f060005;

  public static final int abc_hint_foreground_material_light = 0x7f060006;

  public static final int abc_input_method_navigation_guard = 0x7f060007;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060008;

  /**
   * The step from the previous field is two rather than one; the values skip numbers, so
   * neighbours in the list cannot be assumed to differ by one.
   */
  public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;

  public static final int abc_primary_text_material_dark = 0x7f06000c;

  public static final int abc_primary_text_material_light = 0x7f06000e;

  public static final int abc_search_url_text = 0x7f060010;

  public static final int abc_search_url_text_normal = 0x7f060011;

  public static final int abc_search_url_text_pressed = 0x7f060012;

  public static final int abc_search_url_text_selected = 0x7f060013;

  public static final int abc_secondary_text_material_dark = 0x7f060014;

  public static final int abc_secondary_text_material_light = 0x7f060016;

  public static final int abc_tint_btn_checkable = 0x7f060018;

  public static final int abc_tint_default = 0x7f060019;

  public static final int abc_tint_edittext = 0x7f06001a;

  public static final int abc_tint_seek_thumb = 0x7f06001b;

  public static final int abc_tint_spinner = 0x7f06001c;

  public static final int abc_tint_switch_track = 0x7f06001d;

  public static final int accent_material_dark = 0x7f06001e;

  public static final int accent_material_light = 0x7f06001f;

  /**
   * Another gap: this value is well above the previous field's, and the numbers in between belong
   * to no field of this class.
   */
  public static final int background_floating_material_dark = 0x7f06002b;

  public static final int background_floating_material_light = 0x7f06002c;

  public static final int background_material_dark = 0x7f06002d;

  public static final int background_material_light = 0x7f06002f;

  public static final int bright_foreground_disabled_material_dark = 0x7f060042;

  public static final int bright_foreground_disabled_material_light = 0x7f060044;

  public static final int bright_foreground_inverse_material_dark = 0x7f060046;

  public static final int bright_foreground_inverse_material_light = 0x7f060047;

  public static final int bright_foreground_material_dark = 0x7f060048;

  public static final int bright_foreground_material_light = 0x7f06004a;

  public static final int button_material_dark = 0x7f060055;

  public static final int button_material_light = 0x7f060056;

  /**
   * Declared without an initialiser, so it is not a compile-time constant: it cannot serve as a
   * switch case label or annotation value, and other classes read it at run time instead of
   * getting a copy compiled in. The compiler requires the static block to assign it exactly once.
   */
  public static final int color_pane_view_default_border_color;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600b4;

  public static final int dim_foreground_disabled_material_light = 0x7f0600b5;

  public static final int dim_foreground_material_dark = 0x7f0600b6;

  public static final int dim_foreground_material_light = 0x7f0600b7;

  public static final int error_color_material_dark = 0x7f0600c2;

  public static final int error_color_material_light = 0x7f0600c3;

  public static final int error_cover = 0x7f0600c4;

  public static final int foreground_material_dark = 0x7f0600cf;

  public static final int foreground_material_light = 0x7f0600d0;

  public static final int gray_background = 0x7f0600d1;

  public static final int highlighted_text_material_dark = 0x7f0600eb;

  public static final int highlighted_text_material_light = 0x7f0600ec;

  public static final int material_blue_grey_800 = 0x7f060109;

  public static final int material_blue_grey_900 = 0x7f06010a;

  public static final int material_blue_grey_950 = 0x7f06010b;

  public static final int material_deep_teal_200 = 0x7f06010c;

  public static final int material_deep_teal_500 = 0x7f06010d;

  public static final int material_grey_100 = 0x7f06010e;

  public static final int material_grey_300 = 0x7f06010f;

  public static final int material_grey_50 = 0x7f060110;

  public static final int material_grey_600 = 0x7f060111;

  public static final int material_grey_800 = 0x7f060112;

  public static final int material_grey_850 = 0x7f060113;

  public static final int material_grey_900 = 0x7f060114;

  public static final int mx_navigation_text_color__dark = 0x7f060136;

  public static final int mx_navigation_text_color__light = 0x7f060137;

  public static final int mx_profile_item_divider_color = 0x7f060138;

  public static final int mx_profile_item_divider_color_dark = 0x7f060139;

  public static final int notification_action_color_filter = 0x7f06027e;

  public static final int notification_icon_bg_color = 0x7f060281;

  public static final int primary_dark_material_dark = 0x7f060291;

  public static final int primary_dark_material_light = 0x7f060292;

  public static final int primary_material_dark = 0x7f060293;

  public static final int primary_material_light = 0x7f060294;

  public static final int primary_text_default_material_dark = 0x7f060295;

  public static final int primary_text_default_material_light = 0x7f060297;

  public static final int primary_text_disabled_material_dark = 0x7f060299;

  public static final int primary_text_disabled_material_light = 0x7f06029b;

  public static final int red_alert = 0x7f0602ab;

  public static final int ripple_material_dark = 0x7f0602b3;

  public static final int ripple_material_light = 0x7f0602b4;

  public static final int secondary_text_default_material_dark = 0x7f0602b6;

  public static final int secondary_text_default_material_light = 0x7f0602b7;

  public static final int secondary_text_disabled_material_dark = 0x7f0602b8;

  public static final int secondary_text_disabled_material_light = 0x7f0602b9;

  public static final int switch_thumb_disabled_material_dark = 0x7f0602be;

  public static final int switch_thumb_disabled_material_light = 0x7f0602bf;

  public static final int switch_thumb_material_dark = 0x7f0602c0;

  public static final int switch_thumb_material_light = 0x7f0602c1;

  public static final int switch_thumb_normal_material_dark = 0x7f0602c2;

  public static final int switch_thumb_normal_material_light = 0x7f0602c3;

  public static final int tag_red = 0x7f0602c7;

  public static final int tooltip_background_dark = 0x7f0602d8;

  public static final int tooltip_background_light = 0x7f0602d9;

  static {
    // Runs once when the class is initialised; a read from another class triggers that
    // initialisation first, so such readers see this value and not the default zero.
    color_pane_view_default_border_color = 0x7f06007f;
  }
}
