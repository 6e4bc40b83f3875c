/*
 * Binds order totals into the trades order summary. It shows the waiting-to-ship, shipping and
 * delivery counts, styles the order button by CRM mode, and makes that button open the trades
 * order web page. Each count is drawn in the primary button color when above zero, otherwise in
 * black.
 */
package member.viewholder

import android.view.View
import android.widget.TextView
import app.binding2.MemberZoneTradesOrderItemBinding
import app.member.data.MemberTradesOrderData
import app.membercard.MemberCardContract
import app.resource.ids.ColorRes2
import app.routing.RouteMetaFactory
import app.salepage3.ThemeColorManager
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.base.router.args.MyTradesOrderArgs
import zenmetix.BrivaNorViewHolder
import router.applyStartWithMain

class OrderCountViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {

    private val binding: MemberZoneTradesOrderItemBinding = MemberZoneTradesOrderItemBinding.bind(itemView)
    /**
     * Taken from the item view at construction, so the click handler can navigate without needing
     * the clicked view.
     */
    internal val context = itemView.context

    override fun bind2(data: MemberCardContract) {
        if (data !is MemberTradesOrderData) return
        data.run {
            setCountText(binding.waitForShippingCount, waitForShippingCount)
            setCountText(binding.shippingCount, shippingCount)
            setCountText(binding.deliveryCount, deliveryCount)
            // isSasaCrmMode gets the secondary button style; every other case gets the primary
            // style.
            if (isSasaCrmMode) {
                ThemeColorManager.getInstance().applySecondaryButtonStyle(binding.tradesOrderBtn)
            } else {
                ThemeColorManager.getInstance().applyPrimaryButtonStyle(binding.tradesOrderBtn)
            }
            // Each bind replaces the previous listener. Each click builds a fresh route with empty
            // order arguments.
            binding.tradesOrderBtn.setOnClickListener {
                RouteMetaFactory.toRouteMeta(
                    WebActivityArgs("com.torlanix.base.router.args.MyTradesOrder", MyTradesOrderArgs(null).toBundle())
                ).apply {
                    applyStartWithMain()
                    navigateWithCallback(this@OrderCountViewHolder.context, null)
                }
            }
        }
    }

    private fun setCountText(view: TextView, count: Int) {
        // For example, 3 shows "3" in the primary button color, while 0 shows "0" in black.
        view.text = "$count"
        if (count > 0) {
            view.setTextColor(ThemeColorManager.getInstance().primaryButtonBgColor)
        } else {
            view.setTextColor(view.context.getColor(ColorRes2.cms_color_black))
        }
    }
}
