package productbrand.category.ui

import androidx.compose.runtime.State
import app.productcard3.ProductCardEntity

/** Returns the predicate that checks if the list is non-empty. */
fun NonEmptyListCheck(
    listState: State<List<ProductCardEntity>>
): () -> Boolean {
    // Reads listState.value at call time, so each call reflects the current list rather than a
    // snapshot.
    return { listState.value.isNotEmpty() }
}
