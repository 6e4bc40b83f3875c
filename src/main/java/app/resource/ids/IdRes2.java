/*
 * Holds view id values in public static int fields, each copied from the R.id entry of the same
 * name when the class is initialized. They are the ints that findViewById, View.getId and
 * MenuItem.getItemId work with, so one can locate a view in an inflated layout or identify a
 * clicked item.
 */
package app.resource.ids;

/**
 * These fields are not final, so code that dispatches on view ids through them must use if
 * comparisons rather than switch case labels.
 */
public final class IdRes2 {

	/**
	 * The action_ menu ids come first, and the action_view_ ids below them name separate views.
	 * Calling findViewById with the wrong family returns null.
	 */
	public static int action_cart                   = R.id.action_cart;

	public static int action_navi_close             = R.id.action_navi_close;

	public static int action_navi_product_share     = R.id.action_navi_product_share;

	public static int action_navi_reload            = R.id.action_navi_reload;

	public static int action_navi_share             = R.id.action_navi_share;

	public static int action_question               = R.id.action_question;

	public static int action_search                 = R.id.action_search;

	/**
	 * Each action_view_ id pairs by name with one action_ id above, but they are distinct ints and
	 * not interchangeable.
	 */
	public static int action_view_cart_icon         = R.id.action_view_cart_icon;

	public static int action_view_close_icon        = R.id.action_view_close_icon;

	public static int action_view_icon_container    = R.id.action_view_icon_container;

	public static int action_view_question_icon     = R.id.action_view_question_icon;

	public static int action_view_reload_icon       = R.id.action_view_reload_icon;

	public static int action_view_search_icon       = R.id.action_view_search_icon;

	public static int action_view_share_icon        = R.id.action_view_share_icon;

	public static int bg_navi_number_tint_border    = R.id.bg_navi_number_tint_border;

	public static int bg_navi_number_tint_layer     = R.id.bg_navi_number_tint_layer;

	public static int blur_notify_dialog_layout_message_tv  = R.id.blur_notify_dialog_layout_message_tv;

	public static int bottom_right_bubble_hint_message        = R.id.bottom_right_bubble_hint_message;

	public static int bubble_hint_message           = R.id.bubble_hint_message;

	public static int bubble_hint_triangle_down     = R.id.bubble_hint_triangle_down;

	public static int bubble_hint_triangle_up       = R.id.bubble_hint_triangle_up;

	public static int bubble_text                   = R.id.bubble_text;


	/**
	 * contentContainer keeps its camel-case spelling, which must match the R.id entry exactly.
	 */
	public static int contentContainer              = R.id.contentContainer;


	public static int controller_layout             = R.id.controller_layout;


	public static int dialog_negative_btn           = R.id.dialog_negative_btn;

	public static int dialog_positive_btn           = R.id.dialog_positive_btn;


    public static int download_dialog_progress_bar  = R.id.download_dialog_progress_bar;

    public static int download_dialog_title         = R.id.download_dialog_title;

    public static int download_percentage           = R.id.download_percentage;


	public static int id_et_input                   = R.id.id_et_input;

	public static int id_img_eye                    = R.id.id_img_eye;

	public static int id_layout_input               = R.id.id_layout_input;


	public static int id_tv_setting_passwd_title    = R.id.id_tv_setting_passwd_title;


	public static int increase                      = R.id.increase;

	public static int invalid_region                = R.id.invalid_region;


	public static int line_login_btn_text           = R.id.line_login_btn_text;


	public static int network_snackbar_confirm      = R.id.network_snackbar_confirm;


	/**
	 * The four ids sharing the _empty_ part of their name belong together by name only; each is
	 * looked up on its own.
	 */
	public static int torlanix_empty_big_title        = R.id.torlanix_empty_big_title;

	public static int torlanix_empty_btn              = R.id.torlanix_empty_btn;

	public static int torlanix_empty_imgview          = R.id.torlanix_empty_imgview;

	public static int torlanix_empty_small_title      = R.id.torlanix_empty_small_title;


	public static int pager                         = R.id.pager;


	public static int product_cart_qty              = R.id.product_cart_qty;

	public static int product_comingsoon_label      = R.id.product_comingsoon_label;

	public static int product_info_fav_chkbox       = R.id.product_info_fav_chkbox;

	public static int product_info_image_indicator  = R.id.product_info_image_indicator;

	public static int product_info_image_soldout    = R.id.product_info_image_soldout;

	public static int product_info_image_view_pager = R.id.product_info_image_view_pager;

	public static int product_info_img              = R.id.product_info_img;

	public static int product_info_price            = R.id.product_info_price;

	public static int product_info_suggest_price    = R.id.product_info_suggest_price;

	public static int product_info_title            = R.id.product_info_title;

	public static int product_inner_constraint_layout = R.id.product_inner_constraint_layout;

	public static int reduce                        = R.id.reduce;

	public static int routingFDLDestination         = R.id.routingFDLDestination;

	public static int slidingtab_tab                = R.id.slidingtab_tab;

	/**
	 * title_text, text_title and sub_title_text are three distinct ids, so word order matters when
	 * matching a layout.
	 */
	public static int sub_title_text                = R.id.sub_title_text;

	public static int text_icon                     = R.id.text_icon;

	/**
	 * text_title and text_icon share the text_ prefix but are not related to title_text.
	 */
	public static int text_title                    = R.id.text_title;

	public static int title_text                    = R.id.title_text;

	/**
	 * No field depends on another here, so new ids can be added anywhere in the class.
	 */
	public static int toolbar                       = R.id.toolbar;

}
