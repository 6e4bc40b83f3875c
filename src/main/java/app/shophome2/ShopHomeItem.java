package app.shophome2;

import app.home.HomeComponentItem;
import provider2.ValueProvider;

/**
 * Contract for shop-home entries: a view type, a key, a config component and a value model.
 */
public interface ShopHomeItem<T1 extends ValueProvider, T2 extends HomeComponentItem>
{

    int getViewType();

    String getKey();

    T2 getConfig();

    T1 getModel();

}
