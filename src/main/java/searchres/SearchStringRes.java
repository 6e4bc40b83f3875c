package searchres;

/**
 * Resource ids (string) read from the generated R of this package.
 */
public final class SearchStringRes {

    public static int search_filter = R.string.search_filter;
    public static int search_salepage_count_end = R.string.search_salepage_count_end;
    public static int search_salepage_count_head = R.string.search_salepage_count_head;
    public static int search_salepage_title = R.string.search_salepage_title;

}
