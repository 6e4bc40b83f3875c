/*
 * Holds dimension ids as public static int fields. The fields are not final, so every read returns
 * the field's current value, and any assignment is seen by all later readers. The literal fields
 * ascend in the alphabetical order of their names, starting at 2131165185. The last two fields
 * copy R.dimen values when the class is initialized.
 */
package app.resource.ids2;

public final class DimenIds {

    /**
     * Names are compared character by character, so abc_action_bar_content_inset_material
     * (2131165185) comes before abc_action_bar_content_inset_with_nav (2131165186), because 'm'
     * sorts before 'w'.
     */
    public static int abc_action_bar_content_inset_material = 2131165185;

    public static int abc_action_bar_content_inset_with_nav = 2131165186;

    public static int abc_action_bar_default_height_material = 2131165187;

    public static int abc_action_bar_default_padding_end_material = 2131165188;

    public static int abc_action_bar_default_padding_start_material = 2131165189;

    public static int abc_action_bar_elevation_material = 2131165190;

    public static int abc_action_bar_icon_vertical_padding_material = 2131165191;

    public static int abc_action_bar_overflow_padding_end_material = 2131165192;

    public static int abc_action_bar_overflow_padding_start_material = 2131165193;

    public static int abc_action_bar_stacked_max_height = 2131165194;

    public static int abc_action_bar_stacked_tab_max_width = 2131165195;

    public static int abc_action_bar_subtitle_bottom_margin_material = 2131165196;

    public static int abc_action_bar_subtitle_top_margin_material = 2131165197;

    public static int abc_action_button_min_height_material = 2131165198;

    public static int abc_action_button_min_width_material = 2131165199;

    public static int abc_action_button_min_width_overflow_material = 2131165200;

    public static int abc_alert_dialog_button_bar_height = 2131165201;

    public static int abc_alert_dialog_button_dimen = 2131165202;

    public static int abc_button_inset_horizontal_material = 2131165203;

    public static int abc_button_inset_vertical_material = 2131165204;

    public static int abc_button_padding_horizontal_material = 2131165205;

    public static int abc_button_padding_vertical_material = 2131165206;

    public static int abc_cascading_menus_min_smallest_width = 2131165207;

    /**
     * The camel-case name is kept as it stands; it still sorts between abc_cascading and
     * abc_control.
     */
    public static int abc_config_prefDialogWidth = 2131165208;

    public static int abc_control_corner_material = 2131165209;

    public static int abc_control_inset_material = 2131165210;

    public static int abc_control_padding_material = 2131165211;

    public static int abc_dialog_corner_radius_material = 2131165212;

    public static int abc_dialog_fixed_height_major = 2131165213;

    public static int abc_dialog_fixed_height_minor = 2131165214;

    public static int abc_dialog_fixed_width_major = 2131165215;

    public static int abc_dialog_fixed_width_minor = 2131165216;

    public static int abc_dialog_list_padding_bottom_no_buttons = 2131165217;

    public static int abc_dialog_list_padding_top_no_title = 2131165218;

    public static int abc_dialog_min_width_major = 2131165219;

    public static int abc_dialog_min_width_minor = 2131165220;

    public static int abc_dialog_padding_material = 2131165221;

    public static int abc_dialog_padding_top_material = 2131165222;

    public static int abc_dialog_title_divider_material = 2131165223;

    /**
     * Dark comes before light with the next integer, as with disabled_alpha_material_dark and
     * light (2131165364 and 2131165365).
     */
    public static int abc_disabled_alpha_material_dark = 2131165224;

    public static int abc_disabled_alpha_material_light = 2131165225;

    public static int abc_dropdownitem_icon_width = 2131165226;

    public static int abc_dropdownitem_text_padding_left = 2131165227;

    public static int abc_dropdownitem_text_padding_right = 2131165228;

    public static int abc_edit_text_inset_bottom_material = 2131165229;

    public static int abc_edit_text_inset_horizontal_material = 2131165230;

    public static int abc_edit_text_inset_top_material = 2131165231;

    public static int abc_floating_window_z = 2131165232;

    public static int abc_list_item_height_large_material = 2131165233;

    public static int abc_list_item_height_material = 2131165234;

    public static int abc_list_item_height_small_material = 2131165235;

    public static int abc_list_item_padding_horizontal_material = 2131165236;

    public static int abc_panel_menu_list_width = 2131165237;

    public static int abc_progress_bar_height_material = 2131165238;

    public static int abc_search_view_preferred_height = 2131165239;

    public static int abc_search_view_preferred_width = 2131165240;

    public static int abc_seekbar_track_background_height_material = 2131165241;

    public static int abc_seekbar_track_progress_height_material = 2131165242;

    public static int abc_select_dialog_padding_start_material = 2131165243;

    public static int abc_star_big = 2131165244;

    public static int abc_star_medium = 2131165245;

    public static int abc_star_small = 2131165246;

    public static int abc_switch_padding = 2131165247;

    /**
     * The text size ids run without gaps from 2131165248 to 2131165265.
     * abc_text_size_menu_header_material sorts before abc_text_size_menu_material because 'h'
     * sorts before 'm'.
     */
    public static int abc_text_size_body_1_material = 2131165248;

    public static int abc_text_size_body_2_material = 2131165249;

    public static int abc_text_size_button_material = 2131165250;

    public static int abc_text_size_caption_material = 2131165251;

    public static int abc_text_size_display_1_material = 2131165252;

    public static int abc_text_size_display_2_material = 2131165253;

    public static int abc_text_size_display_3_material = 2131165254;

    public static int abc_text_size_display_4_material = 2131165255;

    public static int abc_text_size_headline_material = 2131165256;

    public static int abc_text_size_large_material = 2131165257;

    public static int abc_text_size_medium_material = 2131165258;

    public static int abc_text_size_menu_header_material = 2131165259;

    public static int abc_text_size_menu_material = 2131165260;

    public static int abc_text_size_small_material = 2131165261;

    public static int abc_text_size_subhead_material = 2131165262;

    public static int abc_text_size_subtitle_material_toolbar = 2131165263;

    public static int abc_text_size_title_material = 2131165264;

    public static int abc_text_size_title_material_toolbar = 2131165265;

    /**
     * ayp_12sp comes before ayp_8dp because the names are compared as text and '1' sorts before
     * '8'.
     */
    public static int ayp_12sp = 2131165267;

    public static int ayp_8dp = 2131165268;

    public static int ayp_menu_dialog_container_margin = 2131165269;

    public static int ayp_menu_item_padding = 2131165270;

    public static int ayp_menu_item_text_size = 2131165271;

    /**
     * The sequence skips from 2131165271 to 2131165300 between the ayp_ and compat_ entries.
     */
    public static int compat_button_inset_horizontal_material = 2131165300;

    public static int compat_button_inset_vertical_material = 2131165301;

    public static int compat_button_padding_horizontal_material = 2131165302;

    public static int compat_button_padding_vertical_material = 2131165303;

    public static int compat_control_corner_material = 2131165304;

    public static int compat_notification_large_icon_max_height = 2131165305;

    public static int compat_notification_large_icon_max_width = 2131165306;

    public static int disabled_alpha_material_dark = 2131165364;

    public static int disabled_alpha_material_light = 2131165365;

    public static int fastscroll_default_thickness = 2131165406;

    public static int fastscroll_margin = 2131165407;

    public static int fastscroll_minimum_range = 2131165408;

    /**
     * Three variants share this prefix: colored, dark and light take 2131165414, 2131165415 and
     * 2131165416 in alphabetical order.
     */
    public static int highlight_alpha_material_colored = 2131165414;

    public static int highlight_alpha_material_dark = 2131165415;

    public static int highlight_alpha_material_light = 2131165416;

    public static int hint_alpha_material_dark = 2131165417;

    public static int hint_alpha_material_light = 2131165418;

    public static int hint_pressed_alpha_material_dark = 2131165419;

    public static int hint_pressed_alpha_material_light = 2131165420;

    /**
     * The item_touch_helper ids are consecutive: 2131165425 to 2131165427.
     */
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165425;

    public static int item_touch_helper_swipe_escape_max_velocity = 2131165426;

    public static int item_touch_helper_swipe_escape_velocity = 2131165427;

    /**
     * The ids jump from 2131165427 to 2131166054 and keep ascending.
     */
    public static int notification_action_icon_size = 2131166054;

    public static int notification_action_text_size = 2131166055;

    public static int notification_big_circle_margin = 2131166056;

    public static int notification_content_margin_start = 2131166057;

    public static int notification_large_icon_height = 2131166058;

    public static int notification_large_icon_width = 2131166059;

    public static int notification_main_column_padding_top = 2131166060;

    public static int notification_media_narrow_margin = 2131166061;

    public static int notification_right_icon_size = 2131166062;

    public static int notification_right_side_padding_top = 2131166063;

    public static int notification_small_icon_background_padding = 2131166064;

    public static int notification_small_icon_size_as_large = 2131166065;

    public static int notification_subtext_size = 2131166066;

    public static int notification_top_pad = 2131166067;

    public static int notification_top_pad_large_text = 2131166068;

    /**
     * The tooltip ids run consecutively from 2131166190 to 2131166197.
     */
    public static int tooltip_corner_radius = 2131166190;

    public static int tooltip_horizontal_padding = 2131166191;

    public static int tooltip_margin = 2131166192;

    public static int tooltip_precise_anchor_extra_offset = 2131166193;

    public static int tooltip_precise_anchor_threshold = 2131166194;

    public static int tooltip_vertical_padding = 2131166195;

    public static int tooltip_y_offset_non_touch = 2131166196;

    public static int tooltip_y_offset_touch = 2131166197;
    /**
     * These two fields take R.dimen values at class initialization instead of literals, so they
     * sit outside the ascending literal order above.
     */
    public static int small_margin_left = R.dimen.small_margin_left;
    public static int small_margin_right = R.dimen.small_margin_right;
}
