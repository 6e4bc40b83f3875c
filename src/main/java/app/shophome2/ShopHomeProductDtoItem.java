/*
 * Shop-home entry of view type 1006, made by ProductDtoItemFactory, that exposes product fields
 * from a layout template provider through ProductDisplayable. The title, prices and sale page id
 * come from the provider's template, and the image URL comes from the provider itself.
 */
package app.shophome2;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import app.home.HomeComponentItem;
import app.home.SocialComponent;
import settings.ProductDisplayable;
import provider2.LayoutTemplateProvider;
import provider2.ValueProvider;

final public class ShopHomeProductDtoItem
implements ShopHomeItem,
ProductDisplayable
{

    @Override
    public int getViewType()
    {
        return 1006;
    }

    @Override
    public String getImageUrl()
    {
        return this.model.getPictureUrl();
    }

    @Override
    public int getSalePageId()
    {
        // The id is held as text and parsed here, so "123" gives 123, while null or non-numeric
        // text throws NumberFormatException.
        return Integer.parseInt(this.model.template.getSalePageId());
    }

    @Override
    public BigDecimal getSuggestPrice()
    {
        return this.model.template.getSuggestPrice();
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
        return this.model.template.getPrice();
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
        return this.model.template.getTitle();
    }

    public LayoutTemplateProvider model;
    public SocialComponent config;
    public String key;
    public int position;
}
