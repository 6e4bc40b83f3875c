/*
 * Holds View click listeners for several screens; each sealed subclass narrows the base's open
 * target to one screen type and acts on that screen's state in onClick. One raises a quantity by
 * one up to a maximum once a SKU property is chosen. One hides the keyboard and slides a verify
 * board into view. One validates the member settings form, checks terms agreement, then launches a
 * registration-setting or an edit request on the view model's scope.
 */
package brivanor.setting

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.viewModelScope
import app.barcode.MemberStatus
import app.login2.ShowOnAnimationStartListener
import app.ui.AppUtils
import com.torlanix.base.views.dialog.ErrorDialogFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.brivanor.v2.RegistrationSettingChecker
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.product.sku.QtyLayout
import app.promotion.StringRes2
import kotlinx.coroutines.launch
import brivanor.PageType

sealed class BrivaNorClickListener(
    open val target: Any,
    open val payload: Any? = null
) : View.OnClickListener {

    class RegistrationDialogClickAttach(
        override val target: QtyLayout,
        override val payload: Any? = null
    ) : BrivaNorClickListener(target, payload) {
        override fun onClick(v: View?) {
            // With no property selected, the quantity is left unchanged and only a toast appears.
            if (target.selectedSkuProperty.value == null) {
                target.showChooseCorrectPropToast()
            } else {
                // Example: with qty 2 and maxQty 3 the tap posts 3; at qty 3 the next tap only
                // shows the max-quantity toast.
                if (target.qty.value < target.maxQty.value) {
                    target.qty.postValue(target.qty.value + 1)
                } else {
                    target.showMaxQtyToast(target.maxQty.value)
                }
            }
        }
    }

    class ForgetPasswordRevealVerifyBoard(
        override val target: LoginChecksumFragment,
        override val payload: Any? = null
    ) : BrivaNorClickListener(target, payload) {
        override fun onClick(v: View?) {
            val activity = target.requireActivity()
            val inputTarget = target.mEtChecksum
            AppUtils.hideKeyboard(activity, inputTarget)
            with(target.mVerifyBoard) target@ {
                // Only a GONE board is animated, so taps while it is already shown do nothing.
                if (this@target.visibility == View.GONE) {
                    // The board moves from the root view's height to minus its own height; with no
                    // root view the animator is null and every later call on it is skipped.
                    val revealVerifyBoardAnim = target.view?.let {
                        ObjectAnimator.ofFloat(
                            this@target,
                            "translationY",
                            it.height.toFloat(),
                            -this@target.height.toFloat()
                        )
                    }
                    val duration = 550
                    val interpolator = DecelerateInterpolator()
                    revealVerifyBoardAnim?.addListener(ShowOnAnimationStartListener(this@target))
                    revealVerifyBoardAnim?.interpolator = interpolator
                    revealVerifyBoardAnim?.duration = duration.toLong()
                    revealVerifyBoardAnim?.start()
                    // INVISIBLE rather than GONE keeps the no-SMS text's space in the layout.
                    target.mTvNoReceiveSMS.visibility = View.INVISIBLE
                }
            }
        }
    }

    class InvokeMemberSettingFn(
        override val target: BrivaNorSettingFragment,
        override val payload: Any? = null
    ) : BrivaNorClickListener(target, payload) {
        override fun onClick(v: View?) {
            if (target.memberSettingFieldView.validateInputs()) {
                // 規範同意
                val fieldAgree = target.memberSettingFieldView
                // The terms-and-privacy check applies only on the must-fill register page or for a
                // Normal member; all others go straight to building post data.
                if (target.viewModel.state.pageType == PageType.RegisterMustFill
                        || target.viewModel.state.memberStatus == MemberStatus.Normal) {
                    val optionsGroup = fieldAgree.fieldGroup?.optionsGroup
                    // A missing options group counts as not agreed, so the submit stops even when
                    // there is nowhere to show the alert.
                    if (optionsGroup == null || !optionsGroup.optionsStatus.isTermsPrivacyAgree) {
                        val fieldErr = target.memberSettingFieldView
                        // The alert is shown only when a field group has an options group.
                        fieldErr.fieldGroup?.let { it.optionsGroup?.binding?.agreeTermsPrivacyAlert?.visibility = View.VISIBLE }
                        return
                    }
                }

                // 獲得待更新資料
                val postData = target.memberSettingFieldView.buildPostData()
                val optionsStatus = target.memberSettingFieldView.getOptionsCheckStatus()
                val viewModel = target.viewModel
                val mustFillInfo = viewModel.state.registerMustFillPageInfo?.mustFillInfo
                // Registration setting is used only on the must-fill page with the setting
                // enabled; a null mustFillInfo falls back to card id 0 and third-party binding
                // off.
                if (viewModel.state.pageType == PageType.RegisterMustFill
                        && RegistrationSettingChecker.isRegistrationSettingEnabled(mustFillInfo)) {
                    val cardId = mustFillInfo?.vipShopMemberCardId ?: 0
                    val isThirdPartyBindEnabled = mustFillInfo?.registrationSettingEntity
                            ?.isEnableThirdPartyBindMember ?: false
                    val isRegisterFromShoppingCart =
                        viewModel.state.registerMustFillPageInfo?.isFromShoppingCart ?: false
                    viewModel.checkRequest.value = true
                    // The request runs in viewModelScope, so it is cancelled with the view model,
                    // not with the fragment.
                    viewModel.viewModelScope.launch {
                        viewModel.registrationSetting(
                            updatedFields = postData,
                            vipMemberCardId = cardId,
                            optionsStatus = optionsStatus,
                            isEnableThirdPartyBind = isThirdPartyBindEnabled,
                            isRegisterFromShoppingCart = isRegisterFromShoppingCart
                        )
                    }
                } else {
                    viewModel.checkRequest.value = true
                    viewModel.viewModelScope.launch {
                        viewModel.edit(
                            updatedFields = postData
                        )
                    }
                }
            } else {
                // A length error scrolls the form back to its top; it does not stop the
                // missing-data check below.
                if (target.memberSettingFieldView.fieldGroup?.hasLengthError == true) {
                    target.memberSettingFieldView.smoothScrollTo(0, 0)
                }
                // hasMissingData
                if (target.memberSettingFieldView.fieldGroup?.hasInvalidInput == true) {
                    // The error dialog has an empty title and shows only the missing-data message.
                    val errorDialogFragment = ErrorDialogFragment.Builder(target.activity)
                    errorDialogFragment.title = ""
                    errorDialogFragment.errorMessage = target.getString(StringRes2.member_data_missing_error_msg)
                    errorDialogFragment.show()
                }
            }
        }
    }
}
