/*
 * Loads toolbox cards for the member card screen and drives MemberCardDisplay from them. loadCards
 * picks the in-memory source or the remote one, then copies each emitted list into toolboxItems
 * and chooses selectedCard. It also sets the card button, location hint and Zendesk button from
 * config flags. The other methods read only that stored list and selection, so they reflect the
 * latest emission, and clear releases what loadCards subscribed.
 */
package app.brivanor.card

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import app.startup3.AppConfigAccessor
import toolbox.ToolboxItem as ToolboxItem2
import toolbox.ToolboxItemType
import app.rx.CompositeDisposableHelper
import app.rx.SubscriberFactory
import app.rx.function.ToolboxDataSource
import io.reactivex.Flowable
import java.util.ArrayList

class MemberCardPresenterImpl(
    private val memberCardRepository: MemberCardRepository,
    private val view: MemberCardDisplay
) : MemberCardPresenter {
    private val compositeDisposableHelper = CompositeDisposableHelper()
    /**
     * Replaced wholesale on each emission and empty until the first list arrives, so until then
     * refreshCards shows nothing and onCardSelected does nothing.
     */
    private val toolboxItems: ArrayList<ToolboxItem2> = ArrayList()
    override var selectedCard: ToolboxItem2? = null

    override fun refreshCards() {
        view.showCards(toolboxItems)
    }

    /**
     * True only when both buy flags are on and some loaded item is both pinned and of type CUSTOM.
     * With no list loaded yet it returns false.
     */
    override fun hasCustomCard(): Boolean {
        if (AppConfig.getInstance().isPoyaPayBuyEnable()) {
            if (ConfigManager.isPoyaPayCustomCardEnabled) {
                if (toolboxItems.isNotEmpty()) {
                    for (toolboxItem in toolboxItems) {
                        if (toolboxItem.isPinned && ToolboxItemType.CUSTOM == toolboxItem.itemType) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun clear() {
        compositeDisposableHelper.clear()
    }

    override fun loadCards() {
        // With the flag off, the method returns before touching the view, leaving any earlier list
        // and selection in place.
        if (!memberCardRepository.cmsConfig.isPin4WEnable) {
            return
        }
        view.showLoading()
        view.showEmptyState()
        view.hideLocationHint()
        val toolboxListFlowable: Flowable<List<ToolboxItem2>>
        val memoryDataSource: ToolboxDataSource = memberCardRepository.localSource
        // Serve cached cards when present, otherwise fetch them and fill the cache.
        toolboxListFlowable = if (memoryDataSource.isSupported) {
            memoryDataSource.fetchToolboxList()
        } else {
            val cdnDataSource: ToolboxDataSource = memberCardRepository.remoteSource
            cdnDataSource.fetchToolboxList()
                .doOnNext(Function1Consumer(CacheCardsCallback(memberCardRepository)))
        }
        val toolboxListDisposable = toolboxListFlowable
            .doOnNext { toolboxList ->
                toolboxItems.clear()
                toolboxItems.addAll(toolboxList)
                // With two or more items, the first pinned one is selected, and if none is pinned
                // selectedCard stays null and no button appears. A single item is selected even
                // when it is not pinned. For example, [A, B(pinned), C] selects B, [A] selects A
                // and [] selects nothing.
                val pinnedToolboxItem = toolboxList.firstOrNull {
                       element -> element.isPinned
                }
                selectedCard = pinnedToolboxItem
                if (toolboxList.size > 1) {
                    view.showMultipleCardsHint()
                    if (pinnedToolboxItem != null) {
                        view.showCardButton(pinnedToolboxItem.itemType, pinnedToolboxItem.imageUrlMobile ?: "")
                    }
                } else {
                    val newest = toolboxList.firstOrNull()
                    selectedCard = newest
                    if (newest != null) {
                        view.showCardButton(newest.itemType, newest.imageUrlMobile ?: "")
                    }
                }

                // The location hint is shown only when buying is enabled, the chat FAB is enabled
                // and both chat keys are non-empty. Every other combination hides it.
                if (AppConfig.getInstance().isPoyaPayBuyEnable()) {
                    val configSetting = AppConfigAccessor.getConfigSetting(ConfigManager)
                    if (configSetting.omnichatFABIsEnable) {
                        if (!ConfigManager.getRemoteConfig().omnichatAppKey.isNullOrEmpty()
                                    && !ConfigManager.getRemoteConfig().omnichatSsoKey.isNullOrEmpty()
                        ) {
                            view.showLocationHintBelow()
                        } else {
                            view.hideLocationHint()
                        }
                    } else {
                        view.hideLocationHint()
                    }
                } else {
                    view.hideLocationHint()
                }

                // The Zendesk button is shown only when its FAB flag is on and a channel key is
                // set.
                if (AppConfigAccessor.getConfigSetting(ConfigManager).zendeskFABIsEnable) {
                    if (ConfigManager.getRemoteConfig().zendeskChannelKey.isNotEmpty() == true) {
                        view.showZendeskButton()
                    } else {
                        view.hideZendeskButton()
                    }
                } else {
                    view.hideZendeskButton()
                }
            }
            .subscribeWith(SubscriberFactory.createSilentSubscriber())
        // Held so that clear() can release it. Each call to loadCards adds another.
        compositeDisposableHelper.add(toolboxListDisposable)
    }

    override fun onCardSelected(position: Int) {
        // An out-of-range position, such as 5 with three cards, yields null and opens nothing.
        val card = toolboxItems.getOrNull(position)
        card?.let {
            view.openUrl(it.linkUrl)
        }
    }

    override fun openSelectedCard() {
        if (selectedCard != null) {
            view.openUrl(selectedCard!!.linkUrl)
        }
    }
}
