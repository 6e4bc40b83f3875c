/*
 * Keeps the Compose state for a store stock query: option groups built from the sale page's SKUs,
 * the product image for the current selection, and a city and area picker. The city list arrives
 * asynchronously through loadCityAreaData, and a city must be chosen before an area can be picked
 * or a query made. The UI observes the mutableState fields and reacts to pendingEvent, which
 * carries messages, picker visibility and the query result.
 */
package storestock.query

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.promotion.StringRes2
import kotlinx.coroutines.launch
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.newo2o.CityAreaListDataList
import product.option.ProductSkuOptionWrapper
import app.product.sku.SkuImage
import app.product.sku.SkuProperty2
import app.sku.ProductSkuOptionGroup
import app.sku.buildOptionGroups
import app.sku.findSelectedSku
import app.sku.formatPropertyNames
import app.sku.updateSelectedOption
import storestock.model.DistrictLevel
import storestock.model.DistrictItem
import storestock.model.PickerEvent
import storestock.model.PickerState
import storestock.model.StoreDistrictInfo

internal class StoreStockQueryViewModel(
    internal val repository: StoreStockQueryRepository,
) : ViewModel() {

    internal val imageUrl = mutableStateOf("")
    internal val initialRegion = mutableStateOf(repository.dataSource.salePageInfo.title)
    internal val selectedArea = mutableStateOf<SkuProperty2?>(null)
    internal val cityAreaGroups = mutableStateOf<List<ProductSkuOptionGroup>>(emptyList())
    internal val pendingEvent = mutableStateOf<PickerEvent?>(null)
    internal val cityList = mutableStateOf(StoreDistrictInfo())
    internal val pickerLevel = mutableStateOf(DistrictLevel.CITY)
    internal var cityAreaLists: List<CityAreaListDataList> = emptyList()
    /**
     * Holds the chosen city and area. It is a plain field that the UI cannot observe, so cityList
     * repeats the choice through its isSelected flags.
     */
    internal var pickerState = PickerState(null, null)
    internal val isFeatureEnabled = ConfigManager.FeatureFlags.isFeatureFlagOn()

    init {
        val product = repository.dataSource.salePageInfo
        cityAreaGroups.value = buildOptionGroups(
            skuGroups = product.skuGroups,
            skuPropertySetList = product.skuPropertySetList,
            checkBuyable = true,
        )
        updateImageUrl(null, product.imageList)
        // When the first group has exactly one option, that option is selected automatically.
        if (cityAreaGroups.value.getOrNull(0)?.children?.size == 1) {
            selectOption(cityAreaGroups.value[0].children[0])
        }
    }

    internal fun applyCityAreaLists(lists: ArrayList<CityAreaListDataList>) {
        cityAreaLists = lists
        cityList.value = StoreDistrictInfo(
            lists.map { DistrictItem(it.id, it.title.orEmpty(), false) },
        )
    }

    internal fun selectOption(selectedOption: ProductSkuOptionWrapper) {
        val currentGroups = cityAreaGroups.value
        // This is -1 when no group contains the option.
        val selectedGroupPosition = currentGroups.indexOfFirst { group ->
            group.children.any { it.id == selectedOption.id }
        }

        // A later group can only be chosen once the first group has a selection
        if (selectedGroupPosition > 0 && currentGroups.getOrNull(0)?.children?.firstOrNull { it.isSelected } == null) {
            // The alert names the first group, which is the one still missing a selection.
            val alertMessageString = currentGroups.getOrNull(0)?.groupName.orEmpty()
            emitEvent(PickerEvent.MissingSelection(alertMessageString))
            return
        }

        val product = repository.dataSource.salePageInfo
        val updatedGroups = updateSelectedOption(
            groupIndex = selectedGroupPosition,
            groups = currentGroups,
            selectedOption = selectedOption,
            skuPropertySetList = product.skuPropertySetList,
            checkBuyable = true,
        )
        // The result is nullable, and selectedArea takes it as it is.
        val selectedSku = product.findSelectedSku(updatedGroups)
        selectedArea.value = selectedSku
        updateImageUrl(selectedSku, product.imageList)
        cityAreaGroups.value = updatedGroups
    }

    internal fun emitEvent(event: PickerEvent?) {
        pendingEvent.value = event
    }

    private fun updateImageUrl(
        selected: SkuProperty2?,
        imageList: List<SkuImage>,
    ) {
        val selectedPropertyNameSet = formatPropertyNames(
            propertyNameSet = selected?.propertyNameSet.orEmpty(),
            isPerformance = repository.dataSource.hasSku,
        )
        // Matches the image whose property names equal the formatted selection, ignoring case, and
        // falls back to the first image; with no selection the names are formatted from an empty
        // value.
        val url = imageList.firstOrNull { image ->
            image.propertyNameSet.equals(selectedPropertyNameSet, ignoreCase = true)
        } ?: imageList.getOrNull(0)

        imageUrl.value.toString()

        imageUrl.value = if (url != null) {
            "https:${url.url}.png"
        } else {
            ""
        }
    }

    /** Loads the shop's cities and their areas into the district picker. */
    internal fun loadCityAreaData(isFirstLaunch: Boolean) {
        // Runs in viewModelScope, so the fetch is cancelled when the view model is cleared.
        viewModelScope.launch { fetchShopCityAreaList(isFirstLaunch) }
    }

    /** Opens the district picker at the level of [type]; the area level needs a city first. */
    internal fun selectStoreDistrictMenu(type: DistrictLevel) {
        if (type == DistrictLevel.AREA && pickerState.city == null) {
            emitEvent(PickerEvent.ShowMessage(StringRes2.store_stock_select_city_placeholder))
            return
        }
        // The level is set before the show event so that the picker opens at that level.
        pickerLevel.value = type
        emitEvent(PickerEvent.SetPickerVisible(true))
    }

    /**
     * Marks [item] as the chosen city or area and closes the picker. Choosing a city clears the
     * area and offers that city's areas.
     */
    internal fun selectStoreDistrictItem(type: DistrictLevel, item: DistrictItem) {
        val current = cityList.value
        when (type) {
            DistrictLevel.CITY -> {
                // A new city clears any area chosen earlier.
                pickerState = PickerState(item, null)
                // Areas are found by city id; an unknown id gives an empty list.
                val areas = cityAreaLists.firstOrNull { it.id == item.id }?.cityAreaDataAreaLists.orEmpty()
                cityList.value = StoreDistrictInfo(
                    current.cityList.map { it.copy(isSelected = it.id == item.id) },
                    areas.map { DistrictItem(it.id, it.title.orEmpty(), false) },
                )
            }
            DistrictLevel.AREA -> {
                pickerState = pickerState.copy(area = item)
                // Choosing an area changes only the area flags and leaves the city list untouched.
                cityList.value = current.copy(
                    areaList = current.areaList.map { it.copy(isSelected = it.id == item.id) },
                )
            }
        }
        emitEvent(PickerEvent.SetPickerVisible(false))
    }

    /**
     * Asks for the store stock of the chosen SKU in the chosen city (and area, if any); a missing
     * option or city is reported instead.
     */
    internal fun queryStoreStockResult() {
        val product = repository.dataSource.salePageInfo
        // A product without SKUs uses its first property set, whatever the option groups show.
        val sku = if (repository.dataSource.hasSku) selectedArea.value else product.skuPropertySetList.firstOrNull()
        if (sku == null) {
            // The message names the first group that has no selected option, or is empty if there
            // is none.
            val missingGroup = cityAreaGroups.value.firstOrNull { group -> group.children.none { it.isSelected } }
            emitEvent(PickerEvent.MissingSelection(missingGroup?.groupName.orEmpty()))
            return
        }
        val city = pickerState.city
        if (city == null) {
            emitEvent(PickerEvent.ShowMessage(StringRes2.store_stock_select_city_placeholder))
            return
        }
        // The area id is null when only a city was chosen.
        emitEvent(PickerEvent.ShowResult(sku.skuId, city.id, pickerState.area?.id))
    }
}
