/*
 * Callback that receives an int identifier and the item data for an event.
 */
package adapter;

public interface ItemListener<D> {
    void onItemEvent(int uniqueId, D data);
}
