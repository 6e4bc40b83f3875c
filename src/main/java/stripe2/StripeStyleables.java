/*
 * Pairs int arrays with index fields. Each array is filled in a static block when the class
 * initializes, and each index field gives the position of one entry in the array named by its
 * prefix.
 */
package stripe2;

public final class StripeStyleables {
    public static int BecsDebitWidget_companyName = 0;
    public static int[] BecsDebitWidget;

    static {
        BecsDebitWidget = new int[]{2130968949};
    }

    public static int CardElement_shouldRequirePostalCode = 0;
    /**
     * CardElement_shouldRequireUsZipCode = 1 selects CardElement[1], which is 2130969759;
     * reordering an array means updating its index fields to match.
     */
    public static int CardElement_shouldRequireUsZipCode = 1;
    public static int CardElement_shouldShowPostalCode = 2;
    public static int[] CardElement;

    static {
        CardElement = new int[]{2130969758, 2130969759, 2130969760};
    }

    public static int CardInputView_android_focusedByDefault = 0;
    public static int CardInputView_cardHintText = 1;
    public static int CardInputView_cardTextErrorColor = 2;
    public static int CardInputView_cardTint = 3;
    public static int[] CardInputView;

    static {
        // The first entry sits in a different numeric range from the other three, but index 0
        // reads it like any other.
        CardInputView = new int[]{16844100, 2130968777, 2130968780, 2130968781};
    }

    public static int StripeCardFormView_backgroundColorStateList = 0;
    public static int StripeCardFormView_cardFormStyle = 1;
    public static int[] StripeCardFormView;

    static {
        StripeCardFormView = new int[]{2130968670, 2130968776};
    }

    public static int StripeCountryAutoCompleteTextInputLayout_countryAutoCompleteStyle = 0;
    public static int StripeCountryAutoCompleteTextInputLayout_countryItemLayout = 1;
    public static int[] StripeCountryAutoCompleteTextInputLayout;

    static {
        // Index 0 selects 2130968997 and index 1 selects 2130968998.
        StripeCountryAutoCompleteTextInputLayout = new int[]{2130968997, 2130968998};
    }
}
