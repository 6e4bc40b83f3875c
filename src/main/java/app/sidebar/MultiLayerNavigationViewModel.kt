/*
 * Holds the state of a two-layer sidebar. It builds the first layer's items from configuration,
 * caches them in SidebarStatusStore and publishes them through firstLayerLiveData. loadFirstLayer
 * shows a cached or default list at once, then launches SidebarLoadCoroutine to reload.
 * updateFirstLayer is the one path that writes the cache and the LiveData together. Each mutable
 * LiveData is written by this class or by its extension functions, such as the referee loaders,
 * and is exposed to observers through a read-only view.
 */
package app.sidebar

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.PageType
import app.navigation.ActivityAction
import app.config2.ContentType
import app.rx.CompositeDisposableHelper
import app.event.Event
import app.livedata2.ObservableValue
import app.modules.ModuleRegistry
import app.navigation5.DialogType
import app.navigation5.NavigationDestination
import app.navigation5.SidebarFirstLayerData
import app.navigation5.SidebarItemAnalyticsInfo
import app.startup2.AppInitializer
import app.startup3.AppStrings
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ConfigManager
import kotlinx.coroutines.launch
import promotion4.PromotionCategoryIndex
import sidebar2.FirstVisibleSidebarStatus
import sidebar2.SidebarRepo
import sidebar2.SidebarStatusStore
import sidebar4.SidebarItem

@StabilityInferred(parameters = 0)
class MultiLayerNavigationViewModel(
    val repo: SidebarRepo,
    val listGenerator: SidebarItemsProvider,
) : ViewModel() {
    /**
     * Holds the item list and the selected item. It is kept equal to
     * SidebarStatusStore.cachedConfig whenever updateFirstLayer or loadFirstLayer writes it.
     */
    val firstLayerLiveData = MutableLiveData<SidebarFirstLayerData>()

    val secondLayerLiveData = MutableLiveData<SidebarItemAnalyticsInfo>()

    val disposables = CompositeDisposableHelper()

    /** The sidebar's promotions by category, filled by each sidebar load. */
    val promotionHelper = PromotionCategoryIndex()

    val storeEvent = ObservableValue<ActivityAction>()

    val titleEvent = ObservableValue<String>()

    val barcodeEvent = ObservableValue<DialogType>()

    val titleLiveData = MutableLiveData<String>()
    val title: LiveData<String> = titleLiveData

    val navigateLiveData = MutableLiveData<Event<Boolean>>()
    val navigate: LiveData<Event<Boolean>> = navigateLiveData

    val refereeLiveData = MutableLiveData<SidebarRefereeInfo>()
    val referee: LiveData<SidebarRefereeInfo> = refereeLiveData

    /**
     * appRefereeProfileSuspend writes the referee setting's login-required flag here.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingLiveData

    /**
     * Receives Event(true) when login is required and there is no login session.
     */
    val dialogLiveData = MutableLiveData<Event<Boolean>>()
    val dialog: LiveData<Event<Boolean>> = dialogLiveData

    /**
     * Set to false when appRefereeProfileSuspend ends, whether it succeeded or failed.
     */
    val progressLiveData = MutableLiveData<Boolean>()
    val progress: LiveData<Boolean> = progressLiveData

    /**
     * The first layer's scroll position to restore: the one saved in [repo], or the top while none
     * is saved yet (-1).
     */
    fun firstVisibleStatus(): FirstVisibleSidebarStatus =
        repo.firstVisibleStatus.takeIf { it.index >= 0 } ?: FirstVisibleSidebarStatus(0, 0)

    /**
     * A null item clears repo.sidebarState.
     */
    fun selectItem(item: SidebarItem.NormalItem?) {
        repo.sidebarState.value = item?.content
    }

    /**
     * Builds the sidebar sections in the configured order; the "Category"
     * section is filled with [items].
     */
    fun buildSidebarItems(
        items: List<SidebarItem>,
        hasTotalPoint: Boolean,
    ): ArrayList<SidebarItem> {
        // Sections are appended in the order of sidebarSectionOrder. Unknown tags add nothing, and
        // a tag listed twice adds its section twice.
        val sidebarItems = ArrayList<SidebarItem>()

        var articlePlatform: SidebarItem.NormalItem

        // For example, the order ["Category", "RetailStore"] puts the passed items before the
        // store section.
        val tags = ConfigManager.sidebarSectionOrder.value
        for (tag in tags) {
            when (tag) {
                "RetailStore" -> {
                    // The section is built in its own list so that the header can be prepended
                    // only when at least one entry exists.
                    val next = ArrayList<SidebarItem>()
                    if (hasTotalPoint) {
                        val string = listGenerator.itemCreator.context.getString(AppStrings.sidebar_item_rewardpoint)
                        next.add(listGenerator.itemCreator.createNavItem(string, NavigationDestination.RewardListDestination))
                    }

                    if (ConfigManager.hasPhysicalStore()) {
                        val string =
                            listGenerator.itemCreator.context.getString(AppStrings.sidebar_item_physicalstore_info)
                        next.add(listGenerator.itemCreator.createNavItem(string, NavigationDestination.O2OLocationListDestination))
                    }

                    // The barcode entry needs barcode display enabled and at least one of the two
                    // member codes.
                    if (ConfigManager.isShowBarcode() &&
                        (ConfigManager.hasOuterMemberCode() || ConfigManager.hasMemberCardBarcode())
                    ) {
                        val string = listGenerator.itemCreator.context.getString(AppStrings.sidebar_item_member_barcode)
                        next.add(listGenerator.itemCreator.createShareItem(string, DialogType.MemberBarCode))
                    }

                    // The e-invoice entry needs both the e-invoice feature and its carrier flag.
                    if (ConfigManager.isEInvoiceEnabled() && ConfigManager.eInvoiceCarrierEnabled.value) {
                        val string =
                            listGenerator.itemCreator.context.getString(AppStrings.sidebar_e_invoice_carrier_title)
                        next.add(listGenerator.itemCreator.createShareItem(string, DialogType.EInvoiceBarCode))
                    }

                    // An empty section adds nothing, not even its header.
                    if (next.isNotEmpty()) {
                        val string = listGenerator.itemCreator.context.getString(AppStrings.sidebar_section_store)
                        next.add(0, SidebarItemCreator.createSectionItem(string))
                    }
                    sidebarItems.addAll(next)
                }
                "Category" -> sidebarItems.addAll(items)
                "InfoModule" -> {
                    val next = ArrayList<SidebarItem>()

                    val appInitializer = ModuleRegistry.appInitializer as AppInitializer

                    // Article, Album and Video each add one entry when enabled, always in this
                    // order.
                    if (ConfigManager.isContentTypeEnabled(ContentType.Article)) {
                        articlePlatform =
                            listGenerator.itemCreator.createArticleTypeItem(PageType.Article)
                        next.add(articlePlatform)
                    }
                    if (ConfigManager.isContentTypeEnabled(ContentType.Album)) {
                        articlePlatform =
                            listGenerator.itemCreator.createArticleTypeItem(PageType.Album)
                        next.add(articlePlatform)
                    }
                    if (ConfigManager.isContentTypeEnabled(ContentType.Video)) {
                        articlePlatform =
                            listGenerator.itemCreator.createArticleTypeItem(PageType.Video)
                        next.add(articlePlatform)
                    }

                    if (ConfigManager.isContentTypeEnabled(ContentType.FacebookPage)) {
                        val bundle = Bundle()
                        // The fan-page entry leads to the web destination when AppConfig enables
                        // the fan page, and to the native destination otherwise.
                        if (AppConfig.isFanPageEnabled()) {
                            val fanpage = ConfigManager.getSettings(ContentType.FacebookPage)
                            bundle.putString(
                                "com.torlanix.extra.url",
                                "https://www.facebook.com/" + fanpage?.displayName,
                            )
                            val string = listGenerator.itemCreator.context.getString(AppStrings.sidebar_item_fanpage)
                            val item = listGenerator.itemCreator.createNavItem(string, NavigationDestination.FanPageWebDestination)
                            next.add(item)
                        } else {
                            bundle.putBoolean("bundle.ismodifytitle", true)
                            val string = listGenerator.itemCreator.context.getString(AppStrings.sidebar_item_fanpage)
                            val item = listGenerator.itemCreator.createNavItem(string, NavigationDestination.FanPageNativeDestination)
                            next.add(item)
                        }
                    }

                    // The header is added only when at least one entry exists, as in the store
                    // section.
                    if (next.isNotEmpty()) {
                        val string =
                            listGenerator.itemCreator.context.getString(AppStrings.sidebar_section_recommendation)
                        next.add(0, SidebarItemCreator.createSectionItem(string))
                    }
                    sidebarItems.addAll(next)
                }
            }
        }
        // For example, with only the RetailStore tag, hasTotalPoint true and every other flag off,
        // the result is [store header, reward points item].
        return sidebarItems
    }

    /**
     * Shows the cached first layer if its selected item is still part of it,
     * otherwise fills an empty first layer with the default items, then reloads.
     */
    fun loadFirstLayer(
        forceRefresh: Boolean,
        hasTotalPoint: Boolean,
    ) {
        var fromCache = false

        // The cache is used only when its selectedItem is one of its NormalItems. A null selection
        // is never found, so it always falls through to the defaults.
        val cachedConfig = SidebarStatusStore.cachedConfig
        if (cachedConfig != null) {
            val items: List<SidebarItem.NormalItem> =
                cachedConfig
                    .itemList
                    .filterIsInstance<SidebarItem.NormalItem>()
            if (items.contains(cachedConfig.selectedItem)) {
                firstLayerLiveData.value = SidebarStatusStore.cachedConfig
                fromCache = true
            }
        }

        if (!fromCache) {
            val items = ArrayList<SidebarItem>()
            // Defaults are the configured sections with an empty Category section, followed by the
            // items from listGenerator.
            items.addAll(buildSidebarItems(emptyList(), false))
            items.addAll(listGenerator.buildItems(forceRefresh, hasTotalPoint, false))

            val list = firstLayerLiveData.value?.itemList
            // Defaults are published only when no list is shown yet, so a list already on screen
            // is not replaced by them.
            if (list.isNullOrEmpty()) {
                // A null selection keeps the currently selected item.
                updateFirstLayer(items, null)
            }
        }

        // The reload runs whether or not the cache was used.
        viewModelScope.launch {
            SidebarLoadCoroutine(true, this@MultiLayerNavigationViewModel, forceRefresh, hasTotalPoint).load()
        }
    }

    fun updateFirstLayer(
        items: List<SidebarItem>?,
        selectedItem: SidebarItem.NormalItem?,
    ) {
        // Null items keep the current list, or an empty list if nothing has been shown yet. A null
        // selection likewise keeps the current one.
        val itemList = (items ?: firstLayerLiveData.value?.itemList) ?: emptyList()
        val item = selectedItem ?: firstLayerLiveData.value?.selectedItem

        // Writing the cache first means a later loadFirstLayer finds this same list and selection.
        SidebarStatusStore.cachedConfig = SidebarFirstLayerData(itemList, item)
        firstLayerLiveData.value = SidebarStatusStore.cachedConfig
    }
}
