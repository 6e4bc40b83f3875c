/*
 * Shop-home entry of view type 1002 that pairs a product component config with a home data
 * provider model. Callers set the three public fields directly, and the getters return them
 * unchanged.
 */
package app.shophome2;

import app.home.HomeComponentItem;
import app.home.ProductComponent;
import provider2.HomeDataProvider;
import provider2.ValueProvider;

final public class ShopHomeBlockItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1002;
    }

    @Override
    public String getKey()
    {
        return this.key;
    }

    @Override
    public HomeComponentItem getConfig()
    {
        return this.config;
    }

    @Override
    public ValueProvider getModel()
    {
        return this.model;
    }

    public ProductComponent config;
    public HomeDataProvider model;
    public String key;
}
