/*
 * Holds fifteen int constants, one per notification layout name, with consecutive values from
 * 2131558678 to 2131558692. They are static final compile-time constants, so they are copied into
 * code that uses them, and a changed value takes effect only after that code is recompiled.
 */
package unnamed;

public final class NotificationLayouts {
    public static final int notification_action = 2131558678;
    public static final int notification_action_tombstone = 2131558679;
    public static final int notification_media_action = 2131558680;
    public static final int notification_media_cancel_action = 2131558681;
    public static final int notification_template_big_media = 2131558682;
    public static final int notification_template_big_media_custom = 2131558683;
    public static final int notification_template_big_media_narrow = 2131558684;
    public static final int notification_template_big_media_narrow_custom = 2131558685;
    public static final int notification_template_custom_big = 2131558686;
    public static final int notification_template_icon_group = 2131558687;
    public static final int notification_template_lines_media = 2131558688;
    public static final int notification_template_media = 2131558689;
    public static final int notification_template_media_custom = 2131558690;
    public static final int notification_template_part_chronometer = 2131558691;
    public static final int notification_template_part_time = 2131558692;
}
