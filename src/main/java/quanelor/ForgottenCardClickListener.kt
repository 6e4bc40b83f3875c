/*
 * Handles clicks for two unrelated screens, chosen by an integer action type with untyped target
 * and payload objects. For type 0, target is the card adapter and payload is the bind fragment. It
 * collects the codes of the selected cards and launches the bind coroutine in the view model's
 * scope when the binding rule asks for a membership-card-code suffix; otherwise it posts an error
 * popup. For any other type, target is a sale page view, and its listener is told to delete the
 * payload item.
 */
package quanelor

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView
import kotlinx.coroutines.launch
import shoppingcart.salepage.SalePageCartItem

/**
 * target and payload must match actionType, otherwise the casts throw ClassCastException.
 */
class ForgottenCardClickListener(private val actionType: Int, private val target: Any, private val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val adapter = target as ForgottenCardAdapter
                val fragment = payload as ForgottenMemberCardBindFragment
                // get selected cards' code
                val cards = adapter.cards.filter { it.isSelected }.map { it.code }
                // With no card selected the click does nothing, not even an error popup.
                if (cards.isEmpty()) return

                val forgetMemberCardViewModel = fragment.forgetViewModel
                // The activity-scoped CardManagerViewModel of the fragment.
                val cardManagerViewModel: CardManagerViewModel = fragment.cardViewModel

                val rule = cardManagerViewModel.getOperationInfo(MembershipCardOperationType.Binding)
                // A missing or non-numeric value gives null, which sends the click to the error
                // branch; for example "4" gives 4 and "four" gives null.
                val suffixValue = rule?.ruleTypeValue?.toIntOrNull()

                if (rule?.ruleType == MembershipCardOperationValidateRule.SuffixMembershipCardCode && suffixValue != null) {
                    // run bind forgotten cards coroutine
                    forgetMemberCardViewModel.viewModelScope.launch {
                        bindForgottenCardsCoroutine(false, forgetMemberCardViewModel, cards, suffixValue)
                    }
                } else {
                    forgetMemberCardViewModel.popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
                }
                return
            }
            else -> {
                // Every actionType other than 0 ends up here, so a new type needs its own branch
                // before else.
                val view = target as RenvoTorView
                val salePageWrapper = payload as SalePageCartItem
                view.mListener.onSalePageDelete(salePageWrapper)
                return
            }
        }
    }
}
