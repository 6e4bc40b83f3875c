package design;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class ThemeColorRes {

    public static int cms_color_regularRed = R.color.cms_color_regularRed;

}
