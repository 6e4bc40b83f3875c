package productbrand.category.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// Grid item spacer as tall as both header heights together.
internal val headerSpacerItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(Modifier.height(expandedHeaderHeight + collapsedHeaderHeight))
}
