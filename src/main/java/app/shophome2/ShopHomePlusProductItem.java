/*
 * Shop-home entry of view type 1010 that also serves as a ProductDisplayable. It reads the title,
 * image, prices and sale page id from the value held by a generic value provider. Its config is a
 * banner component, and all fields are public and set by callers.
 */
package app.shophome2;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

import app.home.BannerComponent;
import app.home.HomeComponentItem;
import settings.ProductDisplayable;
import provider2.GenericValueProvider;
import provider2.ValueProvider;

final public class ShopHomePlusProductItem
implements ShopHomeItem,
ProductDisplayable
{

    @Override
    public int getViewType()
    {
        return 1010;
    }

    @Override
    @Nullable
    public String getImageUrl()
    {
        // Reads through model.value, so both model and its value must be set before any product
        // getter runs.
        return this.model.value.getPicUrl();
    }

    @Override
    public int getSalePageId()
    {
        Integer integer = this.model.value.getSalePageId();
        // A missing sale page id maps to 0: null gives 0 and 42 gives 42.
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public BigDecimal getSuggestPrice()
    {
        return this.model.value.getSuggestPrice();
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
        return this.model.value.getPrice();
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
        return this.model.value.getSalePageTitle();
    }

    public GenericValueProvider model;
    public BannerComponent config;
    public String key;
    public int position;
}
