/*
 * Draws the label of the store stock query button as centered text read from a string resource,
 * composed inside the caller's button row.
 */
package storestock.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.promotion.StringRes2

internal object QueryStoreStockListButtonTitle {
  @Composable
  fun Content(scope: RowScope) {
    with(scope,{
      // fillMaxWidth makes the text span the whole row, so TextAlign.Center centers the label
      // across the button rather than within the text's own width.
      Text(text = stringResource(StringRes2.store_stock_query_button_title),
          modifier = Modifier.fillMaxWidth(),
          fontSize = dpToSp(dp = 15.dp),
          textAlign = TextAlign.Center)
    })
  }
}
