/*
 * Receives the referee-insert result during startup, saves the referee's store and name when both
 * are present, queues the employee referral code popup and advances the action controller. Errors
 * and null results only mark storeReady and advance, and they leave the scan-code flow state
 * untouched.
 */
package com.torlanix

import app.notify.settings.NotifyEmailSettings
import app.rx.ResultObserver
import app.config2.ScanCodeFlowStore
import app.referral.RefereeInsertWrapper

class ReferralSubscriber(
    val activity: MainActivity,
    val referralState: ScanCodeFlowStore,
) : ResultObserver<RefereeInsertWrapper>() {

    override fun onError(throwable: Throwable) {
        val mainActivity = this.activity
        mainActivity.actionController.storeReady = true
        mainActivity.actionController.dispatchNext()
    }

    override fun onNext(result: RefereeInsertWrapper?) {
        // A null result marks the check done and advances without saving anything.
        if (result == null) {
            this.activity.actionController.storeReady = true
            this.activity.actionController.dispatchNext()
            return
        }

        val storeCategoryName = result.locationName
        val userId = result.employeeName
        val mainActivity = this.activity

        // Both fields must be non-empty; if either is blank nothing is written, but the referral
        // code is still updated and the popup is still queued.
        if (storeCategoryName.isNotEmpty() && userId.isNotEmpty()) {
            val settings = NotifyEmailSettings(mainActivity)
            settings.setNewRefereeStore(storeCategoryName)
            settings.setNewRefereeName(userId)
        }

        mainActivity.actionController.storeReady = true

        mainActivity.actionController.updateEmployeeReferralCode(result)
        StartupPopupManager.enqueue(StartupPopupManager.PopupType.EmployeeReferralCode)
        mainActivity.actionController.dispatchNext()

        // The scan-code fields are cleared only after dispatchNext returns, and only for a
        // non-null result.
        this.referralState.apply {
            isInScanCodeFlow = false
            locationId = -1
            locationEmployeeId = -1
            clickScanCodeTime = 0L
        }
    }
}
