/*
 * Maps style and theme names to int identifiers in mutable public static fields read directly by
 * callers. Two separate ranges appear: the four Base entries use 2132017446 to 2132017449, and the
 * other sixteen use 2132017707 to 2132017722, which lies between the two blocks in PaymentStyleIds
 * without overlapping either.
 */
package sydania;

public final class ChallengeStyleIds {
    public static int BaseStripe3DS2EditText = 2132017446;
    public static int BaseStripe3DS2TextInputLayout = 2132017447;
    public static int BaseStripe3DS2Theme = 2132017448;
    /**
     * Unlike BaseStripe3DS2Theme, this name spells 3ds2 in lower case, and Java field names are
     * case-sensitive, so callers must match it exactly.
     */
    public static int BaseStripe3ds2ProgressTheme = 2132017449;
    public static int Stripe3DS2ActionBar = 2132017707;
    public static int Stripe3DS2ActionBarButton = 2132017708;
    public static int Stripe3DS2Button = 2132017709;
    public static int Stripe3DS2Divider = 2132017710;
    /**
     * The _Vertical variant has its own value, one above Stripe3DS2Divider.
     */
    public static int Stripe3DS2Divider_Vertical = 2132017711;
    public static int Stripe3DS2EditText = 2132017712;
    public static int Stripe3DS2FooterChevron = 2132017713;
    public static int Stripe3DS2FooterHeader = 2132017714;
    public static int Stripe3DS2FooterText = 2132017715;
    public static int Stripe3DS2FullScreenDialog = 2132017716;
    public static int Stripe3DS2HeaderTextViewStyle = 2132017717;
    public static int Stripe3DS2TextButton = 2132017718;
    public static int Stripe3DS2TextInputLayout = 2132017719;
    public static int Stripe3DS2TextViewStyle = 2132017720;
    public static int Stripe3DS2Theme = 2132017721;
    public static int Stripe3ds2ProgressTheme = 2132017722;
}
