/*
 * Renders a store stock list with Jetpack Compose. StoreStockItemsContent shows an optional
 * description. Below it, StoreStockItemsContent shows either StoreStockEmptyContent when there are
 * no entries, or a lazy list that turns each entry into a StoreStockItem row. A tap on a row sends
 * the whole entry back through onItemClick. The only state these composables hold is the
 * remembered scroll state of the list.
 */
package storestock

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.compose.common.dpToSp
import app.compose.common.iconFontFamily
import app.compose.common.noIndicationClickable
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.startup3.DrawableResources
import app.resource.ids.StringRes

import com.torlanix.data.model.storestock.StoreStockItemData

/**
 * Fills all the space it is given and centres a placeholder image above a no-results message.
 */
@Composable
internal fun StoreStockEmptyContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(DrawableResources.bg_no_retail_store_search_result),
            contentDescription = "EmptyImage"
        )
        Text(
            text = stringResource(StringRes.store_stock_no_result),
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

@Composable
internal fun StoreStockItem(
    storeName: String,
    storeState: String,
    onClick: () -> Unit,
) {
    // The whole row takes the tap through noIndicationClickable(true). SpaceBetween pushes the
    // state text to the far end of the row.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .fillMaxWidth()
            .noIndicationClickable(true) { onClick() },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f, fill = false) lets the pin and name use only the width left over after the
        // state text, without being stretched to fill it. A long store name then wraps instead of
        // pushing the state text off the row.
        Row(
            modifier = Modifier.weight(1f, fill = false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Map pin glyph drawn with the icon font
            Text(
                text = stringResource(StringRes2.ico_map_pin),
                color = colorResource(ColorRes2.cms_color_regularBlue),
                fontSize = dpToSp(20.dp),
                fontFamily = iconFontFamily(),
            )
            Text(
                text = storeName,
                modifier = Modifier.padding(start = 6.dp),
                color = colorResource(ColorRes2.cms_color_regularBlue),
                fontSize = dpToSp(15.dp)
            )
        }
        // The state text is capped at 160dp and aligned to the end, so a long state wraps on the
        // right side. align(Alignment.Top) keeps it level with the first line of the store name.
        Text(
            text = storeState,
            modifier = Modifier
                .widthIn(max = 160.dp)
                .padding(start = 6.dp)
                .align(Alignment.Top),
            color = colorResource(ColorRes2.cms_text_default_color),
            fontSize = dpToSp(15.dp),
            textAlign = TextAlign.End
        )
    }
}

@Composable
fun StoreStockItemsContent(
    data: List<StoreStockItemData>,
    description: String,
    onItemClick: (StoreStockItemData) -> Unit,
) {
    // The list state is remembered across recompositions, so the scroll position survives new
    // data. It is created even when the empty content is shown instead of the list.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier.padding(horizontal = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A whitespace-only description such as "  " counts as blank, so no text or padding is
        // shown.
        if (!description.isBlank()) {
            Text(
                text = description,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp)
            )
        }
        if (data.isEmpty()) {
            StoreStockEmptyContent()
        } else {
            LazyColumn(
                state = state
            ) {
                // Each storeId must be unique within data, because LazyColumn rejects duplicate
                // keys. Returning null for contentType puts every row in one shared reuse type.
                items(
                    count = data.size,
                    key = { i ->
                        data[i].storeId
                    },
                    contentType = { null }
                ) {
                    val item = data[it]
                    StoreStockItem(
                        storeName = item.storeName,
                        storeState = item.stockState,
                    ) {
                        // The full StoreStockItemData entry is passed back, not only the name
                        // shown in the row.
                        onItemClick(item)
                    }
                }
            }
        }
    }
}
