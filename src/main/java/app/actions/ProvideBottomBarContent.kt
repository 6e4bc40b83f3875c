/*
 * Composable that embeds a NyBottomNavigationView in Compose through AndroidView, at full width
 * and wrapping its height, and sends its wallet page clicks to a WalletPageClickListener bound to
 * the activity.
 */
package app.actions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.torlanix.quasatra.QuasaTraActivity
import com.torlanix.views.NyBottomNavigationView

internal class ProvideBottomBarContent(
    val activity: QuasaTraActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AndroidView(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            factory = { context ->
                NyBottomNavigationView(context, null).apply {
                    // Attached inside the factory, which AndroidView runs when it creates the
                    // view, not on every recomposition.
                    setOnWalletPageClickListener(
                        WalletPageClickListener(activity),
                    )
                }
            },
        )
    }
}
