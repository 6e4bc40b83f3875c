/*
 * Exposes string resource ids of this package's R as static ints, each copied from the R.string
 * entry of the same name when the class initializes.
 */
package couponres;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class CouponStringRes {

    /**
     * These are ids, not text; resolve them through Resources or a Context.
     */
    public static int coupon_point_exchange_list_can_exchange = R.string.coupon_point_exchange_list_can_exchange;
    public static int coupon_point_exchange_list_cant_exchange = R.string.coupon_point_exchange_list_cant_exchange;
    public static int coupon_point_exchange_list_my_coupon = R.string.coupon_point_exchange_list_my_coupon;
    public static int fa_e_coupon_detail = R.string.fa_e_coupon_detail;
    public static int fa_share_button = R.string.fa_share_button;
    public static int ga_action_share = R.string.ga_action_share;
    public static int ga_category_share_cytero = R.string.ga_category_share_cytero;

}
