/*
 * Asks the view model's currency rate updater to refresh exchange rates, tagging the request with
 * the welcome page type.
 */
package welcomepage

import app.errorcode.ErrorCodeFormatter

class CurrencyRateTask(private val viewModel: WelcomePageViewModel) {

    suspend fun execute() {
        val currencyRateUpdater = viewModel.currencyRateManager.currencyRateUpdater
        currencyRateUpdater.updateCurrencyExchangeRate(ErrorCodeFormatter.PageType.WelcomePage)
    }
}
