/*
 * Shop-home entry of view type 1003 that SliderItemFactory builds from a flash-sale component and
 * a layout template provider. The factory fills the public fields and the getters return them
 * unchanged.
 */
package app.shophome2;

import app.home.FlashSaleComponent;
import app.home.HomeComponentItem;
import provider2.LayoutTemplateProvider;
import provider2.ValueProvider;

final public class ShopHomeSliderItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1003;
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
    public FlashSaleComponent config;
    public String key;
}
