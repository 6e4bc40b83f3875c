package salepage;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class SalePageStrings {

    public static int salepage_bundle_title = R.string.salepage_bundle_title;
    public static int salepage_bundle_viewing = R.string.salepage_bundle_viewing;

}
