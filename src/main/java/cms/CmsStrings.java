package cms;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class CmsStrings {

    public static int ico_chevron_right = R.string.ico_chevron_right;

}
