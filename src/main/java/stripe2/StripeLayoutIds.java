/*
 * Names int values for screens, rows and widgets. The fields are public static and not final, so
 * they are read at run time and can be reassigned process-wide. Names are in alphabetical order
 * and the values ascend with them.
 */
package stripe2;

public final class StripeLayoutIds {
    /**
     * First and lowest value in the class.
     */
    public static int stripe_3ds2_transaction_layout = 2131560344;

    public static int stripe_activity = 2131560345;

    public static int stripe_add_payment_method_activity = 2131560347;

    public static int stripe_add_payment_method_card_view = 2131560348;

    public static int stripe_add_payment_method_row = 2131560349;

    public static int stripe_address_widget = 2131560350;

    public static int stripe_bank_item = 2131560351;

    public static int stripe_bank_list_payment_method = 2131560352;

    public static int stripe_becs_debit_widget = 2131560353;

    /**
     * Values skip from 2131560353 to 2131560355 here, so the sequence is not contiguous and no
     * field is derivable from another by offset.
     */
    public static int stripe_card_brand_spinner_dropdown = 2131560355;

    public static int stripe_card_brand_spinner_main = 2131560356;

    public static int stripe_card_brand_view = 2131560357;

    public static int stripe_card_form_view = 2131560358;

    public static int stripe_card_input_widget = 2131560359;

    public static int stripe_card_multiline_widget = 2131560360;

    public static int stripe_card_widget_progress_view = 2131560361;

    public static int stripe_country_dropdown_item = 2131560370;

    public static int stripe_country_text_view = 2131560371;

    public static int stripe_google_pay_row = 2131560374;

    public static int stripe_horizontal_divider = 2131560376;

    public static int stripe_masked_card_row = 2131560378;

    public static int stripe_masked_card_view = 2131560379;

    public static int stripe_payment_auth_web_view_activity = 2131560380;

    public static int stripe_payment_flow_activity = 2131560381;

    public static int stripe_payment_methods_activity = 2131560382;

    public static int stripe_shipping_info_page = 2131560385;

    public static int stripe_shipping_method_page = 2131560386;

    public static int stripe_shipping_method_view = 2131560387;

    public static int stripe_shipping_method_widget = 2131560388;

    /**
     * Last and highest value in the class.
     */
    public static int stripe_vertical_divider = 2131560389;
}
