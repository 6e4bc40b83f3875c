package productbrand.category.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.order2.OrderItem
import com.torlanix.category.SalePageOrder

/**
 * Lambda that re-invokes [orderMenu] with the captured arguments.
 */
fun BrandCategoryContent(
    category: () -> SalePageOrder,
    isEnabled: () -> Boolean,
    isVisible: () -> Boolean,
    onAction: (OrderItem) -> Unit
): @Composable (Composer, Int) -> Unit =
    { _, _ -> orderMenu(category, isEnabled, isVisible, onAction) }
