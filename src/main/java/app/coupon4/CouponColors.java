package app.coupon4;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class CouponColors {

    public static int bg_coupon_detail = R.color.bg_coupon_detail;
    public static int coupon_default_unselected_tab = R.color.coupon_default_unselected_tab;
    public static int coupon_offline_use_unselected_tab = R.color.coupon_offline_use_unselected_tab;

}
