/*
 * Reacts to the gift selector view model's current alarm, which the caller is expected to read
 * through this handler after it changes. A text alarm replaces any toast still showing. An idle
 * alarm gathers the selected gift items of every step, hands them to the repo and then goes back.
 * A progress alarm opens a quantity confirmation dialog. Whatever the alarm was, it is then set
 * back to Loading, and the toast is kept on the fragment so the next call can cancel it.
 */
package com.torlanix.module.shoppingcart.ui.daldenex.cyletix

import android.widget.Toast
import app.dialogs.AlertDialogHelper
import app.cyletix.DismissAction
import app.cyletix.CyleTixDialogClickListener
import app.shoppingcart2.StringResourceIds
import com.torlanix.data.model.shoppingcart.v4.DrariVoConditionSelectedInfo
import com.torlanix.data.model.shoppingcart.v4.DrariVoSelectedGift
import drarivo.Gift
import drarivo.DrariVoInfo
import drarivo.DrariVoMessage

/**
 * Handles the current alarm of the gift selector view model.
 */
internal class CyleTixEventHandler(fragment: CyleTixFragment) {
    /**
     * Everything else used here (view model, toast, context, activity) is read through this
     * fragment on each call, never cached.
     */
    private val fragment = fragment

    /**
     * Shows a toast, submits the selected gifts or shows the quantity dialog,
     * depending on the alarm, and resets the alarm afterwards.
     */
    suspend fun handleEvent() {
        val vm = fragment.viewModel
        when (val alarm = vm.alarm.value) {
            is DrariVoMessage.Text -> {
                // Cancelling the previous toast first keeps quick successive text alarms from
                // queuing up behind each other.
                fragment.toast?.cancel()
                fragment.toast =
                    Toast.makeText(fragment.context, alarm.text, Toast.LENGTH_SHORT)
                fragment.toast?.show()
            }

            is DrariVoMessage.Idle -> {
                // Throws ClassCastException unless the selector state is a DrariVoInfo by
                // the time Idle arrives.
                val selectedGifts = vm.selectorState.value as DrariVoInfo

                val beforeFetch = selectedGifts.steps
                // Each step keeps its position and giftId, and a step with nothing selected still
                // yields an entry with an empty list instead of being dropped.
                val afterFetch = beforeFetch.map { step ->
                    val stepId = step.giftId
                    // This name shadows the outer selectedGifts. Only entries that are both
                    // selected and Gift.GiftItem survive, so other Gift kinds are skipped even
                    // when selected.
                    val selectedGifts = step.gifts.mapNotNull { g ->
                        if (g.isSelected && g is Gift.GiftItem) {
                            DrariVoSelectedGift(
                                g.salePageId,
                                g.skuId,
                                g.selectedCount
                            )
                        } else {
                            null
                        }
                    }
                    DrariVoConditionSelectedInfo(stepId, selectedGifts)
                }
                // The repo is updated before navigating back. If the fragment is detached,
                // activity is null, so no back press happens.
                vm.repo.updateSelectedGiftInfo(afterFetch)
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            }

            is DrariVoMessage.Progress -> {
                val context = fragment.requireContext()
                // The remaining count is total minus current, so total 5 and current 3 put "2" in
                // the title and message. Cancel only dismisses, while confirm goes to
                // CyleTixDialogClickListener with this fragment.
                AlertDialogHelper.showDialog(
                    context,
                    context.getString(
                        StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_title,
                        (alarm.total - alarm.current).toString()
                    ),
                    context.getString(
                        StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_message_v2,
                        alarm.total.toString(),
                        alarm.current.toString(),
                        (alarm.total - alarm.current).toString()
                    ),
                    context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_cancel),
                    DismissAction(),
                    context.getString(StringResourceIds.shopping_cart_promotion_gift_selector_qty_alarm_confirm),
                    CyleTixDialogClickListener(fragment),
                    true
                )
            }

            else -> {
                // do nothing
            }
        }
        // Reset the alarm once it has been handled, so the same alarm can be set again.
        if (vm.alarm.value != DrariVoMessage.Loading) {
            // The alarm is read again here rather than reusing the matched value. An alarm already
            // at Loading took the else branch above and gets no redundant write.
            vm.mutableAlarm.value = DrariVoMessage.Loading
        }
    }
}
