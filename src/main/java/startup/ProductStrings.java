package startup;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class ProductStrings {

    public static int salepage_bundle_info_error = R.string.salepage_bundle_info_error;
    public static int salepage_title = R.string.salepage_title;

}
