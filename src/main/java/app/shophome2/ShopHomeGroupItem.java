/*
 * Shop-home entry of view type 1012 built from a section header component alone. The key is copied
 * from the config at construction, and the model is fixed at null, so getModel always returns
 * null.
 */
package app.shophome2;

import app.home.HomeComponentItem;
import app.home.SectionHeaderComponent;
import provider2.InfoModuleItemProvider;
import provider2.ValueProvider;

final public class ShopHomeGroupItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1012;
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

    final public SectionHeaderComponent config;
    final public InfoModuleItemProvider model = null;
    final public String key;

    public ShopHomeGroupItem(final SectionHeaderComponent config)
    {
        this.config = config;
        // A null config throws NullPointerException here, so a config is required.
        this.key = config.getKey();
    }

}
