package app.resource.ids;

/**
 * Resource ids (string: icon-font glyphs) read from the generated R of this package.
 */
public final class DrawableResIds {

    public static int ico_information = R.string.ico_information;

}
