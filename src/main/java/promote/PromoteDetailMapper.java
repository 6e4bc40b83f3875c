/*
 * RxJava function that turns a promotion detail response into the next request. On a success code
 * it resets the fragment's item lists and adapter. It then builds the header display items in a
 * fixed order: optional image title, optional member-tier text, banner, optional countdown,
 * content, optional empty item. Along the way it sets up the basket and theme and logs analytics,
 * and finally returns the request for the promotion's sale pages. On any other code it shows an
 * error dialog and returns an empty Flowable, so nothing reaches the next stage.
 * PromoteTelreMexSubscriber later appends sale-page items to the same displayItems list, so the
 * headers built here stay first.
 */
package promote;

import com.torlanix.base.config.AppConfig;
import com.torlanix.data.model.promotion.v2.PromotionV2Detail;
import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;
import com.torlanix.retrofit.TorlaNixApiClient;

import api2.ApiReturnCode;
import app.checkout.limit.PromotionDetailBanner;
import app.checkout.limit.PromotionDetailContent;
import app.checkout.limit.PromotionDetailCountDown;
import app.checkout.limit.PromotionDetailText;
import app.checkout.limit.PromotionDetailTitle;
import app.checkout.limit.PromotionEmptyItem;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import app.resource.ids.ColorRes2;
import app.promotion.StringRes2;
import app.salepage3.ThemeColorManager;
import app.salepage3.ThemeColors;
import analytics.AnalyticsTracker;
import app.startup3.FlowableTransformers;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public final class PromoteDetailMapper implements Function {
    public final PromoteDetailFragment fragment;

    public PromoteDetailMapper(PromoteDetailFragment promoteDetailFragment) {
        this.fragment = promoteDetailFragment;
    }

    @Override
    public Object apply(@NonNull final Object o) throws Exception {
        PromotionV2Detail detail = (PromotionV2Detail) o;
        Flowable ret = null;

        // Only API0001 counts as success; a different or null return code takes the error branch,
        // because equals on null returns false.
        if (ApiReturnCode.API0001.toString().equals(detail.getReturnCode())) {
            PromoteDetailFragment promoteDetailFragment = this.fragment;
            // Clearing both lists and replacing the adapter makes each response rebuild the screen
            // from scratch instead of appending to earlier items.
            promoteDetailFragment.displayItems.clear();
            promoteDetailFragment.salePageItems.clear();
            promoteDetailFragment.adapter = new PromotionAdapter();
            // When present, the image title is added first, so it sits at position 0 of the
            // display list.
            if (detail.getData().isHasPromotionImage()) {
                String promotionImageUrl = detail.getData().getPromotionImageUrl();
                PromotionDetailTitle titleItem = new PromotionDetailTitle();
                titleItem.title = promotionImageUrl;
                promoteDetailFragment.displayItems.add(titleItem);
                promoteDetailFragment.hasPromotionImage = true;
            }

            // The theme manager is given the navigation background colour and a default colour
            // resource, and its result goes to the fragment's theme callback.
            promoteDetailFragment.themeCallback.setThemeColor(ThemeColorManager.getInstance().getMainThemeColorRes(ThemeColors.getNaviBgColor(), ColorRes2.default_main_theme_color));
            // For member-tier promotions the card name comes from the first entry of the target
            // tier list, so that list needs at least one entry. The name is set on the basket
            // layout before initBasket and is also shown as a text item.
            if (PromotionTypeDef.CrmMemberTierTotalPrice.name().equals(detail.getData().getTypeDef())) {
                String crmShopMemberCardName = detail.getData().getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName();
                promoteDetailFragment.basketLayout.setIsCrmMemberPromotion(true);
                promoteDetailFragment.basketLayout.setCrmMemberLevel(crmShopMemberCardName);
                promoteDetailFragment.basketLayout.initBasket(promoteDetailFragment.getActivity(), promoteDetailFragment.promotionId, AppConfig.INSTANCE.getShopId(), promoteDetailFragment.isSelectMode);
                PromotionDetailText textItem = new PromotionDetailText();
                textItem.text = crmShopMemberCardName;
                promoteDetailFragment.displayItems.add(textItem);
            } else {
                promoteDetailFragment.basketLayout.initBasket(promoteDetailFragment.getActivity(), promoteDetailFragment.promotionId, AppConfig.INSTANCE.getShopId(), promoteDetailFragment.isSelectMode);
            }
            // The banner is added for every successful response, after the optional title and tier
            // text.
            PromotionDetailBanner bannerItem = new PromotionDetailBanner();
            bannerItem.detail = detail;
            promoteDetailFragment.displayItems.add(bannerItem);
            String promotionName = detail.getData().getName();
            String promotionId = String.valueOf(promoteDetailFragment.promotionId);
            promoteDetailFragment.sendGaScreenName(promoteDetailFragment.getString(StringRes2.ga_promote_detail_page));
            AnalyticsTracker tracker = AnalyticsTracker.Helper.getInstance();
            String enter_detail_page = promoteDetailFragment.getString(StringRes2.ga_promote_enter_detail_page);
            String enter_detail_label = promoteDetailFragment.getString(StringRes2.ga_promote_enter_detail_label);
            // getClass only dereferences the tracker, so a null instance would throw here; the
            // event itself is logged through the static method.
            tracker.getClass();
            AnalyticsTracker.logGaEvent(enter_detail_page, enter_detail_label);

            // The countdown row appears only for promotions that are not regular, between the
            // banner and the content.
            if (!detail.getData().isRegular()) {
                PromotionDetailCountDown headerItem = new PromotionDetailCountDown();
                headerItem.detail = detail;
                promoteDetailFragment.displayItems.add(headerItem);
            }
            PromotionDetailContent contentItem = new PromotionDetailContent();
            contentItem.detail = detail;
            promoteDetailFragment.displayItems.add(contentItem);
            // Target types are compared by enum name, ignoring case. PromotionSalePage adds
            // nothing here, Shop records the target on the fragment and adds an empty item, and
            // any other value does neither.
            if (!PromoteTarget.PromotionSalePage.toString().equalsIgnoreCase(detail.getData().getTargetTypeDef())) {
                PromoteTarget promoteTarget = PromoteTarget.Shop;
                if (promoteTarget.toString().equalsIgnoreCase(detail.getData().getTargetTypeDef())) {
                    promoteDetailFragment.promoteTarget = promoteTarget;
                    PromotionEmptyItem emptyItem = new PromotionEmptyItem();
                    promoteDetailFragment.displayItems.add(emptyItem);
                }
            }
            int shopId = AppConfig.INSTANCE.getShopId();
            int i = promoteDetailFragment.promotionId;
            int n = PromoteDetailFragment.staticState;
            // Asks the CDN service for this shop's and promotion's sale pages, with the fixed
            // arguments 0, 0 and 100.
            Flowable telreMexFlowable = TorlaNixApiClient.instance.cdnService.getPromoteTelreMex(shopId, i, 0, 0, 100);

            // The transformed request is what apply returns for the success path.
            ret = FlowableTransformers.apply(telreMexFlowable);
        } else {
            PromoteDetailFragment promoteDetailFragment = this.fragment;
            // On failure the server message goes to the fragment's error dialog; the display lists
            // are left untouched in this branch.
            PromoteDetailFragment.showErrorDialog(promoteDetailFragment, detail.getMessage());
            Flowable empty = Flowable.empty();
            ret = empty;
        }

        return ret;
    }
}
