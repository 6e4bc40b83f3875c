/*
 * Supplies the sheet's composable content. On each invocation it reads the fragment's items and
 * renders WelneRexScreen, sending clicks to CategoryClickFunction and dismiss requests to
 * DismissFunction, both bound to this fragment.
 */
package app.welnerex

import androidx.compose.runtime.Composable
import com.torlanix.product.welnerex.ProductWelneRexBottomSheetFragment

internal class SheetContentLambda(private val fragment: ProductWelneRexBottomSheetFragment) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val items = fragment.items
        val onCategoryClick = CategoryClickFunction(fragment)

        WelneRexScreen(
            list = items,
            onClickNavigate = onCategoryClick,
            onDismissDialog = DismissFunction(fragment),
        )
    }
}
