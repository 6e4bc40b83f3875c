/*
 * Holds int identifiers for drawable resources as public static fields that are not final. Most
 * entries, all named stripe_, are set from integer literals. The rest copy the matching R.drawable
 * value when this class initializes, so they follow the R class while the literals stay fixed.
 */
package stripe;

public final class DrawableIds {
    /**
     * Because no field is final, any code can assign a new id and every later read sees it. For
     * the same reason the values are not compile-time constants and cannot serve as switch case
     * labels.
     */
    public static int stripe_ic_affirm_logo = 2131231853;
    public static int stripe_ic_afterpay_logo = 2131231854;
    public static int stripe_ic_clearpay_logo = 2131231902;
    public static int stripe_ic_lock = 2131231919;
    /**
     * One icon per payment method follows, affirm through zip, with values rising by one per entry
     * in name order. Afterpay and clearpay share a single entry here.
     */
    public static int stripe_ic_paymentsheet_pm_affirm = 2131231943;
    public static int stripe_ic_paymentsheet_pm_afterpay_clearpay = 2131231944;
    public static int stripe_ic_paymentsheet_pm_alipay = 2131231945;
    public static int stripe_ic_paymentsheet_pm_alma = 2131231946;
    public static int stripe_ic_paymentsheet_pm_amazon_pay = 2131231947;
    public static int stripe_ic_paymentsheet_pm_bancontact = 2131231948;
    public static int stripe_ic_paymentsheet_pm_bank = 2131231949;
    public static int stripe_ic_paymentsheet_pm_billie = 2131231950;
    public static int stripe_ic_paymentsheet_pm_blik = 2131231951;
    public static int stripe_ic_paymentsheet_pm_boleto = 2131231952;
    public static int stripe_ic_paymentsheet_pm_card = 2131231953;
    public static int stripe_ic_paymentsheet_pm_cash_app_pay = 2131231954;
    public static int stripe_ic_paymentsheet_pm_eps = 2131231955;
    public static int stripe_ic_paymentsheet_pm_fpx = 2131231956;
    public static int stripe_ic_paymentsheet_pm_giropay = 2131231957;
    public static int stripe_ic_paymentsheet_pm_grabpay = 2131231958;
    public static int stripe_ic_paymentsheet_pm_ideal = 2131231959;
    public static int stripe_ic_paymentsheet_pm_klarna = 2131231960;
    public static int stripe_ic_paymentsheet_pm_konbini = 2131231961;
    public static int stripe_ic_paymentsheet_pm_mobile_pay = 2131231962;
    public static int stripe_ic_paymentsheet_pm_multibanco = 2131231963;
    public static int stripe_ic_paymentsheet_pm_oxxo = 2131231964;
    public static int stripe_ic_paymentsheet_pm_p24 = 2131231965;
    public static int stripe_ic_paymentsheet_pm_paypal = 2131231966;
    public static int stripe_ic_paymentsheet_pm_revolut_pay = 2131231967;
    public static int stripe_ic_paymentsheet_pm_satispay = 2131231968;
    public static int stripe_ic_paymentsheet_pm_sepa_debit = 2131231969;
    public static int stripe_ic_paymentsheet_pm_sunbit = 2131231970;
    public static int stripe_ic_paymentsheet_pm_swish = 2131231971;
    public static int stripe_ic_paymentsheet_pm_twint = 2131231972;
    public static int stripe_ic_paymentsheet_pm_upi = 2131231973;
    public static int stripe_ic_paymentsheet_pm_wechat_pay = 2131231974;
    public static int stripe_ic_paymentsheet_pm_zip = 2131231975;
    public static int stripe_ic_photo_camera = 2131231978;
    /**
     * From here on, values are read from R.drawable during static initialization rather than
     * written as literals. The literal entries above keep their numbers even if the resources they
     * name change.
     */
    public static int bg_facebook_login_btn = R.drawable.bg_facebook_login_btn;
    public static int bg_login_thirdparty_btn = R.drawable.bg_login_thirdparty_btn;
    public static int bg_reset_password_multi_factor_auth_popup = R.drawable.bg_reset_password_multi_factor_auth_popup;
    public static int bg_verify_field = R.drawable.bg_verify_field;
    public static int bg_verify_field_warning = R.drawable.bg_verify_field_warning;
    public static int ic_icon_login_fb = R.drawable.ic_icon_login_fb;
    public static int icon_login_resend = R.drawable.icon_login_resend;
}
