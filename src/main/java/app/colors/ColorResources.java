package app.colors;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class ColorResources {

    public static int black = R.color.black;
    public static int cms_color_regularRed = R.color.cms_color_regularRed;
    public static int default_sub_theme_color = R.color.default_sub_theme_color;
    public static int shoppingcart_non_use_next_step = R.color.shoppingcart_non_use_next_step;

}
