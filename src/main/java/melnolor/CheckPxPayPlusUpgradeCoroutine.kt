package melnolor

import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel
import kotlinx.coroutines.CoroutineScope
import logging.logError
import app.config2.ThirdPartyAppInfo

class CheckPxPayPlusUpgradeCoroutine(
    val coroutineScope: CoroutineScope,
    val needLogError: Boolean,
    val viewModel: MelnoLorViewModel,
    val thirdPartyAppInfo: ThirdPartyAppInfo,
) {
    /**
     * Sets loading on, then either asks for the payment URL when the upgrade check passes or posts
     * the not-installed dialog event; loading is cleared on failure or before the dialog event.
     */
    suspend operator fun invoke() {
        try {
            viewModel.loading.postValue(true)
            val isUpgrade = viewModel.repository.fetchPxPayPlusUpgradeStatus()
            if (isUpgrade) {
                viewModel.requestPaymentUrl()
            } else {
                viewModel.loading.postValue(false)
                viewModel.refreshLiveData.postValue(
                    ShowThirdPartyAppNotInstallDialog(
                        appInfo = thirdPartyAppInfo
                    )
                )
            }
        } catch (throwable: Throwable) {
            // Errors are swallowed here; logging is optional and the caller never sees the
            // throwable.
            if (needLogError) {
                throwable.logError()
            }
            // Loading is cleared here when the check fails.
            viewModel.loading.postValue(false)
        }
    }
}
