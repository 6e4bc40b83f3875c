/*
 * Holds color resource ids, not color values, in public static int fields, each copied from the
 * R.color entry of the same name when the class is initialized. To get an actual color, a caller
 * passes a field to Resources.getColor, as ConsumeViewHolder does with cms_color_black_20. Fields
 * are roughly grouped by name prefix, and later additions are appended at the end without blank
 * lines.
 */
package app.resource.ids;

/**
 * Color resource id helper. Mimic the resource
 * class:
 * {@link R.color}
 */
public final class ColorRes2 {

    /**
     * None of the fields is final, so none is a compile-time constant or usable as a switch case
     * label. Reassigning one changes only what later readers of this class see, never R.color
     * itself.
     */
    public static int bar_navi_refresh        = R.color.bar_navi_refresh;

    /**
     * Adding a field here needs a matching R.color entry; if that entry does not exist, the
     * initializer does not compile. The same holds when a color resource is renamed.
     */
    public static int bg_body                 = R.color.bg_body;

    public static int bg_buythenget_badge     = R.color.bg_buythenget_badge;

    public static int bg_card                 = R.color.bg_card;

    public static int bg_card_shadow          = R.color.bg_card_shadow;

    public static int bg_common_header        = R.color.bg_common_header;

    public static int bg_common_pullrefresh   = R.color.bg_common_pullrefresh;


    /**
     * Coupon and cytero backgrounds.
     */
    public static int bg_coupon_exchangebar   = R.color.bg_coupon_exchangebar;


    /**
     * This is an ordinary id like its neighbours. The coupon comment above applies to it only by
     * position; the initialization is no different.
     */
    public static int bg_cytero_ground       = R.color.bg_cytero_ground;

    public static int bg_forstyleannounce     = R.color.bg_forstyleannounce;

    public static int bg_gradient             = R.color.bg_gradient;

    public static int bg_item_category        = R.color.bg_item_category;

    public static int bg_item_checkout        = R.color.bg_item_checkout;

    public static int bg_item_mustbuy         = R.color.bg_item_mustbuy;

    public static int bg_item_navi            = R.color.bg_item_navi;

    public static int bg_level                = R.color.bg_level;

    public static int bg_location_wizard      = R.color.bg_location_wizard;

    public static int bg_navi                 = R.color.bg_navi;

    public static int bg_navi_barline         = R.color.bg_navi_barline;

    public static int bg_navi_icon            = R.color.bg_navi_icon;

    public static int bg_navi_number          = R.color.bg_navi_number;

    public static int bg_navi_number_border   = R.color.bg_navi_number_border;

    public static int bg_navi_triangle        = R.color.bg_navi_triangle;

    public static int bg_navi_triangle_bytitle = R.color.bg_navi_triangle_bytitle;

    public static int bg_point_finished       = R.color.bg_point_finished;

    public static int bg_primary_tag          = R.color.bg_primary_tag;

    public static int bg_secondary_tag_frame  = R.color.bg_secondary_tag_frame;

    public static int bg_sellpage_selltime    = R.color.bg_sellpage_selltime;


    public static int bg_sellpage_tab         = R.color.bg_sellpage_tab;

    public static int bg_sellpage_tab_select  = R.color.bg_sellpage_tab_select;

    public static int bg_sellpage_tag_promotion = R.color.bg_sellpage_tag_promotion;

    public static int bg_shophome_promotion     = R.color.bg_shophome_promotion;

    public static int bg_shophome_tag_frame     = R.color.bg_shophome_tag_frame;

    public static int bg_shophome_tag_promotion = R.color.bg_shophome_tag_promotion;

    public static int bg_shopmatch              = R.color.bg_shopmatch;


    public static int bg_side_badge           = R.color.bg_side_badge;

    public static int bg_side_header          = R.color.bg_side_header;

    public static int bg_side_member          = R.color.bg_side_member;

    public static int bg_side_menu            = R.color.bg_side_menu;

    public static int bg_side_menu_selected   = R.color.bg_side_menu_selected;

    public static int bg_side_number          = R.color.bg_side_number;

    public static int bg_side_number_selected = R.color.bg_side_number_selected;

    public static int bg_splash_gradient      = R.color.bg_splash_gradient;

    public static int bg_statusbar            = R.color.bg_statusbar;

    public static int bg_stylecolor           = R.color.bg_stylecolor;

    public static int bg_stylecolor_light     = R.color.bg_stylecolor_light;

    public static int blur_background         = R.color.blur_background;


    public static int border_navi             = R.color.border_navi;


    /**
     * Button colors start here. Base, pressed and selected variants are separate fields over
     * separate R.color entries, so one cannot be derived from another's id.
     */
    public static int btn_all_share           = R.color.btn_all_share;

    public static int btn_cart_increase_selected = R.color.btn_cart_increase_selected;

    public static int btn_cart_reduce_selected = R.color.btn_cart_reduce_selected;

    public static int btn_color_full          = R.color.btn_color_full;


    public static int btn_color_half          = R.color.btn_color_half;

    public static int btn_color_half_pressed  = R.color.btn_color_half_pressed;


    public static int btn_common_delete       = R.color.btn_common_delete;

    public static int btn_common_disabled     = R.color.btn_common_disabled;


    public static int btn_coupon_exchange     = R.color.btn_coupon_exchange;

    public static int btn_coupon_keynumber    = R.color.btn_coupon_keynumber;


    public static int btn_item_addtocart      = R.color.btn_item_addtocart;

    public static int btn_item_addtocart_pressed = R.color.btn_item_addtocart_pressed;

    public static int btn_item_checkout       = R.color.btn_item_checkout;

    public static int btn_item_checkout_pressed = R.color.btn_item_checkout_pressed;

    public static int btn_item_fav            = R.color.btn_item_fav;

    public static int btn_item_fav_selected   = R.color.btn_item_fav_selected;

    public static int btn_item_normal         = R.color.btn_item_normal;

    public static int btn_navi_cardqa         = R.color.btn_navi_cardqa;

    /**
     * The cms_color_ names carry numeric and alpha suffixes and must be used exactly as spelled.
     * Near neighbours such as cms_color_black_20, cms_color_black_200 and
     * cms_color_black_20_alpha_50 are distinct ids, and choosing the wrong one still compiles.
     */
    public static int cms_color_alpha_005     = R.color.cms_color_alpha_005;

    public static int cms_color_black         = R.color.cms_color_black;

    /**
     * ConsumeViewHolder reads this id both as the title color and as the argument it passes to the
     * theme's money color. Changing the entry it points to changes both in the consumption list.
     */
    public static int cms_color_black_20      = R.color.cms_color_black_20;

    public static int cms_color_black_200     = R.color.cms_color_black_200;

    public static int cms_color_black_20_alpha_50 = R.color.cms_color_black_20_alpha_50;

    public static int cms_color_black_220     = R.color.cms_color_black_220;

    public static int cms_color_black_350     = R.color.cms_color_black_350;

    public static int cms_color_black_40      = R.color.cms_color_black_40;

    public static int cms_color_black_735     = R.color.cms_color_black_735;

    public static int cms_color_black_865   = R.color.cms_color_black_865;

    public static int cms_color_black_94    = R.color.cms_color_black_94;

    public static int cms_color_black_945   = R.color.cms_color_black_945;

    public static int cms_color_black_946   = R.color.cms_color_black_946;

    public static int cms_color_black_97    = R.color.cms_color_black_97;

    public static int cms_color_black_alpha_70 = R.color.cms_color_black_alpha_70;

    public static int cms_color_brightRegularBlue    = R.color.cms_color_brightRegularBlue;

    public static int cms_color_gray_200      = R.color.cms_color_gray_200;

    public static int cms_color_gray_500      = R.color.cms_color_gray_500;

    public static int cms_color_gray_600      = R.color.cms_color_gray_600;

    public static int cms_color_lightBlue     = R.color.cms_color_lightBlue;

    public static int cms_color_orange_500    = R.color.cms_color_orange_500;

    public static int cms_color_regularBlue    = R.color.cms_color_regularBlue;

    public static int cms_color_regularRed    = R.color.cms_color_regularRed;

    public static int cms_color_regularRed_alpha_60 = R.color.cms_color_regularRed_alpha_60;

    public static int cms_color_regularRed_alpha_8 = R.color.cms_color_regularRed_alpha_8;

    public static int cms_color_regularYellow = R.color.cms_color_regularYellow;

    public static int cms_color_white         = R.color.cms_color_white;

    /**
     * Unlike its neighbours, this name has no cms_color_ prefix, so a search by that prefix misses
     * it.
     */
    public static int cms_text_default_color = R.color.cms_text_default_color;




    /**
     * The color_ group follows. Each page controller color comes as a pair of normal and selected
     * ids, once for item lists and once in general.
     */
    public static int color_borderstyle       = R.color.color_borderstyle;

    public static int color_bright            = R.color.color_bright;

    public static int color_cursor            = R.color.color_cursor;

    public static int color_itemlist_pagecontroller = R.color.color_itemlist_pagecontroller;


    public static int color_itemlist_pagecontroller_selected = R.color.color_itemlist_pagecontroller_selected;

    public static int color_pagecontroller    = R.color.color_pagecontroller;

    public static int color_pagecontroller_selected = R.color.color_pagecontroller_selected;


    public static int dark_blue               = R.color.dark_blue;

    public static int dark_sky_blue           = R.color.dark_sky_blue;


    /**
     * The darken variant is its own R.color entry and is not computed from the base theme color
     * id.
     */
    public static int default_main_theme_color = R.color.default_main_theme_color;

    public static int default_main_theme_color_darken = R.color.default_main_theme_color_darken;

    public static int default_sub_theme_color = R.color.default_sub_theme_color;


    /**
     * Text colors start here and form the largest group, running through the font_tree_ entries.
     */
    public static int font_SubTitle_on11Color = R.color.font_SubTitle_on11Color;

    public static int font_Title_on11Color    = R.color.font_Title_on11Color;

    public static int font_ad_highlight       = R.color.font_ad_highlight;

    public static int font_btnfull            = R.color.font_btnfull;

    public static int font_card_date          = R.color.font_card_date;

    public static int font_card_profile       = R.color.font_card_profile;

    public static int font_card_type          = R.color.font_card_type;

    public static int font_cart_checkout      = R.color.font_cart_checkout;

    public static int font_color_full         = R.color.font_color_full;

    /**
     * Several price-related text ids exist here and further down (font_normal_price, font_price).
     * Each maps to a different R.color entry, so they are not interchangeable.
     */
    public static int font_color_price        = R.color.font_color_price;

    public static int font_common_clickable   = R.color.font_common_clickable;

    public static int font_common_delete      = R.color.font_common_delete;

    public static int font_common_desc        = R.color.font_common_desc;

    public static int font_common_disabled    = R.color.font_common_disabled;

    public static int font_common_morelink    = R.color.font_common_morelink;

    public static int font_cytero_normalcatch = R.color.font_cytero_normalcatch;

    public static int font_cytero_shareprice_script = R.color.font_cytero_shareprice_script;

    public static int font_cytero_unused     = R.color.font_cytero_unused;

    public static int font_forstylebg         = R.color.font_forstylebg;

    public static int font_freeshipping       = R.color.font_freeshipping;

    public static int font_highlight          = R.color.font_highlight;

    public static int font_item_addtobuy      = R.color.font_item_addtobuy;

    public static int font_item_addtocart     = R.color.font_item_addtocart;

    public static int font_item_category      = R.color.font_item_category;

    public static int font_link_primary      = R.color.font_link_primary;



    public static int font_member_card        = R.color.font_member_card;

    public static int font_navi               = R.color.font_navi;

    public static int font_navi_badge_number  = R.color.font_navi_badge_number;

    public static int font_navi_badge_number1 = R.color.font_navi_badge_number1;

    public static int font_navi_search        = R.color.font_navi_search;

    public static int font_nonselected        = R.color.font_nonselected;

    public static int font_normal_price       = R.color.font_normal_price;

    public static int font_price              = R.color.font_price;

    public static int font_secondary_tag      = R.color.font_secondary_tag;

    public static int font_sellpage_Calendar   = R.color.font_sellpage_Calendar;

    public static int font_sellpage_promotion   = R.color.font_sellpage_promotion;

    public static int font_sellpage_selltime   = R.color.font_sellpage_selltime;

    public static int font_sellpage_tag_promotion = R.color.font_sellpage_tag_promotion;

    public static int font_shophome_promotion  = R.color.font_shophome_promotion;

    public static int font_shophome_tag_promotion = R.color.font_shophome_tag_promotion;

    public static int font_shopmatch_ok       = R.color.font_shopmatch_ok;

    public static int font_side_badge         = R.color.font_side_badge;

    public static int font_side_header        = R.color.font_side_header;

    public static int font_side_item          = R.color.font_side_item;

    public static int font_side_member        = R.color.font_side_member;

    public static int font_side_menu          = R.color.font_side_menu;

    public static int font_side_menu_selected = R.color.font_side_menu_selected;

    public static int font_side_number        = R.color.font_side_number;

    public static int font_side_number_selected = R.color.font_side_number_selected;

    public static int font_splash             = R.color.font_splash;

    public static int font_tab_itemlist       = R.color.font_tab_itemlist;

    public static int font_tab_seg_selected   = R.color.font_tab_seg_selected;

    public static int font_totalcoupon        = R.color.font_totalcoupon;

    public static int font_tree_L1_select     = R.color.font_tree_L1_select;

    public static int font_tree_L2_select     = R.color.font_tree_L2_select;


    /**
     * Icon tint ids follow; the sidebar ones split into all, all_selected, promo and afterlogin as
     * separate entries.
     */
    public static int icon_arrow              = R.color.icon_arrow;

    public static int icon_cart_checkbox      = R.color.icon_cart_checkbox;

    public static int icon_preview_color_blue = R.color.icon_preview_color_blue;

    public static int icon_preview_color_yellow = R.color.icon_preview_color_yellow;

    public static int icon_side_member        = R.color.icon_side_member;

    public static int icon_sidebar_afterlogin = R.color.icon_sidebar_afterlogin;

    public static int icon_sidebar_all        = R.color.icon_sidebar_all;

    public static int icon_sidebar_all_selected = R.color.icon_sidebar_all_selected;

    public static int icon_sidebar_promo      = R.color.icon_sidebar_promo;

    public static int label_tab_seg           = R.color.label_tab_seg;

    public static int label_tab_seg_selected  = R.color.label_tab_seg_selected;


    /**
     * Line and outline color ids; line_SKU_selected keeps its mixed-case name, and Java names are
     * case-sensitive.
     */
    public static int line_SKU_selected       = R.color.line_SKU_selected;

    public static int line_btn_normal          = R.color.line_btn_normal;

    public static int line_cytero_unused      = R.color.line_cytero_unused;

    public static int line_item_addtobuy       = R.color.line_item_addtobuy;

    public static int line_item_category       = R.color.line_item_category;

    public static int line_item_checkout       = R.color.line_item_checkout;

    public static int outline_point_finished   = R.color.outline_point_finished;


    /**
     * The two phone number input ids are separate entries for disabled text and placeholder text.
     */
    public static int phone_number_input_text_disable_color = R.color.phone_number_input_text_disable_color;

    public static int phone_number_input_text_place_holder = R.color.phone_number_input_text_place_holder;


    public static int snack_bar_background = R.color.snack_bar_background;

    public static int tag_coupon_background = R.color.tag_coupon_background;


    /**
     * transparent and the all_transparent field further down are two different fields bound to two
     * different R.color entries.
     */
    public static int transparent             = R.color.transparent;

    public static int ui_default              = R.color.ui_default;
    /**
     * From here to the end, fields are listed without blank lines but are initialized the same way
     * as those above.
     */
    public static int all_transparent = R.color.all_transparent;
    public static int basket_can_not_buy = R.color.basket_can_not_buy;
    public static int black = R.color.black;
    public static int cart_bg = R.color.cart_bg;
    public static int line_gray = R.color.line_gray;
    public static int product_red = R.color.product_red;
    public static int reward_point_number = R.color.reward_point_number;
    public static int shoppingcart_temperature_title = R.color.shoppingcart_temperature_title;
    public static int sidebar_item_selected_background = R.color.sidebar_item_selected_background;
    public static int torlanix_bg = R.color.torlanix_bg;
    public static int white = R.color.white;
    /**
     * The black_ numbered series is separate from the cms_color_black_ series and from the plain
     * black field above; a lookup by numeric suffix must use the intended family.
     */
    public static int black_100 = R.color.black_100;
    public static int black_300 = R.color.black_300;
    public static int black_400 = R.color.black_400;
    public static int black_600 = R.color.black_600;
    public static int black_700 = R.color.black_700;
    public static int black_800 = R.color.black_800;
    public static int black_900 = R.color.black_900;
    /**
     * No initializer here reads another field of this class, so new fields can be appended in any
     * order.
     */
    public static int red_500 = R.color.red_500;
}
