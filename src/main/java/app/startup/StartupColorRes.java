package app.startup;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class StartupColorRes {

    public static int black = R.color.black;

}
