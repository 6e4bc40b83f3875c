/*
 * Handles three click kinds: 0 passes a BlogItem to the blog holder's listener, 1 opens the invite
 * code detail screen for the invite's promotion engine id, and any other value asks the user to
 * confirm a point transfer to the first selected card item. In the confirm popup the negative
 * button only dismisses it, while the positive button runs SelectAndDismissAction with the sheet,
 * item and popup.
 */
package app.cms.viewholder

import android.os.Build
import android.os.Bundle
import android.view.View
import app.cms.data.BlogItem
import app.image.NumberFormatUtils
import app.invitecode.InviteInfoDataWrapper
import app.navigation2.ContentFragmentNavigation
import app.cardpoint.CardItemAdapter
import app.cardpoint.DismissPopupAction
import app.cardpoint.SelectAndDismissAction
import app.promotion.StringRes2
import com.torlanix.invitecode.detail.InviteCodeDetailFragment
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import java.math.BigDecimal
import java.util.NoSuchElementException

class MultiActionClickListener(val kind: Int, val target: Any?, val payload: Any?)
    : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CmsBlogViewHolder).blogClickListener.onBlogClick(payload as BlogItem)
            1 -> {
                target as InviteInfoDataWrapper
                // payload must be a View; its context drives the navigation.
                payload as View
                val bundle = Bundle()
                bundle.putLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", target.promotionEngineId)
                val navigation = ContentFragmentNavigation.of(InviteCodeDetailFragment::class.java)
                navigation.extras = bundle
                navigation.navigate(payload.context)
            }
            else -> {
                // target must be the CardPointTransferBottomSheet and payload its CardItemAdapter;
                // requireContext and requireActivity throw if the sheet is not attached.
                target as CardPointTransferBottomSheet
                payload as CardItemAdapter
                // Only the first selected item gets a popup, after which onClick returns; with no
                // item selected it throws NoSuchElementException.
                for (item in payload.items) {
                    if (!item.isSelected) {
                        continue
                    }

                    // The message takes, in order, the sheet's card name and card code (empty if
                    // absent), the formatted transfer points and the item's code.
                    val popup = NormalCustomPopup.Factory.newInstance(
                        target.requireContext().getString(StringRes2.member_card_manager_transfer_point_popup_title),
                        target.requireContext().getString(StringRes2.member_card_manager_transfer_point_popup_message).format(
                            target.arguments?.getString("arg_online_card_name", "") ?: "",
                            target.arguments?.getString("arg_online_card_code", "") ?: "",
                            NumberFormatUtils.formatDecimal(
                                if (Build.VERSION.SDK_INT >= 33) {
                                    target.arguments?.getSerializable("arg_transfer_point", BigDecimal::class.java)
                                        ?: BigDecimal.ZERO
                                } else {
                                    target.arguments?.getSerializable("arg_transfer_point") as? BigDecimal
                                        ?: BigDecimal.ZERO
                                }
                            ),
                            item.code,
                        )
                    )
                    val dismissAction = DismissPopupAction(popup)
                    val selectAction = SelectAndDismissAction(target, item, popup)
                    popup.onNegativeClick = dismissAction
                    popup.onPositiveClick = selectAction
                    popup.show(target.requireActivity().supportFragmentManager, "NormalCustomDialog")
                    return
                }
                throw NoSuchElementException("Collection contains no element matching the predicate.")
            }
        }
    }

}
