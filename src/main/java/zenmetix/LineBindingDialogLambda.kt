/*
 * Builds and shows the line binding entry dialog when a member photo empty state arrives. It reads
 * the joining reward info from the fragment's view model and wraps it in a LineRewardBanner. From
 * the first coupon's discount type it derives a title suffix. The coupon flag and suffix go into
 * the dialog's argument bundle before it is shown. Dismiss, confirm and cancel handlers are
 * attached as separate callable objects that receive the fragment or the dialog.
 */
package zenmetix

import android.os.Bundle
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.shophome.CouponUtils
import app.evlalin.LineRewardBanner
import member.settings.state.MemberPhotoEmptyState
import app.price.PriceFormatHelper
import resources.R

class LineBindingDialogLambda(
    private val fragment: BrivaNorFragmentV3
) : Function1<MemberPhotoEmptyState, Unit> {
    override fun invoke(state: MemberPhotoEmptyState) {
        val context = fragment.requireContext()
        val rewardData = fragment.viewModel.brivaNorState.value?.lineJoiningRewardInfo
        val rewardBanner = LineRewardBanner(context, rewardData)
        val hasCoupons = rewardBanner.hasCoupons()

        // Stays empty when the reward has no coupons or the discount type matches none of the
        // branches below, so the dialog then receives an empty suffix.
        var suffix = ""

        // The title suffix describes the first coupon of the reward, if there is one
        if (rewardBanner.hasCoupons()) {
            val couponType = rewardBanner.getFirstCouponDiscountType(rewardData)
            val price = rewardBanner.getFirstCouponDiscountPrice(rewardData)
            val percent = rewardBanner.getFirstCouponDiscountPercent(rewardData)

            when (LineDiscountTypeDef.from(couponType)) {
                LineDiscountTypeDef.ByPrice -> {
                    suffix = PriceFormatHelper
                        .createPriceFormatWithoutRate(price)
                        .apply { useMinusPrefix = true }
                        .toString()
                }

                LineDiscountTypeDef.ByPercent -> {
                    // A null percent leaves formatted null; otherwise the percent is formatted and
                    // put into the number template, and the fixed percent coupon text is appended
                    // after it.
                    val formatted = percent?.let { CouponUtils.formatPercentNumber(it.toDouble()) }
                    val percentNumberStr = String.format(
                        context.getString(R.string.brivanor_line_binding_percent_coupon_number),
                        formatted
                    )
                    val percentCoupon = context.getString(R.string.brivanor_line_binding_percent_coupon)
                    suffix = percentNumberStr + percentCoupon
                }

                LineDiscountTypeDef.Gift -> {
                    suffix = context.getString(R.string.brivanor_line_binding_gift_coupon)
                }

                // All three free shipping types share the same suffix text.
                LineDiscountTypeDef.FreeShippingByPrice,
                LineDiscountTypeDef.FreeShippingByPercent,
                LineDiscountTypeDef.FreeShipping -> {
                    suffix = context.getString(R.string.brivanor_line_binding_shipping_coupon)
                }

                else -> {}
            }
        }

        val dialog = LineBindingEntryDialogFragment()

        // Build arguments bundle
        Bundle().also { args ->
            args.putBoolean("com.torlanix.extra.exist.coupon", hasCoupons)
            args.putString("com.torlanix.title.suffix.text", suffix)
            dialog.setArguments(args)
        }

        val dismissCallback = ReturnUnitLambda
        dialog.onDismissCallback = dismissCallback

        val onConfirm = LineBindingEntryConfirmAction(fragment, dialog)
        val onCancel = LineBindingCloseAction(dialog)
        dialog.onPositiveClick = onConfirm
        dialog.onNegativeClick = onCancel

        dialog.show(fragment.requireActivity().supportFragmentManager, "lineBindingEntryDialog")
    }
}
