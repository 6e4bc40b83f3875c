/*
 * Loads everything the card manager screen needs and turns it into the adapter's row list. Five
 * loads run as sibling coroutines in the caller's scope, and joinAll waits for all of them before
 * any result is read. Operation settings must arrive and at least one card must map to a row, or
 * an error event asking to go back is posted. The progress bar is shown first and hidden in
 * finally on every exit.
 */
package brivanor.cardmanager.handlers

import quanelor.ShowErrorMessage
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.LocaleRegion as ServerType
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.brivanor.v3.cardmanager.MemberCardItemWrapper
import com.torlanix.brivanor.v3.cardmanager.CardManagerViewModel
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import api.getMemberCardsDetail

/**
 * rethrowErrors only decides whether a throwable caught by invoke is also passed to
 * ErrorHandler.handleError; the go-back error event is posted either way.
 */
class MemberCardDataLoader internal constructor(
    private val rethrowErrors: Boolean,
    private val viewModel: CardManagerViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var result: MutableList<MemberCardItemWrapper>? = null
        try {
            viewModel.resultEvents.postValue(ShowProgressbar(shouldShow = true))

            // A local stays null when its job fails, since launchEx swallows the failure; later
            // steps treat null as missing data.
            var memberInfo: MemberInfoData? = null
            var cardsDetail: MemberCardsDetailData? = null
            var displaySettings: VIPMemberDisplaySettings? = null
            var opSettings: MembershipCardOperationSettings? = null

            listOf(
                scope.launchEx(false) {
                    // The detail request needs the card codes from member info, so both calls run
                    // in order within one job; no member info gives an empty code list.
                    memberInfo = viewModel.repo.fetchMemberInfo()
                    val requestBody = MemberCardsDetailRequestBody(
                        ConfigManager.getShopId(),
                        memberInfo?.data?.membershipCards?.map { it.membershipCardCode }.orEmpty(),
                    )
                    cardsDetail = withContext(Dispatchers.IO) {
                        getMemberCardsDetail(requestBody)
                    }
                },

                scope.launchEx(false) {
                    MemberCardMetaLoader(reportErrors = false, viewModel = viewModel).load()
                },

                scope.launchEx(false) {
                    // Whatever the loader leaves in the holder's element is cast: an empty holder
                    // gives null, and any other type throws, which launchEx swallows, leaving
                    // opSettings null.
                    opSettings = Ref.ObjectRef<Any?>().also {
                        MemberCardRefLoader(reportErrors = false, resultHolder = it, viewModel = viewModel).load()
                    }.element as MembershipCardOperationSettings?
                },

                scope.launchEx(false) {
                    displaySettings = Ref.ObjectRef<Any?>().also {
                        MemberCardRefFetcher(reportErrors = false, resultHolder = it, viewModel = viewModel).fetch()
                    }.element as VIPMemberDisplaySettings?
                },

                scope.launchEx(false) {
                    MemberCardDataCoroutine(data = viewModel)()
                },
            ).joinAll()

            // Missing operation settings post an error and end the load, so no card list follows.
            if (opSettings?.data != null) {
                viewModel.repo.operationSettings = opSettings
            } else {
                viewModel.dialogEvents.postValue(ShowErrorMessage(shouldGoBack = true))
                // Returning here still runs finally, so the progress bar is hidden.
                return
            }

            // Each card from member info becomes a row, joined to its metadata by cardMetaId and
            // to its detail by card code; a card with no match keeps empty text and null amounts.
            result = memberInfo?.data?.membershipCards?.map {
                val metaData = viewModel.repo.memberCardMeta?.data?.firstOrNull { data ->
                    data.id == it.cardMetaId
                }

                val ref = cardsDetail?.data?.firstOrNull { ref -> ref.code == it.membershipCardCode }

                val cardNumber = it.membershipCardCode
                // canTransferPoint needs more than one card, a positive point balance and a
                // metadata list whose size is not exactly 1; for example 2 cards, 50 points and 3
                // metadata entries allow transfer, while a null point counts as zero and blocks
                // it.
                MemberCardItemWrapper(
                    itemType = CardManagerAdapter.CardViewType.Normal,
                    code = cardNumber,
                    title = metaData?.title.orEmpty(),
                    cardImageUrl = metaData?.imageUrl.orEmpty(),
                    isDefaultCard = it.isDefault(),
                    isOnlineCard = it.isOnline(),
                    shouldShowBarcode = when {
                        // A blank card code shows the barcode only in the Tw region when the
                        // repository has a privacy policy; a blank code in another region gives
                        // false, and any non-blank code gives true.
                        cardNumber.isBlank() -> {
                            ServerType.fromString(ConfigManager.getRegionCode()) == ServerType.Tw &&
                                viewModel.repo.hasPrivacyPolicy
                        }
                        else -> true
                    },
                    point = ref?.point,
                    pointToDollars = ref?.pointsToDollars,
                    isPointsEnable = displaySettings?.data?.IsShowLoyaltyPointInfo == true,
                    isPointsToDollarsEnable = displaySettings?.data?.isShowPointsToDollars ?: false,
                    canTransferPoint = (memberInfo?.data?.membershipCards?.size ?: 0) > 1 &&
                        (ref?.point ?: BigDecimal.ZERO) > BigDecimal.ZERO &&
                        viewModel.repo.memberCardMeta?.data?.size != 1,
                    walletAmount = ref?.walletAmount,
                    isStoredValueEnable = displaySettings?.data?.isEnableStoredValue ?: false,
                )
            }?.toMutableList()

            // The footer row is appended after the cards, so two cards give three adapter items;
            // pending binding is processed only once the list is set.
            if (result?.isNotEmpty() == true) {
                result.add(
                    MemberCardItemWrapper(
                        itemType = CardManagerAdapter.CardViewType.Footer,
                        code = "",
                        title = "",
                        cardImageUrl = "",
                        isDefaultCard = false,
                        isOnlineCard = false,
                        shouldShowBarcode = false,
                        point = null,
                        pointToDollars = null,
                        isPointsEnable = false,
                        isPointsToDollarsEnable = false,
                        canTransferPoint = false,
                        walletAmount = null,
                        isStoredValueEnable = false,
                    ),
                )

                viewModel.cardList.value = result
                viewModel.processPendingBinding()
            } else {
                // A null or empty mapping, as when member info failed, counts as a load failure.
                viewModel.dialogEvents.postValue(ShowErrorMessage(shouldGoBack = true))
            }
        } catch (e: Throwable) {
            // Only failures outside the five jobs reach here, since launchEx catches those inside
            // them.
            if (rethrowErrors) {
                ErrorHandler.handleError(e)
            }
            viewModel.dialogEvents.postValue(ShowErrorMessage(shouldGoBack = true))
        } finally {
            viewModel.resultEvents.postValue(ShowProgressbar(shouldShow = false))
        }
    }

    // Runs one load in its own job; a failure stays inside it and is only reported when asked for.
    private fun CoroutineScope.launchEx(reportErrors: Boolean, block: suspend CoroutineScope.() -> Unit) =
        launch {
            try {
                block()
            } catch (e: Throwable) {
                // Every call in invoke passes false, so job failures here are silent.
                if (reportErrors) {
                    ErrorHandler.handleError(e)
                }
            }
        }
}
