/*
 * Holds Android color resource ids, one public static int per color name, for code that resolves
 * colors through the platform resource APIs. The fields are not final, so they are not
 * compile-time constants: they cannot serve as switch case labels, and a write to one is seen by
 * every later reader. Values increase with the alphabetical order of the names but have gaps, so
 * an id cannot be derived from a neighbour by offset.
 */
package app.stripe;

/**
 * Color resource identifiers.
 */
public final class StripeColorIds {
    /**
     * Each value is an id, not a color: resolve it with a lookup such as ContextCompat.getColor,
     * since passing the int straight to a color setter would read it as an ARGB value and give an
     * arbitrary color.
     */
    public static int stripe_accent_color_default = 2131100802;
    public static int stripe_control_normal_color_default = 2131100818;
    public static int stripe_paymentsheet_add_payment_method_form_stroke = 2131100824;
    public static int stripe_paymentsheet_add_pm_card_selected_stroke = 2131100825;
    public static int stripe_paymentsheet_add_pm_card_unselected_stroke = 2131100826;
    public static int stripe_paymentsheet_background = 2131100827;
    public static int stripe_paymentsheet_card_stroke = 2131100828;
    public static int stripe_paymentsheet_country_chevron_color = 2131100829;
    /**
     * The _default, _disabled and _states entries are separate ids; using one where another is
     * meant still compiles and only shows on screen.
     */
    public static int stripe_paymentsheet_elements_background_default = 2131100830;
    public static int stripe_paymentsheet_elements_background_disabled = 2131100831;
    public static int stripe_paymentsheet_elements_background_states = 2131100832;
    public static int stripe_paymentsheet_form = 2131100833;
    public static int stripe_paymentsheet_form_border = 2131100834;
    public static int stripe_paymentsheet_form_error = 2131100835;
    public static int stripe_paymentsheet_googlepay_divider_background = 2131100836;
    public static int stripe_paymentsheet_googlepay_divider_line = 2131100837;
    public static int stripe_paymentsheet_googlepay_divider_text = 2131100838;
    public static int stripe_paymentsheet_googlepay_primary_button_background_color = 2131100839;
    public static int stripe_paymentsheet_googlepay_primary_button_tint_color = 2131100840;
    public static int stripe_paymentsheet_header_text = 2131100841;
    public static int stripe_paymentsheet_link_mark = 2131100842;
    public static int stripe_paymentsheet_payment_method_label_text = 2131100843;
    public static int stripe_paymentsheet_payment_method_label_text_disabled = 2131100844;
    public static int stripe_paymentsheet_payment_option_selected_stroke = 2131100845;
    public static int stripe_paymentsheet_payment_option_unselected_stroke = 2131100846;
    public static int stripe_paymentsheet_primary_button_confirming_progress = 2131100847;
    public static int stripe_paymentsheet_primary_button_default_background = 2131100848;
    public static int stripe_paymentsheet_primary_button_success_background = 2131100849;
    public static int stripe_paymentsheet_save_checkbox_color = 2131100850;
    public static int stripe_paymentsheet_testmode_background = 2131100851;
    public static int stripe_paymentsheet_testmode_text = 2131100852;
    public static int stripe_paymentsheet_textinput_color = 2131100853;
    public static int stripe_paymentsheet_textinputlayout_hint = 2131100854;
    public static int stripe_paymentsheet_title_text = 2131100855;
    public static int stripe_paymentsheet_toolbar_items_color = 2131100856;
    public static int stripe_text_color_secondary = 2131100859;
    public static int stripe_title_text_color = 2131100860;
    public static int stripe_toolbar_color_default = 2131100861;
    /**
     * A separate id from stripe_toolbar_color_default; the caller decides which of the two
     * applies.
     */
    public static int stripe_toolbar_color_default_dark = 2131100862;
}
