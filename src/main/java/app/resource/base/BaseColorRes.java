package app.resource.base;

/**
 * Resource ids (color) read from the generated R of this package.
 */
public final class BaseColorRes {

    public static int white = R.color.white;

}
