/*
 * Drives the promotion detail grid from a flat list of PromotionDetailItem, where each entry
 * supplies its view type, span size and binding. The static builders turn target sale pages and
 * shop categories into runs of items, which the fragment appends after a banner.
 * onCreateViewHolder maps each view type number to a layout or view and hands the click listener
 * to the holders that need it. onBindViewHolder lets the item bind itself with the shared
 * promotionDetail.
 */
package com.torlanix.module.promotion.ui.v1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.order2.ListMode;
import app.shoppingcart2.LayoutRes2;
import app.promotion.ViewIds;
import app.salepage2.PromotionItemView;
import promotion.FreeGiftItemViewHolder;
import promotion.PromotionHeaderViewHolder;

import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.ShopCategoryTelreMexData;
import com.torlanix.data.model.salepage.SalePageShort;

import java.util.ArrayList;

public final class PromotionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must be non-null before the list asks for counts; the fragment assigns a fresh list before
     * use.
     */
    public ArrayList<PromotionDetailItem> items;

    /**
     * Passed to every item's bindViewHolder.
     */
    public PromotionDetail promotionDetail;
    /**
     * Set by the fragment from its from-cart flag and read there to choose layouts; the adapter's
     * own methods do not read it.
     */
    public boolean hasFreeGift;

    public interface OnPromoteItemClickListener {
        /** The more row under a category's sale pages. */
        void onMoreTargetItemClick(PromotionDetailItem.SalePageMoreItem item);

        /** The more row under the collapsed target sale pages. */
        void onFreeGiftMoreItemClick(PromotionDetailItem.FreeGiftMoreItem item);
    }

    /**
     * Copied into holders of view types 2, 3 and 6 at creation; a later change does not reach
     * holders already created.
     */
    public OnPromoteItemClickListener listener = null;

    public static View inflateItem(ViewGroup viewGroup, int layoutResId) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
    }

    /**
     * Package-private, so only classes in this package can create the adapter.
     */
    PromotionDetailAdapter() {
    }

    public int getItemCount() {
        return items.size();
    }

    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Builds a header and alternating dot-first and plain-first items for the target pages. A
     * spacer is added when the count is odd, and a more row is added when a non-free-gift list was
     * cut at 10.
     */
    public static ArrayList<PromotionDetailItem> buildProductItems(
            ArrayList<SalePageShort> salePageShortList, boolean isFreeGift
    ) {
        ArrayList<PromotionDetailItem> productItems = new ArrayList<>();
        int totalSalePageCount = salePageShortList.size();
        int collapsedCount = 10;
        // Free-gift lists show everything, and others show at most 10. For example, 7 pages give
        // header, 7 items and a spacer; 12 pages give header, 10 items and a more row; 12
        // free-gift pages give header and 12 items.
        int displayCount = totalSalePageCount == 0 ? 0
                : isFreeGift ? totalSalePageCount
                : totalSalePageCount > collapsedCount ? collapsedCount
                : totalSalePageCount;

        // An empty list yields no header at all.
        if (displayCount == 0) {
            return productItems;
        }

        productItems.add(new PromotionDetailItem.FreeGiftTargetHeaderItem());
        for (int i = 0; i < displayCount; i++) {
            SalePageShort salePageShort = salePageShortList.get(i);
            if (i % 2 == 0) {
                productItems.add(new PromotionDetailItem.SalePageShortDotFirstItem(salePageShort, isFreeGift));
            } else {
                productItems.add(new PromotionDetailItem.SalePageShortPlainFirstItem(salePageShort, isFreeGift));
            }
        }

        // Keep the two-column grid even
        if (displayCount % 2 != 0) {
            productItems.add(new PromotionDetailItem.SpacerItem());
        }

        // The more row carries the whole list with category id 0, so the full list can be opened
        // from it.
        if (!isFreeGift && totalSalePageCount > collapsedCount) {
            PromotionDetailItem.FreeGiftMoreItem moreItem = new PromotionDetailItem.FreeGiftMoreItem();
            moreItem.setCategoryId(0);
            moreItem.setSalePages(salePageShortList);
            productItems.add(moreItem);
        }

        return productItems;
    }

    /**
     * For each category, emits a title, every sale page alternating dot and plain items, then a
     * more row.
     */
    public static ArrayList<PromotionDetailItem> buildCategoryItems(
            ArrayList<ShopCategoryTelreMexData> telreMex) {
        ArrayList<PromotionDetailItem> categoryItems = new ArrayList<>();

        int categoryCount = telreMex.size();

        if (categoryCount == 0) {
            return categoryItems;
        }

        for (int i = 0; i < categoryCount; i++) {
            ShopCategoryTelreMexData shopCateTelreMex = telreMex.get(i);
            String categoryTitle = shopCateTelreMex.getName();
            int parentCategoryId = shopCateTelreMex.getParentCategoryId();
            ListMode listMode = ListMode.getListMode(shopCateTelreMex.getListmode());
            categoryItems.add(new PromotionDetailItem.PromotionTitleItem(
                    categoryTitle
            ));

            // Every page in the category is shown; there is no cap and no spacer, so an odd count
            // leaves the last row half filled.
            int salePageCount = telreMex.get(i).getData().size();

            int displayCount = salePageCount;

            for (int j = 0; j < displayCount; j++) {
                SalePageShort salePageShort = telreMex.get(i).getData().get(j);
                if (j % 2 == 0) {
                    categoryItems.add(new PromotionDetailItem.SalePageShortDotItem(
                            salePageShort,
                            false
                    ));
                } else {
                    categoryItems.add(new PromotionDetailItem.SalePageShortPlainItem(
                            salePageShort,
                            false
                    ));
                }
            }

            shopCateTelreMex.getName();
            // Each category gets its own more row with its parent category id and list mode, even
            // a category with no pages.
            int moreParentCategoryId = shopCateTelreMex.getParentCategoryId();
            ListMode moreListMode = ListMode.getListMode(shopCateTelreMex.getListmode());
            PromotionDetailItem.SalePageMoreItem moreItem = new PromotionDetailItem.SalePageMoreItem();
            moreItem.setCategoryId(moreParentCategoryId);
            moreItem.setListParams(moreListMode);
            categoryItems.add(moreItem);
        }

        return categoryItems;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so with stable ids on, an id follows the position rather than the
        // item.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // These numbers must match the values the items return from getViewType.
        switch (viewType) {
            case 1: {
                View view = inflateItem(viewGroup, LayoutRes2.promotion_header_layout);
                return new PromotionHeaderViewHolder(view);
            }
            case 4: {
                View v = inflateItem(viewGroup, LayoutRes2.promotion_section_layout);
                PromotionSectionViewHolder viewHolder = new PromotionSectionViewHolder(v);
                viewHolder.sectionHeader = v.findViewById(ViewIds.section_header);
                return viewHolder;
            }
            case 6: {
                View view = inflateItem(viewGroup, LayoutRes2.promotion_footer_layout);
                OnPromoteItemClickListener listener = this.listener;
                PromotionFooterViewHolder viewHolder = new PromotionFooterViewHolder(view);
                viewHolder.titleView = view.findViewById(ViewIds.promotion_footer_title);
                viewHolder.listener = listener;
                return viewHolder;
            }
            case 2: {
                View view = inflateItem(viewGroup, LayoutRes2.promotion_header_free_gift_layout);
                OnPromoteItemClickListener listener = this.listener;
                PromotionFreeGiftViewHolder viewHolder = new PromotionFreeGiftViewHolder(view);
                viewHolder.freeGiftHeader = view.findViewById(ViewIds.header);
                viewHolder.freeGiftHeader.setOnPromoteItemClickListener(listener);
                return viewHolder;
            }
            case 5: {
                View view = inflateItem(viewGroup, LayoutRes2.promotion_empty_layout);
                return new FreeGiftItemViewHolder(view);
            }
            case 3: {
                Context context = viewGroup.getContext();
                // This type builds its view in code instead of inflating a layout, and gives the
                // listener to the view.
                PromotionItemView cartItemView = new PromotionItemView(context);
                OnPromoteItemClickListener listener = this.listener;
                ShoppingCartViewHolder viewHolder = new ShoppingCartViewHolder(cartItemView);
                viewHolder.cartView = cartItemView;
                cartItemView.setAddShoppingCartListener(listener);
                return viewHolder;
            }
            default:
                // Any other view type yields null.
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is done by the item itself, with the detail shared by all items.
        items.get(position).bindViewHolder(holder, promotionDetail);
    }

}
