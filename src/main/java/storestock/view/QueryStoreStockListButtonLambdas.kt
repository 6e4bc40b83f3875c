package storestock.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** Button content for the store stock query button. */
internal object QueryStoreStockListButtonLambdas {
  /**
   * Forwards the receiver so the button row can host the centered title.
   */
  val lambda1: @Composable RowScope.() -> Unit = {
    QueryStoreStockListButtonTitle.Content(this)
  }
}
