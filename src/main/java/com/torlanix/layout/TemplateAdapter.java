/*
 * Base RecyclerView adapter for the home layout: it creates a view holder for each view type,
 * binds items, and runs an entrance animation the first time each position attaches. It works only
 * as a HomeLayoutAdapter, because the count, view type, binding and holder creation all cast this
 * to that class to read its items, activity and view pager. Most holders keep the adapter as their
 * LayoutClickListener and send taps back to HomeLayoutAdapter.handleClick with their bound item.
 * trackerConfig holds the animation state shared across all holders and must be set, with its
 * recyclerView, before any view attaches.
 */
package com.torlanix.layout;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import anim.ViewTrackerConfig;

import app.tracking.action.BannerViewFlipper;

import app.wallet.ui.IdResources;
import app.startup3.LayoutIds;

import app.resources.ResourceProviderHolder;

import app.resource.ids.ColorRes2;

import app.shophome2.ShopHomeItem;

import app.salepage3.ElevationHelper;

import app.home.viewholder.BannerViewHolder;
import app.home.viewholder.CarouselPageChangeListener;
import app.home.viewholder.CarouselViewHolder;
import app.home.viewholder.ColoredTitleViewHolder;
import app.home.viewholder.CouponBannerViewHolder;
import app.home.viewholder.HomeBannerViewHolder;
import app.home.viewholder.HomeItemViewHolder;
import app.home.viewholder.HomeProductViewHolder;
import app.home.viewholder.HotSaleViewHolder;
import app.home.viewholder.ImageViewHolder;
import app.home.viewholder.InfoModuleViewHolder;
import app.home.viewholder.PlaceholderViewHolder;
import app.home.viewholder.ProductPicViewHolder;
import app.home.viewholder.TitleViewHolder;

import widget.TextViewUtils;

import com.torlanix.base.views.custom.FavoriteButton;
import com.torlanix.base.views.productinfo.ProductInfoSmallImageView;
import com.torlanix.base.views.productinfo.ProductInfoTitleAndPriceLayout;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollPagerIndicator;
import com.torlanix.shopapp.theme.view.InfiniteAutoScrollViewPager;

import java.util.ArrayList;
import java.util.Set;

public abstract class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder<?>> {

    /**
     * Read without a null check in the attach and detach callbacks, so it must be assigned before
     * the list shows items.
     */
    public ViewTrackerConfig trackerConfig;

    //<editor-fold desc="VH creating methods">

    public static View inflate2(ViewGroup parent, int layoutRes) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    //</editor-fold>

    @Override
    public final int getItemCount() {
        // An instance that is not a HomeLayoutAdapter throws ClassCastException here and in the
        // other overrides.
        return ((HomeLayoutAdapter) this).items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The item's own view type code is the one that handleClick, LayoutSpanSizeLookup and
        // SpacingItemDecoration switch on.
        return ((HomeLayoutAdapter) this).items.get(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(TemplateViewHolder holder, int position) {
        // The raw holder type lets any item reach bind; the holder stores it for later click
        // dispatch.
        holder.bind(((HomeLayoutAdapter) this).items.get(position), position);
    }

    @Override
    public final TemplateViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeLayoutAdapter adapter = (HomeLayoutAdapter) this;
        TemplateViewHolder<?> holder;
        // Each branch inflates its layout, stores the child views in the holder's fields and, for
        // most types, sets the holder as the click listener.
        if (viewType == 1004) {
            // The cast requires this layout's root to be an ImageView, since the inflated root is
            // the whole item view.
            ImageView view = (ImageView) inflate2(parent, LayoutIds.template_sp_banner_item);
            ProductPicViewHolder bannerHolder = new ProductPicViewHolder(view, adapter);
            holder = bannerHolder;
            bannerHolder.picture = view;
            view.setOnClickListener(bannerHolder);
        } else if (viewType == 1005) {
            View view = inflate2(parent, LayoutIds.template_sp_theme_ad_item);
            HomeBannerViewHolder adHolder = new HomeBannerViewHolder(view, adapter);
            holder = adHolder;
            adHolder.imageView = (ImageView) view.findViewById(IdResources.sp_theme_template_ad);
            // Here the click target is the inner image rather than the item root.
            adHolder.imageView.setOnClickListener(adHolder);
        } else if (viewType == 1006) {
            View view = inflate2(parent, LayoutIds.vh_shop_home_sp_theme_pd);
            HomeItemViewHolder productHolder = new HomeItemViewHolder(view, adapter);
            holder = productHolder;
            view.setOnClickListener(productHolder);
            productHolder.imageView = (ImageView) view.findViewById(IdResources.vh_shop_home_sp_theme_pd_img);
            productHolder.nameView = (TextView) view.findViewById(IdResources.vh_shop_home_sp_theme_pd_title);
            productHolder.priceView = (TextView) view.findViewById(IdResources.vh_shop_home_sp_theme_pd_price);
        } else if (viewType == 1007) {
            ImageView view = (ImageView) inflate2(parent, LayoutIds.template_sp_hotspot_ad_item);
            BannerViewHolder hotspotHolder = new BannerViewHolder(view, adapter);
            holder = hotspotHolder;
            hotspotHolder.image = view;
            view.setOnClickListener(hotspotHolder);
        } else if (viewType == 1008) {
            View view = inflate2(parent, LayoutIds.template_txt_item);
            ColoredTitleViewHolder textHolder = new ColoredTitleViewHolder(view, adapter);
            holder = textHolder;
            view.setOnClickListener(textHolder);
            // holder.itemView is the same view just inflated, so this lookup matches the other
            // branches.
            textHolder.title = (TextView) holder.itemView.findViewById(IdResources.sp_template_txt_title);
        } else if (viewType == 1009) {
            View view = inflate2(parent, LayoutIds.infomodule_recommandation_image_item);
            InfoModuleViewHolder infoHolder = new InfoModuleViewHolder(view, adapter);
            holder = infoHolder;
            view.setOnClickListener(infoHolder);
            infoHolder.coverImage = (ImageView) view.findViewById(IdResources.recommandation_img);
            infoHolder.typeIcon = (ImageView) view.findViewById(IdResources.recommandation_type_img);
            infoHolder.titleText = (TextView) view.findViewById(IdResources.recommandation_title);
            // The description and date parts of the shared layout are hidden in this list.
            view.findViewById(IdResources.recommandation_description).setVisibility(View.GONE);
            view.findViewById(IdResources.recommandation_date).setVisibility(View.GONE);
        } else if (viewType == 1010) {
            View view = inflate2(parent, LayoutIds.vh_shop_home_hot_sale_ranking);
            HotSaleViewHolder hotSaleHolder = new HotSaleViewHolder(view, adapter);
            holder = hotSaleHolder;
            // The holder keeps its own context taken from the item view.
            hotSaleHolder.context = holder.itemView.getContext();
            ElevationHelper.applyLowElevation(holder.itemView);
            view.setOnClickListener(hotSaleHolder);
            hotSaleHolder.rankBadge = (ImageView) view.findViewById(IdResources.vh_shop_home_hot_sale_rank_img);
            hotSaleHolder.rankText = (TextView) view.findViewById(IdResources.vh_shop_home_hot_sale_ranking);
            hotSaleHolder.image = (ImageView) view.findViewById(IdResources.vh_shop_home_hot_sale_rank_item_img);
            hotSaleHolder.infoLayout = (ProductInfoTitleAndPriceLayout) view.findViewById(IdResources.vh_shop_home_hot_sale_rank_info_layout);
            // Padding is given in dp and applied by the info layout.
            hotSaleHolder.infoLayout.setLayoutPaddingByDp(12);
        } else if (viewType == 1012) {
            View view = inflate2(parent, LayoutIds.layout_section_header);
            TitleViewHolder headerHolder = new TitleViewHolder(view, adapter);
            holder = headerHolder;
            view.setOnClickListener(headerHolder);
            headerHolder.titleText = (TextView) view.findViewById(IdResources.title);
            headerHolder.arrowView = (TextView) view.findViewById(IdResources.see_more);
            // The same colour is passed for both arguments.
            TextViewUtils.setTextColors(headerHolder.arrowView,
                    ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.font_common_morelink),
                    ResourceProviderHolder.getInstance().provider.getResources().getColor(ColorRes2.font_common_morelink));
        } else if (viewType == 1002) {
            FragmentActivity activity = adapter.activity;
            ViewPager viewPager = adapter.viewPager;
            Context context = parent.getContext();
            // The flipper is built in code with no inflation and becomes the holder's item view.
            BannerViewFlipper flipper = new BannerViewFlipper(context);
            // A null listener means dispatchClick on this holder does nothing, so taps never reach
            // handleClick through it.
            CouponBannerViewHolder promotionHolder = new CouponBannerViewHolder(flipper, null);
            holder = promotionHolder;
            promotionHolder.activity = activity;
            promotionHolder.flipper = flipper;
            // Auto flipping is turned off, and the outer view pager is passed on to the flipper.
            flipper.setIsAutoFlippable(false);
            flipper.setBackgroundColor(holder.itemView.getResources().getColor(ColorRes2.bg_shophome_promotion));
            flipper.setParentViewPager(viewPager);
        } else if (viewType == 1003) {
            ImageView view = (ImageView) inflate2(parent, LayoutIds.shop_signboard_image);
            ImageViewHolder signboardHolder = new ImageViewHolder(view, adapter);
            holder = signboardHolder;
            signboardHolder.image = view;
            view.setOnClickListener(signboardHolder);
        } else if (viewType == 1001) {
            View view = inflate2(parent, LayoutIds.vh_shop_home_banner);
            CarouselViewHolder bannerHolder = new CarouselViewHolder(view, adapter);
            holder = bannerHolder;
            // Each carousel holder gets its own empty lists and page listener, so no state is
            // shared between banners.
            bannerHolder.items = new ArrayList<>();
            bannerHolder.imageUrls = new ArrayList<>();
            bannerHolder.pageListener = new CarouselPageChangeListener(bannerHolder);
            bannerHolder.pager = (InfiniteAutoScrollViewPager) view.findViewById(IdResources.shop_home_banner_viewpager);
            bannerHolder.indicator = (InfiniteAutoScrollPagerIndicator) view.findViewById(IdResources.shop_home_banner_indicator);
        } else if (viewType == 1011) {
            View view = inflate2(parent, LayoutIds.vh_shop_home_sp_rcmd_cat_official);
            HomeProductViewHolder recommendHolder = new HomeProductViewHolder(view, adapter);
            holder = recommendHolder;
            // Gets the same low elevation as the hot sale card.
            ElevationHelper.applyLowElevation(holder.itemView);
            recommendHolder.smallImageView = (ProductInfoSmallImageView) view.findViewById(IdResources.vh_shop_home_sp_rcmd_pic);
            recommendHolder.nameView = (TextView) view.findViewById(IdResources.vh_shop_home_sp_rcmd_title);
            recommendHolder.priceView = (TextView) view.findViewById(IdResources.vh_shop_home_sp_rcmd_price);
            recommendHolder.favoriteButton = (FavoriteButton) view.findViewById(IdResources.vh_shop_home_sp_rcmd_fav_btn);
            view.setOnClickListener(recommendHolder);
        } else {
            // Unknown view types get an invisible placeholder
            FragmentActivity activity = adapter.activity;
            // The view is created in the activity's context and set to GONE, and the holder gets a
            // null listener, so unknown types take no space and ignore taps.
            View view = new View(activity);
            view.setVisibility(View.GONE);
            holder = new PlaceholderViewHolder(view, null);
        }
        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(TemplateViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        int position = holder.getAbsoluteAdapterPosition();

        View view = holder.itemView;

        ViewTrackerConfig config = trackerConfig;
        Set<Integer> animatedPositions = config.animatedPositions;
        // Each position animates at most once while this config lives, so views recycled into a
        // position already seen appear without animation.
        if (!animatedPositions.contains(position)) {
            // -1 marks "not set yet": the first attached position and its time become the origin
            // of the stagger.
            if (config.firstPosition == -1) {
                config.firstPosition = position;
            }
            if (config.startTime == -1L) {
                config.startTime = SystemClock.uptimeMillis();
            }
            view.setAlpha(0.0F);
            RecyclerView recyclerView = config.recyclerView;
            // The view starts transparent and half the RecyclerView's height lower, then fades in
            // and slides up over config.duration.
            view.setTranslationY(recyclerView.getHeight() >> 1);
            ViewPropertyAnimator animator = view.animate().alpha(1.0F).translationY(0.0F).setDuration(config.duration);
            int childCount = recyclerView.getChildCount();
            int firstPosition = config.firstPosition;
            int itemDelay = config.itemDelay;
            // Items of the first screen are staggered from the start time, later ones use the plain item delay.
            animator.setStartDelay(childCount + 1 >= position - 1 - firstPosition
                    ? Math.max(0,
                    (int) (-SystemClock.uptimeMillis() + config.startTime + config.initialDelay + (position - firstPosition) * itemDelay))
                    : itemDelay).start();
            // Recorded after the animation starts so later attachments of this position skip the
            // block.
            animatedPositions.add(position);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(TemplateViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int position = holder.getAbsoluteAdapterPosition();
        View view = holder.itemView;

        ViewTrackerConfig config = trackerConfig;
        // A holder whose position is already gone (-1) is left as it is.
        if (position != -1) {
            Set<Integer> recoveredPositions = config.recoveredPositions;
            if (!recoveredPositions.contains(position)) {
                // Cancelling and forcing the end values keeps a view detached mid-animation from
                // being reused while still transparent or offset; each position is reset only
                // once.
                view.animate().cancel();
                view.setAlpha(1.0F);
                view.setTranslationY(0.0F);
                recoveredPositions.add(position);
            }
        }
    }

    /**
     * Base holder that keeps the bound item and the listener that taps are sent to; subclasses
     * attach views and content.
     */
    public abstract static class TemplateViewHolder<T extends ShopHomeItem> extends RecyclerView.ViewHolder {
        public final LayoutClickListener clickListener;
        public ShopHomeItem item;

        public TemplateViewHolder(View itemView, LayoutClickListener clickListener) {
            super(itemView);
            this.clickListener = clickListener;
        }

        /**
         * The base version only stores the item for dispatchClick; an override that does not store
         * it leaves the item used for clicks out of date.
         */
        public void bind(T item, int position) {
            this.item = item;
        }

        /**
         * Every click, from whichever view the holder listens to, goes through dispatchClick.
         */
        public void onClick(View view) {
            dispatchClick();
        }

        public final void dispatchClick() {
            // Holders created with a null listener, such as the placeholder and coupon banner,
            // ignore clicks; any other listener is cast to HomeLayoutAdapter.
            if (clickListener != null) {
                ((HomeLayoutAdapter) clickListener).handleClick(item);
            }
        }
    }
}
