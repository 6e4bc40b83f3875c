/*
 * Exposes string resource ids from this package's R as static fields for other code to reference.
 */
package baseres;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class BaseStrings {

    /**
     * The fields are not final, so callers read each id at run time from this class after it
     * initializes from R.
     */
    public static int add_cart_success = R.string.add_cart_success;
    public static int alert_system_busy = R.string.alert_system_busy;
    public static int fa_back_in_stock_alert = R.string.fa_back_in_stock_alert;
    public static int fa_back_in_stock_alert_button_default_wording = R.string.fa_back_in_stock_alert_button_default_wording;
    public static int fa_side_bar_nav_menu = R.string.fa_side_bar_nav_menu;
    public static int ico_radio_button = R.string.ico_radio_button;
    public static int ico_radio_button_fill = R.string.ico_radio_button_fill;
    public static int ok = R.string.ok;
    public static int retry_message = R.string.retry_message;
    public static int salepage_error_message = R.string.salepage_error_message;

}
