/*
 * Wraps the sheet content in a Material 3 Surface with 5 dp rounded top corners only, and supplies
 * SheetContentLambda for the same fragment as its content.
 */
package app.welnerex

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class SheetSurfaceLambda(private val fragment: ProductWelneRexBottomSheetFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The nested-scroll interop connection passes scrolling inside the Compose content on to
        // the hosting View's nested scrolling, so the bottom sheet can react to scrolls in its
        // list.
        Surface(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
            shape = RoundedCornerShape(topStart = 5.dp, topEnd = 5.dp),
            content = SheetContentLambda(fragment),
        )
    }
}
