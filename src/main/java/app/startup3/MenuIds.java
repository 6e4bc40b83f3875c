/*
 * Holds menu resource ids in static fields that are not final, so other code can reassign them.
 */
package app.startup3;

// Menu resource ids.
public final class MenuIds {

    public static int webview_menu = 2131689491;
    public static int setting_menu = 2131689487;
    public static int referee_menu = 2131689485;
    public static int notify_menu = 2131689482;
    public static int member_level_menu = 2131689478;
    public static int new_o2o_map_menu = 2131689481;
    public static int member_card_manager_menu = 2131689477;
    /**
     * These four copy their values from R.menu when MenuIds is initialized, unlike the fixed
     * literal values above.
     */
    public static int close_menu = R.menu.close_menu;
    public static int product_share_menu = R.menu.product_share_menu;
    public static int question_menu = R.menu.question_menu;
    public static int share_menu = R.menu.share_menu;
}
