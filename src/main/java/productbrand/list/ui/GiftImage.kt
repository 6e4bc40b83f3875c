package productbrand.list.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import image.BrandImage

/**
 * The gift overlay of a sale page list: the image at the state's URL, drawn at the bottom end above
 * the page. A null URL draws nothing.
 */
@Composable
fun GiftImage(state: State<String?>) {
    val imageUrl = state.value ?: return
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomEnd,
    ) {
        BrandImage(
            imageUrl = imageUrl,
            contentDescription = "gift",
            modifier = Modifier
                .padding(16.dp)
                .size(64.dp),
        )
    }
}
