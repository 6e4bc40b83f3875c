/*
 * Names int values for images and backgrounds. The fields are public, static and not final, so any
 * assignment is visible to all later reads in the process. Fields appear in alphabetical order and
 * their values increase with that order.
 */
package stripe2;

public final class StripeDrawableIds {
    /**
     * The bare name stripe is its own field, distinct from every stripe_-prefixed one.
     */
    public static int stripe = 2131231838;

    public static int stripe_card_form_view_text_input_layout_background = 2131231849;

    public static int stripe_card_progress_background = 2131231850;

    public static int stripe_google_pay_mark = 2131231851;

    public static int stripe_ic_add_black_32dp = 2131231852;

    public static int stripe_ic_amex_template_32 = 2131231856;

    public static int stripe_ic_arrow_down = 2131231858;

    /**
     * stripe_ic_bank through stripe_ic_bank_wellsfargo take consecutive values, 2131231859 to
     * 2131231893, one per name in alphabetical order.
     */
    public static int stripe_ic_bank = 2131231859;

    public static int stripe_ic_bank_affin = 2131231860;

    public static int stripe_ic_bank_alliance = 2131231861;

    public static int stripe_ic_bank_ambank = 2131231862;

    public static int stripe_ic_bank_becs = 2131231863;

    public static int stripe_ic_bank_boa = 2131231864;

    public static int stripe_ic_bank_bsn = 2131231865;

    public static int stripe_ic_bank_capitalone = 2131231866;

    public static int stripe_ic_bank_cimb = 2131231867;

    public static int stripe_ic_bank_citi = 2131231868;

    public static int stripe_ic_bank_compass = 2131231869;

    /**
     * stripe_ic_bank_error and stripe_ic_bank_generic are ordinary entries inside the consecutive
     * bank run, at 2131231870 and 2131231871.
     */
    public static int stripe_ic_bank_error = 2131231870;

    public static int stripe_ic_bank_generic = 2131231871;

    public static int stripe_ic_bank_hong_leong = 2131231872;

    public static int stripe_ic_bank_hsbc = 2131231873;

    public static int stripe_ic_bank_islam = 2131231874;

    public static int stripe_ic_bank_kfh = 2131231875;

    public static int stripe_ic_bank_maybank = 2131231876;

    public static int stripe_ic_bank_morganchase = 2131231877;

    public static int stripe_ic_bank_muamalat = 2131231878;

    public static int stripe_ic_bank_nfcu = 2131231879;

    public static int stripe_ic_bank_ocbc = 2131231880;

    public static int stripe_ic_bank_pnc = 2131231881;

    public static int stripe_ic_bank_public = 2131231882;

    public static int stripe_ic_bank_raykat = 2131231883;

    public static int stripe_ic_bank_rhb = 2131231884;

    public static int stripe_ic_bank_standard_chartered = 2131231885;

    public static int stripe_ic_bank_stripe = 2131231886;

    public static int stripe_ic_bank_suntrust = 2131231887;

    public static int stripe_ic_bank_svb = 2131231888;

    public static int stripe_ic_bank_td = 2131231889;

    public static int stripe_ic_bank_uob = 2131231890;

    public static int stripe_ic_bank_usaa = 2131231891;

    public static int stripe_ic_bank_usbank = 2131231892;

    public static int stripe_ic_bank_wellsfargo = 2131231893;

    public static int stripe_ic_cartebancaire_template_32 = 2131231895;

    /**
     * The plain and tinted checkmarks are separate adjacent values, 2131231898 and 2131231899.
     */
    public static int stripe_ic_checkmark = 2131231898;

    public static int stripe_ic_checkmark_tinted = 2131231899;

    public static int stripe_ic_clear = 2131231901;

    public static int stripe_ic_diners_template_32 = 2131231907;

    public static int stripe_ic_discover_template_32 = 2131231910;

    /**
     * stripe_ic_error_amex is a different value from stripe_ic_amex_template_32 (2131231914
     * against 2131231856).
     */
    public static int stripe_ic_error_amex = 2131231914;

    public static int stripe_ic_jcb_template_32 = 2131231917;

    public static int stripe_ic_mastercard_template_32 = 2131231921;

    public static int stripe_ic_trash = 2131231980;

    public static int stripe_ic_unionpay_template_32 = 2131231982;

    public static int stripe_ic_visa_template_32 = 2131231986;

    /**
     * Last and highest value in the class.
     */
    public static int stripe_simple_button_background = 2131231993;
}
