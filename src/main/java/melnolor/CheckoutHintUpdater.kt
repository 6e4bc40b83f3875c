/*
 * Switches the order info popup between a footer-only layout and a header layout with a coloured
 * checkout hint, depending on the service type and whether the map lookup failed.
 */
package melnolor

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import app.resource.ids.CmsColorRes
import app.promotion.StringRes2
import app.text.SpanTextUtils
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import salepage.ServiceType

class CheckoutHintUpdater(
    private val popup: MelnoLorOrderInfoPopup,
) : Function1<Boolean, Unit> {

    override fun invoke(isEasyMapError: Boolean) {
        popup.apply {
            // Only a RetailStore service with no map error takes the footer layout; any other
            // service type, or a map error, falls to the header branch.
            if (serviceType == ServiceType.RetailStore && !isEasyMapError) {
                binding.headerGroup.visibility = View.GONE
                binding.footerGroup.visibility = View.VISIBLE
                // The title text is only hidden here, so any hint set by an earlier call stays in
                // it.
                binding.titleText.visibility = View.GONE
            } else {
                binding.headerGroup.visibility = View.VISIBLE
                binding.footerGroup.visibility = View.GONE
                binding.titleText.visibility = View.VISIBLE
                // The hint string is formatted with two span builders as arguments, the SMS text
                // then the notification text, each coloured with the regularRed CMS colour.
                binding.titleText.text = SpanTextUtils.formatSpanned(
                    getString(StringRes2.quick_checkout_info_popup_checkout_hint),
                    SpannableStringBuilder().also {
                        SpanTextUtils.appendWithSpans(
                            it,
                            getString(StringRes2.quick_checkout_info_popup_checkout_hint_sms),
                            ForegroundColorSpan(
                                binding.root.context.getColor(CmsColorRes.cms_color_regularRed),
                            ),
                        )
                    },
                    SpannableStringBuilder().also {
                        SpanTextUtils.appendWithSpans(
                            it,
                            getString(StringRes2.quick_checkout_info_popup_checkout_hint_notification),
                            ForegroundColorSpan(
                                binding.root.context.getColor(CmsColorRes.cms_color_regularRed),
                            ),
                        )
                    },
                )
            }
        }
    }
}
