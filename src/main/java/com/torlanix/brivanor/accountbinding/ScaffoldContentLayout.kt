/*
 * Draws the account binding screen body and turns the view model's one-off events into UI actions.
 * A Box shows the activity's status list for the current load state. A LaunchedEffect keyed on
 * pendingEvent handles each new event. A bind result first restarts the status load, then shows a
 * popup, a toast or a success dialog. A LINE channel id builds an off-screen login button and
 * clicks it. After handling, the event is reset to Nothing so it acts once.
 */
package com.torlanix.brivanor.accountbinding

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.linecorp.linesdk.LoginDelegate
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.data.model.brivanor.BindingLineMemberResult
import com.torlanix.brivanor.evlalin.LineBindingSuccessPopup
import app.image.ToastHelper
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import brivanor.accountbinding.LineLoginListener
import com.linecorp.linesdk.Scope

/**
 * Holds the activity so the composable can reach its view model, resources, popup helper and
 * fragment manager. Invoking it with the scaffold's padding renders the body.
 */
class ScaffoldContentLayout(private val activity: AccountBindingActivity) {

    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        // The top inset comes from the scaffold, but the bottom uses a fixed 56.dp instead of
        // contentPadding's bottom value. The background color is resolved through the activity on
        // each composition.
        Box(
            modifier = Modifier
                .padding(
                    top = contentPadding.calculateTopPadding(),
                    bottom = 56.dp
                )
                .fillMaxSize()
                .background(color = Color(activity.getColor(ColorRes2.cms_color_black_94))),
            contentAlignment = Alignment.TopStart
        ) {
            // Reading loadState.value here subscribes this scope, so a new LoadState from the view
            // model recomposes the list.
            activity.AccountStatusList(activity.viewModel.loadState.value)
        }

        // Keyed on the event value, so each change of pendingEvent restarts the block. The reset
        // at the end changes the key to Nothing, which runs the block once more and only hits the
        // no-op branch.
        LaunchedEffect(activity.viewModel.pendingEvent.value) {
            when (val event = activity.viewModel.pendingEvent.value) {
                is AccountBindingViewModel.BindingEvent.ShowBindLineResultEvent -> {
                    val bindLineMemberResult = event.result
                    // Before any result is shown, startBindLine sets lineBindingInProgress and
                    // relaunches the status load with refresh true. This way the list is reloaded
                    // whatever the bind result was.
                    activity.viewModel.startBindLine()

                    when (bindLineMemberResult) {
                        // When the account was already bound, the popup gets the error title, the
                        // plain confirm button and no friend buttons.
                        BindingLineMemberResult.BindingDuplication -> {
                            val title = activity.getString(StringRes2.brivanor_line_binding_error_title)
                            val content = activity.getString(StringRes2.brivanor_line_binding_had_bound_before)
                            val btnText = activity.getString(StringRes2.brivanor_line_binding_confirm_btn)
                            activity.showLineBindingResultPopup(
                                title = title,
                                content = content,
                                btnText = btnText,
                                showFriendCampaignBtn = false,
                                showAddFriendDialogBtn = false
                            )
                        }

                        // Same popup shape as the duplication case, but with the generic error
                        // message.
                        BindingLineMemberResult.NoLineId -> {
                            val title = activity.getString(StringRes2.brivanor_line_binding_error_title)
                            val content = activity.getString(StringRes2.brivanor_line_binding_error_msg)
                            val btnText = activity.getString(StringRes2.brivanor_line_binding_confirm_btn)
                            activity.showLineBindingResultPopup(
                                title = title,
                                content = content,
                                btnText = btnText,
                                showFriendCampaignBtn = false,
                                showAddFriendDialogBtn = false
                            )
                        }

                        // Both no-friend results share the title and button and turn on both
                        // friend buttons. Only the message differs: NoFriendHaveCouponCampaign
                        // picks brivanor_line_binding_add_friend_msg, while
                        // NoFriendNoCouponCampaign picks the no-campaign text.
                        BindingLineMemberResult.NoFriendNoCouponCampaign,
                        BindingLineMemberResult.NoFriendHaveCouponCampaign -> {
                            val title =
                                activity.getString(StringRes2.brivanor_line_binding_add_friend_title_when_no_campaign)
                            val contentRes =
                                if (bindLineMemberResult == BindingLineMemberResult.NoFriendNoCouponCampaign) {
                                    StringRes2.brivanor_line_binding_add_friend_msg_when_no_campaign
                                } else {
                                    StringRes2.brivanor_line_binding_add_friend_msg
                                }
                            val content = activity.getString(contentRes)
                            val btnText =
                                activity.getString(StringRes2.brivanor_line_binding_add_friend_btn_when_no_campaign)
                            activity.showLineBindingResultPopup(
                                title = title,
                                content = content,
                                btnText = btnText,
                                showFriendCampaignBtn = true,
                                showAddFriendDialogBtn = true
                            )
                        }

                        // Passes an empty title together with the coupon-taken message and the
                        // confirm button.
                        BindingLineMemberResult.HadTakenCoupon -> {
                            val content = activity.getString(StringRes2.brivanor_line_binding_had_taken_coupon)
                            val btnText = activity.getString(StringRes2.brivanor_line_binding_confirm_btn)
                            activity.showLineBindingResultPopup(
                                title = "",
                                content = content,
                                btnText = btnText,
                                showFriendCampaignBtn = false,
                                showAddFriendDialogBtn = false
                            )
                        }

                        // These two results only show a toast; no popup or dialog is opened.
                        BindingLineMemberResult.SuccessWithoutCoupon,
                        BindingLineMemberResult.CouponTakenOver -> {
                            val message = activity.getString(StringRes2.brivanor_line_binding_success_toast)
                            ToastHelper.showToast(activity, message)
                        }

                        // Full success opens LineBindingSuccessPopup through the activity's
                        // fragment manager under the tag lineBindingSuccessPopup.
                        BindingLineMemberResult.Success -> {
                            LineBindingSuccessPopup()
                                .show(
                                    activity.supportFragmentManager,
                                    "lineBindingSuccessPopup"
                                )
                        }

                        else -> {
                            // Any result not matched above falls back to the generic error message
                            // with an empty title.
                            val content = activity.getString(StringRes2.brivanor_line_binding_error_msg)
                            val btnText = activity.getString(StringRes2.brivanor_line_binding_confirm_btn)
                            activity.showLineBindingResultPopup(
                                title = "",
                                content = content,
                                btnText = btnText,
                                showFriendCampaignBtn = false,
                                showAddFriendDialogBtn = false
                            )
                        }
                    }
                }

                is AccountBindingViewModel.BindingEvent.GoToLineBindingEvent -> {
                    // The button is created in code and never added to a layout. It gets the
                    // channel id from the event, the profile scope and the aggressive bot prompt,
                    // which has LINE ask the user to add the bot as a friend during login.
                    val lineLoginButton = LineLoginButton(activity).apply {
                        setChannelId(event.lineChannelId)
                        setAuthenticationParams(
                            LineAuthenticationParams
                                .Builder()
                                .scopes(listOf(Scope.PROFILE))
                                .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                                .build()
                        )
                        // The activity's loginDelegate state must hold a LoginDelegate at this
                        // point, or the cast throws.
                        setLoginDelegate(activity.loginDelegate.value as LoginDelegate)
                        // The listener receives both the activity and this button instance.
                        addLineLoginListener(LineLoginListener(activity, this))
                    }
                    // performClick runs the button's click handling right away, from inside the
                    // effect, with no tap from the user.
                    lineLoginButton.performClick()
                }

                AccountBindingViewModel.BindingEvent.Nothing -> {
                    // no-op
                }

            }

            // Clear the event so it is handled only once
            activity.viewModel.pendingEvent.value =
                AccountBindingViewModel.BindingEvent.Nothing
        }
    }


}
