/*
 * Turns a tapped home item into navigation: handleClick switches on the item's view type and opens
 * the matching screen with the stored activity. The class also supplies the items list, activity
 * and view pager that TemplateAdapter reads by casting itself, and it is the click listener that
 * every view holder with a listener calls back. Type 1001 reads its data from the
 * ShopHomeLayoutItem subclass; the other handled types cast item.getModel().getValue() to their
 * own model class. Types that no case matches do nothing.
 */
package com.torlanix.layout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsTracker;

import app.startup3.AppStrings;

import app.hotsale.HotSaleData;

import app.navigation3.IntentNavigator;
import app.navigation3.PageRoutes;

import app.promotion.StringRes2;

import app.router.routes.ProductPageRoutes;

import app.routing.RouteMetaFactory;

import app.shophome2.ShopHomeItem;
import app.shophome2.ShopHomeLayoutItem;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.data.model.infomodule.InfoModuleItemOfficial;
import com.torlanix.data.model.layout.LayoutTemplateData;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.utils.AppNavigator;

import java.util.List;

public final class HomeLayoutAdapter extends TemplateAdapter implements LayoutClickListener {

    /**
     * Backs getItemCount, getItemViewType and binding in TemplateAdapter, so it must be set before
     * the RecyclerView first queries the adapter.
     */
    public List<ShopHomeItem> items;
    /**
     * Used here for navigation and string lookup, and in TemplateAdapter for placeholder views and
     * the coupon banner holder.
     */
    public FragmentActivity activity;
    /**
     * Handed to the coupon banner's flipper through setParentViewPager when a 1002 holder is
     * created.
     */
    public ViewPager viewPager;

    public final void handleClick(ShopHomeItem item) {

        switch (item.getViewType()) {
            // Six view types share one action; each cast assumes the model value is a
            // LayoutTemplateData.
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1008:
                AppNavigator.openLayoutTemplate(activity, ConfigManager.getShopId(),
                        (LayoutTemplateData) item.getModel().getValue());
                break;
            case 1009: {
                InfoModuleItemOfficial data = (InfoModuleItemOfficial) item.getModel().getValue();
                // getModuleId is unboxed into an int below, so checking it for null first keeps a
                // missing id from throwing; a missing field skips navigation.
                if (data.getInfoModuleTypeDesc() != null && data.getModuleId() != null) {

                    String textValue = data.getInfoModuleTypeDesc();
                    int moduleId = data.getModuleId();
                    String title = activity.getString(AppStrings.sidebar_recommendation);
                    // The type description is lowercased before routing, so "Article" becomes
                    // "article".
                    PageRoutes.infoModuleDetailRoute(moduleId, textValue.toLowerCase(), title).navigate(activity);
                }
                break;
            }

            case 1001: {
                LayoutTemplateData layoutData =
                        ((ShopHomeLayoutItem) item).layoutData;
                AppNavigator.openLayoutTemplate(activity, ConfigManager.getShopId(), layoutData);
                break;
            }
            case 1010: {
                HotSaleData data = (HotSaleData) item.getModel().getValue();
                Integer salePageId = data.getSalePageId();
                // A missing sale page id makes the tap do nothing.
                if (salePageId != null) {
                    ProductPageRoutes.productPageRoute(salePageId).navigate(activity, null);
                }
                break;
            }
            case 1011: {
                ProductPageRoutes.productPageRoute(((SalePageShort) item.getModel().getValue()).SalePageId).navigate(activity, null);
                break;
            }
            case 1012: {
                String componentName = item.getConfig().component.ComponentName;
                // Constant-first equals tolerates a null component name; names other than the two
                // handled ones do nothing.
                if ("HotSaleRank".equals(componentName)) {
                    AnalyticsTracker.Helper.getInstance().trackResultWay(
                            null,
                            activity.getString(StringRes2.fa_home),
                            activity.getString(StringRes2.fa_old_hot_sale_ranking_more),
                            null
                    );
                    RouteMetaFactory.hotSaleRankingActivityRoute().navigate(activity, null);
                } else if ("SpBlog".equals(componentName)) {
                    AnalyticsTracker.Helper.getInstance().trackResultWay(
                            null,
                            activity.getString(StringRes2.fa_home),
                            activity.getString(StringRes2.fa_old_blog_official_more),
                            null
                    );
                    // The target is a URI read from a string resource and opened through
                    // IntentNavigator rather than a typed route.
                    String infoModuleUri = activity.getString(StringRes2.scheme_infomodule_recommendation);
                    IntentNavigator.IntentNavigatorBuilder builder = new IntentNavigator.IntentNavigatorBuilder(infoModuleUri);
                    builder.build().navigate(activity);
                }
                break;
            }
            default:
                break;
        }

    }
}
