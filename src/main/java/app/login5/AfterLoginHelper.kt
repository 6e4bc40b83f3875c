package app.login5

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import api.WebApiClient
import app.config2.RefereeStore
import app.config2.ScanCodeFlowStore
import app.image.RefereeLinkHandler
import app.location.ActivityCloser
import app.login5.PresentActionQueue.PresentAction
import app.login5.PresentActionQueue.PresentPriority
import app.referral.RefereeInsertWrapper
import app.rx.CompositeDisposableHelper
import app.ui.MemberPresentDialog
import auth.flow.LoginFlowType
import brivanor.cardmanager.handlers.DialogClickListener
import com.torlanix.R
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.referee.RefereeRegisterType
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.retrofit.TorlaNixApiClient
import coupon3.RewardType
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Runs the calls that follow a successful login or registration in one zip, then shows the
 * resulting presents one at a time through presentQueue. Every dialog it shows advances the queue
 * when it is closed.
 */
class AfterLoginHelper(
    val context: Context,
    private val shopId: Int,
    private val compositeDisposableHelper: CompositeDisposableHelper,
) {
    val presentQueue = PresentActionQueue()

    /**
     * Close action of the employee-referral failure dialog (see DialogClickListener, kind 1).
     */
    val listener = DismissClickListener(DismissFlowAction(this))

    class DismissClickListener(private val action: () -> Unit) {
        fun onClick() = action()
    }

    /**
     * guid identifies this device/session towards the referee call; refereeStore is null when no
     * referral link is stored, and then no referee is inserted.
     */
    fun startFlow(refereeStore: RefereeStore?, flowType: LoginFlowType, guid: String) {
        presentQueue.queue.clear()
        presentQueue.callback = LoginActionHandler(this, flowType)

        CoroutineScope(Dispatchers.Main).launch {
            SendVipMemberHashInfoCoroutine(true).send()
        }

        val webApi = WebApiClient.getWebApiService()
        val vipInfo = fromSuspend { webApi.getVipInfo(shopId, false).body() }
        val cartCount = TorlaNixApiClient.getWebApiService()
            .getShoppingCartItemCount(shopId.toString())
            .subscribeOn(Schedulers.io())
        val favorites = TorlaNixApiClient.query(FavoriteListQuery(shopId)).subscribeOn(Schedulers.io())
        val displaySettings = fromSuspend { webApi.getVIPMemberDisplaySettings(shopId).body() }
        val firstDownload = TorlaNixApiClient.getWebApiService()
            .dispatchFirstDownloadPresent(shopId)
            .subscribeOn(Schedulers.io())
        val registerPresent = fromSuspend {
            WebApiClient.getMemberPresentValidation(shopId, RequestPresentType.Register.value)
        }
        val openCardPresent = fromSuspend {
            WebApiClient.getMemberPresentValidation(shopId, RequestPresentType.OpenCard.value)
        }
        val referee: Flowable<RefereeInsert> = if (refereeStore == null) {
            Flowable.just(RefereeInsert())
        } else {
            TorlaNixApiClient.getWebApiService().insertAppReferee(
                guid,
                shopId,
                refereeStore.shopID,
                refereeStore.employeeID,
                true,
                refereeStore.formattedClickTime,
                RefereeLinkHandler.ReferralLinkType.EMPLOYEE_REFERRAL_CODE.value
            ).subscribeOn(Schedulers.io())
        }

        val resultHandler = LoginResultHandler(this, flowType, ScanCodeFlowStore(context))
        val failureHandler = LoginFailureHandler(this, flowType)
        // Each answer is handed to the main thread, so the zip runs the handler (toasts, dialogs) there.
        val main = AndroidSchedulers.mainThread()
        val disposable = Flowable.zip(
            vipInfo.observeOn(main), cartCount.observeOn(main), favorites.observeOn(main), displaySettings.observeOn(main),
            firstDownload.observeOn(main), registerPresent.observeOn(main), openCardPresent.observeOn(main), referee.observeOn(main),
            Function8Adapter { a, b, c, d, e, f, g, h ->
                @Suppress("UNCHECKED_CAST")
                resultHandler(
                    a as com.torlanix.data.model.brivanor.VipMemberDataRoot,
                    b as String,
                    c as com.apollographql.apollo.api.Response<FavoriteListQuery.Data>,
                    d as com.torlanix.data.model.brivanor.VIPMemberDisplaySettings,
                    e as com.torlanix.data.model.brivanor.presentvalidation.DispatchFirstDownloadPresentResponse,
                    f as MemberPresentValidation,
                    g as MemberPresentValidation,
                    h as RefereeInsert
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .subscribe(NoOpConsumer(), Consumer<Throwable> { failureHandler(it) })
        compositeDisposableHelper.add(disposable)
    }

    fun goToFlow(refereeStore: RefereeStore?, flowType: LoginFlowType, guid: String) =
        startFlow(refereeStore, flowType, guid)

    fun login(refereeStore: RefereeStore?, flowType: LoginFlowType, guid: String) =
        startFlow(refereeStore, flowType, guid)

    fun handleLogin(refereeStore: RefereeStore?, flowType: LoginFlowType, guid: String) =
        startFlow(refereeStore, flowType, guid)

    fun handleAfterLogin(refereeStore: RefereeStore?, flowType: LoginFlowType, guid: String) =
        startFlow(refereeStore, flowType, guid)

    fun handleLoginSuccess(loginInfo: RefereeStore?, loginFlowType: LoginFlowType, defaultCountryCode: String) =
        startFlow(loginInfo, loginFlowType, defaultCountryCode)

    fun continueLogin(refereeStore: RefereeStore?, flowType: LoginFlowType, guid: String) =
        startFlow(refereeStore, flowType, guid)

    /**
     * Default navigation once login is done: reports success to the screen that asked for the
     * login and closes every open login screen of that class.
     */
    fun navigateAfterLogin(activity: Activity) {
        activity.setResult(Activity.RESULT_OK)
        ActivityCloser.finishActivitiesByName(activity.componentName.className)
    }

    /**
     * Queues the present dialog only when the validation says a present was given (API0001).
     */
    fun showPresent(priority: PresentPriority, present: MemberPresentValidation) {
        if (present.returnCode == ReturnCode.API0001) {
            presentQueue.enqueue(Pair(priority, PresentAction.MemberPresentAction(present, ::showMemberPresent)))
        }
    }

    private fun showMemberPresent(present: MemberPresentValidation) {
        val data = present.data
        val rewardType = RewardType.from(
            data?.hasCyteRo == true,
            data?.hasPoint == true,
            data?.hasOuterPresent == true
        )
        MemberPresentDialog.showMemberPresentPopup(context, data?.displayName, rewardType, true) {
            presentQueue.dispatchNext()
        }
    }

    /**
     * Success shows a toast and moves on at once; failure shows a blocking dialog naming the
     * referee the member is already bound to, and its OK button moves on.
     */
    fun showEmployeeReferralCodeBindingResult(wrapper: RefereeInsertWrapper) {
        if (wrapper.isRefereeBindingSuccess) {
            val text = if (wrapper.registerType == RefereeRegisterType.New) {
                context.getString(R.string.login_employee_referral_code_binding_success_new_member)
            } else {
                context.getString(R.string.referee_binding_succeed_title)
            }
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
            presentQueue.dispatchNext()
        } else {
            val message = context.getString(
                R.string.login_employee_referral_code_member_already_bounded,
                wrapper.locationName,
                wrapper.employeeName
            )
            AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.getString(R.string.ok), DialogClickListener(this, 1))
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Runs one suspend API call on the IO scheduler; a null body fails the zip.
     */
    private fun <T : Any> fromSuspend(call: suspend () -> T?): Flowable<T> =
        Flowable.fromCallable { runBlocking { call() } ?: throw IllegalStateException("empty response") }
            .subscribeOn(Schedulers.io())
}
