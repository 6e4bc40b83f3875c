/*
 * Renders a picker panel for one district level: a bold, centered title with a close icon at its
 * right end, and a scrolling list of district rows below it. StoreDistrictItemGroup picks both the
 * title and the rows from StoreDistrictInfo by the given DistrictLevel, and StoreDistrictItem
 * draws each row. Taps leave the panel through itemClick, which gets the level and the tapped
 * item, and through onClose. The panel keeps no selection state of its own, so a row's highlight
 * changes only when the caller passes new data with updated isSelected flags.
 */
package storestock.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.resource.ids.ColorRes2
import app.resource.ids.StringRes
import app.promotion.StringRes2
import storestock.model.DistrictLevel
import storestock.model.DistrictItem
import storestock.model.StoreDistrictInfo

/**
 * The whole row is the tap target, not just its text, because fillMaxWidth and clickable sit on
 * the Row; a selected row gets a tinted background and any other row stays transparent.
 */
@Composable
internal fun StoreDistrictItem(
    title: String,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val background = if (selected) colorResource(id = ColorRes2.cms_color_black_94)
    else Color.Transparent
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(background)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(10.dp),
            color = colorResource(id = ColorRes2.cms_color_black)
        )
    }

}

@Composable
fun StoreDistrictItemGroup(
    storeDistrictInfo: StoreDistrictInfo,
    contentType: DistrictLevel,
    itemClick: (DistrictLevel, DistrictItem) -> Unit,
    onClose: () -> Unit = {}
) {
    // Both whens are exhaustive over DistrictLevel with no else branch, so adding a new type fails
    // to compile until it gets a title and a list here.
    val title = when (contentType) {
        DistrictLevel.CITY -> stringResource(id = StringRes2.store_stock_select_city_placeholder)
        DistrictLevel.AREA -> stringResource(id = StringRes2.store_stock_select_area_placeholder)
    }

    val list = when (contentType) {
        DistrictLevel.CITY -> storeDistrictInfo.cityList
        DistrictLevel.AREA -> storeDistrictInfo.areaList
    }

    // The state is remembered by position, not keyed on contentType, so switching from CITY to
    // AREA keeps the old scroll offset instead of returning to the top.
    val state = rememberLazyListState()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title fills the full width and centers its text, while the close icon is overlaid at
        // the end edge, so the title stays centered whatever the icon's width.
        Box(
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                color = colorResource(id = ColorRes2.cms_color_black),
                textAlign = TextAlign.Center,
                fontSize = 16.dp.dpToSp(),
                fontWeight = FontWeight.Bold
            )
            // The close glyph comes from a string resource drawn in the icon font; tapping it
            // calls onClose, which does nothing by default.
            Text(
                modifier = Modifier
                    .padding(top = 16.dp, end = 20.dp, bottom = 16.dp)
                    .noIndicationClickable {
                        onClose()
                    },
                text = stringResource(id = StringRes.ico_close),
                fontWeight = FontWeight.Bold,
                fontSize = 24.dp.dpToSp(),
                fontFamily = iconFontFamily(),
                color = colorResource(id = ColorRes2.cms_color_black_20),
            )
        }

        // The minimum height keeps the panel from collapsing when the chosen list is empty or has
        // only a few rows.
        LazyColumn(
            modifier = Modifier.defaultMinSize(minHeight = 180.dp),
            state = state
        ) {
            // Rows are keyed by id, so ids must be unique within one list; LazyColumn throws on a
            // duplicate key. Each row's tap passes the current contentType along with the item, so
            // the caller knows which level was picked.
            items(
                list,
                key = { it.id }
            ) { item ->
                StoreDistrictItem(
                    title = item.name,
                    onClick = {
                        itemClick(contentType, item)
                    },
                    selected = item.isSelected
                )
            }
        }
    }
}
