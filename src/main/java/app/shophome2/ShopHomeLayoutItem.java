/*
 * Shop-home entry of view type 1001 that holds a video component config and a layout template list
 * provider model. Its fields are public and are set by callers.
 */
package app.shophome2;

import com.torlanix.data.model.layout.LayoutTemplateData;

import app.home.HomeComponentItem;
import app.home.VideoComponent;
import provider2.LayoutTemplateListProvider;
import provider2.ValueProvider;

final public class ShopHomeLayoutItem
implements ShopHomeItem
{

    @Override
    public int getViewType()
    {
        return 1001;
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

    public LayoutTemplateListProvider model;
    public VideoComponent config;
    public String key;
    /**
     * Raw layout data kept beside the model; no getter returns it.
     */
    public LayoutTemplateData layoutData;
}
