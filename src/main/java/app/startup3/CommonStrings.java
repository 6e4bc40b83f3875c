/*
 * Maps string resources to public static int fields, copied from app.startup3.R when the class is
 * initialized. The values are ids only; the text is resolved through Resources in the current
 * configuration.
 */
package app.startup3;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class CommonStrings {

    /**
     * alert_system_busy and data_error are ids like the rest, so they are shown through getString
     * or through a setter that takes an id.
     */
    public static int alert_system_busy = R.string.alert_system_busy;
    public static int data_error = R.string.data_error;
    public static int fa_app_brand_001 = R.string.fa_app_brand_001;
    public static int fa_app_brand_002 = R.string.fa_app_brand_002;
    public static int fa_app_brand_003 = R.string.fa_app_brand_003;
    public static int fa_home = R.string.fa_home;
    public static int fa_promotion_detail = R.string.fa_promotion_detail;
    /**
     * These ids say which resource holds each Facebook setting; they do not hold the setting
     * itself.
     */
    public static int face_book_ref_scheme = R.string.face_book_ref_scheme;
    public static int fb_app_id = R.string.fb_app_id;
    public static int fb_client_token = R.string.fb_client_token;
    public static int frontend_common_cytero = R.string.frontend_common_cytero;
    public static int frontend_common_vip_member_zone = R.string.frontend_common_vip_member_zone;
    public static int ga_action_o2o_barcode = R.string.ga_action_o2o_barcode;
    public static int ga_action_o2o_custom = R.string.ga_action_o2o_custom;
    public static int ga_category_o2o_block = R.string.ga_category_o2o_block;
    public static int ga_label_o2o_group1 = R.string.ga_label_o2o_group1;
    public static int ga_label_o2o_group2 = R.string.ga_label_o2o_group2;
    public static int ga_label_o2o_show_barcode = R.string.ga_label_o2o_show_barcode;
    public static int ga_screen_name_o2o_location_detail = R.string.ga_screen_name_o2o_location_detail;
    public static int git_version = R.string.git_version;
    public static int ico_close = R.string.ico_close;
    /**
     * Same value as AppStrings.ok, because both classes read the one R of this package.
     */
    public static int ok = R.string.ok;
    public static int sidebar_item_announce_v2 = R.string.sidebar_item_announce_v2;
    public static int sidebar_item_history = R.string.sidebar_item_history;
    public static int sidebar_item_promotion_v2 = R.string.sidebar_item_promotion_v2;
    public static int sidebar_point = R.string.sidebar_point;
    public static int staff_board_list_title = R.string.staff_board_list_title;

}
