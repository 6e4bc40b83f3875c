/*
 * Draws a row of two dropdown-style fields for picking a city and an area.
 * StoreDistrictSelectorGroup splits a StoreDistrictInfo into cityList and areaList and passes each
 * to StoreDistrictSelector with its DistrictLevel. Each field shows the name of its selected item,
 * or a placeholder for its level. A tap only reports the level through onFilterClick, and nothing
 * here holds selection state, so a change in selection must arrive as new lists.
 */
package storestock.view

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.resource.ids.ColorRes
import app.resource.ids.CommonStringRes
import app.resource.ids.StringRes
import storestock.model.DistrictLevel
import storestock.model.DistrictItem
import storestock.model.StoreDistrictInfo

@Composable
fun StoreDistrictSelector(districtType : DistrictLevel,
                          storeDistrictInfo: List<DistrictItem>,
                          isSquare: Boolean,
                          modifier: Modifier,
                          onFilterClick: (districtType: DistrictLevel) -> Unit,
                          isEnable : Boolean = true){
    // firstOrNull takes the earliest selected item, so if two are selected the later one is never
    // shown; an empty list or no selection gives null.
    val districtItem = storeDistrictInfo.firstOrNull { it.isSelected }
    // The same isEnable flag also turns off the click below, so a disabled field is both grey and
    // ignores taps.
    val backgroundColor = if(isEnable) Color.White else colorResource(ColorRes.cms_color_black_865)
    Surface(
        modifier = modifier.clickable(enabled = isEnable) { onFilterClick(districtType) },
        shape = RoundedCornerShape(if(isSquare)0.dp else 5.dp),
        color = backgroundColor,
        border = BorderStroke(1.dp, colorResource(ColorRes.cms_color_black_350))
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The when must stay exhaustive over DistrictLevel, so adding a type needs a
            // placeholder here.
            val contentText = districtItem?.name ?: when(districtType) {
                DistrictLevel.CITY -> stringResource(StringRes.store_stock_select_city_placeholder)
                DistrictLevel.AREA -> stringResource(StringRes.store_stock_select_area_placeholder)
            }
            Text(
                text = contentText,
                color = if (districtItem != null) colorResource(ColorRes.cms_color_black) else colorResource(ColorRes.cms_color_black_40),
                fontSize = 14.dp.dpToSp(),
            )
            // The chevron is a text glyph, so its string resource only shows as an icon when drawn
            // in the icon font.
            Text(
                text = stringResource(CommonStringRes.ico_chevron_down),
                color = colorResource(ColorRes.cms_color_black_20),
                fontSize = 20.dp.dpToSp(),
                fontFamily = iconFontFamily(),
            )
        }
    }
}

@Composable
fun StoreDistrictSelectorGroup(storeDistrictInfo : StoreDistrictInfo,
                               isSquare: Boolean,
                               onFilterClick: (districtType: DistrictLevel) -> Unit){
    // Area selection is disabled while the city entry with id -99 is selected
    val isAreaEnable = !storeDistrictInfo.cityList.any { it.id == -99 && it.isSelected == true }
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ){
        StoreDistrictSelector(
            districtType = DistrictLevel.CITY,
            storeDistrictInfo = storeDistrictInfo.cityList,
            isSquare = isSquare,
            modifier = Modifier.fillMaxWidth().weight(1f),
            onFilterClick = onFilterClick
        )
        // Only this selector gets isAreaEnable, passed by position as isEnable; the city selector
        // uses the default and is always enabled.
        StoreDistrictSelector(
            districtType = DistrictLevel.AREA,
            storeDistrictInfo = storeDistrictInfo.areaList,
            isSquare = isSquare,
            modifier = Modifier.fillMaxWidth().weight(1f),
            onFilterClick = onFilterClick,
            isAreaEnable
        )
    }
}
