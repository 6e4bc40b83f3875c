/*
 * Holds the ids of string resources used by the startup screens, so each is read by field name
 * rather than through R.
 */
package startup;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class StartupStrings {

    /**
     * These fields are copied from R when the class initializes; they are not final, so they are
     * not constants and cannot be used as switch case labels.
     */
    public static int alert_system_busy = R.string.alert_system_busy;
    public static int coupon_claim_all_coupon = R.string.coupon_claim_all_coupon;
    public static int coupon_claim_all_coupon_popup_title = R.string.coupon_claim_all_coupon_popup_title;
    public static int coupon_receive_success = R.string.coupon_receive_success;
    public static int coupon_unclaimed_coupon_count = R.string.coupon_unclaimed_coupon_count;
    public static int currency_price_disclaimer_wording = R.string.currency_price_disclaimer_wording;
    public static int cytero_dialog_promotion_i_know = R.string.cytero_dialog_promotion_i_know;
    public static int ok = R.string.ok;

}
