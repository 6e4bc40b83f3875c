/*
 * Holds drawable ids from this package's R class in static int fields. Each field is annotated
 * @DrawableRes so lint checks that only drawable ids are stored in it. Each value is copied from
 * R.drawable when the class is initialized. The fields are not final, so a value assigned
 * elsewhere replaces the id for every later reader. The class has no methods; callers read the
 * fields directly.
 */
package app.shoppingcart2;

import androidx.annotation.DrawableRes;

public final class DrawableRes2 {
    /**
     * The field is a plain static, so each use reads its current value when the use runs instead
     * of a constant fixed at build time.
     */
    @DrawableRes
    public static int shoppingcart_promotion_info_background = R.drawable.shoppingcart_promotion_info_background;

    @DrawableRes
    public static int ic_icon_quiz_shoppingcar_grey = R.drawable.ic_icon_quiz_shoppingcar_grey;

    @DrawableRes
    public static int question_icon = R.drawable.question_icon;

    @DrawableRes
    public static int ic_icon_dropdown_oversea = R.drawable.ic_icon_dropdown_oversea;

    @DrawableRes
    public static int shoppingcart_display_background = R.drawable.shoppingcart_display_background;

    /**
     * The three icon_new_checkbox_* ids are separate drawables told apart only by their suffixes
     * disabled, selected and default, so a caller must pick one per state itself.
     */
    @DrawableRes
    public static int icon_new_checkbox_disabled = R.drawable.icon_new_checkbox_disabled;

    @DrawableRes
    public static int icon_new_checkbox_selected = R.drawable.icon_new_checkbox_selected;

    @DrawableRes
    public static int icon_new_checkbox_default = R.drawable.icon_new_checkbox_default;

    /**
     * The credit card brand ids are ae, master, visa and jcb here, plus union further down; each
     * is its own drawable and none is derived from another.
     */
    @DrawableRes
    public static int icon_creditcard_brand_ae = R.drawable.icon_creditcard_brand_ae;

    @DrawableRes
    public static int icon_creditcard_brand_master = R.drawable.icon_creditcard_brand_master;

    @DrawableRes
    public static int icon_creditcard_brand_visa = R.drawable.icon_creditcard_brand_visa;

    @DrawableRes
    public static int icon_creditcard_brand_jcb = R.drawable.icon_creditcard_brand_jcb;

    @DrawableRes
    public static int icon_bank_channel_default = R.drawable.icon_bank_channel_default;

    @DrawableRes
    public static int icon_gift = R.drawable.icon_gift;

    /**
     * The bonus point ids come in the suffixes checked, disabled and uncheck, plus the plain
     * icon_bonus_point below; all four are independent ids.
     */
    @DrawableRes
    public static int icon_bonus_point_checked = R.drawable.icon_bonus_point_checked;

    @DrawableRes
    public static int icon_bonus_point_disabled = R.drawable.icon_bonus_point_disabled;

    @DrawableRes
    public static int icon_bonus_point_uncheck = R.drawable.icon_bonus_point_uncheck;

    @DrawableRes
    public static int icon_creditcard_brand_union = R.drawable.icon_creditcard_brand_union;

    @DrawableRes
    public static int icon_bonus_point = R.drawable.icon_bonus_point;

    @DrawableRes
    public static int bg_coupon_keyin = R.drawable.bg_coupon_keyin;

    @DrawableRes
    public static int bg_coupon_selecotr_item_alarm = R.drawable.bg_coupon_selecotr_item_alarm;

    /**
     * bg_add_to_car_active and bg_add_to_car_normal form a pair that differs only in suffix.
     */
    @DrawableRes
    public static int bg_add_to_car_active = R.drawable.bg_add_to_car_active;

    @DrawableRes
    public static int bg_add_to_car_normal = R.drawable.bg_add_to_car_normal;

    @DrawableRes
    public static int icon_cart_snowflake = R.drawable.icon_cart_snowflake;

    @DrawableRes
    public static int icon_cart_cytero = R.drawable.icon_cart_cytero;

    @DrawableRes
    public static int shipping_bg_radio_is_lowest = R.drawable.shipping_bg_radio_is_lowest;

    /**
     * The regular purchase dropdown background has three separate ids, with suffixes _disable
     * here, _enable and none further down; they are not adjacent, so a search must cover all
     * three.
     */
    @DrawableRes
    public static int bg_shoppingcart_regular_purchase_dropdown_disable = R.drawable.bg_shoppingcart_regular_purchase_dropdown_disable;

    /**
     * The designate button backgrounds are split into not_selected and selected ids, and the
     * payment promotion background into plain and selected ids.
     */
    @DrawableRes
    public static int bg_shoppingcart_designate_not_selected_button = R.drawable.bg_shoppingcart_designate_not_selected_button;

    @DrawableRes
    public static int bg_shoppingcart_designate_payment_promotion_selected = R.drawable.bg_shoppingcart_designate_payment_promotion_selected;

    @DrawableRes
    public static int bg_shoppingcart_input_loyalty_point = R.drawable.bg_shoppingcart_input_loyalty_point;

    @DrawableRes
    public static int bg_shoppingcart_regular_purchase_dropdown_enable = R.drawable.bg_shoppingcart_regular_purchase_dropdown_enable;

    @DrawableRes
    public static int divider_shoppingcart_delivery = R.drawable.divider_shoppingcart_delivery;

    @DrawableRes
    public static int shipping_bg_radio_detail_tag = R.drawable.shipping_bg_radio_detail_tag;

    @DrawableRes
    public static int bg_line_dash = R.drawable.bg_line_dash;

    @DrawableRes
    public static int bg_shoppingcart_preview_product_mask = R.drawable.bg_shoppingcart_preview_product_mask;

    @DrawableRes
    public static int ic_icon_coupon_info = R.drawable.ic_icon_coupon_info;

    @DrawableRes
    public static int bg_shoppingcart_delivery_radio_group = R.drawable.bg_shoppingcart_delivery_radio_group;

    @DrawableRes
    public static int shoppingcart_my_salepage_line = R.drawable.shoppingcart_my_salepage_line;

    @DrawableRes
    public static int bg_shoppingcart_designate_selected_button = R.drawable.bg_shoppingcart_designate_selected_button;

    @DrawableRes
    public static int bg_shoppingcart_regular_purchase_dropdown = R.drawable.bg_shoppingcart_regular_purchase_dropdown;

    @DrawableRes
    public static int bg_shoppingcart_preview_type_item = R.drawable.bg_shoppingcart_preview_type_item;

    @DrawableRes
    public static int bg_shoppingcart_add_to_cart_btn = R.drawable.bg_shoppingcart_add_to_cart_btn;

    @DrawableRes
    public static int bg_shoppingcart_designate_payment_promotion = R.drawable.bg_shoppingcart_designate_payment_promotion;

    /**
     * Like every field above, this id is assigned once at class initialization and changes only if
     * code elsewhere reassigns it.
     */
    @DrawableRes
    public static int bg_shoppingcart_checkout_tag = R.drawable.bg_shoppingcart_checkout_tag;

}
