package app.coupon4;

/**
 * Resource ids (drawable) read from the generated R of this package.
 */
public final class CouponButtonDrawables {

    public static int coupon_common_button_bg = R.drawable.coupon_common_button_bg;
    public static int coupon_invalid_btn_bg = R.drawable.coupon_invalid_btn_bg;
}
