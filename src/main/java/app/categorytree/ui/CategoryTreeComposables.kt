/*
 * Holds a shared label for a confirm button: the localized OK text, centered across the full row
 * width, at 14 dp converted to sp by dpToSp.
 */
package app.categorytree.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.common.dpToSp
import app.promotion.StringRes2

object CategoryTreeComposables {

    /**
     * Typed as a RowScope extension so it can be passed directly as the content lambda of a
     * Material 3 button.
     */
    val okButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(StringRes2.ok),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 14.dp.dpToSp(),
            textAlign = TextAlign.Center,
        )
    }
}
