package res;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class Colors {

    public static int cms_color_regularRed = R.color.cms_color_regularRed;

}
