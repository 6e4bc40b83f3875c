/*
 * Turns a shop-home template component and its layout data into one ShopHomeItem. Each nested
 * factory wraps the layout data in a LayoutTemplateProvider and the component in its own
 * HomeComponentItem type, then copies that component's key onto the item. The slider, list and
 * image factories build through createItem and return null from createIndexedItem. The product,
 * grid and carousel factories do the reverse and also store the position. Callers must call the
 * method that matches the factory they hold.
 */
package app.shophome2;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent;

import app.home.BrandComponent;
import app.home.CategoryComponent;
import app.home.CouponComponent;
import app.home.FlashSaleComponent;
import app.home.ShopNewsComponent;
import app.home.SocialComponent;
import provider2.LayoutTemplateProvider;

public abstract class ShopHomeItemFactory
{

    /**
     * Builds a ShopHomeSliderItem of view type 1003 from a flash-sale component and has no indexed
     * form.
     */
    final public static class SliderItemFactory
    extends ShopHomeItemFactory
    {

        @Override
        public ShopHomeItem createItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData)
        {
            // The layout data becomes the item's model and the template component becomes its
            // config, whose key is also the item's key.
            LayoutTemplateProvider layoutTemplateProvider = new LayoutTemplateProvider(layoutTemplateData);
            FlashSaleComponent flashSaleComponent = new FlashSaleComponent(templateComponent);
            ShopHomeSliderItem sliderItem = new ShopHomeSliderItem();
            sliderItem.model = layoutTemplateProvider;
            sliderItem.config = flashSaleComponent;
            sliderItem.key = flashSaleComponent.getKey();
            return sliderItem;
        }

        @Override
        public ShopHomeItem createIndexedItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData, final int position)
        {
            // Slider items carry no position, so the indexed call yields null and callers must
            // check for null.
            return null;
        }

    }

    /**
     * Builds a ShopHomeListItem of view type 1004 with a category component as config; indexed
     * creation is not supported.
     */
    final public static class ListItemFactory
    extends ShopHomeItemFactory
    {

        @Override
        public ShopHomeItem createItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData)
        {
            LayoutTemplateProvider layoutTemplateProvider = new LayoutTemplateProvider(layoutTemplateData);
            CategoryComponent categoryComponent = new CategoryComponent(templateComponent);
            ShopHomeListItem listItem = new ShopHomeListItem();
            listItem.model = layoutTemplateProvider;
            listItem.config = categoryComponent;
            listItem.key = categoryComponent.getKey();
            return listItem;
        }

        @Override
        public ShopHomeItem createIndexedItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData, final int position)
        {
            // Returns null, because list items are made only through createItem.
            return null;
        }

    }

    /**
     * Builds a ShopHomeImageItem of view type 1005 from a shop-news component; indexed creation is
     * not supported.
     */
    final public static class ImageItemFactory
    extends ShopHomeItemFactory
    {

        @Override
        public ShopHomeItem createItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData)
        {
            LayoutTemplateProvider layoutTemplateProvider = new LayoutTemplateProvider(layoutTemplateData);
            ShopNewsComponent shopNewsComponent = new ShopNewsComponent(templateComponent);
            ShopHomeImageItem imageItem = new ShopHomeImageItem();
            imageItem.model = layoutTemplateProvider;
            imageItem.config = shopNewsComponent;
            imageItem.key = shopNewsComponent.getKey();
            return imageItem;
        }

        @Override
        public ShopHomeItem createIndexedItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData, final int position)
        {
            // Returns null, because image items are made only through createItem.
            return null;
        }

    }

    /**
     * Builds a ShopHomeProductDtoItem of view type 1006 with a social component as config; only
     * the indexed form produces an item.
     */
    final public static class ProductDtoItemFactory
    extends ShopHomeItemFactory
    {

        @Override
        public ShopHomeItem createItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData)
        {
            // Returns null, because product items need a position and come only from
            // createIndexedItem.
            return null;
        }

        @Override
        public ShopHomeItem createIndexedItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData, final int position)
        {
            LayoutTemplateProvider layoutTemplateProvider = new LayoutTemplateProvider(layoutTemplateData);
            SocialComponent socialComponent = new SocialComponent(templateComponent);
            ShopHomeProductDtoItem productDtoItem = new ShopHomeProductDtoItem();
            productDtoItem.model = layoutTemplateProvider;
            productDtoItem.config = socialComponent;
            productDtoItem.key = socialComponent.getKey();
            // The position is stored as given, with no range check, so 3 stays 3 and -1 stays -1.
            productDtoItem.position = position;
            return productDtoItem;
        }

    }

    /**
     * Builds a ShopHomeGridItem of view type 1007 with a coupon component as config; only the
     * indexed form produces an item.
     */
    final public static class GridItemFactory
    extends ShopHomeItemFactory
    {

        @Override
        public ShopHomeItem createItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData)
        {
            // Returns null, because grid items come only from createIndexedItem.
            return null;
        }

        @Override
        public ShopHomeItem createIndexedItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData, final int position)
        {
            LayoutTemplateProvider layoutTemplateProvider = new LayoutTemplateProvider(layoutTemplateData);
            CouponComponent couponComponent = new CouponComponent(templateComponent);
            ShopHomeGridItem gridItem = new ShopHomeGridItem();
            gridItem.model = layoutTemplateProvider;
            gridItem.config = couponComponent;
            gridItem.key = couponComponent.getKey();
            gridItem.position = position;
            return gridItem;
        }

    }

    /**
     * Builds a ShopHomeCarouselItem of view type 1008 with a brand component as config; only
     * indexed creation produces an item.
     */
    final public static class CarouselItemFactory
    extends ShopHomeItemFactory
    {

        @Override
        public ShopHomeItem createItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData)
        {
            // Returns null, because carousel items come only from createIndexedItem.
            return null;
        }

        @Override
        public ShopHomeItem createIndexedItem(final ShopHomeTemplateComponent templateComponent, final LayoutTemplateData layoutTemplateData, final int position)
        {
            LayoutTemplateProvider layoutTemplateProvider = new LayoutTemplateProvider(layoutTemplateData);
            BrandComponent brandComponent = new BrandComponent(templateComponent);
            ShopHomeCarouselItem carouselItem = new ShopHomeCarouselItem();
            carouselItem.model = layoutTemplateProvider;
            carouselItem.config = brandComponent;
            carouselItem.key = brandComponent.getKey();
            carouselItem.position = position;
            return carouselItem;
        }

    }

    public ShopHomeItemFactory()
    {
        // Runs for every factory instance, including each nested subclass, so each new factory
        // loads the config again before it can create items.
        ConfigManager.loadConfig();
    }

    /**
     * Non-indexed creation; it yields null for factories whose items need a position.
     */
    public abstract ShopHomeItem createItem(com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent templateComponent, LayoutTemplateData layoutTemplateData);

    /**
     * Indexed creation that copies position onto the item; it yields null for factories that build
     * through createItem.
     */
    public abstract ShopHomeItem createIndexedItem(com.torlanix.data.model.shopapp.home.ShopHomeTemplateComponent templateComponent, LayoutTemplateData layoutTemplateData, int position);

}
