/*
 * Shop-home entry of view type 1005 that ImageItemFactory builds from a shop-news component and a
 * layout template provider. The factory fills the public fields and the getters return them
 * unchanged.
 */
package app.shophome2;

import app.home.HomeComponentItem;
import app.home.ShopNewsComponent;
import provider2.LayoutTemplateProvider;
import provider2.ValueProvider;

final public class ShopHomeImageItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1005;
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

    public LayoutTemplateProvider model;
    public ShopNewsComponent config;
    public String key;
}
