/*
 * Contract for list items: an int type code plus the payload the item carries.
 */
package app.adapter.item;

public interface MultiTypeItem<T> {
    int getType();

    T getData();
}
