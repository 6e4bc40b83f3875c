/*
 * Loads the configured shop's country list into countryList; a failure leaves the list unchanged
 * and reaches ErrorHandler only when needThrowException is set.
 */
package login.phoneverify

import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager

internal suspend fun VerifyPhoneViewModel.fetchCountryListCoroutine(
    needThrowException: Boolean
) {
    try {
        countryList.value = repository.getCountryList(ConfigManager.getShopId())
    } catch (ex: Throwable) {
        if (needThrowException) {
            ErrorHandler.handleError(ex)
        }
    }
}
