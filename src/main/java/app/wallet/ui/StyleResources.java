/*
 * Six public static int fields named after styles and themes, each set to a fixed literal at class
 * initialization; they are not final, so readers see any later assignment.
 */
package app.wallet.ui;

public final class StyleResources {
    public static int CustomBottomSheet = 2132017459;
    public static int CustomBottomSheetDialogFragment = 2132017460;
    public static int CustomDialogFragment = 2132017461;
    public static int SwitchTheme = 2132017746;
    public static int Theme_Payments_Wallet = 2132017977;
    public static int Theme_Payments_Wallet_Parent = 2132017978;
}
