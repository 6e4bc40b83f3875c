/*
 * Keeps the member card modules in a CMS list filled with the signed-in member's data. Module
 * responses are queued through addModuleResponse, and onObserversChanged records the list
 * positions of member card items. On each resume, refresh runs on the main thread. It marks the
 * shared memberCard as loading, parses every queued response with that card, and replaces the list
 * at the recorded positions. It then combines two member data flows, writes their results into the
 * same card and collects through MemberCardFlowCollector.
 */
package app.cms.recommend

import app.config2.StoreVariant
import app.config2.ContentType
import app.startup3.AppContextHolder
import androidx.lifecycle.Lifecycle
import app.cms.ModuleListReplacer
import app.cms.ScrollObservable
import app.cms.adapter.StabilityMarker
import app.cms.data.DataItem
import app.cms.module.CmsModuleItem
import app.location.AccountGate
import app.memberprofile.BrivaNorPreferences
import app.rx.ErrorHandler
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.model.data.MemberCard
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.brivanor.ComplexMemberInfoRoot
import com.torlanix.data.model.brivanor.MemberInfoDataRoot
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

/**
 * 更新會員卡資訊的主要入口
 * 將網路請求用 Flow 包裝並使用 combine 同步
 */
data class MemberCardModuleDataUpdater(
    private val memberHelper: BrivaNorPreferences?,
    private val repo: StabilityMarker,
    internal val updateModuleData: ModuleListReplacer
) : ModuleDataUpdater, ScrollObservable.ScrollObserver {

    /**
     * Scrolling does not affect this module.
     */
    override fun onVisibleRangeChanged(start: Int, end: Int) {}

    override val type: CmsModuleEnum
        get() = CmsModuleEnum.MemberCard

    /**
     * Positions in the observed list that hold member card items, passed to updateModuleData on
     * refresh. The whole list is replaced on each change and is empty when the gate is closed.
     */
    internal var pendingIndices = arrayListOf<Int>()

    /**
     * Every response queued here is parsed again on each refresh.
     */
    internal val pendingResponses = mutableListOf<CmsModuleItem<*, *>>()

    override fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>) {
        pendingResponses.add(moduleResponse)
    }

    /**
     * SupervisorJob keeps one failed refresh from cancelling the scope for later ones. The Main
     * dispatcher keeps the card and list updates on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onObserversChanged(data: ArrayList<*>?) {
        // For data [A(type 21), B, C(type 21)] this gives [0, 2]. Null data, or entries that are
        // not DataItem, add no positions.
        pendingIndices =
            if (isPoyaPayEnabled()) data.orEmpty().withIndex().filter { (it.value as? DataItem<*>)?.type == 21 }.map {
                it.index
            }.toCollection(arrayListOf()) else arrayListOf()
    }

    override fun onLifecycleEvent(state: Lifecycle.Event) {
        // Each resume triggers a full refresh, including both network flows.
        if (state == Lifecycle.Event.ON_RESUME) {
            refresh()
        }
    }

    override fun refresh() {
        if (isPoyaPayEnabled()) {
            scope.launch {
                try {
                    refreshModules()
                } catch (e: Throwable) {
                    // Failures in parsing, list replacement or either flow end up here instead of
                    // escaping the scope.
                    ErrorHandler.handleError(e)
                }
            }
        }
    }

    private suspend fun refreshModules() {
        // This is set before parsing because each parser is built on this same card instance, so
        // the first modules shown are in their loading state.
        memberCard.isLoading = true
        val indices = pendingIndices
        // first() throws when a parser yields nothing, and refresh catches that.
        val modules = pendingResponses.map { item ->
            CmsMemberCardParser(memberCard).parse(item as CmsModuleItem<Any?, Any?>).first()
        }
        updateModuleData(indices, modules)
        // Each catch swaps a failing flow for an empty root, so combine still gets a value from
        // both sides and emits.
        val moduleWrapperCombine = repo.getMemberInfo(ConfigManager.getShopId())
            .catch { emit(MemberInfoDataRoot()) }.combine(
                repo.getComplexMemberInfo(ConfigManager.getShopId(), isCrmEnabled(), ConfigManager.isMemberFlagTwo())
                    .catch { emit(ComplexMemberInfoRoot()) }
            ) { memberCardInfoDataRoot, complexMemberInfoDataRoot ->
                val data = complexMemberInfoDataRoot.data
                // The lambda mutates the shared card in place and returns Unit; the collector
                // receives that.
                with(memberCard) {
                    settings = displaySettings
                    fullName = memberCardInfoDataRoot.data?.fullName ?: ""
                    // 更新升等, 續等等相關資訊
                    crmMemberTier = data?.crmMemberTierData
                    avatarUrl = data?.avatarUrl ?: ""
                    // 會員當前等級
                    val currentTier = data?.crmMemberTierData?.crmMemberTierLevel ?: 0
                    // 取得會員設定列表中等級相符的
                    val currentTierSettings = data?.memberTierSettings?.firstOrNull { it.level == currentTier }
                    // 設定列表中更高一等的
                    val higherTierSettings = data?.memberTierSettings?.firstOrNull { it.level > currentTier && it.isHiddenLevel != true }
                    // 確認是否有比當前等級更高的等級
                    val hasHigherTiers = data?.memberTierSettings?.any { it.level > currentTier } == true
                    // Take levels [1, 2 hidden, 3] with current 1: the next tier is 3, so its
                    // TradesSum upgrade value is used. With [1, 2 hidden] there is a higher but
                    // hidden tier, so the value is null. At the top level, the current tier's
                    // TradesSum renew value is used. A missing tier counts as level 0.
                    renewalOrUpgradePrice = when {
                        higherTierSettings != null -> {
                            higherTierSettings.upgradeConditionList?.firstOrNull { it.Type == "TradesSum" }?.Value
                        }
                        hasHigherTiers -> {
                            // 有隱藏等級
                            null
                        }
                        else -> {
                            currentTierSettings?.renewConditionList?.firstOrNull { it.Type == "TradesSum" }?.Value
                        }
                    }
                    // Default card and point fields update only when this flag is on.
                    if (ConfigManager.isMemberFlagTwo()) {
                        // 更新點數相關內容
                        val card = data?.membershipCards?.firstOrNull { it.isDefault == true }
                        if(card != null) {
                            memberDefaultCard = MemberCard(card.membershipCardCode, card.imageUrl)
                            // Point, dollar and wallet values and the stored card code are written
                            // only when loyalty points or stored value are shown. Otherwise the
                            // earlier values stay.
                            if (displaySettings?.IsShowLoyaltyPointInfo == true || displaySettings?.isEnableStoredValue == true) {
                                memberHelper?.defaultCardCode = card.membershipCardCode
                                point = card.points
                                pointToDollars = card.pointsToDollars
                                walletAmount = card.walletAmount
                            }
                        }
                    }
                }
            }
        // This suspends until both flows complete.
        moduleWrapperCombine.collect(MemberCardFlowCollector(this))
    }

    /**
     * Read once at construction. Malformed JSON yields null, and then the point fields are never
     * written.
     */
    private val displaySettings = try {
        // Written as JSON by VipSettingsSubscriber.
        val json = AppConfig.getMemberPrefs2().vipMemberDisplaySettings
        Gson().fromJson(json, VIPMemberDisplaySettingsData::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
    /**
     * A single mutable instance shared by the parsers and the flow update, so changes show in
     * modules that were already parsed.
     */
    internal val memberCard = CmsMemberCard()

    companion object {
        // The shop's CRM switch, stored from the shop contract settings by the welcome page.
        private fun isCrmEnabled(): Boolean = AppContextHolder.appContext
            .getSharedPreferences("com.torlanix.shopapp.ShopContractSettingUtils", 0)
            .getBoolean("com.torlanix.shopapp.iscrmenabled", false)

        // All four conditions must hold. The gate is checked both when recording positions and
        // when refreshing.
        fun isPoyaPayEnabled(): Boolean = ConfigManager.storeVariant == StoreVariant.Poya &&
            AccountGate.hasLoginSession() &&
            ConfigManager.isContentTypeEnabled(ContentType.MemberCard) &&
            ConfigManager.getRemoteConfig().isHomePageMemberCardModuleEnabled
    }
}
