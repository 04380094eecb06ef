/*
 * Three options-menu kinds, declared with integer codes 1 to 3.
 */
package unnamed;

public enum OptionsMenuType {
    OPTIONS_MENU_TYPE_VIEW(1),
    OPTIONS_MENU_TYPE_FIELDS(2),
    OPTIONS_MENU_TYPE_SCAN(3);

    private OptionsMenuType(int i) {
    }
}
