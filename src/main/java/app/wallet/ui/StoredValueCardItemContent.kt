/*
 * Draws a stored card's image at a fixed height and forwards taps to the given click handler.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import image.BrandImage

@Composable
internal fun StoredValueCardItemContent(
    item: StoredCardCode,
    cardHeight: Dp,
    onClick: () -> Unit
) {
    // The default member card drawable is shown both while loading and on failure. FillHeight
    // scales the image to cardHeight, so its width follows the aspect ratio.
    BrandImage(
        imageUrl = item.imageUrl,
        contentDescription = "",
        modifier = Modifier
            .height(cardHeight)
            .noIndicationClickable(true, onClick = { onClick() }),
        failureIcon = painterResource(id = R.drawable.member_card_default),
        loadingIcon = painterResource(id = R.drawable.member_card_default),
        contentScale = ContentScale.FillHeight
    )
}
