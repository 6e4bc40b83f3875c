/*
 * Fills a Compose view with up to three loyalty tiles: points, store credit and stamp points. Each
 * tile comes from its own helper, which returns null when its display flag is off. listOfNotNull
 * drops the hidden tiles and keeps that order. Each tile has a title, a value, an optional
 * secondary text and a tap action that opens the matching page.
 */
package member.viewholder

import android.content.Context
import android.view.View
import app.binding2.ComposeLayoutBinding
import app.image.NumberFormatUtils
import app.member.data.MemberLoyaltyData
import app.membercard.MemberCardContract
import app.price.PriceFormatHelper
import app.routing.RouteMetaFactory
import app.router.routes.WebRoutes
import api2.GsonHolder
import app.promotion.StringRes2
import app.theme.setNyThemeContentView
import com.torlanix.utils.AppNavigator
import java.math.BigDecimal
import brivanor.loyalty.BrivaNorLoyaltyInfoLayout
import zenmetix.BrivaNorViewHolder

class MemberLoyaltyInfoViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding = ComposeLayoutBinding.bind(itemView)

    /**
     * Captured once from the item view, and used for strings and navigation in the tile builders
     * and their click lambdas.
     */
    private val context: Context

    init {
        context = itemView.context
    }

    override fun bind2(data: MemberCardContract) {
        // Other card types return early and leave the previous Compose content in place.
        if (data !is MemberLoyaltyData) {
            return
        }

        val loyaltyInfoItems = listOfNotNull(
            createLoyaltyItem(data),
            createStoreCreditInfo(data),
            createStampPointInfo(data),
        )

        // Content is set again on every bind, so a recycled holder shows the tiles for the current
        // data.
        binding.composeView.setNyThemeContentView {
            BrivaNorLoyaltyInfoLayout(infoList = loyaltyInfoItems)
        }
    }

    private fun createLoyaltyItem(data: MemberLoyaltyData): BrivaNorLoyaltyInfo? {
        return if (data.displaySettingsData.IsShowLoyaltyPointInfo) {
            // The value falls back to "-" when the point balance is null. The secondary text is
            // null when the points-to-dollars display is turned off.
            BrivaNorLoyaltyInfo(
                context.getString(StringRes2.member_loyalty_point_my_point),
                if (data.loyaltyPoint == null) "-" else NumberFormatUtils.formatDecimal(
                    data.loyaltyPoint),
                if (!data.displaySettingsData.isShowPointsToDollars) null else {
                    // A non-null, non-negative conversion becomes "/" followed by the formatted
                    // price. A null or negative conversion becomes "/", then the currency symbol,
                    // then "-".
                    val pointsToDollars = data.loyaltyPointsToDollars
                    if (pointsToDollars != null && pointsToDollars >= BigDecimal.ZERO) {
                        val priceFormat = PriceFormatHelper.createPriceFormat(pointsToDollars)
                        priceFormat.useMinusPrefix = true
                        "/$priceFormat"
                    } else {
                        "/${PriceFormatHelper.getCurrencySymbol()}-"
                    }
                }) {
                RouteMetaFactory.memberLoyaltyPointRoute().navigate(context, null)
            }
        } else null
    }

    private fun createStoreCreditInfo(data: MemberLoyaltyData): BrivaNorLoyaltyInfo? {
        return if (data.isShowStoreCredit) {
            // A null credit skips formatting and shows the currency symbol followed by " -".
            val storeCreditFormat = data.storeCredit?.let {
                PriceFormatHelper.createPriceFormat(it).apply { useMinusPrefix = true }
            }
            BrivaNorLoyaltyInfo(
                context.getString(StringRes2.my_store_credit),
                storeCreditFormat?.toString() ?: PriceFormatHelper.getCurrencySymbol() + " -",
                null
            ) {
                AppNavigator.openWebUrl(context, GsonHolder.getStoreCreditUrl(), false)
            }
        } else null
    }

    private fun createStampPointInfo(data: MemberLoyaltyData): BrivaNorLoyaltyInfo? {
        return if (data.isStampPointEnable) {
            // Both branches use the same unit string, with "-" in place of an unknown stamp
            // balance.
            BrivaNorLoyaltyInfo(
                context.getString(StringRes2.member_my_stamp_point),
                if (data.stampPoint == null) context.getString(StringRes2.member_stamp_point_unit, "-")
                else context.getString(StringRes2.member_stamp_point_unit,
                    NumberFormatUtils.formatDecimal(data.stampPoint)),
                null
            ) {
                WebRoutes.fromName("com.torlanix.base.router.args.StampPointPageWebFragment").navigate(context, null)
            }
        } else null
    }
}
