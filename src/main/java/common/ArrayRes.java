package common;

/**
 * Resource ids (array) read from the generated R of this package.
 */
public final class ArrayRes {

    public static int rank_icons = R.array.rank_icons;

}
