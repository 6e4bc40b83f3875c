/*
 * Turns a list of SalePageSpec items into cart rows. The base class reports the count and each
 * item's own getViewType() code, onCreateViewHolder switches on that code to inflate a layout and
 * build a holder, and onBindViewHolder gives each item to its holder's bind. Most holders receive
 * the shared DaldeNexListener, either through their constructor or by field assignment. Codes 15
 * and 16 build a PrilaVikView or ThresholdPrilaVikView in code, store it in the component passed
 * to the constructor, and fill it at once if that component already has loaded data. Codes with no
 * case get a hidden placeholder.
 */
package com.torlanix.module.shoppingcart.ui.daldenex;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.promotion.PromotionItemHolder;

import app.clicks.DesignatePromotionViewHolder;

import app.dialog3.GiftSectionHeaderViewHolder;
import app.dialog3.MatchedDrariVoViewHolder;
import app.dialog3.NonMatchedDrariVoViewHolder;

import stripe.IdResources;
import app.shoppingcart2.LayoutRes2;

import prilavik.ui.PrilaVikDelegate;
import prilavik.ui.PrilaVikView;
import prilavik.ui.SalePageAdapter;
import prilavik.ui.SalePageLayoutManager;
import prilavik.ui.SalePageSpacingDecoration;
import prilavik.ui.ThresholdPrilaVikComponent;
import prilavik.ui.ThresholdPrilaVikView;
import prilavik.ui.ThresholdLayoutManager;

import cart.EmptyViewHolder;
import cart.FreezerViewHolder;
import cart.GiftCouponViewHolder;
import cart.MarginViewHolder;
import cart.PlaceholderViewHolder;
import cart.RefrigeratorViewHolder;
import cart.SalePageSummaryViewHolder;
import cart.ShippingViewHolder;

import daldenex.SalePageAltViewHolder;
import daldenex.SalePageCustomViewHolder;
import daldenex.SalePageDayOrderViewHolder;
import daldenex.SalePageFixedTypeViewHolder;
import daldenex.SalePageViewHolder;
import daldenex.SalePageWorkingDayViewHolder;
import daldenex.ShippingTypeViewHolder;

import com.torlanix.data.model.shoppingcart.prilavik.PrilaVikData;
import com.torlanix.data.model.shoppingcart.v4.TelreMex;
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod;
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount;
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView;

import java.util.ArrayList;

import promotion.shoppingcart.MatchPromotionViewHolder;
import promotion.shoppingcart.NonMatchPromotionViewHolder;
import promotion.PromotionHolder;
import promotion.shoppingcart.PromotionTitleViewHolder;

import shoppingcart.salepage.SalePageSpec;
import shoppingcart.salepage.SalePageCartItem;

import ui.CouponBlockViewHolder;

public final class DaldeNexAdapter extends DaldeNexBaseAdapter {

    /**
     * Used only by view type 15, which reads its activity, prilaVik, loaded flag and hasData(),
     * and overwrites its view field each time a type-15 holder is created.
     */
    public final PrilaVikDelegate prilaVikComponent;
    /**
     * Plays the same role for view type 16 and also supplies the threshold that is passed to
     * bindThreshold.
     */
    public final ThresholdPrilaVikComponent giftPrilaVikComponent;
    /**
     * Holders copy this reference when they are created, so it must be assigned before the list
     * first creates holders; reassigning it later does not reach existing holders.
     * SwipeDeleteCallback also reads it to call onStartDrag.
     */
    public DaldeNexListener listener;

    /**
     * Positions index this list directly, and each element's getViewType() chooses the case in
     * onCreateViewHolder.
     */
    public ArrayList<SalePageSpec> items = new ArrayList<>();
    /**
     * Only the default case uses this, as the context for its placeholder View.
     */
    public final FragmentActivity activity;

    public DaldeNexAdapter(FragmentActivity activity, PrilaVikDelegate prilaVikComponent, ThresholdPrilaVikComponent giftPrilaVikComponent) {
        this.activity = activity;
        this.prilaVikComponent = prilaVikComponent;
        this.giftPrilaVikComponent = giftPrilaVikComponent;
    }

    /**
     * Each call builds a new holder. The case order carries no meaning, and a code that appears in
     * no case falls through to default.
     */
    @Override
    public final DaldeNexViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        DaldeNexViewHolder viewHolder;
        // viewType is the item's SalePageSpec#getViewType()
        switch (viewType) {
            // Codes 2 and 1 inflate the same temperature layout and differ only in holder class,
            // FreezerViewHolder versus RefrigeratorViewHolder.
            case 2:
                view = inflater.inflate(LayoutRes2.shoppingcart_temperature_layout, null);
                FreezerViewHolder holder_FreezerViewHolder = new FreezerViewHolder(view);
                viewHolder = holder_FreezerViewHolder;
                break;
            case 1:
                view = inflater.inflate(LayoutRes2.shoppingcart_temperature_layout, null);
                RefrigeratorViewHolder holder_RefrigeratorViewHolder = new RefrigeratorViewHolder(view);
                viewHolder = holder_RefrigeratorViewHolder;
                break;
            // Codes 27 and 28 share the sale-page layout. 27 receives the listener through its
            // constructor, while 28 has the listener and renvoTorView assigned as fields after
            // construction.
            case 27:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_view, null);
                // The Kotlin holder takes the listener and finds its RenvoTorView itself.
                SalePageViewHolder holder_SalePageViewHolder = new SalePageViewHolder(view, listener);
                viewHolder = holder_SalePageViewHolder;
                break;
            case 28:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_view, null);
                SalePageCustomViewHolder holder = new SalePageCustomViewHolder(view);
                viewHolder = holder;
                holder.listener = listener;
                // The cast requires the layout's shoppingcart_salepage_item_view to be a
                // RenvoTorView. This is the same id that SwipeDeleteCallback moves and resets
                // during a swipe.
                holder.renvoTorView = (RenvoTorView) view.findViewById(IdResources.shoppingcart_salepage_item_view);
                break;
            // Codes 3, 4, 7, 17 and 28 follow the field-assignment pattern; 3 and 4 look the id up
            // through viewHolder.itemView instead of view.
            case 3:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_view, null);
                ShippingTypeViewHolder holder_ShippingTypeViewPickUp = new ShippingTypeViewHolder(view);
                viewHolder = holder_ShippingTypeViewPickUp;
                holder_ShippingTypeViewPickUp.listener = listener;
                holder_ShippingTypeViewPickUp.renvoTorView = (RenvoTorView) viewHolder.itemView.findViewById(IdResources.shoppingcart_salepage_item_view);
                break;
            // The shipping hint row receives the listener through its constructor.
            case 8:
                view = inflater.inflate(LayoutRes2.salepage_shipping_hint, null);
                ShippingViewHolder holder_ShippingView = new ShippingViewHolder(view, listener);
                viewHolder = holder_ShippingView;
                break;
            case 9:
                view = inflater.inflate(LayoutRes2.shoppingcart_coupon_block, parent, false);
                CouponBlockViewHolder holder_CouponBlockView = new CouponBlockViewHolder(view, listener);
                viewHolder = holder_CouponBlockView;
                break;
            // The coupon block is inflated against parent with attachToRoot false, so the
            // RecyclerView itself adds the view later.
            case 10:
                view = inflater.inflate(LayoutRes2.shoppingcart_promotion_layout_title, null);
                PromotionTitleViewHolder holder_PromotionTitleViewHolder = new PromotionTitleViewHolder(view);
                viewHolder = holder_PromotionTitleViewHolder;
                break;
            // Codes 10, 11, 33 and 34 all reuse the promotion title layout and differ only in
            // holder class.
            case 11:
                view = inflater.inflate(LayoutRes2.shoppingcart_promotion_layout_title, null);
                MatchPromotionViewHolder holder_MatchPromotionViewHolder = new MatchPromotionViewHolder(view);
                viewHolder = holder_MatchPromotionViewHolder;
                break;
            // Codes 12, 14 and 21 produce identical holders. The nine view fields are filled here
            // by id lookups, so the layout must contain every one of those ids, or findViewById
            // returns null for the missing ones.
            case 12:
            case 14:
            case 21:
                view = inflater.inflate(LayoutRes2.shoppingcart_promotion, parent, false);
                PromotionHolder promotionHolder = new PromotionHolder(view);
                viewHolder = promotionHolder;
                promotionHolder.listener = listener;
                promotionHolder.typeTag = (TextView) view.findViewById(IdResources.promotion_type_tag);
                promotionHolder.conditionTitle = (TextView) view.findViewById(IdResources.promotion_condition_title);
                promotionHolder.title = (TextView) view.findViewById(IdResources.promotion_title);
                promotionHolder.discountTitle = (TextView) view.findViewById(IdResources.promotion_discount_title);
                promotionHolder.discountDescription = (TextView) view.findViewById(IdResources.tv_promotion_discount_description);
                promotionHolder.detail = (TextView) view.findViewById(IdResources.tv_promotion_detail);
                promotionHolder.arrow = (ImageView) view.findViewById(IdResources.iv_promotion_arrow);
                promotionHolder.excludeCouponTitleGroup = (Group) view.findViewById(IdResources.promotion_exclude_coupon_title_group);
                promotionHolder.viewReason = (TextView) view.findViewById(IdResources.tv_promotion_view_reason);
                break;
            case 13:
                view = inflater.inflate(LayoutRes2.check_salepage_summary, null);
                SalePageSummaryViewHolder holder_SalePageSummaryView = new SalePageSummaryViewHolder(view);
                viewHolder = holder_SalePageSummaryView;
                break;
            case 15:
                // The view is built with the component's own activity as its context, not with
                // parent's context.
                Activity prilaVikActivity = prilaVikComponent.activity;
                PrilaVikView prilaVikView = new PrilaVikView(prilaVikActivity);
                prilaVikView.context = prilaVikActivity;
                prilaVikView.setOrientation(LinearLayout.VERTICAL);
                // isInEditMode is true only inside layout-preview tooling. There the inflation and
                // list setup are skipped, which leaves title, telreMex and adapter unset.
                if (!prilaVikView.isInEditMode()) {
                    View.inflate(prilaVikActivity, LayoutRes2.shoppingcart_buy_extra, prilaVikView);
                    prilaVikView.title = (TextView) prilaVikView.findViewById(IdResources.buy_extra_title);
                    prilaVikView.telreMex = (RecyclerView) prilaVikView.findViewById(IdResources.buy_extra_sale_page_list);
                    prilaVikView.telreMex.setHasFixedSize(true);
                    // The inner list gets a fixed size, a SalePageLayoutManager that also receives
                    // the outer view, spacing decoration and a fresh SalePageAdapter.
                    prilaVikView.telreMex.setLayoutManager(new SalePageLayoutManager(prilaVikView, prilaVikView.context));
                    prilaVikView.telreMex.addItemDecoration(new SalePageSpacingDecoration(prilaVikActivity));
                    prilaVikView.adapter = new SalePageAdapter();
                    prilaVikView.telreMex.setAdapter(prilaVikView.adapter);
                }
                // The component is pointed at the newest view before the data check, so a holder
                // of this type that was created earlier is no longer the view the component
                // references.
                prilaVikComponent.view = prilaVikView;
                prilaVikView.setPrilaVikComponent(prilaVikComponent);
                // Data is pushed here only when the component both hasData() and is loaded;
                // otherwise the view is left unfilled at this point.
                if (prilaVikComponent.hasData() && prilaVikComponent.loaded) {
                    // This is the same object as prilaVikView, read back through the component.
                    PrilaVikView componentView = prilaVikComponent.view;
                    PrilaVikData prilaVikData = prilaVikComponent.prilaVik;
                    componentView.title.setText(prilaVikData.getTitle());
                    componentView.adapter.salePages = prilaVikData.getTelreMex();
                    // The adapter's salePages list was replaced as a whole, so a full data-set
                    // change is signalled.
                    componentView.adapter.notifyDataSetChanged();
                }
                // The returned holder wraps the same view that the component now references.
                viewHolder = new EmptyViewHolder(prilaVikComponent.view);
                break;
            // Mirrors code 15 for giftPrilaVikComponent. It also looks up threshold, difference
            // and goHomepage text views, uses ThresholdLayoutManager, fills through bindThreshold
            // with both prilaVik and threshold, and wraps the view in MarginViewHolder.
            case 16:
                Activity thresholdActivity = giftPrilaVikComponent.activity;
                ThresholdPrilaVikView thresholdPrilaVikView = new ThresholdPrilaVikView(thresholdActivity);
                thresholdPrilaVikView.context = thresholdActivity;
                thresholdPrilaVikView.setOrientation(LinearLayout.VERTICAL);
                if (!thresholdPrilaVikView.isInEditMode()) {
                    View.inflate(thresholdActivity, LayoutRes2.shoppingcart_buy_extra, thresholdPrilaVikView);
                    thresholdPrilaVikView.title = (TextView) thresholdPrilaVikView.findViewById(IdResources.buy_extra_title);
                    thresholdPrilaVikView.threshold = (TextView) thresholdPrilaVikView.findViewById(IdResources.buy_extra_title_threshold);
                    thresholdPrilaVikView.difference = (TextView) thresholdPrilaVikView.findViewById(IdResources.buy_extra_title_difference);
                    thresholdPrilaVikView.goHomepage = (TextView) thresholdPrilaVikView.findViewById(IdResources.buy_extra_title_go_homepage);
                    thresholdPrilaVikView.telreMex = (RecyclerView) thresholdPrilaVikView.findViewById(IdResources.buy_extra_sale_page_list);
                    thresholdPrilaVikView.telreMex.setHasFixedSize(true);
                    thresholdPrilaVikView.telreMex.setLayoutManager(new ThresholdLayoutManager(thresholdPrilaVikView, thresholdPrilaVikView.context));
                    thresholdPrilaVikView.telreMex.addItemDecoration(new SalePageSpacingDecoration(thresholdActivity));
                    thresholdPrilaVikView.adapter = new SalePageAdapter();
                    thresholdPrilaVikView.telreMex.setAdapter(thresholdPrilaVikView.adapter);
                }
                giftPrilaVikComponent.view = thresholdPrilaVikView;
                thresholdPrilaVikView.setPrilaVikComponent(giftPrilaVikComponent);
                // As with code 15, the view is filled only when the component both hasData() and
                // is loaded.
                if (giftPrilaVikComponent.hasData() && giftPrilaVikComponent.loaded) {
                    giftPrilaVikComponent.view.bindThreshold(giftPrilaVikComponent.prilaVik, giftPrilaVikComponent.threshold);
                }
                viewHolder = new MarginViewHolder(giftPrilaVikComponent.view);
                break;
            case 17:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_view, parent, false);
                SalePageWorkingDayViewHolder holder_SalePageWorkingDayAdapter = new SalePageWorkingDayViewHolder(view);
                viewHolder = holder_SalePageWorkingDayAdapter;
                holder_SalePageWorkingDayAdapter.listener = listener;
                holder_SalePageWorkingDayAdapter.renvoTorView = (RenvoTorView) view.findViewById(IdResources.shoppingcart_salepage_item_view);
                break;
            // Code 23 uses cart.GiftCouponViewHolder. Code 26 uses the same layout with
            // daldenex.GiftCouponViewHolder, which has the same simple name and so is written
            // fully qualified. SwipeDeleteCallback treats both as swipeable.
            case 23:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_giftcouponitem_layout, null);
                GiftCouponViewHolder holder_GiftCouponViewHolder = new GiftCouponViewHolder(view, listener);
                viewHolder = holder_GiftCouponViewHolder;
                break;
            // The alternative sale-page holder receives the listener through its constructor and
            // looks up nothing here.
            case 25:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_view, parent, false);
                SalePageAltViewHolder holder_SalePageAlternativeViewHolder = new SalePageAltViewHolder(view, listener);
                viewHolder = holder_SalePageAlternativeViewHolder;
                break;
            case 26:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_giftcouponitem_layout, null);
                daldenex.GiftCouponViewHolder holder_SalePageGiftCouponViewHolder = new daldenex.GiftCouponViewHolder(view, listener);
                viewHolder = holder_SalePageGiftCouponViewHolder;
                break;
            // Codes 7 and 17 inflate against parent with attachToRoot false, while 4 and 28 use a
            // null root.
            case 7:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_view, parent, false);
                SalePageDayOrderViewHolder holder_SalePageDayOrderViewHolder = new SalePageDayOrderViewHolder(view);
                viewHolder = holder_SalePageDayOrderViewHolder;
                holder_SalePageDayOrderViewHolder.listener = listener;
                holder_SalePageDayOrderViewHolder.renvoTorView = (RenvoTorView) view.findViewById(IdResources.shoppingcart_salepage_item_view);
                break;
            case 4:
                view = inflater.inflate(LayoutRes2.shoppingcart_salepage_view, null);
                SalePageFixedTypeViewHolder holder_SalePageFixedTypeAdapter = new SalePageFixedTypeViewHolder(view);
                viewHolder = holder_SalePageFixedTypeAdapter;
                holder_SalePageFixedTypeAdapter.listener = listener;
                holder_SalePageFixedTypeAdapter.renvoTorView = (RenvoTorView) viewHolder.itemView.findViewById(IdResources.shoppingcart_salepage_item_view);
                break;
            // This builds app.cart.promotion.PromotionHolder, a different class from the
            // promotion.PromotionHolder used for 12, 14 and 21, and it receives no listener.
            case 30:
                view = inflater.inflate(LayoutRes2.shoppingcart_reward_promotion_header_layout, parent, false);
                viewHolder = new app.cart.promotion.PromotionHolder(view);
                break;
            // Codes 31 and 32 pass the listener into their constructors, unlike header code 30.
            case 31:
                view = inflater.inflate(LayoutRes2.shoppingcart_reward_promotion_layout, parent, false);
                viewHolder = new PromotionItemHolder(view, listener);
                break;
            case 32:
                view = inflater.inflate(LayoutRes2.shoppingcart_designate_promotion_layout, parent, false);
                viewHolder = new DesignatePromotionViewHolder(view, listener);
                break;
            case 33:
                view = inflater.inflate(LayoutRes2.shoppingcart_promotion_layout_title, null);
                NonMatchPromotionViewHolder holder_NonMatchPromotionViewHolder = new NonMatchPromotionViewHolder(view);
                viewHolder = holder_NonMatchPromotionViewHolder;
                break;
            case 34:
                view = inflater.inflate(LayoutRes2.shoppingcart_promotion_layout_title, null); // using promotion_title layout
                GiftSectionHeaderViewHolder holder_GiftSectionHeaderViewHolder = new GiftSectionHeaderViewHolder(view);
                viewHolder = holder_GiftSectionHeaderViewHolder;
                break;
            // Codes 35 and 36 are the matched and non-matched gift promotion rows, each with its
            // own layout and the listener.
            case 35:
                view = inflater.inflate(LayoutRes2.shoppingcart_gift_promotion_matched, parent, false);
                MatchedDrariVoViewHolder holder_MatchedDrariVoViewHolder = new MatchedDrariVoViewHolder(view, listener);
                viewHolder = holder_MatchedDrariVoViewHolder;
                break;
            case 36:
                view = inflater.inflate(LayoutRes2.shoppingcart_gift_promotion_non_matched, parent, false);
                NonMatchedDrariVoViewHolder holder_NonMatchedDrariVoViewHolder = new NonMatchedDrariVoViewHolder(view, listener);
                viewHolder = holder_NonMatchedDrariVoViewHolder;
                break;
            // Codes 0, 5, 6, 18, 19, 20, 22, 24, 29 and anything above 36 have no case. They get
            // an empty View set to GONE inside a PlaceholderViewHolder, so an unexpected spec is
            // hidden instead of throwing.
            default:
                view = new View(activity);
                view.setVisibility(View.GONE);
                viewHolder = new PlaceholderViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Holders receive this as listener. SwipeDeleteCallback.onSwiped calls onStartDrag with the
     * swiped holder.
     */
    public interface DaldeNexListener {

        void onShippingInfoClick();

        void onSalePageSelected(SalePageCartItem salePage);

        void onSalePageClicked(SalePageCartItem salePage);

        void onQuantityChanged(int quantity);

        void onSelectOption(int salePageId, String saleProductSKUId, boolean isSoldOff);

        void onShippingHintClick();

        void onSalePageFavorite(SalePageCartItem salePage);

        void onSalePageDelete(SalePageCartItem salePage);

        void onDeliveryClicked();

        void onStartDrag(RecyclerView.ViewHolder viewHolder);

        void onMaxDeliveryCountSelected(SelectedMaxDeliveryCount maxDeliveryCount);

        void onDeliveryPeriodSelected(SelectedDeliveryPeriod deliveryPeriodItem);

        void onSalePageAdded(TelreMex item);

        void onSalePageRemoved(TelreMex item);

        void onPromotionClick(int position, String shoppingCampaignId);

        void onCouponClick(int position);
    }

    /**
     * The holder is raw-typed, so no generic check happens here. Each holder's bind must accept
     * the SalePageSpec subtype whose view type created it, and a mismatch surfaces as a
     * ClassCastException when an overriding bind runs; the base bind does nothing.
     */
    @Override
    public final void onBindViewHolder(DaldeNexViewHolder holder, int position) {
        holder.bind(items.get(position));
    }


}
