/*
 * Shop-home entry of view type 1011 that exposes a short sale page record through
 * ProductDisplayable. The model, config and position are fixed at construction, and the key is
 * taken from the config, so none of them can change afterwards.
 */
package app.shophome2;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import app.home.HomeComponentItem;
import app.home.SalePageComponent;
import settings.ProductDisplayable;
import provider2.SalePageShortProvider;
import provider2.ValueProvider;

final public class ShopHomeProductItem
implements ShopHomeItem,
ProductDisplayable
{

    @Override
    public int getViewType()
    {
        return 1011;
    }

    @Override
    public String getImageUrl()
    {
        return "https:" + this.model.salePage.PicUrl;
    }

    @Override
    public int getSalePageId()
    {
        // Reads the record field directly, so a null model or salePage throws
        // NullPointerException.
        return this.model.salePage.SalePageId;
    }

    @Override
    public BigDecimal getSuggestPrice()
    {
        return this.model.salePage.SuggestPrice;
    }

    @Override
    @Nullable
    public void getExtraInfo()
    {
    }

    @Override
    public void onClick()
    {
        // Taps on the row are handled by the adapter.
    }

    @Override
    public BigDecimal getPrice()
    {
        return this.model.salePage.Price;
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

    @Override
    public String getTitle()
    {
        return this.model.salePage.Title;
    }

    final public int position;
    final public SalePageShortProvider model;
    final public SalePageComponent config;
    final public String key;

    public ShopHomeProductItem(final SalePageShortProvider model, final SalePageComponent config, final int position)
    {
        this.model = model;
        this.config = config;
        // The config must be non-null, and its key is read once, so a key the config returns later
        // never reaches this item.
        this.key = config.getKey();
        this.position = position;
    }

}
