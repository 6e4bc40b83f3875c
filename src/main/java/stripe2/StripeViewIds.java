/*
 * Names int values keyed by view names. Every field is public, static and not final, so each read
 * sees the current value and an assignment affects every reader in the process. Fields are listed
 * in ASCII name order, which puts textView before text_input_card_number, and the values strictly
 * rise down the list.
 */
package stripe2;

public final class StripeViewIds {
    /**
     * The edit text and its text input layout hold adjacent values here, 2131361852 and
     * 2131361853. The same holds for bsb, cvc, expiry date and postal code, but not for email
     * (2131362817 and 2131362821) or name (2131363650 and 2131363652).
     */
    public static int account_number_edit_text = 2131361852;

    public static int account_number_text_input_layout = 2131361853;

    public static int action_close = 2131361877;

    public static int action_save = 2131361895;

    public static int add_payment_method_card = 2131361937;

    public static int bank_list = 2131362008;

    public static int billing_address_widget = 2131362070;

    public static int borderless = 2131362090;

    public static int brand_icon = 2131362117;

    public static int bsb_edit_text = 2131362132;

    public static int bsb_text_input_layout = 2131362133;

    public static int card_brand_view = 2131362176;

    public static int card_loading = 2131362185;

    public static int card_multiline_widget = 2131362186;

    public static int card_multiline_widget_container = 2131362187;

    /**
     * card_number_edit_text, card_number_text_input_layout, et_card_number, text_input_card_number
     * and tl_card_number are five distinct values and are not interchangeable keys.
     */
    public static int card_number_edit_text = 2131362188;

    public static int card_number_input_container = 2131362189;

    public static int card_number_text_input_layout = 2131362190;

    public static int check_icon = 2131362237;

    public static int container = 2131362464;

    public static int coordinator = 2131362482;

    public static int country_autocomplete_aaw = 2131362490;

    public static int country_layout = 2131362494;

    public static int country_postal_divider = 2131362497;

    public static int cvc_edit_text = 2131362685;

    public static int cvc_text_input_layout = 2131362686;

    public static int description = 2131362727;

    public static int details = 2131362755;

    public static int email_edit_text = 2131362817;

    public static int email_text_input_layout = 2131362821;

    public static int errors = 2131362848;

    public static int et_address_line_one_aaw = 2131362849;

    public static int et_address_line_two_aaw = 2131362850;

    /**
     * The et_ fields run consecutively from 2131362849 for et_address_line_one_aaw to 2131362859
     * for et_state_aaw.
     */
    public static int et_card_number = 2131362851;

    public static int et_city_aaw = 2131362852;

    public static int et_cvc = 2131362853;

    public static int et_expiry = 2131362854;

    public static int et_name_aaw = 2131362855;

    public static int et_phone_number_aaw = 2131362856;

    /**
     * et_postal_code and et_postal_code_aaw are separate values one apart, 2131362857 and
     * 2131362858.
     */
    public static int et_postal_code = 2131362857;

    public static int et_postal_code_aaw = 2131362858;

    public static int et_state_aaw = 2131362859;

    public static int expiry_date_edit_text = 2131362935;

    public static int expiry_date_text_input_layout = 2131362936;

    public static int footer_container = 2131363012;

    public static int fragment_container = 2131363021;

    public static int icon = 2131363112;

    public static int image = 2131363215;

    public static int label = 2131363335;

    public static int mandate_acceptance_text_view = 2131363448;

    public static int masked_card_item = 2131363452;

    public static int name = 2131363646;

    public static int name_edit_text = 2131363650;

    public static int name_text_input_layout = 2131363652;

    public static int postal_code = 2131363893;

    public static int postal_code_container = 2131363894;

    public static int postal_code_edit_text = 2131363895;

    public static int postal_code_text_input_layout = 2131363896;

    public static int price = 2131363902;

    public static int progress = 2131364036;

    public static int progress_bar = 2131364038;

    public static int recycler = 2131364248;

    public static int root = 2131364342;

    public static int second_row_layout = 2131364462;

    public static int select_shipping_method_widget = 2131364475;

    public static int selected_icon = 2131364477;

    public static int shipping_flow_viewpager = 2131364535;

    public static int shipping_info_widget = 2131364536;

    public static int shipping_methods = 2131364544;

    public static int standard = 2131364781;

    public static int stripe_add_payment_method_footer = 2131364843;

    public static int stripe_add_payment_method_form = 2131364844;

    public static int stripe_default_reader_id = 2131364845;

    /**
     * The stripe_payment_methods_add_ card, fpx and netbanking fields take consecutive values,
     * 2131364846 to 2131364848.
     */
    public static int stripe_payment_methods_add_card = 2131364846;

    public static int stripe_payment_methods_add_fpx = 2131364847;

    public static int stripe_payment_methods_add_netbanking = 2131364848;

    public static int stripe_payment_methods_footer = 2131364849;

    public static int textView = 2131364902;

    public static int text_input_card_number = 2131364910;

    public static int text_input_cvc = 2131364911;

    public static int text_input_expiry_date = 2131364914;

    /**
     * The tl_ fields run consecutively from 2131364945 to 2131364955. They follow the et_ run name
     * for name, eleven entries each, so tl_postal_code_aaw matches et_postal_code_aaw.
     */
    public static int tl_address_line1_aaw = 2131364945;

    public static int tl_address_line2_aaw = 2131364946;

    public static int tl_card_number = 2131364947;

    public static int tl_city_aaw = 2131364948;

    public static int tl_cvc = 2131364949;

    public static int tl_expiry = 2131364950;

    public static int tl_name_aaw = 2131364951;

    public static int tl_phone_number_aaw = 2131364952;

    public static int tl_postal_code = 2131364953;

    public static int tl_postal_code_aaw = 2131364954;

    public static int tl_state_aaw = 2131364955;

    public static int toolbar = 2131364957;

    public static int view_stub = 2131365091;

    public static int web_view = 2131365160;

    /**
     * Last and highest value in the class, one above web_view at 2131365160.
     */
    public static int web_view_container = 2131365161;
}
