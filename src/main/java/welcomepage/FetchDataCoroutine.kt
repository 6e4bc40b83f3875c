/*
 * Runs the welcome page's startup loading. After an online status check, it starts many groups of
 * async tasks on the IO dispatcher, each group built by a collector object from the view model,
 * and then awaits them in three tiers. Data and shop groups go through awaitAllOrFail, four groups
 * go through hintWhenFail, and the rest are simply awaited. Afterwards the first collected error,
 * if any, is posted to state and a refresh is signalled. Any thrown error other than cancellation
 * becomes a network-failure state.
 */
package welcomepage

import android.app.AlertDialog
import android.content.Intent
import app.errorcode2.Result
import app.image.AsyncCollector.Companion.collectAsync
import app.location.AdultCensorSettings
import app.rx.ErrorHandler
import app.startup3.DialogOkListener
import app.startup3.DialogPresenter
import app.promotion.StringRes2
import com.quasatra.app.morpheus.QuasaTraApp
import quasatra.preinit.IoDispatcherHolder
import dynamiclink.DynamicLinkParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll

internal suspend fun fetchData(
    coroutineScope: CoroutineScope,
    shouldLogError: Boolean,
    viewModel: WelcomePageViewModel,
    adultCensorSettings: AdultCensorSettings,
    dynamicLinkHandler: DynamicLinkParser,
    intent: Intent,
    quasaTraApp: QuasaTraApp,
    dialog: DialogPresenter,
) {
    try {
        val notificationData = viewModel.repo.getAppNotificationData()
        // Any status other than exactly "online" shows a non-cancelable notice with the offline
        // message and stops, so no task starts and neither state nor refresh is posted.
        if (notificationData.status != "online") {
            AlertDialog.Builder(dialog.activity)
                .setMessage(notificationData.offlineMessage)
                .setPositiveButton(StringRes2.ok, DialogOkListener(dialog))
                .setTitle(StringRes2.notice)
                .setCancelable(false)
                .show()
            return
        }
        viewModel.updateAppSetting()
        // The language group is handed to hintWhenFail before the other groups are created, so
        // those groups start only after that call returns.
        val langList = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = LanguageTaskCollector(viewModel))
        viewModel.hintWhenFail(langList)
        // All tasks are started before any of the groups below is awaited
        val welcomeTasks = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = WelcomeTasksCollector(viewModel)::collect)
        val censorTasks = coroutineScope.collectAsync<Unit>(IO, false,
            asyncScope = CensorCollector(adultCensorSettings, viewModel)::collect)
        // This group and the shop group add a new SupervisorJob and pass true where the others
        // pass false; a supervisor job does not cancel its other children when one fails.
        val dataTasks = coroutineScope.collectAsync<Unit>(IO + SupervisorJob(), true,
            asyncScope = WelcomePageDataTasksLambda(viewModel))
        val remoteConfigTasks = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = RemoteConfigCollector(viewModel)::collect)
        val checkLoginTasks = coroutineScope.collectAsync<Unit>(IO, false,
            asyncScope = WelcomePageCheckLoginLambda(viewModel))
        val registerTasks = coroutineScope.collectAsync<Unit>(IO + SupervisorJob(), true,
            asyncScope = LoadShopsTask(viewModel))
        val linkTasks = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = LinkTaskCollector(viewModel, intent,
            dynamicLinkHandler))
        val customUiConfigTasks = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = CollectedAsyncLambda(viewModel))
        val couponCenterTasks = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = NewCouponCenterCollector(viewModel))
        val recommendationConfigTasks = coroutineScope.collectAsync<Unit>(IO, false,
            asyncScope = ProductRecommendationConfigCollector(viewModel))
        val currencyRateTasks = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = CurrencyRateCollector(viewModel)::collect)
        val cmsRecommendationTasks = coroutineScope.collectAsync<Unit>(IO, false,
            asyncScope = LaunchCmsRecommendationLambda(viewModel))
        val productCardTasks = coroutineScope.collectAsync<Unit>(IO, false, asyncScope = ProductCardTemplateCollector(viewModel))
        val dcPreInitTasks = coroutineScope.collectAsync<Unit>(IO, false,
            asyncScope = CollectAsyncLambda(IoDispatcherHolder(), quasaTraApp, viewModel))
        // Awaiting runs data and shops first, then the hinted groups, then the rest, though all of
        // them are already running.
        viewModel.awaitAllOrFail(dataTasks + registerTasks)
        viewModel.hintWhenFail(welcomeTasks + remoteConfigTasks + checkLoginTasks + couponCenterTasks)
        val otherList = censorTasks + linkTasks + customUiConfigTasks + recommendationConfigTasks +
                currencyRateTasks + cmsRecommendationTasks + productCardTasks + dcPreInitTasks
        // awaitAll throws the first failure among these tasks, which lands in the catch below.
        otherList.awaitAll()
        val errors = viewModel.errors
        // Only the first error is posted, and the list is cleared so a later run starts empty;
        // refresh is posted whether or not there were errors.
        if (errors.isNotEmpty()) {
            viewModel.state.postValue(errors[0])
            errors.clear()
        }
        viewModel.refresh.postValue(Unit)
    } catch (e: Throwable) {
        // Logging runs before the cancellation check, so cancellation is still logged when
        // shouldLogError is true, but it posts no state.
        if (shouldLogError) ErrorHandler.handleError(e)
        if (e is CancellationException) return
        viewModel.state.postValue(Result.NetworkFailure(e))
    }
}
