/*
 * Reacts to the outcome of checking an entered verification code. On success it looks up the
 * bind-fragment route by its path string, attaches the content frame id and the shared route info
 * as extras, and navigates with no callback. An invalid code switches the field to its warning
 * background and shows the warning text. An expired code opens a popup whose onExpired resends
 * through ResendVerifyCodeAction, so the channel used is the fragment's current verifyCodeType.
 * Other results change nothing.
 */
package com.torlanix.brivanor.v3.cardmanager.quanelor

import android.view.View
import androidx.core.content.ContextCompat
import com.torlanix.nineyirouter.NyRouter
import quanelor.ForgetMemberCardRouteInfo as RouteInfoInjector
import app.startup3.DrawableResources
import app.wallet.ui.IdResources
import app.routing.RouteInfoIntArg
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VerifyCodeResult

internal class VerifyCodeResultHandler(private val fragment: VerifyCodeFragment) :
    (ForgottenMemberCardsResult) -> Unit {
    override fun invoke(p1: ForgottenMemberCardsResult) {
        when (p1.resultType) {
            VerifyCodeResult.Success -> {
                val meta = NyRouter.findRouteByPath("com.torlanix.base.router.args.ForgottenMemberCardBindFragment")
                meta.applyExtras(
                    RouteInfoIntArg(
                        IdResources.content_frame
                    )
                )
                meta.applyExtras(RouteInfoInjector.instance)
                meta.navigateWithCallback(
                    fragment.requireContext(),
                    null
                )
            }

            VerifyCodeResult.VerifyCodeInvalid -> {
                fragment.binding.verifyCodeField.background =
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        DrawableResources.bg_verify_code_field_warning
                    )
                fragment.binding.verifyCodeFieldWarning.visibility = View.VISIBLE
            }

            VerifyCodeResult.VerifyCodeExpired -> {
                val popup = VerifyCodeExpiredPopup()
                popup.onExpired = ResendVerifyCodeAction(
                    fragment
                )
                // The popup is shown on parentFragmentManager, so the fragment's host owns it, and
                // it carries a tag for later lookup.
                popup.show(fragment.parentFragmentManager, "VerifyCodeExpiredPopup")
            }

            else -> {}
        }
    }
}
