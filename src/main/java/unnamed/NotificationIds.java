/*
 * Gives fixed int identifiers names for notification layout parts and view tags, so code can refer
 * to them by name. The fields initialized inline are constant variables, which makes them usable
 * as switch case labels. action0, cancel_action, end_padder and media_actions are assigned in the
 * static initializer instead, so they are not constant expressions and can't serve as case labels.
 */
package unnamed;

public final class NotificationIds {
    public static final int action0;
    public static final int action_container = 2131361846;
    public static final int action_divider = 2131361848;
    public static final int action_image = 2131361849;
    public static final int action_text = 2131361860;
    public static final int actions = 2131361861;
    public static final int async = 2131361903;
    public static final int blocking = 2131361957;
    public static final int cancel_action;
    public static final int chronometer = 2131362083;
    public static final int end_padder;
    public static final int forever = 2131362288;
    public static final int icon = 2131362338;
    public static final int icon_group = 2131362344;
    public static final int info = 2131362367;
    public static final int italic = 2131362379;
    public static final int line1 = 2131362438;
    public static final int line3 = 2131362439;
    public static final int media_actions;
    public static final int normal = 2131362597;
    public static final int notification_background = 2131362598;
    public static final int notification_main_column = 2131362599;
    public static final int notification_main_column_container = 2131362600;
    public static final int right_icon = 2131362736;
    public static final int right_side = 2131362738;
    public static final int status_bar_latest_event_content = 2131362884;
    public static final int tag_transition_group = 2131362978;
    public static final int tag_unhandled_key_event_manager = 2131362979;
    public static final int tag_unhandled_key_listeners = 2131362980;
    public static final int text = 2131362990;
    public static final int text2 = 2131362991;
    public static final int time = 2131363009;
    public static final int title = 2131363017;

    static {
        action0 = 2131361838;
        cancel_action = 2131362025;
        end_padder = 2131362212;
        media_actions = 2131362485;
    }
}
