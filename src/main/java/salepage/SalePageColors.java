package salepage;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class SalePageColors {

    public static int white = R.color.white;

}
