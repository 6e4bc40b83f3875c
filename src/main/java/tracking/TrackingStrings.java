/*
 * Holds twenty-five string resource ids as static fields, each set from the R.string entry of the
 * same name when the class is first loaded. The fields are neither final nor constants, so Java
 * code that reads one gets the value held at run time rather than a number fixed into its own
 * class file, and an assignment to one changes it for every reader. Two of them,
 * ga_action_btn_press and ga_category_reward_point, hold the same ids as the like-named fields of
 * GaStrings, since both classes read the same R of this package.
 */
package tracking;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class TrackingStrings {

    /**
     * The fa_ entries come first, then the ga_ entries, each group in alphabetical order.
     */
    public static int fa_album_detail = R.string.fa_album_detail;
    public static int fa_article_detail = R.string.fa_article_detail;
    public static int fa_coupon_detail = R.string.fa_coupon_detail;
    public static int fa_location_point_check = R.string.fa_location_point_check;
    public static int fa_location_point_gift = R.string.fa_location_point_gift;
    public static int fa_location_point_gift_list = R.string.fa_location_point_gift_list;
    public static int fa_location_point_promotion_list = R.string.fa_location_point_promotion_list;
    public static int fa_login_method_phone = R.string.fa_login_method_phone;
    public static int fa_login_status_finish = R.string.fa_login_status_finish;
    public static int fa_promotion_detail = R.string.fa_promotion_detail;
    public static int fa_share_button = R.string.fa_share_button;
    public static int fa_video_detail = R.string.fa_video_detail;
    public static int ga_action_btn_press = R.string.ga_action_btn_press;
    public static int ga_action_share = R.string.ga_action_share;
    public static int ga_category_reward_point = R.string.ga_category_reward_point;
    public static int ga_category_share_coupon = R.string.ga_category_share_coupon;
    public static int ga_infomodule_album_detail = R.string.ga_infomodule_album_detail;
    public static int ga_infomodule_detail = R.string.ga_infomodule_detail;
    public static int ga_infomodule_video_detail = R.string.ga_infomodule_video_detail;
    public static int ga_label_select_exchange_reward_free_gift = R.string.ga_label_select_exchange_reward_free_gift;
    public static int ga_label_single_exchange_reward_free_gift = R.string.ga_label_single_exchange_reward_free_gift;
    public static int ga_screen_name_coupon_detail = R.string.ga_screen_name_coupon_detail;
    public static int ga_screen_name_reward_all_choose_gift = R.string.ga_screen_name_reward_all_choose_gift;
    public static int ga_screen_name_reward_point = R.string.ga_screen_name_reward_point;
    public static int ga_screen_name_single_point_reward_free_gift = R.string.ga_screen_name_single_point_reward_free_gift;

}
