package cms;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class CmsColors {

    public static int cms_color_regularBlue = R.color.cms_color_regularBlue;
    public static int cms_text_default_color = R.color.cms_text_default_color;

}
