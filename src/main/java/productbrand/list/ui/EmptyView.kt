/*
 * Stacks an optional image, title and message in a column arranged from the top and centered
 * horizontally, each drawn only when its resource id is non-null. With all three ids null the
 * column still holds the 8 dp spacer, so it is never fully empty.
 */
package productbrand.list.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppColors

@Composable
fun EmptyView(
    modifier: Modifier = Modifier,
    @DrawableRes imageRes: Int? = null,
    @StringRes titleRes: Int? = null,
    @StringRes messageRes: Int? = null,
    imageContentDescription: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image is fixed at 160 dp wide, and ContentScale.Fit scales it into that width while
        // keeping its aspect ratio.
        imageRes?.let { painterResId ->
            Image(
                painter = painterResource(id = painterResId),
                contentDescription = imageContentDescription,
                modifier
                    .width(160.dp),
                contentScale = ContentScale.Fit,
            )
        }

        Spacer(Modifier.height(8.dp))

        // Text sizes are given in dp and turned into sp through the current density, so the drawn
        // size ignores the user's font scale.
        titleRes?.let { id ->
            Text(
                text = stringResource(id = id),
                color = AppColors.titleText,
                fontSize = with(LocalDensity.current) { 16.dp.toSp() },
            )
        }

        messageRes?.let { resId ->
            Text(
                text = stringResource(id = resId),
                color = AppColors.messageText,
                fontSize = with(LocalDensity.current) { 12.dp.toSp() },
            )
        }
    }
}
