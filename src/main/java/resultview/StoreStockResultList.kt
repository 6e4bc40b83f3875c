package resultview

import androidx.compose.runtime.Composable
import app.actions.LoadingContainer
import com.torlanix.data.model.storestock.StoreStockItemData
import storestock.StoreStockItemsContent

/**
 * The store stock result page: the description and the list of stores, with a spinner over them
 * while the query is still loading.
 */
@Composable
fun StoreStockResultList(
    stockList: List<StoreStockItemData>,
    storeStockDescription: String,
    onStoreItemClick: (StoreStockItemData) -> Unit,
    isLoading: Boolean,
) {
    LoadingContainer(isLoading = isLoading) {
        StoreStockItemsContent(
            data = stockList,
            description = storeStockDescription,
            onItemClick = onStoreItemClick,
        )
    }
}
