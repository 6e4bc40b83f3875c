package salepage.filter

import android.view.View
import app.coupon4.CouponStrings
import app.image.ToastHelper
import app.promotion.StringRes2
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import sidebar2.SidebarAdapter

/**
 * One click listener shared by several screens; kind picks the branch and target must be the
 * matching type, or the cast throws ClassCastException.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		when (kind) {
			0 -> {
				val fragment = target as SalePageBottomSheetDialogFragment
				// Dismisses before reporting, so the parent host receives the selection after the
				// sheet closes; the report is skipped unless the selected count is a
				// SelectedTelreMexFilterOption and the parent is a FilterHost.
				fragment.dismiss()
				(fragment.productFilterViewModel?.selectedCount as? SelectedTelreMexFilterOption)?.let {
					(fragment.requireParentFragment() as? FilterHost)?.onFilterOptionSelected(it)
				}
			}
			1 -> {
				val activity = target as CouponOfflineUseActivity
				// The toast appears only for a completed redemption (a coupon opened from the
				// history list); back navigation happens in every case.
				if (activity.args.couponInfo.isHistoryCoupon) {
					ToastHelper.showToast(view.context, activity.getString(CouponStrings.redeem_completed))
				}
				activity.onBackPressedDispatcher.onBackPressed()
			}
			2 -> {
				(target as EvmeVioLayout).onCalculateLayoutClick()
			}
			else -> {
				val holder = target as SidebarAdapter.SwitchLangViewHolder
				// position must be a valid index into items, otherwise this throws.
				val title = holder.items[holder.position].navigateName ?: ""
				holder.navigationListener?.onNavigate(holder.position, title, null)
				holder.navigationListener?.onTrack(
					holder.itemView.context.getString(StringRes2.fa_side_bar_nav_menu),
					null,
					holder.items[holder.position].sideBarTitle,
					null,
				)
			}
		}
	}
}
