/*
 * Click handler that sends each click by actionType to one of four actions: setting a radio
 * banner's list mode, opening the coupon point exchange list, starting a forced password reset, or
 * toggling an expandable tag group. viewHolder must be the type its actionType expects, or the
 * cast throws ClassCastException.
 */
package app.category.salepage

import android.view.View
import app.order2.ListMode
import app.router3.RoutingIds
import app.ui.AppUtils
import com.torlanix.category.newcategory.RadioBannerV2
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.nineyirouter.NyRouter
import loyaltypoint2.MemberLoyaltyPointView
import filterholder.ExpandableTagGroupViewHolder

class MultiActionClickListener(val viewHolder: Any, private val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> (viewHolder as RadioBannerV2).setCheckedMode(ListMode.s)
            1 -> {
                (viewHolder as MemberLoyaltyPointView).run {
                    val exchangeListUri = NyRouter.findRouteByResId(RoutingIds.routingCouponPointExchangeListActivity)
                    exchangeListUri.navigate(fragment.requireContext(), null)
                }
            }
            2 -> {
                (viewHolder as ForceResetPasswordFragment).run {
                    val context = loginButton.context
                    AppUtils.hideKeyboard(context, loginButton)
                    // When the view model holds no regex numbers yet, 1 and 128 are passed
                    // instead.
                    val regexNumbers = loginViewModel.regexNumbers.value ?: RegexNumbers(1, 128)
                    forceResetPasswordPresenter.startToResetPassword(
                        passwordInputBox.text,
                        requireContext(),
                        regexNumbers
                    )
                }
            }
            else -> {
                (viewHolder as ExpandableTagGroupViewHolder).run {
                    val state = viewHolder.state
                    // An expanded group collapses here by clearing its flag; a collapsed one
                    // changes no state and instead asks the listener to show more for its groupId.
                    if (state.isExpanded) {
                        viewHolder.updateExpanded(true)
                        viewHolder.state.isExpanded = false
                    } else {
                        viewHolder.listener.onShowMoreClick(state.groupId)
                    }
                }
            }
        }
    }
}
