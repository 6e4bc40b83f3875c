package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.order2.OrderItem
import com.torlanix.category.SalePageOrder

/**
 * Lambda that re-invokes [OrderMenu] with the captured arguments.
 */
fun BrandCategoryContent(
    category: () -> SalePageOrder,
    isEnabled: () -> Boolean,
    isVisible: () -> Boolean,
    onAction: (OrderItem) -> Unit
): @Composable (Composer, Int) -> Unit =
    { _, _ -> OrderMenu(category, isEnabled, isVisible, onAction) }
