/*
 * Shop-home entry of view type 1008 that CarouselItemFactory builds from a brand component and a
 * layout template provider. The factory fills the public fields and the getters return them
 * unchanged.
 */
package app.shophome2;

import app.home.BrandComponent;
import app.home.HomeComponentItem;
import provider2.LayoutTemplateProvider;
import provider2.ValueProvider;

final public class ShopHomeCarouselItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1008;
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
    public BrandComponent config;
    public String key;
    /**
     * Index passed to createIndexedItem; no getter exposes it.
     */
    public int position;
}
