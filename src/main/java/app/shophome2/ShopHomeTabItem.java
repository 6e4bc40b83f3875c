/*
 * Shop-home entry of view type 1009 that pairs a recommend component config with an info module
 * item provider model. Callers set the public fields directly, and the getters return them
 * unchanged.
 */
package app.shophome2;

import app.home.HomeComponentItem;
import app.home.RecommendComponent;
import provider2.InfoModuleItemProvider;
import provider2.ValueProvider;

final public class ShopHomeTabItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1009;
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

    public InfoModuleItemProvider model;
    public RecommendComponent config;
    public String key;
}
