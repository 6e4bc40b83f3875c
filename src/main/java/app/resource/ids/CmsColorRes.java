package app.resource.ids;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class CmsColorRes {

    public static int cms_color_black = R.color.cms_color_black;
    public static int cms_color_black_40 = R.color.cms_color_black_40;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;

}
