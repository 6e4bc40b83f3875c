/*
 * Drawable resource ids held in public static int fields that other code reads by name. Since none
 * is final, none is a compile-time constant: none can serve as a switch case label, and an
 * assignment at runtime changes the value seen by every later reader.
 */
package app.promotion;

/**
 * Drawable resource ids.
 */
public final class BackgroundRes {
    public static int bg_promotion_countdown = 2131231006;
    public static int bg_promotion_engine_detail_rule_desc = 2131231007;
    public static int ic_gift_step_point = 2131231384;
    public static int ic_gift_shadow = 2131231383;
    public static int divider_drawable = 2131231217;
    public static int bg_basket_can_not_buy = 2131230895;
    public static int bg_promotion_tab_hint_triangle_shape = 2131231011;
    public static int bg_promotion_tab_hint_background = 2131231009;
    public static int bg_promotion_tab_hint_btn_background = 2131231010;
    public static int promote_salepage_background = 2131231804;
    public static int icon_gift = 2131231551;
    public static int btn_coupon_controller = 2131231085;

    public static int bg_coupon_controlshadow = 2131230912;


    public static int icon_coupon_countdown = 2131231507;
    public static int icon_coupon_controlup = 2131231506;
    public static int icon_coupon_checkcomfirm = 2131231505;
    public static int btn_coupon_delete = 2131231086;
    public static int promotion_group_flag = 2131231805;
    public static int icon_close = 2131231466;
    public static int bg_sku_minus_button = 2131231056;
    public static int bg_sku_plus_button = 2131231057;
    public static int bg_sku = 2131231055;
    /**
     * The one entry that copies its value from R.drawable instead of holding a literal, so it
     * follows whatever the generated R class holds.
     */
    public static int bg_default = R.drawable.bg_default;
}
