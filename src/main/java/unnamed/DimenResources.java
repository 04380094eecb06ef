/*
 * Static int constants naming dimension resources (compat button insets and padding, notification
 * icon sizes and margins, a default gap and the status bar height), so other classes can refer to
 * them through one holder. Every field except the last is a fixed literal. status_bar_height is
 * copied from R.dimen instead, so its value follows that generated class.
 */
package unnamed;

public final class DimenResources {
    public static final int compat_button_inset_horizontal_material = 2131165339;
    public static final int compat_button_inset_vertical_material = 2131165340;
    public static final int compat_button_padding_horizontal_material = 2131165341;
    public static final int compat_button_padding_vertical_material = 2131165342;
    public static final int compat_control_corner_material = 2131165343;
    public static final int compat_notification_large_icon_max_height = 2131165344;
    public static final int compat_notification_large_icon_max_width = 2131165345;
    public static final int default_gap = 2131165347;
    public static final int notification_action_icon_size = 2131165859;
    public static final int notification_action_text_size = 2131165860;
    public static final int notification_big_circle_margin = 2131165861;
    public static final int notification_content_margin_start = 2131165862;
    public static final int notification_large_icon_height = 2131165863;
    public static final int notification_large_icon_width = 2131165864;
    public static final int notification_main_column_padding_top = 2131165865;
    public static final int notification_media_narrow_margin = 2131165866;
    public static final int notification_right_icon_size = 2131165868;
    public static final int notification_right_side_padding_top = 2131165869;
    public static final int notification_small_icon_background_padding = 2131165870;
    public static final int notification_small_icon_size_as_large = 2131165871;
    public static final int notification_subtext_size = 2131165872;
    public static final int notification_top_pad = 2131165873;
    public static final int notification_top_pad_large_text = 2131165874;
    /**
     * Unlike the literals above, this one is read from R.dimen, so it stays in step with that
     * class.
     */
    public static final int status_bar_height = R.dimen.status_bar_height;
}
