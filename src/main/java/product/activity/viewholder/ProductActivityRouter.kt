/*
 * Opens the page that matches a product's applicable activity, then logs an analytics event for
 * the tap. The activity type chooses the branch, and for coupons the coupon sub-type chooses the
 * route. The event is logged after the when block, so unmatched types still record the tap without
 * navigating.
 */
package product.activity.viewholder

import android.content.Context
import analytics.AnalyticsTracker
import com.torlanix.base.router.args.coupon.CouponRouteBuilder
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import app.coupon.CouponPage
import app.navigation3.PageRoutes
import app.price.PriceFormatHelper
import app.productdisplay.CyteRoType
import resources.R
import app.route.login.AppRoutes
import app.router3.RoutingIds

object ProductActivityRouter {
    @JvmStatic
    fun routeToApplicableActivity(
        activityDetailModel: ProductApplicableActivityDetailModel,
        context: Context
    ) {
        when (activityDetailModel.activityType) {
            ProductApplicableActivityDetailModel.ApplicableType.Promotion -> {
                // detailKey must be numeric: "123" becomes promotion 123, while a non-numeric key
                // throws NumberFormatException before any navigation or logging.
                val promotionId = activityDetailModel.detailKey.toInt()
                // isBlue chooses between the two promotion page routes; both get the same id and
                // false.
                if (activityDetailModel.isBlue) {
                    PageRoutes.navigatePromotionPage(context, promotionId, false)
                } else {
                    PageRoutes.navigatePromotion(context, promotionId, false)
                }
            }

            ProductApplicableActivityDetailModel.ApplicableType.Gift -> {
                PageRoutes.navigatePromotionFreeGiftDetail(
                    activityDetailModel.detailKey.toInt(),
                    context
                )
            }

            ProductApplicableActivityDetailModel.ApplicableType.CyteRo -> {
                // Code coupons open the coupon list tab and point-exchange coupons open the
                // exchange list. Three other types open the coupon product page for detailKey, and
                // any remaining type does nothing.
                when (activityDetailModel.couponType) {
                    CyteRoType.Code -> {
                        CouponRouteBuilder(context)
                            .routeForTab(CouponPage.CouponList, CouponType.All)
                            .navigate(context, null)
                    }

                    CyteRoType.PointExchange -> {
                        NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity)
                            .navigate(context, null)
                    }

                    CyteRoType.DrawOut,
                    CyteRoType.OtherOldType,
                    CyteRoType.OfferBySystem -> {
                        // detailKey is passed as a string here, unlike the promotion branches; 0L
                        // and "arg_from_other" are fixed for all three types.
                        AppRoutes.couponProductRoute(
                            activityDetailModel.detailKey,
                            0L,
                            "arg_from_other"
                        )
                            .navigate(context, null)
                    }

                    else -> {
                    }
                }
            }

            else -> {
            }
        }

        // The label is appWording passed through normalizePriceText, under a fixed product-page
        // category and action.
        AnalyticsTracker.logGaEvent3(
            context.getString(R.string.ga_category_product_page),
            context.getString(R.string.ga_action_product_page_applicable_activity),
            PriceFormatHelper.normalizePriceText(activityDetailModel.appWording)
        )
    }

}
