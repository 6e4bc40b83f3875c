package res;

/**
 * Resource ids (layout) read from the generated R of this package.
 */
public final class Layouts {

    public static int tab_pager = R.layout.tab_pager;

}
