/*
 * Each static int is copied from this package's R.color when the class first initializes; it holds
 * an id, so callers resolve it through Resources or colorResource to get the color value. Fields
 * are sorted by name with digits compared as text, so cms_color_black_20 comes before
 * cms_color_black_200, and cms_color_black_40 comes after cms_color_black_350.
 */
package app.resource.ids;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class ColorRes {

    /**
     * Every right-hand name must exist in R.color; removing a color resource stops this class from
     * compiling, and renaming one needs the matching edit here.
     */
    public static int bg_coupon_exchangebar = R.color.bg_coupon_exchangebar;
    public static int bg_item_navi = R.color.bg_item_navi;
    public static int bg_navi_number = R.color.bg_navi_number;
    public static int bg_secondary_tag_frame = R.color.bg_secondary_tag_frame;
    public static int black_100 = R.color.black_100;
    public static int black_200 = R.color.black_200;
    public static int black_300 = R.color.black_300;
    public static int black_500 = R.color.black_500;
    public static int black_600 = R.color.black_600;
    public static int black_700 = R.color.black_700;
    public static int black_800 = R.color.black_800;
    public static int black_900 = R.color.black_900;
    public static int blue_400 = R.color.blue_400;
    public static int blue_500 = R.color.blue_500;
    public static int blur_background = R.color.blur_background;
    public static int btn_item_fav = R.color.btn_item_fav;
    public static int btn_item_fav_selected = R.color.btn_item_fav_selected;
    /**
     * These cms_color_ fields repeat names from CmsColorRes, which sits in this same package and
     * reads the same R, so a shared name gives the same id in both classes.
     */
    public static int cms_color_black = R.color.cms_color_black;
    public static int cms_color_black_20 = R.color.cms_color_black_20;
    public static int cms_color_black_200 = R.color.cms_color_black_200;
    public static int cms_color_black_220 = R.color.cms_color_black_220;
    public static int cms_color_black_350 = R.color.cms_color_black_350;
    public static int cms_color_black_40 = R.color.cms_color_black_40;
    public static int cms_color_black_735 = R.color.cms_color_black_735;
    public static int cms_color_black_865 = R.color.cms_color_black_865;
    public static int cms_color_black_94 = R.color.cms_color_black_94;
    public static int cms_color_black_945 = R.color.cms_color_black_945;
    public static int cms_color_dark_grey = R.color.cms_color_dark_grey;
    public static int cms_color_lightBlue = R.color.cms_color_lightBlue;
    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    /**
     * The alpha_ variants are separate resources with their own ids; nothing here derives them
     * from cms_color_regularRed.
     */
    public static int cms_color_regularRed_alpha_60 = R.color.cms_color_regularRed_alpha_60;
    public static int cms_color_regularRed_alpha_8 = R.color.cms_color_regularRed_alpha_8;
    public static int cms_color_white = R.color.cms_color_white;
    public static int cms_text_default_color = R.color.cms_text_default_color;
    public static int default_main_theme_color = R.color.default_main_theme_color;
    public static int default_main_theme_color_darken = R.color.default_main_theme_color_darken;
    public static int default_sub_theme_color = R.color.default_sub_theme_color;
    public static int font_item_addtobuy = R.color.font_item_addtobuy;
    public static int font_navi_badge_number = R.color.font_navi_badge_number;
    public static int font_price = R.color.font_price;
    public static int font_secondary_tag = R.color.font_secondary_tag;
    public static int font_side_menu = R.color.font_side_menu;
    public static int icon_sidebar_all_selected = R.color.icon_sidebar_all_selected;
    public static int line_btn_normal = R.color.line_btn_normal;
    public static int orange_500 = R.color.orange_500;
    public static int red_500 = R.color.red_500;
    public static int reward_bottom_background = R.color.reward_bottom_background;
    public static int reward_bottom_text = R.color.reward_bottom_text;
    public static int sidebar_first_layer_section = R.color.sidebar_first_layer_section;
    public static int sidebar_item_background = R.color.sidebar_item_background;
    public static int sidebar_item_selected_background = R.color.sidebar_item_selected_background;
    public static int transparent = R.color.transparent;
    /**
     * BaseColorRes also has a white field, but that class reads the R of app.resource.base rather
     * than this package's R.
     */
    public static int white = R.color.white;

}
