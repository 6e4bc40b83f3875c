/*
 * Holds six string resource ids as static fields, each copied from R when the class is first
 * initialized; the fields are not final, so an assignment elsewhere would replace the copy without
 * changing R.
 */
package analyticsres;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class AnalyticsStrings {

    public static int fa_e_coupon_detail = R.string.fa_e_coupon_detail;
    public static int fa_location_point_gift_barcode = R.string.fa_location_point_gift_barcode;
    public static int fa_shipping_coupon_detail = R.string.fa_shipping_coupon_detail;
    public static int ga_screen_name_reward_gift_detail = R.string.ga_screen_name_reward_gift_detail;
    public static int ga_screen_name_setting_page = R.string.ga_screen_name_setting_page;
    public static int ga_shop_cytero_list = R.string.ga_shop_cytero_list;

}
