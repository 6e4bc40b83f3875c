/*
 * Merges eighteen upstream flows into one signal that the member zone data has been refreshed.
 * Every combined emission hands the block the latest value of each flow, cast by array index to
 * its model type. The block folds the trade summary into the member data root and fills
 * viewModel.repo.presentStatusStore. It also saves most sections as JSON through BrivaNorDataSaver
 * and pushes display flags into ConfigManager and AppConfig. It then picks the display link and
 * present statuses from API return codes, may post a toast or a present dialog, and emits Unit.
 * The suppression lets the file call combineInternal, which kotlinx.coroutines marks internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package zenmetix

import api2.ApiReturnCode
import api2.GsonHolder
import app.member.data.MemberPersonalInfoWrapper
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.brivanor.CrmMemberTierData
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.FullCostGift
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import com.torlanix.data.model.brivanor.BrivanorSettingListReturnCode
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.ShippingStatus
import com.torlanix.data.model.brivanor.StoreCreditAccountData
import com.torlanix.data.model.brivanor.StoreCreditAccountResponse
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.brivanor.v2.BrivaNorDataSaver
import com.torlanix.brivanor.v2.viewholder.PresentStatusWrapper
import coupon3.RewardType
import member.settings.state.OpenCardV2StatusWrapper
import member.settings.state.ShowPresentDialog
import member.settings.state.ShowToast
import referral.EmployeeReferralInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

/**
 * The flows array must hold at least eighteen flows, ordered to match the casts below (index 3 is
 * display settings, 4 the settings return code, 5 the CRM tier data); a flow at the wrong index
 * fails with ClassCastException on the first combined emission.
 */
class BrivaNorCombineFlow(
    val flows: Array<Flow<Any>>,
    val viewModel: BrivaNorViewModel
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Like combine, the block runs only once every flow has emitted at least once, and again
        // with the latest values whenever any flow emits; arrayFactory supplies the array of
        // latest values, sized to the flow count.
        collector.combineInternal(flows = flows, arrayFactory = { arrayOfNulls(flows.size) }) { it ->
            val trades = it[0] as MemberLocationTradesSummaryRoot
            val memberTierCalculateDescription = it[1] as MemberTierCalculateDescription

            // The trade summary is written into the member data root in place, before the root is
            // stored and saved, so the stored copy already carries the trade fields.
            val memberDataRoot = (it[2] as VipMemberDataRoot).apply {
                // If datum or tradesInfo is null the trade sum is skipped.
                datum?.tradesInfo?.apply {
                    locationTradesSum = trades.datum?.locationTradesSum
                }

                // These two lists are overwritten even when the trades datum is null, which clears
                // them to null.
                datum?.vipMemberChannelList = trades.datum?.vipMemberChannelList
                datum?.vipMemberCustomRuleList = trades.datum?.vipMemberCustomRuleList
            }
            val crmTierData = it[5] as CrmMemberTierData
            val displaySettings = it[3] as VIPMemberDisplaySettings
            val settingsErrorData = it[4] as BrivanorSettingListReturnCode
            val personalInfo = it[6] as MemberPersonalInfoWrapper
            val employee = it[7] as EmployeeReferralInfo
            val displayLink = it[8] as VipMemberDisplayLink
            val freeGiftStatus = it[9] as PresentStatus
            val firstPresentStatus = it[10] as PresentStatus
            val thirdPresentStatus = it[11] as PresentStatus
            val openCardPresent = it[12] as MemberPresentValidation
            val memberCard = it[13] as CrmShopMemberCard
            val shippingStatus = it[14] as ShippingStatus
            val fullCostGift = it[15] as FullCostGift
            val storeCreditAccountRes = it[16] as StoreCreditAccountResponse
            val isLineBound = it[17] as Boolean

            // Each section is kept in the in-memory store and also saved as a JSON string under
            // its own key.
            viewModel.repo.presentStatusStore.apply {
                this.brivaNorName = memberTierCalculateDescription.data.memberTierCalculateDescription
                this.memberDataRoot = memberDataRoot
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", GsonHolder.gson.toJson(memberDataRoot))

                this.memberTierData = crmTierData
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.crmmembertierdata", GsonHolder.gson.toJson(crmTierData))

                this.displaySettings = displaySettings
                // Config flags change only when data is non-null; otherwise the values set on an
                // earlier emission stay in place.
                displaySettings.data?.run {
                    ConfigManager.setMemberFlagTwo(isEnableMembershipCard)
                    ConfigManager.setWalletSettingData(walletSettingData)
                    AppConfig.setStampPointEnabled(isEnableStampPoint)
                    ConfigManager.setWalletEnabledFlag(isEnableStoredValue)
                }
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaysettings", GsonHolder.gson.toJson(displaySettings))

                this.settingListReturnCode = settingsErrorData
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.memberzonesettings", GsonHolder.gson.toJson(settingsErrorData))

                this.pendingRequest = personalInfo
                this.requestState = employee
            }

            // onDataLoaded reads memberDataRoot from the store, so it must run after the store is
            // filled above.
            viewModel.memberHelper.apply {
                onDataLoaded(viewModel.repo.presentStatusStore.memberDataRoot)

                saveBarcode(memberDataRoot.datum?.vipShopMemberCard)
                saveBarcodeType(memberDataRoot.datum?.vipShopMemberCard)
                saveEinvoiceCarrier(memberDataRoot.datum?.vipMemberInfo?.carrierCode)
            }

            // The fetched display link is kept only for API0001 or API0003; any other code, for
            // example "API0002", stores and saves an empty VipMemberDisplayLink instead.
            when (memberDataRoot.returnCode) {
                ApiReturnCode.API0001.toString(), ApiReturnCode.API0003.toString() -> {
                    // Only API0003 shows its message, and only when the message is non-null.
                    if (memberDataRoot.returnCode == ApiReturnCode.API0003.toString()) {
                        memberDataRoot.message?.let { viewModel.toastEvents.postValue(ShowToast(it)) }
                    }
                    displayLink
                }

                else -> {
                    VipMemberDisplayLink()
                }
            }.also {
                viewModel.repo.presentStatusStore.displayLink = it
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdisplaylink", GsonHolder.gson.toJson(it))
            }

            // For API0006 the two opening presents shift by one slot: the free gift status goes
            // first and the first present status goes second. For every other code both are null.
            // The third (birthday) status is always taken from its flow.
            PresentStatusWrapper().apply {

                when (openCardPresent.returnCode) {
                    ReturnCode.API0006 -> {
                        this.firstPresentStatus = freeGiftStatus
                        this.secondPresentStatus = firstPresentStatus
                    }
                    else -> {
                        this.firstPresentStatus = null
                        this.secondPresentStatus = null
                    }
                }
                this.thirdPresentStatus = thirdPresentStatus
            }.also {
                viewModel.repo.presentStatusStore.firstPresentStatus = it.firstPresentStatus
                viewModel.repo.presentStatusStore.secondPresentStatus = it.secondPresentStatus
                viewModel.repo.presentStatusStore.thirdPresentStatus = it.thirdPresentStatus

                // Gson serializes a null status as the text "null", so the non-API0006 case
                // overwrites these keys rather than leaving older values.
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.nonvipopencardpresentstatus", GsonHolder.gson.toJson(it.firstPresentStatus))
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.opencardpresentstatus", GsonHolder.gson.toJson(it.secondPresentStatus))
                BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.birthdaypresentstatus", GsonHolder.gson.toJson(it.thirdPresentStatus))
            }

            // This branch runs on the same return code as above but controls the open-card state.
            // API0001 also opens the present dialog. API0007 saves null, and API0008 asks for the
            // open-card prompt. API0006 and unknown codes fall to the default state.
            when (openCardPresent.returnCode) {
                ReturnCode.API0001 -> {
                    viewModel.repo.savePresentStatus(OpenCardV2StatusWrapper.DEFAULT)
                    // Null reward flags count as false, and missing data gives RewardType.Nothing
                    // with an empty display name.
                    val rewardType = openCardPresent.data?.run {
                        RewardType.resolve(
                            hasCyteRo == true,
                            hasPoint == true,
                            hasOuterPresent == true
                        )
                    } ?: RewardType.Nothing
                    viewModel.showPresentDialogFlow.value = ShowPresentDialog(openCardPresent.data?.displayName ?: "", rewardType)
                }
                ReturnCode.API0002, ReturnCode.API0003, ReturnCode.API0004, ReturnCode.API0005 -> {
                    viewModel.repo.savePresentStatus(OpenCardV2StatusWrapper.DEFAULT)
                }
                ReturnCode.API0007 -> {
                    viewModel.repo.savePresentStatus(null)
                }
                ReturnCode.API0008 -> {
                    viewModel.repo.savePresentStatus(
                        OpenCardV2StatusWrapper(
                            shouldShowOpenCard = true,
                            openCardPresentName = openCardPresent.data?.displayName ?: ""
                        )
                    )
                }
                else -> {
                    viewModel.repo.savePresentStatus(OpenCardV2StatusWrapper.DEFAULT)
                }
            }

            viewModel.repo.presentStatusStore.shopMemberCard = memberCard
            BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.crmshopmembercard", GsonHolder.gson.toJson(memberCard))

            viewModel.repo.presentStatusStore.shippingStatus = shippingStatus
            BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.shippingstatus", GsonHolder.gson.toJson(shippingStatus))

            viewModel.repo.presentStatusStore.fullCostGift = fullCostGift
            BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.fullcostgift", GsonHolder.gson.toJson(fullCostGift))

            // Store credit data is used only when the raw return code string is "API0001"; any
            // other code stores an empty StoreCreditAccountData, while a successful reply with
            // null data stores null.
            val storeCreditAccount = if (storeCreditAccountRes.returnCode == "API0001") {
                storeCreditAccountRes.data
            } else StoreCreditAccountData()
            viewModel.repo.presentStatusStore.storeCreditAccount = storeCreditAccount
            BrivaNorDataSaver.putString("com.torlanix.brivanor.v2.memberzonedatasaver.storecreditaccountdata", GsonHolder.gson.toJson(storeCreditAccount))

            // Unlike the values above, the LINE binding flag is kept only in the store and is not
            // saved.
            viewModel.repo.presentStatusStore.isLineBound = isLineBound
            // The emitted Unit carries no data; collectors read the refreshed values from
            // presentStatusStore.
            collector.emit(value = Unit)
        }
    }
}
