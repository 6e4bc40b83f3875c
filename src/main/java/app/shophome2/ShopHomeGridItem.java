/*
 * Shop-home entry of view type 1007 that GridItemFactory builds from a coupon component and a
 * layout template provider. The factory fills the public fields and the getters return them
 * unchanged.
 */
package app.shophome2;

import app.home.CouponComponent;
import app.home.HomeComponentItem;
import provider2.LayoutTemplateProvider;
import provider2.ValueProvider;

final public class ShopHomeGridItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1007;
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
    public CouponComponent config;
    public String key;
    /**
     * Index passed to createIndexedItem; no getter exposes it.
     */
    public int position;
}
