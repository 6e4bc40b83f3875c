package commonres;

/**
 * Resource ids (string: icon-font glyphs) read from the generated R of this package.
 */
public final class IconResources {

    public static int ico_chevron_left = R.string.ico_chevron_left;

}
