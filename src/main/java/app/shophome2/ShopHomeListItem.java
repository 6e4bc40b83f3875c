/*
 * Shop-home entry of view type 1004 that ListItemFactory builds from a category component and a
 * layout template provider. The factory fills the public fields and the getters return them
 * unchanged.
 */
package app.shophome2;

import app.home.CategoryComponent;
import app.home.HomeComponentItem;
import provider2.LayoutTemplateProvider;
import provider2.ValueProvider;

final public class ShopHomeListItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1004;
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
    public CategoryComponent config;
    public String key;
}
