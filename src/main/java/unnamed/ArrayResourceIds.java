/*
 * Holds the app's array resource IDs as named int constants. Each field is a static final int set
 * from a literal, so Java inlines the value into every class that reads it. A changed number
 * therefore reaches those classes only when they are recompiled. All 61 values share the 0x7F03
 * high half, and their low half runs from 0x0000 to 0x003C with no gaps, one step per field in
 * declaration order.
 */
package unnamed;

public final class ArrayResourceIds {
    /**
     * 0x7F030000 is 2130903040 in decimal, below Integer.MAX_VALUE of 2147483647, so these IDs fit
     * a signed int and stay positive.
     */
    public static final int all_locale_names = 0x7F030000;
    public static final int all_locales = 0x7F030001;
    public static final int aspect_longer_ratios = 0x7F030002;
    public static final int aspect_ratios_landscape = 0x7F030003;
    public static final int aspect_ratios_portrait = 0x7F030004;
    public static final int aspect_shorter_ratios = 0x7F030005;
    public static final int audio_exts = 0x7F030006;
    public static final int audio_hw_exts = 0x7F030007;
    public static final int cast_expanded_controller_default_control_buttons = 0x7F030008;
    public static final int cast_mini_controller_default_control_buttons = 0x7F030009;
    public static final int color_format_entries = 0x7F03000A;
    public static final int color_format_values = 0x7F03000B;
    /**
     * decoder_choice and decoder_choice_noomx are 0x7F03000C and 0x7F03000D. Like any neighbors
     * here they differ by one, so the difference between two IDs says nothing about how the
     * resources relate.
     */
    public static final int decoder_choice = 0x7F03000C;
    public static final int decoder_choice_noomx = 0x7F03000D;
    public static final int decoder_choice_value = 0x7F03000E;
    public static final int decoder_choice_value_noomx = 0x7F03000F;
    public static final int deinterlacer_names = 0x7F030010;
    public static final int deinterlacer_values = 0x7F030011;
    public static final int export_import_materials = 0x7F030012;
    public static final int fullscreen = 0x7F030013;
    public static final int key_updown_action_values = 0x7F030014;
    public static final int key_updown_actions = 0x7F030015;
    public static final int list_refresh_method_default = 0x7F030016;
    public static final int list_refresh_method_values = 0x7F030017;
    public static final int list_refresh_methods = 0x7F030018;
    public static final int list_theme_values = 0x7F030019;
    public static final int lock_targets = 0x7F03001A;
    public static final int mark_as_entries = 0x7F03001B;
    public static final int mode_entries = 0x7F03001C;
    public static final int mode_values_as_string = 0x7F03001D;
    public static final int notification_color_entries = 0x7F03001E;
    public static final int notification_color_values = 0x7F03001F;
    public static final int omx_audio_codec_values = 0x7F030020;
    public static final int omx_audio_codecs = 0x7F030021;
    public static final int omx_video_codec_values = 0x7F030022;
    public static final int omx_video_codecs = 0x7F030023;
    public static final int playback_theme_values = 0x7F030024;
    public static final int progress_bar_styles = 0x7F030025;
    public static final int resume_last_entries = 0x7F030026;
    public static final int resume_last_values = 0x7F030027;
    public static final int screen_lock_mode_values = 0x7F030028;
    public static final int screen_presets = 0x7F030029;
    public static final int soft_buttons = 0x7F03002A;
    /**
     * 0x2B is 43, so three_states sits at offset 43 from all_locale_names, and its _as_string and
     * _texts neighbors sit at 44 and 45.
     */
    public static final int three_states = 0x7F03002B;
    public static final int three_states_as_string = 0x7F03002C;
    public static final int three_states_texts = 0x7F03002D;
    public static final int translated_indian = 0x7F03002E;
    public static final int translated_locales = 0x7F03002F;
    public static final int translated_locales_without_indians = 0x7F030030;
    public static final int translator_codes = 0x7F030031;
    public static final int translator_languages = 0x7F030032;
    public static final int translator_names = 0x7F030033;
    public static final int tune_orientation_options = 0x7F030034;
    public static final int tune_orientation_values = 0x7F030035;
    public static final int tune_subtitle_alignments = 0x7F030036;
    public static final int tune_touch_action_option_values = 0x7F030037;
    public static final int tune_touch_action_options = 0x7F030038;
    public static final int tune_wheel_action_values = 0x7F030039;
    public static final int tune_wheel_actions = 0x7F03003A;
    public static final int video_exts = 0x7F03003B;
    /**
     * The last value, 0x7F03003C, is 2130903100 in decimal; offsets 0 through 60 give the 61
     * fields.
     */
    public static final int video_hw_exts = 0x7F03003C;
}
