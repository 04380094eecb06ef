/*
 * Int style resource ids kept as named constants. All but the coordinator-layout id are
 * compile-time constants. That one is assigned in the static block, so it is not inlined into
 * callers.
 */
package unnamed;

public final class StyleResources {
	public static final int TextAppearance_Compat_Notification = 2131952184;
	public static final int TextAppearance_Compat_Notification_Info = 2131952185;
	public static final int TextAppearance_Compat_Notification_Line2 = 2131952187;
	public static final int TextAppearance_Compat_Notification_Time = 2131952190;
	public static final int TextAppearance_Compat_Notification_Title = 2131952192;
	public static final int Widget_Compat_NotificationActionContainer = 2131952395;
	public static final int Widget_Compat_NotificationActionText = 2131952396;
	public static final int Widget_Support_CoordinatorLayout;

	static {
		Widget_Support_CoordinatorLayout = 2131952446;
	}
}
