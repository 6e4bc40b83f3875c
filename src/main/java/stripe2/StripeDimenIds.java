/*
 * Names int values for sizes, margins and paddings. Each field is public, static and not final, so
 * the compiler does not inline it into callers, and a runtime assignment is seen by every later
 * read anywhere in the process. Declaration order follows the names alphabetically, and the values
 * ascend with it.
 */
package stripe2;

public final class StripeDimenIds {
    /**
     * First and lowest value in the class; every later field is larger.
     */
    public static int stripe_activity_total_margin = 2131166107;

    public static int stripe_add_address_vertical_margin = 2131166108;

    public static int stripe_add_card_element_vertical_margin = 2131166109;

    public static int stripe_add_card_expiry_middle_margin = 2131166110;

    public static int stripe_add_card_total_margin = 2131166111;

    public static int stripe_add_payment_method_vertical_padding = 2131166112;

    public static int stripe_becs_debit_widget_edit_text_size = 2131166113;

    public static int stripe_becs_debit_widget_mandate_acceptance_padding_top = 2131166114;

    public static int stripe_card_brand_spinner_dropdown_drawable_padding = 2131166115;

    public static int stripe_card_brand_spinner_dropdown_padding = 2131166116;

    public static int stripe_card_brand_spinner_dropdown_width = 2131166117;

    /**
     * Image height and width are separate values, 2131166118 and 2131166119, so swapping the
     * fields swaps the dimensions read.
     */
    public static int stripe_card_brand_spinner_image_height = 2131166118;

    public static int stripe_card_brand_spinner_image_width = 2131166119;

    public static int stripe_card_brand_view_height = 2131166120;

    public static int stripe_card_brand_view_width = 2131166121;

    public static int stripe_card_cvc_initial_margin = 2131166122;

    public static int stripe_card_expiry_initial_margin = 2131166123;

    public static int stripe_card_form_view_card_elevation = 2131166124;

    public static int stripe_card_form_view_error_text_margin_horizontal = 2131166125;

    public static int stripe_card_form_view_error_textsize = 2131166126;

    public static int stripe_card_form_view_text_input_layout_padding_horizontal = 2131166127;

    public static int stripe_card_form_view_text_input_layout_padding_vertical = 2131166128;

    public static int stripe_card_form_view_text_margin_horizontal = 2131166129;

    public static int stripe_card_form_view_text_margin_vertical = 2131166130;

    public static int stripe_card_form_view_text_minheight = 2131166131;

    public static int stripe_card_form_view_textsize = 2131166132;

    public static int stripe_card_icon_multiline_padding = 2131166133;

    public static int stripe_card_icon_padding = 2131166134;

    public static int stripe_card_number_text_input_layout_progress_end_margin = 2131166135;

    public static int stripe_card_number_text_input_layout_progress_top_margin = 2131166136;

    /**
     * stripe_card_widget_min_width and stripe_card_widget_progress_size sit next to each other at
     * 2131166137 and 2131166138.
     */
    public static int stripe_card_widget_min_width = 2131166137;

    public static int stripe_card_widget_progress_size = 2131166138;

    public static int stripe_ciw_stripe_edit_text_size = 2131166139;

    public static int stripe_cmw_edit_text_minheight = 2131166140;

    public static int stripe_list_row_end_padding = 2131166141;

    public static int stripe_list_row_height = 2131166142;

    public static int stripe_list_row_start_padding = 2131166143;

    public static int stripe_list_top_margin = 2131166144;

    public static int stripe_masked_card_icon_height = 2131166145;

    public static int stripe_masked_card_icon_width = 2131166146;

    /**
     * Values jump from 2131166146 to 2131166174 here, and again to 2131166183 below; the sequence
     * ascends but is not contiguous, so no field should be reached by offset from another.
     */
    public static int stripe_paymentsheet_paymentoption_card_height = 2131166174;

    public static int stripe_paymentsheet_paymentoption_card_width = 2131166175;

    public static int stripe_shipping_check_icon_width = 2131166183;

    public static int stripe_shipping_widget_horizontal_margin = 2131166184;

    public static int stripe_shipping_widget_outer_margin = 2131166185;

    public static int stripe_shipping_widget_vertical_margin = 2131166186;

    /**
     * Last and highest value in the class.
     */
    public static int stripe_toolbar_elevation = 2131166187;
}
