/*
 * A separate contract with the same single method, for row entries that report a type code.
 */
package app.listitem;

public interface ListRowItem {
    public int getType();
}
