/*
 * Names int values under descriptive keys. The fields are public static and not final, so they are
 * not compile-time constants: each read sees the current value, and any assignment changes it for
 * every reader in the process. Fields are declared in name order and their values rise with that
 * order.
 */
package stripe2;

public final class StripeColorIds {
    public static int stripe_accent_color_default = 2131100802;

    public static int stripe_add_payment_method_pressed = 2131100803;

    public static int stripe_card_form_view_background_default = 2131100804;

    public static int stripe_card_form_view_background_disabled = 2131100805;

    public static int stripe_card_form_view_form_border = 2131100806;

    public static int stripe_card_form_view_form_error = 2131100807;

    public static int stripe_card_form_view_text_color = 2131100808;

    public static int stripe_card_form_view_textinput_color = 2131100809;

    public static int stripe_card_form_view_textinput_disabled_color = 2131100810;

    public static int stripe_card_multiline_textinput_hint_color = 2131100811;

    public static int stripe_card_widget_progress_background = 2131100812;

    public static int stripe_card_widget_progress_foreground = 2131100813;

    public static int stripe_clear_icon_tint = 2131100814;

    public static int stripe_color_text_secondary_default = 2131100815;

    public static int stripe_color_text_unselected_primary_default = 2131100816;

    public static int stripe_color_text_unselected_secondary_default = 2131100817;

    public static int stripe_control_normal_color_default = 2131100818;

    /**
     * The dark and light error text entries are separate values, 2131100820 and 2131100821, one
     * apart.
     */
    public static int stripe_error_text_dark_theme = 2131100820;

    public static int stripe_error_text_light_theme = 2131100821;

    /**
     * Values jump from 2131100821 to 2131100827 here, so the sequence rises but is not contiguous;
     * no field can be computed from another by adding an offset.
     */
    public static int stripe_paymentsheet_background = 2131100827;

    public static int stripe_paymentsheet_form_border = 2131100834;

    public static int stripe_paymentsheet_toolbar_items_color = 2131100856;

    public static int stripe_swipe_start_payment_method = 2131100857;

    public static int stripe_swipe_threshold_payment_method = 2131100858;

    public static int stripe_text_color_secondary = 2131100859;

    public static int stripe_title_text_color = 2131100860;

    public static int stripe_toolbar_color_default = 2131100861;

    /**
     * This _dark field has its own value, one above stripe_toolbar_color_default, and is not
     * derived from it.
     */
    public static int stripe_toolbar_color_default_dark = 2131100862;
}
