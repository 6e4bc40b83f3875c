package iconres;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class IconStrings {

    public static int ico_add_circle = R.string.ico_add_circle;
    public static int ico_barcode = R.string.ico_barcode;
    public static int ico_user_fill = R.string.ico_user_fill;

}
