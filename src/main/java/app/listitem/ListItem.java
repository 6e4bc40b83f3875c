/*
 * Contract for list entries that report an integer type code.
 */
package app.listitem;

public interface ListItem {
    public int getType();
}
