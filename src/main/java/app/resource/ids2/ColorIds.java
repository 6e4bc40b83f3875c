/*
 * Holds color ids as public static int fields. The fields are not final, so every read returns the
 * field's current value, and an assignment anywhere changes it for all later readers. Most fields
 * carry integer literals that ascend in the alphabetical order of their names. The last eleven
 * fields copy R.color values when the class is initialized.
 */
package app.resource.ids2;

public final class ColorIds {

    /**
     * Dark and light variants sit side by side: the dark one comes first and the light one is one
     * higher, e.g. 2131099648 and 2131099649. Every dark/light pair in this class keeps that rule.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;

    public static int abc_background_cache_hint_selector_material_light = 2131099649;

    public static int abc_btn_colored_borderless_text_material = 2131099650;

    public static int abc_btn_colored_text_material = 2131099651;

    public static int abc_color_highlight_material = 2131099652;

    public static int abc_decor_view_status_guard = 2131099653;

    public static int abc_decor_view_status_guard_light = 2131099654;

    public static int abc_hint_foreground_material_dark = 2131099655;

    public static int abc_hint_foreground_material_light = 2131099656;

    public static int abc_primary_text_disable_only_material_dark = 2131099657;

    public static int abc_primary_text_disable_only_material_light = 2131099658;

    public static int abc_primary_text_material_dark = 2131099659;

    public static int abc_primary_text_material_light = 2131099660;

    public static int abc_search_url_text = 2131099661;

    public static int abc_search_url_text_normal = 2131099662;

    public static int abc_search_url_text_pressed = 2131099663;

    public static int abc_search_url_text_selected = 2131099664;

    public static int abc_secondary_text_material_dark = 2131099665;

    public static int abc_secondary_text_material_light = 2131099666;

    /**
     * The abc_tint_ ids run from 2131099667 to 2131099672 with no gaps.
     */
    public static int abc_tint_btn_checkable = 2131099667;

    public static int abc_tint_default = 2131099668;

    public static int abc_tint_edittext = 2131099669;

    public static int abc_tint_seek_thumb = 2131099670;

    public static int abc_tint_spinner = 2131099671;

    public static int abc_tint_switch_track = 2131099672;

    public static int accent_material_dark = 2131099673;

    public static int accent_material_light = 2131099674;

    /**
     * The sequence skips from 2131099674 to 2131099676, so neighboring fields do not always differ
     * by exactly one.
     */
    public static int androidx_core_ripple_material_light = 2131099676;

    public static int androidx_core_secondary_text_default_material_light = 2131099677;

    public static int ayp_drop_shadow = 2131099678;

    public static int ayp_item_selected = 2131099679;

    public static int ayp_menu_icons = 2131099680;

    public static int ayp_menu_text = 2131099681;

    public static int ayp_red = 2131099682;

    public static int background_floating_material_dark = 2131099684;

    public static int background_floating_material_light = 2131099685;

    public static int background_material_dark = 2131099686;

    public static int background_material_light = 2131099687;

    /**
     * Ids ascend but are not contiguous: this pair starts at 2131099760, right after 2131099687.
     */
    public static int bright_foreground_disabled_material_dark = 2131099760;

    public static int bright_foreground_disabled_material_light = 2131099761;

    public static int bright_foreground_inverse_material_dark = 2131099762;

    public static int bright_foreground_inverse_material_light = 2131099763;

    public static int bright_foreground_material_dark = 2131099764;

    public static int bright_foreground_material_light = 2131099765;

    public static int button_material_dark = 2131099791;

    public static int button_material_light = 2131099792;

    public static int dim_foreground_disabled_material_dark = 2131099919;

    public static int dim_foreground_disabled_material_light = 2131099920;

    public static int dim_foreground_material_dark = 2131099921;

    public static int dim_foreground_material_light = 2131099922;

    public static int error_color_material_dark = 2131099923;

    public static int error_color_material_light = 2131099924;

    public static int foreground_material_dark = 2131099990;

    public static int foreground_material_light = 2131099991;

    public static int highlighted_text_material_dark = 2131100038;

    public static int highlighted_text_material_light = 2131100039;

    public static int material_blue_grey_800 = 2131100495;

    public static int material_blue_grey_900 = 2131100496;

    public static int material_blue_grey_950 = 2131100497;

    public static int material_deep_teal_200 = 2131100499;

    public static int material_deep_teal_500 = 2131100500;

    /**
     * The order follows the names as text, not as numbers. material_grey_50 gets 2131100577, above
     * material_grey_300's 2131100576, because '5' sorts after '3'.
     */
    public static int material_grey_100 = 2131100575;

    public static int material_grey_300 = 2131100576;

    public static int material_grey_50 = 2131100577;

    public static int material_grey_600 = 2131100578;

    public static int material_grey_800 = 2131100579;

    public static int material_grey_850 = 2131100580;

    public static int material_grey_900 = 2131100581;

    /**
     * The ids jump from 2131100581 to 2131100720 here and keep ascending.
     */
    public static int notification_action_color_filter = 2131100720;

    public static int notification_icon_bg_color = 2131100721;

    public static int primary_dark_material_dark = 2131100739;

    public static int primary_dark_material_light = 2131100740;

    public static int primary_material_dark = 2131100741;

    public static int primary_material_light = 2131100742;

    public static int primary_text_default_material_dark = 2131100744;

    public static int primary_text_default_material_light = 2131100745;

    public static int primary_text_disabled_material_dark = 2131100746;

    public static int primary_text_disabled_material_light = 2131100747;

    public static int ripple_material_dark = 2131100759;

    public static int ripple_material_light = 2131100760;

    public static int secondary_text_default_material_dark = 2131100762;

    public static int secondary_text_default_material_light = 2131100763;

    public static int secondary_text_disabled_material_dark = 2131100764;

    public static int secondary_text_disabled_material_light = 2131100765;

    /**
     * Each switch_thumb variant again pairs dark with light, e.g. 2131100864 and 2131100865.
     */
    public static int switch_thumb_disabled_material_dark = 2131100864;

    public static int switch_thumb_disabled_material_light = 2131100865;

    public static int switch_thumb_material_dark = 2131100866;

    public static int switch_thumb_material_light = 2131100867;

    public static int switch_thumb_normal_material_dark = 2131100868;

    public static int switch_thumb_normal_material_light = 2131100869;

    public static int tooltip_background_dark = 2131100882;

    public static int tooltip_background_light = 2131100883;
    /**
     * These entries take R.color values when ColorIds is initialized instead of literals. They are
     * in alphabetical order among themselves only, not after the ascending block above.
     */
    public static int basket_can_not_buy = R.color.basket_can_not_buy;
    public static int bg_point_finished = R.color.bg_point_finished;
    public static int cms_color_black = R.color.cms_color_black;
    public static int cms_color_black_20 = R.color.cms_color_black_20;
    public static int cms_color_black_350 = R.color.cms_color_black_350;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int outline_point_finished = R.color.outline_point_finished;
    public static int shoppingcart_gift_sold_out = R.color.shoppingcart_gift_sold_out;
    public static int shoppingcart_gift_title = R.color.shoppingcart_gift_title;
    public static int sidebar_item_background = R.color.sidebar_item_background;
    public static int sidebar_item_selected_background = R.color.sidebar_item_selected_background;
}
