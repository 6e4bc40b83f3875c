/*
 * Maps style and theme names to int identifiers in mutable public static fields that callers read
 * directly. Declaration order does not follow value order: the Stripe_ prefixed names come last
 * yet hold the lowest values. No value repeats, and none matches a value in ChallengeStyleIds,
 * whose values from 2132017707 to 2132017722 fill the gap between the two groups here.
 */
package stripe2;

public final class PaymentStyleIds {
    public static int StripeActionButtonStyle = 2132017723;
    public static int StripeAlertDialogStyle = 2132017724;
    public static int StripeBaseTheme = 2132017725;
    public static int StripeCardErrorTextView = 2132017726;
    public static int StripeCardFormCountryItem = 2132017727;
    public static int StripeCardFormCountryTextInputLayout = 2132017728;
    public static int StripeCardFormEditText = 2132017729;
    public static int StripeCardFormTextInputLayout = 2132017730;
    public static int StripeCardFormView = 2132017731;
    /**
     * The _Borderless variant is a separate identifier, one above StripeCardFormView.
     */
    public static int StripeCardFormView_Borderless = 2132017732;
    public static int StripeDefault3DS2Theme = 2132017733;
    public static int StripeDefaultTheme = 2132017734;
    public static int StripeGooglePayDefaultTheme = 2132017735;
    /**
     * Values skip here from 2132017735 to 2132017738, and skip again before
     * StripePaymentSheetBaseTheme.
     */
    public static int StripePayLauncherDefaultTheme = 2132017738;
    public static int StripePaymentSheetBaseTheme = 2132017740;
    public static int StripePaymentSheetDefaultTheme = 2132017741;
    public static int StripePaymentSheetFormDivider = 2132017742;
    public static int StripeToolBarStyle = 2132017743;
    public static int StripeTransparentTheme = 2132017744;
    public static int StripeVerticalDivider = 2132017745;
    /**
     * These lowest values, 2132017697 to 2132017706, are contiguous; each Base entry comes before
     * its non-Base twin, e.g. the Base CardInputWidget EditText is 2132017699 and the plain one is
     * 2132017704.
     */
    public static int Stripe_Base_BecsDebitWidget_EditText = 2132017697;
    public static int Stripe_Base_BecsDebitWidget_MandateAcceptanceTextView = 2132017698;
    public static int Stripe_Base_CardInputWidget_EditText = 2132017699;
    public static int Stripe_Base_CardInputWidget_TextInputLayout = 2132017700;
    public static int Stripe_Base_CardMultilineWidget_TextInputLayout = 2132017701;
    public static int Stripe_BecsDebitWidget_EditText = 2132017702;
    public static int Stripe_BecsDebitWidget_MandateAcceptanceTextView = 2132017703;
    public static int Stripe_CardInputWidget_EditText = 2132017704;
    public static int Stripe_CardInputWidget_TextInputLayout = 2132017705;
    public static int Stripe_CardMultilineWidget_TextInputLayout = 2132017706;
}
