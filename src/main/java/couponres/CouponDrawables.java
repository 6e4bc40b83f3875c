package couponres;

/**
 * Resource ids (drawable) read from the generated R of this package.
 */
public final class CouponDrawables {

    public static int btn_coupon_detail_action_none = R.drawable.btn_coupon_detail_action_none;
    public static int coupon_history_timepoint_gray = R.drawable.coupon_history_timepoint_gray;
    public static int coupon_offline_use_barcode_switcher_divider = R.drawable.coupon_offline_use_barcode_switcher_divider;

}
