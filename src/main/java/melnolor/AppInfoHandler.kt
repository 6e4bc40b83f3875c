/*
 * Decides, for the third-party payment app picked on the order info popup, whether to request a
 * payment URL, start a PXPayPlus upgrade check or show a not-installed dialog. It drives the
 * popup's viewModel, and each outcome goes through that viewModel's methods, its refreshLiveData
 * or a coroutine in its viewModelScope.
 */
package melnolor

import androidx.lifecycle.viewModelScope
import app.config2.ThirdPartyAppInfo
import app.image.AppInstallChecker
import com.torlanix.data.model.shoppingcart.v4.StatisticsTypeDef
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import kotlinx.coroutines.launch

class AppInfoHandler(
    val selfRef: MelnoLorOrderInfoPopup,
) : Function1<ThirdPartyAppInfo?, Unit> {

    override fun invoke(appInfo: ThirdPartyAppInfo?) {

        with(selfRef) {

            // A null app info means no external app is needed, so the payment URL is requested at
            // once.
            if (appInfo == null) {
                viewModel.requestPaymentUrl()
            } else {
                val context = requireContext()
                val isPass = with(viewModel) {
                    AppInstallChecker.isAppInstalled(
                        context,
                        appInfo.minSupportVersion,
                        appInfo.packageName,
                    )
                }
                // When the app is missing or below minSupportVersion, the upgrade check is tried
                // only if the chosen app is the PXPayPlus entry and the PXPay app is installed at
                // its own minimum version.
                if (!isPass) {
                    // check PxPlus upgrade flow
                    val paymentTypeInfoPxPayPlus = viewModel.resolveStatisticsType(
                        StatisticsTypeDef.PXPayPlus,
                    )
                    if (paymentTypeInfoPxPayPlus?.appName == appInfo.appName) {
                        val paymentTypeInfoPxPay = viewModel.resolveStatisticsType(
                            StatisticsTypeDef.PXPay,
                        )
                        if ((paymentTypeInfoPxPay != null) && AppInstallChecker.isAppInstalled(
                                context,
                                paymentTypeInfoPxPay.minSupportVersion,
                                paymentTypeInfoPxPay.packageName,
                            )
                        ) {
                            // check upgrade
                            // The check asks for the payment URL when the member has upgraded to
                            // PXPayPlus, else it posts the not-installed dialog.
                            viewModel.viewModelScope.launch {
                                CheckPxPayPlusUpgradeCoroutine(this, true, viewModel, appInfo)()
                            }
                            // Returning from the with block skips both the dialog post and the
                            // final URL request, leaving the outcome to the coroutine.
                            return@with
                        }
                    }

                    viewModel.refreshLiveData.postValue(ShowThirdPartyAppNotInstallDialog(appInfo))
                    return@with
                }
                viewModel.requestPaymentUrl()
            }
        }
    }
}
