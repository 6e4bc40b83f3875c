/*
 * Holds Android dimension resource ids, one mutable public static int per name, for code that
 * reads sizes through the platform resource APIs. Unlike the color ids, these values run without
 * gaps from 2131166147 to 2131166182, each one above the last in name order. Code should still
 * name the field it needs rather than add offsets, since offsets only hold while the values stay
 * as listed.
 */
package app.stripe;

/**
 * Dimension resource identifiers.
 */
public final class StripeDimenIds {
    /**
     * An id, not a size: Resources.getDimensionPixelSize or getDimension turns it into pixels for
     * the current display density, while using the int itself as a pixel count would give a huge,
     * wrong value.
     */
    public static int stripe_paymentsheet_add_payment_method_form_stroke_width = 2131166147;
    public static int stripe_paymentsheet_add_pm_card_elevation = 2131166148;
    public static int stripe_paymentsheet_add_pm_card_elevation_selected = 2131166149;
    public static int stripe_paymentsheet_add_pm_card_height = 2131166150;
    public static int stripe_paymentsheet_add_pm_card_stroke_width = 2131166151;
    public static int stripe_paymentsheet_add_pm_card_stroke_width_selected = 2131166152;
    public static int stripe_paymentsheet_add_pm_card_width = 2131166153;
    public static int stripe_paymentsheet_button_container_spacing = 2131166154;
    public static int stripe_paymentsheet_button_container_spacing_bottom = 2131166155;
    public static int stripe_paymentsheet_card_elevation = 2131166156;
    public static int stripe_paymentsheet_card_stroke_width = 2131166157;
    public static int stripe_paymentsheet_card_stroke_width_selected = 2131166158;
    public static int stripe_paymentsheet_cardwidget_margin_horizontal = 2131166159;
    public static int stripe_paymentsheet_cardwidget_margin_vertical = 2131166160;
    /**
     * getDimension returns pixels, so a text size read from these ids must be applied with
     * TextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value); the one-argument setTextSize would
     * treat the pixels as scaled points and enlarge the text.
     */
    public static int stripe_paymentsheet_error_textsize = 2131166161;
    public static int stripe_paymentsheet_form_textsize = 2131166162;
    public static int stripe_paymentsheet_googlepay_button_height = 2131166163;
    public static int stripe_paymentsheet_googlepay_button_margin = 2131166164;
    public static int stripe_paymentsheet_loading_container_height = 2131166165;
    public static int stripe_paymentsheet_loading_indicator_size = 2131166166;
    public static int stripe_paymentsheet_loading_indicator_stroke_width = 2131166167;
    public static int stripe_paymentsheet_max_primary_button_height = 2131166168;
    public static int stripe_paymentsheet_minimum_tap_size = 2131166169;
    public static int stripe_paymentsheet_outer_spacing_horizontal = 2131166170;
    public static int stripe_paymentsheet_outer_spacing_top = 2131166171;
    public static int stripe_paymentsheet_paymentmethod_icon_height = 2131166172;
    public static int stripe_paymentsheet_paymentmethod_icon_width = 2131166173;
    public static int stripe_paymentsheet_paymentoption_card_height = 2131166174;
    public static int stripe_paymentsheet_paymentoption_card_width = 2131166175;
    public static int stripe_paymentsheet_paymentoptions_margin_bottom = 2131166176;
    public static int stripe_paymentsheet_paymentoptions_margin_top = 2131166177;
    public static int stripe_paymentsheet_primary_button_height = 2131166178;
    public static int stripe_paymentsheet_primary_button_icon_padding = 2131166179;
    public static int stripe_paymentsheet_primary_button_icon_size = 2131166180;
    public static int stripe_paymentsheet_primary_button_padding = 2131166181;
    public static int stripe_paymentsheet_toolbar_elevation = 2131166182;
}
