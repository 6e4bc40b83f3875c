package res;

/**
 * Resource ids (dimen) read from the generated R of this package.
 */
public final class Dimens {

    public static int small_space = R.dimen.small_space;

}
