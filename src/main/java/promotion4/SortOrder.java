/*
 * Two sort orders, Newest and ComingToEnd, which carry no data of their own.
 */
package promotion4;

public enum SortOrder {
    Newest,
    ComingToEnd,
}
