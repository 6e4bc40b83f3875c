/*
 * Holds drawable resource ids in public static int fields, each copied from the R.drawable entry
 * of the same name when the class is initialized. A caller passes one to an API that takes a
 * drawable id, such as ImageView.setImageResource or View.setBackgroundResource. Backgrounds,
 * buttons, checkbox states and icons are collected here, and later additions are appended at the
 * end without blank lines.
 */
package app.resource.ids;

/**
 * The fields are not final, so they cannot be switch case labels, and reassigning one changes only
 * later reads through this class.
 */
public final class DrawableRes2 {

	/**
	 * Renaming or removing a drawable resource also requires editing its field here; otherwise the
	 * initializer stops compiling.
	 */
	public static int bg_bottom_sheet				= R.drawable.bg_bottom_sheet;

	public static int bg_bubble_hint                = R.drawable.bg_bubble_hint;

	public static int bg_circle_shadow 				= R.drawable.bg_circle_shadow;

	public static int bg_custom_view_pxpay  	    = R.drawable.bg_custom_view_pxpay;

	public static int bg_default        			= R.drawable.bg_default;

	public static int bg_default_wide       		= R.drawable.bg_default_wide;

	public static int bg_line_login_btn             = R.drawable.bg_line_login_btn;

	public static int bg_login_app_btn              = R.drawable.bg_login_app_btn;

	public static int bg_login_input_phone_error_et = R.drawable.bg_login_input_phone_error_et;

	public static int bg_login_input_phone_et       = R.drawable.bg_login_input_phone_et;

	public static int bg_login_login 				= R.drawable.bg_login_login;

	public static int bg_login_phone_view_only 		= R.drawable.bg_login_phone_view_only;

	public static int bg_navi_number               = R.drawable.bg_navi_number;

	public static int bg_product_cart_qty_control_view  = R.drawable.bg_product_cart_qty_control_view;

	public static int bg_product_plus_plus_btn_circle = R.drawable.bg_product_plus_plus_btn_circle;

	public static int bg_screenshot_dialog          = R.drawable.bg_screenshot_dialog;

	public static int bg_sreenshot_alert            = R.drawable.bg_sreenshot_alert;

	public static int bg_transparent        = R.drawable.bg_transparent;

	public static int blur                  = R.drawable.blur;

	public static int bottom_shadow         = R.drawable.bottom_shadow;

	/**
	 * The two login eye drawables are separate ids, so switching between them means swapping ids
	 * in the caller.
	 */
	public static int btn_login_eye         = R.drawable.btn_login_eye;

	public static int btn_login_eyeclose    = R.drawable.btn_login_eyeclose;

	public static int btn_navi_back         = R.drawable.btn_navi_back;

	public static int btn_navi_search       = R.drawable.btn_navi_search;


    /**
     * Four checkbox drawables sit together here, and three more appear near the end with the
     * icon_new_checkbox_ prefix; all seven are distinct ids.
     */
    public static int ic_checkbox                   = R.drawable.ic_checkbox;

    public static int ic_checkbox_checked           = R.drawable.ic_checkbox_checked;

    public static int ic_checkbox_disable           = R.drawable.ic_checkbox_disable;

    public static int ic_checkbox_unchecked         = R.drawable.ic_checkbox_unchecked;

    public static int ic_clear_edittext             = R.drawable.ic_clear_edittext;

    public static int ic_cms_blog_arrow_icon        = R.drawable.ic_cms_blog_arrow_icon;

	public static int ic_icon_dropdown        		= R.drawable.ic_icon_dropdown;

	public static int ic_member_coupon        		= R.drawable.ic_member_coupon;

	public static int ic_member_coupon_dispatch     = R.drawable.ic_member_coupon_dispatch;

    public static int ic_member_order       = R.drawable.ic_member_order;

    public static int ic_notification       = R.drawable.ic_notification;

	public static int ic_point				= R.drawable.ic_point;
	
	public static int ic_triangle_down      = R.drawable.ic_triangle_down;

	public static int ic_triangle_up        = R.drawable.ic_triangle_up;


	/**
	 * The icon_ and navigation_ entries below are ids of drawable resources; progressbar_color is
	 * also a drawable id despite its name.
	 */
	public static int icon_floatingtoolbox_loading              = R.drawable.icon_floatingtoolbox_loading;

	public static int icon_line_login                           = R.drawable.icon_line_login;

	public static int icon_login_lock                           = R.drawable.icon_login_lock;

	public static int icon_login_phone                          = R.drawable.icon_login_phone;

	public static int icon_login_uncall                         = R.drawable.icon_login_uncall;

	public static int navigation_icon_home                      = R.drawable.navigation_icon_home;

	public static int progressbar_color                         = R.drawable.progressbar_color;

	public static int promote_salepage_add_drawable                         = R.drawable.promote_salepage_add_drawable;
	/**
	 * The fields from here on are appended without blank lines and are copied from R.drawable in
	 * the same one-to-one way.
	 */
	public static int icon_gift = R.drawable.icon_gift;
	public static int bg_shoppingcart_designate_not_selected_button = R.drawable.bg_shoppingcart_designate_not_selected_button;
	public static int bg_shoppingcart_designate_payment_promotion = R.drawable.bg_shoppingcart_designate_payment_promotion;
	public static int bg_shoppingcart_designate_payment_promotion_selected = R.drawable.bg_shoppingcart_designate_payment_promotion_selected;
	public static int bg_shoppingcart_designate_selected_button = R.drawable.bg_shoppingcart_designate_selected_button;
	public static int check = R.drawable.check;
	public static int divider_shoppingcart_delivery = R.drawable.divider_shoppingcart_delivery;
	public static int icon_common_back = R.drawable.icon_common_back;
	public static int icon_common_close = R.drawable.icon_common_close;
	public static int icon_common_fill_select = R.drawable.icon_common_fill_select;
	public static int icon_common_right_tiny = R.drawable.icon_common_right_tiny;
	public static int icon_common_select = R.drawable.icon_common_select;
	public static int icon_device_mobile = R.drawable.icon_device_mobile;
	public static int icon_jcb = R.drawable.icon_jcb;
	public static int icon_master = R.drawable.icon_master;
	/**
	 * Default, disabled and selected are three separate drawables, not one state list.
	 */
	public static int icon_new_checkbox_default = R.drawable.icon_new_checkbox_default;
	public static int icon_new_checkbox_disabled = R.drawable.icon_new_checkbox_disabled;
	public static int icon_new_checkbox_selected = R.drawable.icon_new_checkbox_selected;
	public static int icon_unionpay = R.drawable.icon_unionpay;
	public static int icon_visa = R.drawable.icon_visa;
	/**
	 * No field reads another during initialization, so entries can be appended in any order.
	 */
	public static int shipping_bg_radio_is_lowest = R.drawable.shipping_bg_radio_is_lowest;
}
