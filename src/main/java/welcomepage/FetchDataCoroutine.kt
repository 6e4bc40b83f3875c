package welcomepage

import android.app.AlertDialog
import android.content.Intent
import app.errorcode2.Result
import app.image.AsyncCollector.Companion.collectAsync
import app.location.AdultCensorSettings
import app.rx.ErrorHandler
import app.startup3.DialogOkListener
import app.startup3.DialogPresenter
import app.startup3.StringRes2
import com.quasatra.app.morpheus.QuasaTraApp
import quasatra.preinit.IoDispatcherHolder
import dynamiclink.DynamicLinkParser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll

/**
 * Runs the welcome-page startup loads and reports one outcome: an offline dialog, the first
 * collected error, a refresh, or a network failure.
 */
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
        // Any status other than "online" shows a non-cancelable notice and stops here, so no
        // startup task is started.
        if (notificationData.Status != "online") {
            AlertDialog.Builder(dialog.activity)
                .setMessage(notificationData.OfflineMessage)
                .setPositiveButton(StringRes2.ok, DialogOkListener(dialog))
                .setTitle(StringRes2.notice)
                .setCancelable(false)
                .show()
            return
        }
        viewModel.updateAppSetting()
        // Language tasks are awaited before the others are started, so a language failure is
        // hinted before the rest run.
        val langList = collectAsync(coroutineScope, IO, false, LanguageTaskCollector(viewModel))
        viewModel.hintWhenFail(langList)
        // All tasks are started before any of the groups below is awaited
        val welcomeTasks = collectAsync(coroutineScope, IO, false, WelcomeTasksCollector(viewModel))
        val censorTasks = collectAsync(coroutineScope, IO, false,
            CensorCollector(adultCensorSettings, viewModel))
        // A SupervisorJob keeps one failing data task from cancelling its sibling tasks in this
        // group.
        val dataTasks = collectAsync(coroutineScope, IO + SupervisorJob(), true,
            WelcomePageDataTasksLambda(viewModel))
        val remoteConfigTasks = collectAsync(coroutineScope, IO, false, RemoteConfigCollector(viewModel))
        val checkLoginTasks = collectAsync(coroutineScope, IO, false,
            WelcomePageCheckLoginLambda(viewModel))
        val registerTasks = collectAsync(coroutineScope, IO + SupervisorJob(), true,
            RegisterTaskCollector(viewModel))
        val linkTasks = collectAsync(coroutineScope, IO, false, LinkTaskCollector(viewModel, intent,
            dynamicLinkHandler))
        val customUiConfigTasks = collectAsync(coroutineScope, IO, false, CollectedAsyncLambda(viewModel))
        val couponCenterTasks = collectAsync(coroutineScope, IO, false, NewCouponCenterCollector(viewModel))
        val recommendationConfigTasks = collectAsync(coroutineScope, IO, false,
            ProductRecommendationConfigCollector(viewModel))
        val currencyRateTasks = collectAsync(coroutineScope, IO, false, CurrencyRateCollector(viewModel))
        val cmsRecommendationTasks = collectAsync(coroutineScope, IO, false,
            LaunchCmsRecommendationLambda(viewModel))
        val productCardTasks = collectAsync(coroutineScope, IO, false, ProductCardTemplateCollector(viewModel))
        val dcPreInitTasks = collectAsync(coroutineScope, IO, false,
            CollectAsyncLambda(IoDispatcherHolder(), quasaTraApp, viewModel))
        // Data and register tasks are awaited first, and only these use awaitAllOrFail, while the
        // next groups use hintWhenFail.
        viewModel.awaitAllOrFail(dataTasks + registerTasks)
        viewModel.hintWhenFail(welcomeTasks + remoteConfigTasks + checkLoginTasks + couponCenterTasks)
        val otherList = censorTasks + linkTasks + customUiConfigTasks + recommendationConfigTasks +
                currencyRateTasks + cmsRecommendationTasks + productCardTasks + dcPreInitTasks
        // Waits for the remaining groups so the refresh below is posted only after every task has
        // finished.
        otherList.awaitAll()
        val errors = viewModel.errors
        if (errors.isNotEmpty()) {
            // Only the first collected error is posted, then the list is cleared so it is not
            // posted again on a later run.
            viewModel.value.postValue(errors[0])
            errors.clear()
        }
        viewModel.refresh.postValue(Unit)
    } catch (e: Throwable) {
        if (shouldLogError) ErrorHandler.handleError(e)
        // Cancellation posts no failure result, though it is still logged when shouldLogError is
        // set.
        if (e is CancellationException) return
        viewModel.value.postValue(Result.NetworkFailure(e))
    }
}
