/*
 * Integer resource identifiers for ten named resources, numbered consecutively from 2131623936 to
 * 2131623945; as static final primitives they are inlined into the code that uses them.
 */
package unnamed;

public final class ResourceIds {
   public static final int list = 2131623936;
   public static final int list_action_mode = 2131623937;
   public static final int list_search_mode = 2131623938;
   public static final int menu_bug_report = 2131623939;
   public static final int menu_playlist_detail = 2131623940;
   public static final int menu_whats_app = 2131623941;
   public static final int private_action_menu = 2131623942;
   public static final int private_action_mode = 2131623943;
   public static final int remote_list_menu = 2131623944;
   public static final int screen = 2131623945;
}
